/*
 * Collects one fixed stall record by hand on a Huawei location screen and submits it through
 * PitchManagePresenter. On start, two main-thread handlers each launch one worker thread that
 * parses an assets JSON file into index-aligned lists: province/city/area names, and a three-level
 * category tree. Each worker then posts a success message that sets a loaded flag, and each picker
 * opens only after its flag is set. When a stored location-permission flag is true, HMS fused
 * location is asked for fixes every 4 seconds on the main looper; the callback shifts each
 * coordinate by fixed offsets and fills the coordinate fields, and also the position field while
 * auto mode is on. save() validates the form and hands a PitchModel to the presenter, whose
 * success callback stops location, finishes and relaunches this screen with a fresh random id.
 */
package com.bridelin.Android.HelloAndroid.activity;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.ResolvableApiException;
import com.huawei.hms.location.FusedLocationProviderClient;
import com.huawei.hms.location.HWLocation;
import com.huawei.hms.location.LocationCallback;
import com.huawei.hms.location.LocationRequest;
import com.huawei.hms.location.LocationResult;
import com.huawei.hms.location.LocationServices;
import com.huawei.hms.location.LocationSettingsRequest;
import com.huawei.hms.location.LocationSettingsResponse;
import com.huawei.hms.location.LocationSettingsStates;
import com.huawei.hms.location.SettingsClient;
import com.bridelin.Android.HelloAndroid.R;
import com.bridelin.Android.HelloAndroid.base.BaseActivity;
import com.bridelin.Android.HelloAndroid.model.CategoryBean;
import com.bridelin.Android.HelloAndroid.model.JsonBean;
import com.bridelin.Android.HelloAndroid.mvp.model.PitchModel;
import com.bridelin.Android.HelloAndroid.mvp.presenter.PitchManagePresenter;
import com.bridelin.Android.HelloAndroid.mvp.view.PitchManageView;
import com.bridelin.Android.HelloAndroid.utils.CoordinateUtil;
import com.bridelin.Android.HelloAndroid.utils.GetJsonDataUtil;
import com.bridelin.Android.HelloAndroid.utils.RandomUntil;
import com.bridelin.Android.HelloAndroid.utils.SharedPreferencesUtil;
import com.bridelin.Android.HelloAndroid.utils.StringUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;

/**
 * @Description：华为地图手动新增无电话档位数据页面
 */
public class HuaWeiPitchNoTelephoneAddActivity extends BaseActivity <PitchManagePresenter> implements PitchManageView {

    /**
     * Load, success and failure codes come in pairs with equal values (1, 2, 3). They cannot be
     * confused because the plain ones go only to mHandler and the _CATEGORY ones only to
     * mHandlerCategory, each with its own switch.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_DATA_CATEGORY = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_SUCCESS_CATEGORY = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    private static final int MSG_LOAD_FAILED_CATEGORY = 0x0003;

    private Timer timer = null;

    /**
     * 定义的报文变量
     */
    private String pitchId;
    /**
     * save() copies the form values out of the EditTexts into these fields. The location callback
     * also writes longitude, latitude and position, so the next save() replaces whatever the
     * callback last wrote with the field text. The callback tests position for null, which holds
     * only until an address or a save has set it.
     */
    private String title;
    private String content;
    private String position;
    private String telephone;
    private String longitude;
    private String latitude;
    private String remark;


    @BindView(R.id.title_bar_title_textView)
    TextView titleTextView;

    @BindView(R.id.title_bar_left_textView)
    TextView leftTextView;

    @BindView(R.id.activity_pitch_no_phone_pitch_id_editText)
    EditText pitchIdEditText;

    @BindView(R.id.activity_pitch_no_phone_title_editText)
    EditText titleEditText;

    @BindView(R.id.activity_pitch_no_phone_content_editText)
    EditText contentEditText;

    @BindView(R.id.activity_pitch_no_phone_position_editText)
    EditText positionEditText;

    @BindView(R.id.activity_pitch_no_phone_telephone_editText)
    EditText telephoneEditText;

    @BindView(R.id.activity_pitch_no_phone_longitude_editText)
    EditText longitudeEditText;

    @BindView(R.id.activity_pitch_no_phone_latitude_editText)
    EditText latitudeEditText;

    @BindView(R.id.activity_pitch_no_phone_remark_editText)
    EditText remarkEditText;

    @BindView(R.id.activity_pitch_no_phone_is_auto_update_postion_checkBox)
    CheckBox isAutoUpdatePostionCheckBox;
    //是否自动定位
    private boolean isAutoUpdatePostion = true;

    //定位的时间间隔
    private int positioningRequestInterval = 1000 * 4;

    @BindView(R.id.activity_pitch_no_phone_add_button)
    Button addButton;

    @BindView(R.id.activity_hua_wei_map_pitch_manage_select_position_button)
    Button selectPositionButton;

    //数据源
    private List<JsonBean> options1Items = new ArrayList<>();
    /**
     * Province, city and area names are kept index-aligned: options2Items.get(i) lists the cities
     * of options1Items.get(i), and options3Items.get(i).get(c) lists the areas of city c in that
     * province. They are filled on the parsing thread and read by the picker only after isLoaded
     * is set.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    // 分类 id  分类
    private List<String> categoryList = null;
    private List<String> categoryIdList = null;

    /**
     * The category tree is held in two parallel forms with the same shape as the province lists.
     * The *CategoryId lists hold ids and the *Category lists hold names, so the same (i, c, d)
     * indices pick an id and its name.
     */
    private List<CategoryBean> options1ItemsCategoryId = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2ItemsCategoryId = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3ItemsCategoryId = new ArrayList<>();

    //分类数据源（就两级 id 与不带 Id）
    private List<CategoryBean> options1ItemsCategory = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2ItemsCategory = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3ItemsCategory = new ArrayList<>();

    @BindView(R.id.activity_hua_wei_map_pitch_manage_select_category_button)
    Button selectCategoryButton;

    /**
     * Set from the third level of the category picker and null until the user picks one. save()
     * passes categoryId on unchanged, null included.
     */
    private String categoryId = null;
    private String categoryName = null;

    private String pitchStatus = null;

    //定位信息
    private FusedLocationProviderClient fusedLocationProviderClient ;

    /**
     * Held as fields so that stopHuaWeiDingWei() can remove the very callback instance that was
     * registered.
     */
    LocationRequest mLocationRequest;

    LocationCallback mLocationCallback;

    //华为定位的地址更改,将经度+0.0065,纬度+0.0012
    BigDecimal longitudeBigDecimal = new BigDecimal("0.0065");
    BigDecimal latitudeBigDecimal = new BigDecimal("0.0012");


    /**
     * The presenter built here reports back through the PitchManageView methods below, with this
     * activity as its view.
     */
    @Override
    protected PitchManagePresenter createPresenter() {
        return new PitchManagePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hua_wei_pitch_no_telephone_add;
    }

    @Override
    protected void initView() {

        titleTextView.setText("手动采集固定摊位信息");
        leftTextView.setVisibility(View.VISIBLE);
        // A new 20-character random id fills the id field each time the screen is created. Because
        // a successful add relaunches the screen, each record gets a fresh id unless the user
        // edits it.
        pitchIdEditText.setText(RandomUntil.getNumLargeSmallLetter(20));

        isAutoUpdatePostionCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked means manual entry: the position field becomes editable, the province
                // picker button shows, and the location callback stops overwriting the position.
                // Unchecked restores auto mode. Coordinates keep updating in both states.
                if (isChecked) {
                    positionEditText.setEnabled(true);
                    isAutoUpdatePostion = false;
                    selectPositionButton.setVisibility(View.VISIBLE);
                } else {
                    positionEditText.setEnabled(false);
                    isAutoUpdatePostion = true;
                    selectPositionButton.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initPart() {

    }

    @Override
    protected void addListener() {

    }

    /**
     * The two loads run on their own threads and may finish in either order. The pickers guard on
     * isLoaded and isLoadedCategory rather than on this call order.
     */
    @Override
    protected void initData() {
        //子线程开始加载分类数据
        mHandlerCategory.sendEmptyMessage(MSG_LOAD_DATA_CATEGORY);
        //子线程开始加载地址数据(城市区域数据)
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);

        //定位方式
        if(SharedPreferencesUtil.getInstance().getBoolean("permissionLocation",false)){
            // Location starts only when the stored flag is true. Otherwise
            // fusedLocationProviderClient stays null, the coordinates must be typed in, and
            // stopHuaWeiDingWei() does nothing.
            initHuaWeiDingWei();
        }else{
            showToast("请开启定位权限，或者手动输入位置坐标");
        }

    }


    @OnClick({R.id.title_bar_left_textView,R.id.activity_pitch_no_phone_add_button,R.id.activity_hua_wei_map_pitch_manage_select_position_button,R.id.activity_hua_wei_map_pitch_manage_select_category_button})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.title_bar_left_textView:
                // Location is stopped before this screen finishes, so updates end as the map
                // screen takes over. The later call from onDestroy then finds the client null and
                // skips.
                startActivity(new Intent(this,HuaWeiMapActivity.class));
                // 停止华为定位服务
                stopHuaWeiDingWei();
                finish();
                break;
            case R.id.activity_hua_wei_map_pitch_manage_select_category_button:
                //由于是两个线程并发，为防止报错，显示加了个判断
                if (isLoadedCategory) {
                    showCategoryPickerView();
                } else {
                    showToast("分类数据没有加载完成，请稍后");
                }
                break;
            case R.id.activity_hua_wei_map_pitch_manage_select_position_button:
                //由于是两个线程并发，为防止报错，显示加了个判断
                if (isLoaded) {
                    showPickerView();
                } else {
                    Toast.makeText(HuaWeiPitchNoTelephoneAddActivity.this, "省市区数据没有加载完成，请稍后", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.activity_pitch_no_phone_add_button:
                save();
                break;
        }
    }

    /**
     * Validates in order: title, longitude, latitude and position must be non-empty, then
     * longitude and latitude must pass CoordinateUtil. The first failure shows a toast and returns
     * without calling the presenter. Content, telephone and remark may be empty.
     */
    public void save(){
        pitchId = pitchIdEditText.getText().toString();
        title = titleEditText.getText().toString();
        content = contentEditText.getText().toString();
        position = positionEditText.getText().toString();
        telephone = telephoneEditText.getText().toString();
        longitude = longitudeEditText.getText().toString();
        latitude = latitudeEditText.getText().toString();
        remark = remarkEditText.getText().toString();

        if (StringUtil.isEmpty(title)) {
            showToast("请输入标题");
            return;
        }
        if (StringUtil.isEmpty(longitude)) {
            showToast("经度不能为空");
            return;
        }

        if (StringUtil.isEmpty(latitude)) {
            showToast("维度不能为空");
            return;
        }
        if (StringUtil.isEmpty(position)) {
            showToast("位置信息不能为空");
            return;
        }
        if (!CoordinateUtil.checkLongitude(longitude)) {
            showToast("经度的格式不正确");
            return;
        }

        if (!CoordinateUtil.checkLatitude(latitude)) {
            showToast("维度的格式不正确");
            return;
        }
        // categoryId comes from the category picker rather than the form, so a record saved
        // without a pick carries a null category.
        PitchModel pitchModel = new PitchModel();
        pitchModel.setPitchId(pitchId);
        pitchModel.setTitle(title);
        pitchModel.setContent(content);
        pitchModel.setCategory(categoryId);
        pitchModel.setTelephone(telephone);
        pitchModel.setPosition(position);
        pitchModel.setLongitude(longitude);
        pitchModel.setLatitude(latitude);
        pitchModel.setRemark(remark);
        pitchModel.setAuditStatus("2");
        // The outcome comes back asynchronously through addPitch() or onErrorCode().
        mPresenter.addPitch(pitchModel);
    }


    /**
     * @Description：华为定位初始化
     */
    private void initHuaWeiDingWei(){
        // 获取设置客户端
        SettingsClient settingsClient = LocationServices.getSettingsClient(this);
        // 构造定位设置请求
        LocationSettingsRequest.Builder locationSettingsRequestBuilder = new LocationSettingsRequest.Builder();
        // 构建一个定位请求实例
        mLocationRequest = new LocationRequest();
        // 设置上报位置信息的时间间隔,单位为毫秒
        mLocationRequest.setInterval(positioningRequestInterval);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        //更新位置移动1米更新位置信息
        mLocationRequest.setSmallestDisplacement(1);
        // Asks for address data so that fixes may carry the state, city, county, street and
        // feature name that the callback joins into the position.
        mLocationRequest.setNeedAddress(true);
        mLocationRequest.setLanguage("zh");
        locationSettingsRequestBuilder.addLocationRequest(mLocationRequest);
        // The settings check runs asynchronously and gates nothing below. The client, the
        // notification and the update request are set up straight away, whatever the check
        // reports.
        settingsClient.checkLocationSettings(locationSettingsRequestBuilder.build()).addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {

                LocationSettingsStates locationSettingsStates = locationSettingsResponse.getLocationSettingsStates();
                StringBuilder builder = new StringBuilder();
                // 定位功能是否可用
                boolean isLocationUsable = locationSettingsStates.isLocationUsable();
                builder.append(",\nisLocationUsable=" + isLocationUsable);
                // HMS Core服务的定位功能是否可用
                boolean isHMSLocationUsable = locationSettingsStates.isHMSLocationUsable();
                builder.append(",\nisHMSLocationUsable=" + isHMSLocationUsable);
                Log.i(TAG, "checkLocationSetting onComplete:" + builder.toString());
                Log.i(TAG, "================================================================================================");
                Log.i(TAG, "检查设备定位设置接口调用成功监听 ");
                Log.i(TAG, "================================================================================================");

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                showToast("检查设备定位设置接口失败监听回调 ");
                Log.i(TAG, "checkLocationSetting onFailure:" + e.getMessage());
                Log.i(TAG, "================================================================================================");
                Log.i(TAG, "检查设备定位设置接口失败监听回调 ");
                Log.i(TAG, "================================================================================================");
                int statusCode = ((ApiException) e).getStatusCode();
                // 6：需要用户处理定位设置
                if (statusCode == 6) {
                    try {
                        // 设备定位接口不可用，开启设备的定位开关。
                        ResolvableApiException rae = (ResolvableApiException) e;
                        // Opens the resolution that lets the user turn on location, launched from
                        // this activity with request code 0. A failure to launch it is swallowed.
                        rae.startResolutionForResult(HuaWeiPitchNoTelephoneAddActivity.this, 0);
                    } catch (IntentSender.SendIntentException sie) {
                    }
                }
            }
        });
        // 获取融合定位API类的实例
         fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        // 开启后台定位权限。（若应用被系统切换到后台，仍可持续获取位置信息）
        Notification.Builder builder;
        // From Android O a notification needs a channel. The channel id is the package name, and
        // the platform accepts creating an existing channel again, so repeating this on each start
        // is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getApplicationContext().
                    getSystemService(Context.NOTIFICATION_SERVICE);
            String channelId = getApplicationContext().getPackageName();
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "LOCATION", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(notificationChannel);
            builder = new Notification.Builder(getApplicationContext(), channelId);
        } else {
            builder = new Notification.Builder(getApplicationContext());
        }
        Notification notification;
        // Notification.Builder.build() exists from Jelly Bean; older releases use
        // getNotification().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification = builder.build();
        } else {
            notification = builder.getNotification();
        }
        // Stays on until stopHuaWeiDingWei() calls disableBackgroundLocation().
        fusedLocationProviderClient.enableBackgroundLocation(1, notification);


        //定义位置回调
        mLocationCallback = new LocationCallback() {
            // Runs on the main thread, because the update request below passes the main Looper, so
            // it may write the EditTexts directly. It shares longitude, latitude and position with
            // save().
            @Override
            public void onLocationResult(LocationResult locationResult) {

                //判断定位结果
                if (locationResult != null) {
                    // getLastHWLocation() gives the newest fix of the result. It is read again
                    // below for the address parts.
                    double longitudeDouble = locationResult.getLastHWLocation().getLongitude();
                    double latitudeDouble = locationResult.getLastHWLocation().getLatitude();

                    String longitudeString =longitudeDouble+"";
                    String latitudeString =latitudeDouble+"";

                    int longitudeLength= StringUtil.getDecimalDigits(longitudeString);
                    int latitudeLength = StringUtil.getDecimalDigits(latitudeString);

                    // A fix is used only when both coordinate strings have more than five decimal
                    // digits according to StringUtil.getDecimalDigits. Any other fix is printed
                    // and ignored, and the fields keep the previous values.
                    if(longitudeLength>5&&latitudeLength>5){


                        Log.i(TAG, "================================================================================================");
                        Log.i(TAG, "定义位置更新回调成功 经度" + longitudeString);
                        Log.i(TAG, "定义位置更新回调成功 维度：" + latitudeString);

                        //转为高精度
                        BigDecimal longitudeBigDecimalTemp = new BigDecimal(longitudeString);
                        BigDecimal latitudeBigDecimalTemp = new BigDecimal(latitudeString);

                        // The sum is built from the strings rather than the doubles so that it
                        // keeps the printed digits. For example, 116.397128 + 0.0065 gives
                        // 116.403628, and 39.916527 + 0.0012 gives 39.917727. The result is stored
                        // in the fields here and in the EditTexts below.
                        longitude=longitudeBigDecimalTemp.add(longitudeBigDecimal)+"";
                        latitude=latitudeBigDecimalTemp.add(latitudeBigDecimal)+"";

                        //自动获取位置信息
                        if(isAutoUpdatePostion){
                            // The position is made of the address parts that the fix carries (it
                            // asks for them with setNeedAddress). A fix without an address keeps
                            // the last position, or the hint while there is none.
                            String address = "";
                            HWLocation hwLocation = locationResult.getLastHWLocation();
                            for (String part : new String[]{hwLocation.getState(), hwLocation.getCity(), hwLocation.getCounty(), hwLocation.getStreet(), hwLocation.getFeatureName()}) {
                                if (!StringUtil.isEmpty(part)) {
                                    address += part;
                                }
                            }
                            if (!address.isEmpty()) {
                                position = address;
                            }
                            // After a save() attempt, position holds the field text, which may be
                            // empty, and that text is written back here.
                            if(position==null){
                                positionEditText.setHint("系统未获取到位置信息，请手动填写(非必填)");
                            }else{
                                positionEditText.setText(position);
                            }
                        }

                        // Coordinates are refreshed on every accepted fix, in manual mode too, so
                        // hand-typed coordinates are overwritten while updates run.
                        longitudeEditText.setText(longitude);
                        latitudeEditText.setText(latitude);

                        Log.i(TAG, "================================================================================================");

                    }
                    else{
                        System.out.println("生成的经纬度精度不够,需要重新获取");
                    }

                }
            }
        };

        //根据位置请求和位置回调进行定位
        fusedLocationProviderClient
                .requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.getMainLooper())
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {

                        Log.i(TAG, "================================================================================================");
                        Log.i(TAG, "用requestLocationUpdates()进行定位成功 ");
                        Log.i(TAG, "================================================================================================");


                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.i(TAG, "================================================================================================");
                Log.i(TAG, "调用requestLocationUpdates()进行定位失败：" + e.getMessage());
                Log.i(TAG, "================================================================================================");
            }
        });



    }


    /**
     * @Description：华为定位停止运行
     */
    private void stopHuaWeiDingWei(){
        // The client is null when location was never started because the permission flag was
        // false, or was already stopped. In that case there is nothing to stop.
        if (fusedLocationProviderClient != null) {
            // 停止后台定位，并移除位置回调。
            fusedLocationProviderClient.disableBackgroundLocation();
            // Removal must use the same callback object that was passed to requestLocationUpdates.
            // Both calls return at once and only log their outcome.
            fusedLocationProviderClient.removeLocationUpdates(mLocationCallback)
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            Log.i(TAG, "---------------------------------------------------------------------------------");
                            Log.i(TAG, "停止华为定位成功");
                            Log.i(TAG, "---------------------------------------------------------------------------------");
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    Log.i(TAG, "---------------------------------------------------------------------------------");
                    Log.i(TAG, "停止华为定位失败:" + e.getMessage());
                    Log.i(TAG, "---------------------------------------------------------------------------------");
                }
            });
            fusedLocationProviderClient = null;//已停止，再次调用时不再重复停止
        }
    }





    @Override
    protected void onDestroy() {
        // Covers exits other than the back button and a successful add. After those two, the
        // client is already null and this call does nothing.
        super.onDestroy();
        stopHuaWeiDingWei();
    }

    @Override
    public void addPitch(PitchModel pitchModel) {
        // Handles a successful add by the presenter. Updates stop first; then the screen finishes
        // and starts its own intent again, which opens a blank form with a new random id and
        // reloads both JSON files.
        showToast("摊位新增成功啦");
        Log.i(TAG, "摊位新增成功啦");
        stopHuaWeiDingWei();
        finish();
        startActivity(getIntent());
    }

    @Override
    public void pitchDetail(PitchModel pitchModel) {

    }

    @Override
    public void pitchUpdate(PitchModel pitchModel) {

    }

    @Override
    public void pitchDelete(PitchModel pitchModel) {

    }

    /**
     * Presenter errors are not shown on this screen, so a failed add leaves the form unchanged
     * with no message.
     */
    @Override
    public void onErrorCode(int code, String message) {

    }


    /**
     * @Description：选取省市区的三级联动
     */
    private void showPickerView() {// 弹出选择器

        // Joins the three selected names with no separator, and a missing level adds "". For
        // example, indices (0, 1, 2) with province "A", its cities ["B1","B2"] and B2's areas
        // ["C1","C2","C3"] give "AB2C3" in the position field. save() reads this text, not the
        // selection.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(HuaWeiPitchNoTelephoneAddActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = (options1Items.size() > 0 ?
                        options1Items.get(options1).getPickerViewText() : "")
                        +
                        (options2Items.size() > 0
                                &&  options2Items.get(options1).size() > 0 ?
                                options2Items.get(options1).get(options2) : "")
                        +
                        (options2Items.size() > 0
                                &&  options3Items.get(options1).size() > 0
                                &&  options3Items.get(options1).get(options2).size() > 0 ?
                                options3Items.get(options1).get(options2).get(options3) : "");

                positionEditText.setText(tx);
            }
        })

                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();

        // Relies on the index alignment built by initJsonData(). The picker is reachable only when
        // the manual checkbox shows its button and isLoaded is true.
        pvOptions.setPicker(options1Items, options2Items,options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * Created without a Looper, so it binds to the thread that constructs the activity, the main
     * thread. The worker posts success or failure here, so isLoaded is set on the main thread only
     * after the lists are complete.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // A second MSG_LOAD_DATA starts no new parse, because the thread field keeps
                    // the first one.
                    if (thread == null) {//如果已创建就不再重新创建子线程了

                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 子线程中解析省市区数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;
                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;
                case MSG_LOAD_FAILED:
                    Toast.makeText(HuaWeiPitchNoTelephoneAddActivity.this, "省市区json本地数据加载失败", Toast.LENGTH_SHORT).show();
                    break;
            }

        }
    };

    /**
     * Runs on the worker thread. It replaces options1Items with the parsed list but appends to
     * options2Items and options3Items, which are empty on a fresh instance, so index i in all
     * three refers to the same province.
     */
    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(HuaWeiPitchNoTelephoneAddActivity.this, "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        // For province i, each city c adds its name to CityList and its area list at position c of
        // Province_AreaList, so a city and its areas share index c.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有县（第三级）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());

                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
        // Sent even when parseData() failed, after its failure message. A bad file therefore shows
        // a toast and still sets isLoaded, with partial or empty lists.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);

    }

    /**
     * Turns each array element back into JSON text and lets Gson map it to JsonBean. An element
     * that is not an object yields null from optJSONObject, and its toString() then throws. That
     * and any other error post MSG_LOAD_FAILED and return the entries parsed so far.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析

        ArrayList<JsonBean> detail = new ArrayList<>();

        try {

            JSONArray array = new JSONArray(result);

            Gson gson = new Gson();

            for (int i = 0; i < array.length(); i++) {//遍历省份
                JsonBean entity = gson.fromJson(array.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }

        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }

        return detail;
    }
    private Thread thread;
    /**
     * Set once this instance's own parsing thread has filled the lists.
     */
    private boolean isLoaded = false;



    /**
     * @Description：行业分类选取的三级联动
     */
    private void showCategoryPickerView() {// 弹出选择器

        // All three levels of ids and names are computed, but only the third-level name and id are
        // used; they become the button text, categoryId and categoryName. If the chosen second
        // level has no third-level entries, all three get "".
        OptionsPickerView pvOptionsCategory = new OptionsPickerBuilder(HuaWeiPitchNoTelephoneAddActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                //parent 选择的id
                String options1Id = options1ItemsCategoryId.size() > 0 ?
                        options1ItemsCategoryId.get(options1).getPickerViewText() : "";

                String options2Id =
                        (options2ItemsCategoryId.size() > 0
                                &&  options2ItemsCategoryId.get(options1).size() > 0) ?
                                options2ItemsCategoryId.get(options1).get(options2) : "";

                String options3Id =
                        (options2ItemsCategoryId.size() > 0
                                &&  options3ItemsCategoryId.get(options1).size() > 0
                                &&  options3ItemsCategoryId.get(options1).get(options2).size() > 0) ?
                                options3ItemsCategoryId.get(options1).get(options2).get(options3) : "";

                //parent 选择的name
                String options1Name = options1ItemsCategory.size() > 0 ?
                        options1ItemsCategory.get(options1).getPickerViewText() : "";

                String options2Name =
                        (options2ItemsCategory.size() > 0
                                &&  options2ItemsCategory.get(options1).size() > 0) ?
                                options2ItemsCategory.get(options1).get(options2) : "";

                String options3Name =
                        (options2ItemsCategory.size() > 0
                                &&  options3ItemsCategory.get(options1).size() > 0
                                &&  options3ItemsCategory.get(options1).get(options2).size() > 0) ?
                                options3ItemsCategory.get(options1).get(options2).get(options3) : "";

                selectCategoryButton.setText(options3Name);
                categoryId = options3Id;
                categoryName = options3Name;

            }
        })

                .setTitleText("行业分类选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();

        pvOptionsCategory.setPicker(options1ItemsCategory, options2ItemsCategory,options3ItemsCategory);//三级选择器
        pvOptionsCategory.show();
    }



    /**
     * @Description：解析category.json文件
     */
    private void initCategoryJsonData() {//解析数据

        // Runs on the category worker thread and mirrors initJsonData(). For each first-level
        // entry it appends one list of second-level ids and names and one list of third-level
        // lists, which keeps the id and name structures index-aligned.
        String JsonData = new GetJsonDataUtil().getJson(HuaWeiPitchNoTelephoneAddActivity.this, "category.json");//获取assets目录下的json文件数据

        ArrayList<CategoryBean> jsonBeanList = parseCategoryData(JsonData);//用Gson 转成实体

        /**
         * 添加一级分类数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1ItemsCategoryId = jsonBeanList;
        // Both first-level fields point at the same list object.
        options1ItemsCategory = jsonBeanList;

        for (int i = 0; i < jsonBeanList.size(); i++) {//遍历一级分类

            ArrayList<String> twoIdList = new ArrayList<>();//该一级分类下面二级分类的 id
            ArrayList<ArrayList<String>> threeIdList = new ArrayList<>();//该二级分类下面三级分类的 id

            ArrayList<String> twoNameList = new ArrayList<>();//该一级分类下面二级分类
            ArrayList<ArrayList<String>> threeNameList = new ArrayList<>();//该二级分类下面三级分类


            for (int c = 0; c < jsonBeanList.get(i).getTwo_level().size(); c++) {//遍历该一级分类的下面所有二级分类


                twoIdList.add(jsonBeanList.get(i).getTwo_level().get(c).getId());
                twoNameList.add(jsonBeanList.get(i).getTwo_level().get(c).getTwo_level_name());

                ArrayList<String> threeLevelIdList = new ArrayList<>();//该二级分类的所有三级分类的 id
                ArrayList<String> threeLevelNameList = new ArrayList<>();//该二级分类的所有三级分类的 name

                /**
                 * 添加该一级分类的下面二级分类三级分类数据
                 */
                for (int d = 0; d < jsonBeanList.get(i).getTwo_level().get(c).getThree_level().size(); d++) {//遍历该二级分类的下面所有三级分类

                    threeLevelIdList.add(jsonBeanList.get(i).getTwo_level().get(c).getThree_level().get(d).getId());

                    threeLevelNameList.add(jsonBeanList.get(i).getTwo_level().get(c).getThree_level().get(d).getThree_level_name());

                }

                threeIdList.add(threeLevelIdList);//添加该一级分类下面所有二三级分类数据
                threeNameList.add(threeLevelNameList);//添加该一级分类下面所有二三级分类数据

            }
            /**
             * 添加该一级分类的下面二级分类数据
             */
            options2ItemsCategoryId.add(twoIdList);
            options2ItemsCategory.add(twoNameList);

            /**
             * 该一级分类的下面三级分类数据
             */
            options3ItemsCategoryId.add(threeIdList);
            options3ItemsCategory.add(threeNameList);

        }
        // As in the province load, this success message follows even a failed parse, so
        // isLoadedCategory becomes true with whatever was parsed.
        mHandlerCategory.sendEmptyMessage(MSG_LOAD_SUCCESS_CATEGORY);

    }

    /**
     * Same element-by-element Gson mapping as parseData(), but into CategoryBean, with failures
     * posted to mHandlerCategory instead.
     */
    public ArrayList<CategoryBean> parseCategoryData(String result) {//Gson 解析

        ArrayList<CategoryBean> detail = new ArrayList<>();

        try {

            JSONArray array = new JSONArray(result);

            Gson gson = new Gson();

            for (int i = 0; i < array.length(); i++) {//遍历一级分类
                CategoryBean entity = gson.fromJson(array.optJSONObject(i).toString(), CategoryBean.class);
                detail.add(entity);
            }

        } catch (Exception e) {
            e.printStackTrace();
            mHandlerCategory.sendEmptyMessage(MSG_LOAD_FAILED_CATEGORY);
        }

        return detail;
    }


    /**
     * Category counterpart of mHandler, bound to the main thread the same way. It starts the
     * category thread and sets the isLoadedCategory flag.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandlerCategory = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA_CATEGORY:
                    if (threadCategory == null) {//如果已创建就不再重新创建子线程了

                        threadCategory = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 子线程中解析分类的二三级分类
                                initCategoryJsonData();
                            }
                        });
                        threadCategory.start();
                    }
                    break;
                case MSG_LOAD_SUCCESS_CATEGORY:
                    isLoadedCategory = true;
                    break;
                case MSG_LOAD_FAILED_CATEGORY:
                    showToast("分类json本地数据加载失败");
                    break;
            }

        }
    };
    /**
     * The category parsing thread. Once it is set, later MSG_LOAD_DATA_CATEGORY messages start
     * nothing.
     */
    private Thread threadCategory;
    /**
     * Category counterpart of isLoaded, likewise per instance.
     */
    private boolean isLoadedCategory = false;
}
