/*
 * Lets a logged-in user create, edit, delete, publish or withdraw one stall record. It builds
 * PitchModel objects from the form and sends them through PitchManagePresenter, and the results
 * come back through the PitchManageView callbacks addPitch, pitchUpdate, pitchDetail and
 * pitchDelete. On start, initData restores the saved category, starts two worker threads that
 * build the province/city/district and category picker lists from bundled JSON, and requests the
 * current stall by account. When a location grant is recorded, a fused location client delivers
 * readings that fill the coordinate fields and can push new positions to the server.
 * SharedPreferences carry state between these parts: account, Pitch_table_id, pitchPosition,
 * categoryId, categoryName and several switches are written by one callback and read by another.
 */
package com.bridelin.Android.HelloAndroid.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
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

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.ResolvableApiException;
import com.huawei.hms.location.FusedLocationProviderClient;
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
import com.bridelin.Android.HelloAndroid.utils.GetJsonDataUtil;
import com.bridelin.Android.HelloAndroid.utils.SharedPreferencesUtil;
import com.bridelin.Android.HelloAndroid.utils.StringUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 摊位管理
 */
public class PitchManageActivity extends BaseActivity<PitchManagePresenter> implements PitchManageView {


    /**
     * Message codes for mHandler, which drives loading of the province/city/district data on a
     * worker thread.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    /**
     * Message codes for mHandlerCategory; they reuse the values 1 to 3 of the set above, which
     * works because each handler is only ever sent its own constants.
     */
    private static final int MSG_LOAD_DATA_CATEGORY = 0x0001;
    private static final int MSG_LOAD_SUCCESS_CATEGORY = 0x0002;
    private static final int MSG_LOAD_FAILED_CATEGORY = 0x0003;

    @BindView(R.id.title_bar_left_textView)
    TextView leftTextView;
    @BindView(R.id.title_bar_title_textView)
    TextView titleTextView;
    @BindView(R.id.activity_pitch_manage_add_button)
    Button addButton;
    @BindView(R.id.activity_pitch_manage_update_button)
    Button updateButton;
    @BindView(R.id.activity_pitch_manage_delete_button)
    Button deleteButton;
    @BindView(R.id.activity_pitch_manage_do_pitch_button)
    Button doPitchButton;
    @BindView(R.id.activity_pitch_manage_undo_pitch_button)
    Button undoPitchButton;
    @BindView(R.id.activity_pitch_manage_id_editText)
    EditText idEditText;
    @BindView(R.id.activity_pitch_manage_pitch_id_editText)
    EditText pitchIdEditText;
    @BindView(R.id.activity_pitch_manage_title_editText)
    EditText titleEditText;
    @BindView(R.id.activity_pitch_manage_content_editText)
    EditText contentEditText;
    @BindView(R.id.activity_pitch_manage_position_editText)
    EditText positionEditText;
    @BindView(R.id.activity_pitch_manage_telephone_editText)
    EditText telephoneEditText;
    @BindView(R.id.activity_pitch_manage_longitude_editText)
    EditText longitudeEditText;
    @BindView(R.id.activity_pitch_manage_latitude_editText)
    EditText latitudeEditText;
    @BindView(R.id.activity_pitch_manage_remark_editText)
    EditText remarkEditText;
    @BindView(R.id.activity_hua_wei_map_pitch_manage_select_position_button)
    Button selectPositionButton;
    @BindView(R.id.activity_hua_wei_map_pitch_manage_select_category_button)
    Button selectCategoryButton;
    /**
     * Mirrors the precisePositioning field through its listener; pitchDetail sets both the field
     * and this box from the server value.
     */
    @BindView(R.id.activity_pitch_manage_is_precise_positioning_checkBox)
    CheckBox precisePositioningCheckBox;
    /**
     * Checked means the user types or picks the position; unchecked locks the field so each
     * location reading refills it from the saved pitchPosition.
     */
    @BindView(R.id.activity_pitch_manage_is_auto_update_postion_checkBox)
    CheckBox isAutoUpdatePostionCheckBox;
    /**
     * Persisted as autoGetCoordinate; checking it starts the permission check and location,
     * unchecking stops location updates.
     */
    @BindView(R.id.activity_hua_wei_map_pitch_manage_auto_get_coordinate_checkBox)
    CheckBox autoGetCoordinateCheckBox;
    /**
     * Persisted as mobilePositioning; when set, every accepted location reading overwrites the
     * coordinate fields and may push a position update.
     */
    @BindView(R.id.activity_ptich_manage_mobile_positioning_checkBox)
    CheckBox mobilePositioningCheckBox;

    /**
     * Set on the main thread when this instance's province worker posts MSG_LOAD_SUCCESS.
     */
    private boolean isLoaded = false;
    /**
     * Category counterpart of isLoaded, set when mHandlerCategory handles
     * MSG_LOAD_SUCCESS_CATEGORY.
     */
    private boolean isLoadedCategory = false;
    /**
     * Position last sent in an update; pitchUpdate stores it as pitchPosition once the server
     * reports success.
     */
    private String tempPosition = null;
    /**
     * True means the position field follows the saved pitchPosition on each location reading; it
     * is the inverse of isAutoUpdatePostionCheckBox, whose checked state turns it off.
     */
    private boolean isAutoUpdatePostion = true;//是否自动更新位置信息
    private boolean precisePositioning = true;//精准定位
    /**
     * Milliseconds passed to LocationRequest.setInterval, so updates are requested every 20
     * seconds.
     */
    private int positioningRequestInterval = 20000;//定位请求间隔

    /**
     * Worker threads that parse the bundled JSON; each handler starts its thread only while the
     * field is still null, so a repeated load message does not parse the data twice.
     */
    private Thread thread;
    private Thread threadCategory;
    /**
     * Location picker data shaped as [province], [province][city] and [province][city][district];
     * filled on the worker thread and read by showPickerView.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Category ids in the same three-level shape as the name lists below, so the indices of a
     * picker selection find the matching id at the same position.
     */
    private List<CategoryBean> options1ItemsCategoryId = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2ItemsCategoryId = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3ItemsCategoryId = new ArrayList<>();
    /**
     * Category names that the category picker actually displays.
     */
    private List<CategoryBean> options1ItemsCategory = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2ItemsCategory = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3ItemsCategory = new ArrayList<>();

    /**
     * Third-level category id from the picker, preferences or server; save and update refuse to
     * proceed while it is empty.
     */
    private String categoryId = null;
    /**
     * Text for selectCategoryButton; initData falls back to "选择分类" when nothing was saved.
     */
    private String categoryName = null;
    /**
     * Publish state for the next update: "0" set by the do-pitch dialog, "1" by the undo-pitch
     * dialog, null for a plain edit; pitchDetail sets the server's status.
     */
    private String pitchStatus = null;

    private static final int PERMISSION_REQUEST_CODE = 100;

    private Button pitchButton;

    /**
     * Form values copied from the edit texts by save and update; the location callback also
     * overwrites id, position, longitude and latitude.
     */
    private String id;// 主键
    private String pitchId;// 摊位标识
    private String title;// 标题
    private String content;// 摊位内容
    private String position;// 摊位位置
    private String telephone;// 联系电话
    private String longitude;// 经度
    private String latitude;// 纬度
    private String remark;// 备注
    private String auditStatus;// 审核状态

    /**
     * Offsets added to raw coordinates when precisePositioning is on; for example, longitude
     * 116.123456 plus 0.0065 gives 116.129956 and latitude 39.987654 plus 0.0012 gives 39.988854,
     * computed exactly in decimal by BigDecimal.
     */
    BigDecimal longitudeBigDecimal = new BigDecimal("0.0065");
    BigDecimal latitudeBigDecimal = new BigDecimal("0.0012");
    /**
     * LocationRequest location请求类
     */
    LocationRequest mLocationRequest;
    /**
     * FusedLocationProviderClient
     */
    private FusedLocationProviderClient fusedLocationProviderClient;
    /**
     * 位置回调
     */
    LocationCallback mLocationCallback;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pitch_manage;
    }

    @Override
    protected PitchManagePresenter createPresenter() {
        // Passes this activity, which implements PitchManageView, so the presenter can report
        // results through the callbacks below.
        return new PitchManagePresenter(this);
    }

    @Override
    protected void initPart() {
    }

    @Override
    protected void addListener() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        titleTextView.setText("摊位管理");
        leftTextView.setVisibility(View.VISIBLE);
        pitchButton = findViewById(R.id.pitchButton);
        // The account saved at login doubles as the stall identifier; without it the field stays
        // empty and save later stops at the visitor dialog.
        String account = SharedPreferencesUtil.getInstance().getString("account", null);
        if (account != null) {
            pitchIdEditText.setText(account);
        } else {
            showToast("摊位标识为空，无法新增摊位");
        }

        // Registered before the restore below, so the setChecked call only writes the stored value
        // back to preferences.
        mobilePositioningCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferencesUtil.getInstance().putBoolean("mobilePositioning", isChecked);
            }
        });
        if (SharedPreferencesUtil.getInstance().getBoolean("mobilePositioning", false)) {
            mobilePositioningCheckBox.setChecked(true);
        } else {
            mobilePositioningCheckBox.setChecked(false);
        }

        // The restore runs before the autoGetCoordinate listener is attached, so a checked state
        // restored here does not call permissionJudge or start location; initData decides that
        // from permissionLocation.
        if (SharedPreferencesUtil.getInstance().getBoolean("autoGetCoordinate", false)) {
            autoGetCoordinateCheckBox.setChecked(true);
            //锁住编辑框，防止经度纬度手动改乱了
            longitudeEditText.setEnabled(false);
            latitudeEditText.setEnabled(false);
        } else {
            autoGetCoordinateCheckBox.setChecked(false);
            longitudeEditText.setEnabled(true);
            latitudeEditText.setEnabled(true);
        }

        // Only updates the field; the value reaches the server with the next save or update and
        // changes how later location readings are offset.
        precisePositioningCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                precisePositioning = isChecked;
            }
        });

        // Checking hands the position to the user by enabling the field and showing the region
        // picker button; unchecking locks the field and lets location readings refill it.
        isAutoUpdatePostionCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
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

        // Checking starts location at once if both permissions are already granted, otherwise
        // requests them; unchecking removes updates and clears permissionLocation so initData will
        // not restart location next time.
        autoGetCoordinateCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferencesUtil.getInstance().putBoolean("autoGetCoordinate", isChecked);
                if (isChecked) {
                    permissionJudge();
                    longitudeEditText.setEnabled(false);
                    latitudeEditText.setEnabled(false);
                } else {
                    stopHuaWeiDingWei();
                    SharedPreferencesUtil.getInstance().putBoolean("permissionLocation", false);
                    longitudeEditText.setEnabled(true);
                    latitudeEditText.setEnabled(true);
                }
            }
        });
    }

    @Override
    protected void initData() {

        // May be null here; pitchDetail later replaces it with the category stored on the server.
        categoryId = SharedPreferencesUtil.getInstance().getString("categoryId", null);
        categoryName = SharedPreferencesUtil.getInstance().getString("categoryName", "选择分类");
        selectCategoryButton.setText(categoryName);
        // Both handlers run on the main thread; the load message only starts a worker thread, so
        // the JSON is parsed off the UI thread.
        mHandlerCategory.sendEmptyMessage(MSG_LOAD_DATA_CATEGORY);
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);

        // Details are only requested for a logged-in account; the reply arrives in pitchDetail,
        // which fills the form.
        if (SharedPreferencesUtil.getInstance().getString("account", null) != null) {
            mPresenter.pitchDetail(SharedPreferencesUtil.getInstance().getString("account", null));
        }
        //如果有保存权限，就锁住经纬度文本框并初始化定位，否则开放文本框，让用户自己填写位置
        if (SharedPreferencesUtil.getInstance().getBoolean("permissionLocation", false)) {
            longitudeEditText.setEnabled(false);
            latitudeEditText.setEnabled(false);
            // permissionLocation is written by permissionJudge and onRequestPermissionsResult, so
            // an earlier grant restarts location without prompting again.
            initHuaWeiDingWei();
        } else {
            longitudeEditText.setEnabled(true);
            latitudeEditText.setEnabled(true);
        }
    }

    @Override
    public void onErrorCode(int errorCode, String msg) {

    }

    @OnClick({R.id.title_bar_left_textView, R.id.activity_pitch_manage_add_button,
            R.id.activity_pitch_manage_update_button, R.id.activity_pitch_manage_delete_button,
            R.id.activity_hua_wei_map_pitch_manage_select_position_button,
            R.id.activity_hua_wei_map_pitch_manage_select_category_button,
            R.id.activity_pitch_manage_do_pitch_button,
            R.id.activity_pitch_manage_undo_pitch_button
    })
    public void onClick(View view) {
        // Dispatch for every view in @OnClick; delete, publish and withdraw each go through a
        // confirmation dialog before anything is sent.
        switch (view.getId()) {
            case R.id.title_bar_left_textView:
                // Location updates are removed before finishing so this activity's callback no
                // longer receives readings.
                startActivity(new Intent(this, PitchDataListActivity.class));
                stopHuaWeiDingWei();
                finish();
                break;
            case R.id.activity_pitch_manage_add_button:
                save();
                break;
            case R.id.activity_pitch_manage_update_button:
                // Clearing the status makes update leave pitchStatus unset on the model, so a
                // plain edit sends no publish state.
                pitchStatus = null;
                update();
                break;
            case R.id.activity_pitch_manage_delete_button:

                AlertDialog.Builder builderDelete = new AlertDialog.Builder(mContext)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                delete();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).setCancelable(true)
                        .setTitle("删除摆摊儿确认")
                        .setMessage("删除摊位后，摊位将从系统中删除，使用该APP的任何人将不能再查询并看到您的摊位信息");
                builderDelete.show();
                break;
            case R.id.activity_hua_wei_map_pitch_manage_select_position_button:
                // isLoaded becomes true only after the worker posts MSG_LOAD_SUCCESS; until then
                // the picker lists may still be filling.
                if (isLoaded) {
                    //弹出省市区三级联动选择器
                    showPickerView();
                } else {
                    showToast("省市区数据没有加载完成，请稍后");
                }
                break;
            case R.id.activity_hua_wei_map_pitch_manage_select_category_button:
                if (isLoadedCategory) {
                    //弹出行业分类三级联动选择器
                    showCategoryPickerView();
                } else {
                    showToast("分类数据没有加载完成，请稍后");
                }
                break;
            case R.id.activity_pitch_manage_do_pitch_button:
                AlertDialog.Builder builderDoPitch = new AlertDialog.Builder(mContext)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // "0" is the publish value; pitchUpdate uses it to swap the
                                // buttons and the location callback uses it to decide whether to
                                // push positions.
                                pitchStatus = "0";
                                update();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).setCancelable(true)
                        .setTitle("摆摊儿确认")
                        .setMessage("摆摊儿后任何使用当前APP的人都可以查看到您的地摊儿的位置。如果您后续暂时不想摆摊儿，可以点击撤摊儿按钮");
                builderDoPitch.show();
                break;
            case R.id.activity_pitch_manage_undo_pitch_button:
                AlertDialog.Builder builderUndoPitch = new AlertDialog.Builder(mContext)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // "1" is the withdraw value; after success pitchUpdate restores
                                // the publish, update and delete buttons.
                                pitchStatus = "1";
                                update();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).setCancelable(true)
                        .setTitle("撤摊儿确认")
                        .setMessage("撤摊儿后任何使用当前APP的人都不可以查看到您的地摊儿的位置。如果您需要再次摆摊儿请点击摆摊儿按钮");
                builderUndoPitch.show();
                break;
        }
    }

    /**
     * 保存
     */
    public void save() {
        // All fields are copied before validation, so the instance fields hold the latest form
        // text even when saving is refused.
        id = idEditText.getText().toString();
        pitchId = pitchIdEditText.getText().toString();
        title = titleEditText.getText().toString();
        content = contentEditText.getText().toString();
        position = positionEditText.getText().toString();
        telephone = telephoneEditText.getText().toString();
        longitude = longitudeEditText.getText().toString();
        latitude = latitudeEditText.getText().toString();
        remark = remarkEditText.getText().toString();
        // Checks run in the order pitch id, title, position, category, and only the first failure
        // is reported; content, telephone, coordinates and remark may be empty.
        if (StringUtil.isEmpty(pitchId)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).setCancelable(true)
                    .setTitle("提示框")
                    .setMessage("访客需要先注册并登录账号后才能新增摊位");
            builder.show();
        } else if (StringUtil.isEmpty(title)) {
            showToast("请输入标题");
        } else if (StringUtil.isEmpty(position)) {
            showToast("请选填摊位位置");
        } else if (StringUtil.isEmpty(categoryId)) {
            showToast("请选择分类");
        } else {
            PitchModel model = new PitchModel();
            model.setId(id);
            model.setPitchId(pitchId);
            model.setTitle(title);
            model.setContent(content);
            model.setCategory(categoryId);
            model.setTelephone(telephone);
            model.setPosition(position);
            model.setLongitude(longitude);
            model.setLatitude(latitude);
            model.setRemark(remark);
            // Encodes precise as "0" and not precise as "1", the same encoding pitchDetail reads
            // back.
            if (precisePositioning) {
                model.setPrecisePositioning("0");
            } else {
                model.setPrecisePositioning("1");
            }
            // New stalls are sent with audit status "2", the value pitchDetail treats as needing
            // no restriction.
            model.setAuditStatus("2");
            // On success the presenter replies through addPitch, which saves the category and
            // leaves the screen.
            mPresenter.addPitch(model);
        }
    }


    /**
     * 初始化华为定位SDK
     */
    private void initHuaWeiDingWei() {
        // Builds one high-accuracy request with a 20000 ms interval, a 1 m minimum displacement
        // and Chinese addresses, checks device settings against it, enables background location
        // with a notification, then registers a new mLocationCallback on the main looper.
        // stopHuaWeiDingWei removes only the callback currently held in mLocationCallback.
        SettingsClient settingsClient = LocationServices.getSettingsClient(this);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(positioningRequestInterval);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setSmallestDisplacement(1);//设置定位更新的最小位移
        mLocationRequest.setNeedAddress(true);
        mLocationRequest.setLanguage("zh");
        builder.addLocationRequest(mLocationRequest);
        LocationSettingsRequest locationSettingsRequest = builder.build();
        // 校验当前设置，判断是否满足位置请求的条件
        Task<LocationSettingsResponse> locationSettingsResponseTask = settingsClient.checkLocationSettings(locationSettingsRequest);
        //校验当前设置成功后的异步监听回调
        locationSettingsResponseTask.addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                // A successful check only logs the two usable flags; the location request further
                // down is issued whatever the check returns.
                LocationSettingsStates locationSettingsStates = locationSettingsResponse.getLocationSettingsStates();
                StringBuilder sb = new StringBuilder();
                boolean isLocationUsable = locationSettingsStates.isLocationUsable();
                sb.append(",\nisLocationUsable=" + isLocationUsable);
                boolean isHMSLocationUsable = locationSettingsStates.isHMSLocationUsable();
                sb.append(",\nisHMSLocationUsable=" + isHMSLocationUsable);
                Log.i(TAG, "checkLocationSetting onComplete:" + sb.toString());
                Log.i(TAG, "================================================================================================");
                Log.i(TAG, "检查设备定位设置接口调用成功监听 ");
                Log.i(TAG, "================================================================================================");
            }
        });
        //处理异步回调的监听
        locationSettingsResponseTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                showToast("检查设备定位设置接口失败监听回调 ");
                Log.i(TAG, "checkLocationSetting onFailure:" + e.getMessage());
                Log.i(TAG, "================================================================================================");
                Log.i(TAG, "检查设备定位设置接口失败监听回调 ");
                Log.i(TAG, "================================================================================================");
                // The failure is read as an ApiException; for status code 6, which the comment on
                // the case marks as needing the user, the resolution dialog is launched with
                // request code 0, and other codes are only logged.
                ApiException apiException = (ApiException) e;
                switch (apiException.getStatusCode()) {
                    case 6://需要用户处理时，弹出系统设置对话框
                        try {
                            ResolvableApiException rae = (ResolvableApiException) e;
                            rae.startResolutionForResult(PitchManageActivity.this, 0);
                        } catch (IntentSender.SendIntentException sie) {
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        /**
         * 实例化FusedLocationProviderClient类，调用相应的接口开启定位更新请求，
         */
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        //设置ID和channel，绑定前台服务通知栏
        Notification notification;
        // From API 26 a notification needs a channel, so one named LOCATION with low importance is
        // created, using the package name as its id so repeated starts target the same channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager)
                    getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            String CHANNEL_ID = getApplicationContext().getPackageName();
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    "LOCATION", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
            Notification.Builder builderNotification = new Notification.Builder(getApplicationContext(), CHANNEL_ID);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                notification = builderNotification.build();
            } else {
                notification = builderNotification.getNotification();
            }
        } else {
            Notification.Builder builderNotification = new Notification.Builder(getApplicationContext());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                notification = builderNotification.build();
            } else {
                notification = builderNotification.getNotification();
            }
        }
        //开启后台定位，需要一个前台服务通知
        fusedLocationProviderClient.enableBackgroundLocation(1, notification);
        //实现华为定位回调接口
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // Runs on the main looper, so the view updates below happen on the UI thread.
                if (locationResult != null) {
                    double longitudeDouble = locationResult.getLastHWLocation().getLongitude();
                    double latitudeDouble = locationResult.getLastHWLocation().getLatitude();
                    String longitudeString = longitudeDouble + "";
                    String latitudeString = latitudeDouble + "";
                    // Both digit counts from StringUtil.getDecimalDigits must exceed 5; otherwise
                    // the reading is dropped and only a console line is printed.
                    int lengthLongitude = StringUtil.getDecimalDigits(longitudeString);
                    int lengthLatitude = StringUtil.getDecimalDigits(latitudeString);
                    //位置精度小数位数值要大于5位数
                    if (lengthLongitude > 5 && lengthLatitude > 5) {
                        Log.i(TAG, "================================================================================================");
                        Log.i(TAG, "定义位置更新回调成功" + " 经度" + longitudeString);
                        Log.i(TAG, "定义位置更新回调成功" + " 维度：" + latitudeString);
                        // BigDecimal built from the string keeps exactly the digits printed for
                        // the double, so adding the offsets introduces no binary rounding.
                        BigDecimal bigDecimalLongitude = new BigDecimal(longitudeString);
                        BigDecimal bigDecimalLatitude = new BigDecimal(latitudeString);
                        if (precisePositioning) {
                            longitude = bigDecimalLongitude.add(longitudeBigDecimal) + "";
                            latitude = bigDecimalLatitude.add(latitudeBigDecimal) + "";
                        } else {
                            longitude = "" + bigDecimalLongitude;
                            latitude = "" + bigDecimalLatitude;
                        }
                        // id and position are reread from preferences stored by pitchDetail and
                        // pitchUpdate, overwriting the instance fields that save and update also
                        // use.
                        id = SharedPreferencesUtil.getInstance().getString("Pitch_table_id", null);
                        position = SharedPreferencesUtil.getInstance().getString("pitchPosition", null);
                        // With mobilePositioning on, the coordinate fields always follow the
                        // reading; a server update goes out only when a stall id, a saved position
                        // and both coordinates exist and pitchStatus is "0" (the stall is shown).
                        if (SharedPreferencesUtil.getInstance().getBoolean("mobilePositioning", false)) {
                            longitudeEditText.setText(longitude);
                            latitudeEditText.setText(latitude);
                            if (id != null && !StringUtil.isEmpty(position) && !StringUtil.isEmpty(longitude) && !StringUtil.isEmpty(latitude)) {
                                if ("0".equals(pitchStatus)) {
                                    // For example, after publishing stall id "12" with a saved
                                    // position, each accepted reading calls the three-argument
                                    // update with that position and the offset coordinates.
                                    update(position, longitude, latitude);
                                }
                            }
                        } else {
                            // Without mobilePositioning, coordinates are filled only when no
                            // Pitch_table_id is saved, so the coordinates pitchDetail loaded for
                            // an existing stall are kept.
                            if (id == null) {
                                longitudeEditText.setText(longitude);
                                latitudeEditText.setText(latitude);
                            }
                        }
                        // In automatic mode the position field tracks the saved pitchPosition;
                        // when none is saved the current text stays and a hint asks for manual
                        // entry.
                        if (isAutoUpdatePostion) {
                            if (position == null) {
                                positionEditText.setHint("未获取到位置信息，请手动填写");
                            } else {
                                positionEditText.setText(position);
                            }
                        }
                        Log.i(TAG, "================================================================================================");
                    } else {
                        System.out.println("生成的经纬度精度不够,需要重新获取");
                    }

                }
            }
        };
        //用requestLocationUpdates()进行定位
        Task<Void> requestLocationUpdatesTask = fusedLocationProviderClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.getMainLooper());
        //定位接口请求异步回调
        requestLocationUpdatesTask.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.i(TAG, "================================================================================================");
                Log.i(TAG, "用requestLocationUpdates()进行定位成功 ");
                Log.i(TAG, "================================================================================================");
            }
        });
        //定位接口请求异步回调
        requestLocationUpdatesTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.i(TAG, "================================================================================================");
                Log.i(TAG, "调用requestLocationUpdates()进行定位失败：" + e.getMessage());
                Log.i(TAG, "================================================================================================");
            }
        });
    }

    /**
     * 停止华为定位
     */
    private void stopHuaWeiDingWei() {
        // The client exists only after initHuaWeiDingWei ran, so calling this before location was
        // started, or after it was stopped, does nothing.
        if (fusedLocationProviderClient != null) {
            fusedLocationProviderClient.disableBackgroundLocation();
            // Removal works through the callback reference, so it must be the same
            // mLocationCallback instance that was registered.
            Task<Void> voidTask = fusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
            voidTask.addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    Log.i(TAG, "---------------------------------------------------------------------------------");
                    Log.i(TAG, "停止华为定位成功");
                    Log.i(TAG, "---------------------------------------------------------------------------------");
                }
            });
            voidTask.addOnFailureListener(new OnFailureListener() {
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

    /**
     * 更新
     */
    private void update() {
        // position must be non-empty before the coordinates and remark are read and the category
        // is checked; an empty position stops here with a long toast.
        id = idEditText.getText().toString();
        pitchId = pitchIdEditText.getText().toString();
        title = titleEditText.getText().toString();
        content = contentEditText.getText().toString();
        position = positionEditText.getText().toString();
        telephone = telephoneEditText.getText().toString();
        if (position != null && !position.equals("")) {
            // Remembered so pitchUpdate can store it as pitchPosition after success, which later
            // location readings read back.
            tempPosition = position;
            longitude = longitudeEditText.getText().toString();
            latitude = latitudeEditText.getText().toString();
            remark = remarkEditText.getText().toString();
            if (StringUtil.isEmpty(categoryId)) {
                showToast("请选择分类");
            } else {
                PitchModel model = new PitchModel();
                model.setId(id);
                model.setPitchId(pitchId);
                model.setTitle(title);
                model.setContent(content);
                model.setCategory(categoryId);
                model.setTelephone(telephone);
                model.setPosition(position);
                model.setLongitude(longitude);
                model.setLatitude(latitude);
                model.setRemark(remark);
                if (precisePositioning) {
                    model.setPrecisePositioning("0");
                } else {
                    model.setPrecisePositioning("1");
                }
                // The status is copied only for "0" or "1"; null from the update button leaves it
                // unset on the model.
                if ("0".equals(pitchStatus)) {
                    model.setPitchStatus("0");

                } else if ("1".equals(pitchStatus)) {
                    model.setPitchStatus("1");
                }
                // The reply arrives in pitchUpdate, which adjusts the buttons and saves the
                // category and position.
                mPresenter.pitchUpdate(model);
            }
        } else {
            Toast.makeText(PitchManageActivity.this, "位置不能为空", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Partial update used by the location callback: only id, position and coordinates are set, and
     * id is the value the callback just read from Pitch_table_id. pitchStatus is not changed, so
     * it stays "0" and pitchUpdate reapplies the published button layout.
     */
    public void update(String tempPosition, String longitude, String latitude) {
        this.tempPosition = tempPosition;
        PitchModel model = new PitchModel();
        model.setId(id);
        model.setPosition(tempPosition);
        model.setLongitude(longitude);
        model.setLatitude(latitude);

        mPresenter.pitchUpdate(model);
    }

    /**
     * 删除
     */
    public void delete() {
        // The id field holds the decimal id that pitchDetail filled in; it is empty while no
        // stall is loaded.
        id = idEditText.getText().toString();
        if (StringUtil.isEmpty(id)) {
            showToast("摊位标识为空，无法删除摊位");
            return;
        }
        mPresenter.pitchDelete(Long.parseLong(id));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopHuaWeiDingWei();
        // Removing queued messages keeps a pending load, success or failure message from being
        // handled after the activity is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mHandlerCategory != null) {
            mHandlerCategory.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void addPitch(PitchModel data) {
        // The category is stored only after the server accepts the stall, so initData shows it on
        // the next visit.
        SharedPreferencesUtil.getInstance().putString("categoryId", categoryId);
        SharedPreferencesUtil.getInstance().putString("categoryName", categoryName);
        showToast("摊位新增成功！");
        Log.i(TAG, "摊位新增成功！");
        startActivity(new Intent(this, PitchDataListActivity.class));
        stopHuaWeiDingWei();
        finish();
    }

    @Override
    public void pitchUpdate(PitchModel data) {
        showToast("摊位管理修改成功");
        SharedPreferencesUtil.getInstance().putString("categoryId", categoryId);
        SharedPreferencesUtil.getInstance().putString("categoryName", categoryName);
        Log.i(TAG, "摊位修改成功啦");
        // The layout depends on the status this screen just sent: published ("0") shows only
        // withdraw, withdrawn ("1") brings back publish, update and delete, and a plain edit
        // (null) leaves the buttons as they are.
        if ("0".equals(pitchStatus)) {
            doPitchButton.setVisibility(View.GONE);
            undoPitchButton.setVisibility(View.VISIBLE);
            updateButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
        } else if ("1".equals(pitchStatus)) {
            doPitchButton.setVisibility(View.VISIBLE);
            undoPitchButton.setVisibility(View.GONE);
            updateButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
        }
        // Stored so later location readings can refill the position field and the partial update
        // has a position to send.
        SharedPreferencesUtil.getInstance().putString("pitchPosition", tempPosition);
    }

    @Override
    public void pitchDetail(PitchModel data) {
        if (data != null) {
            // Pitch_table_id and pitchPosition feed the location callback; a saved Pitch_table_id
            // also stops readings from overwriting the coordinates when mobilePositioning is off.
            SharedPreferencesUtil.getInstance().putString("Pitch_table_id", data.getId());
            position = data.getPosition();
            SharedPreferencesUtil.getInstance().putString("pitchPosition", position);
            // Uses the same "0"/"1" encoding as save; any other value keeps the current precise
            // setting.
            if ("0".equals(data.getPrecisePositioning())) {
                precisePositioning = true;
                precisePositioningCheckBox.setChecked(true);
            } else if ("1".equals(data.getPrecisePositioning())) {
                precisePositioning = false;
                precisePositioningCheckBox.setChecked(false);
            }
            // Same button layout rules as pitchUpdate, driven here by the server's status.
            pitchStatus = data.getPitchStatus();
            if ("0".equals(data.getPitchStatus())) {
                doPitchButton.setVisibility(View.GONE);
                undoPitchButton.setVisibility(View.VISIBLE);
                updateButton.setVisibility(View.GONE);
                deleteButton.setVisibility(View.GONE);
            } else if ("1".equals(data.getPitchStatus())) {
                doPitchButton.setVisibility(View.VISIBLE);
                undoPitchButton.setVisibility(View.GONE);
                updateButton.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.VISIBLE);
            }
            idEditText.setText(data.getId());
            pitchIdEditText.setText(data.getPitchId());
            titleEditText.setText(data.getTitle());
            contentEditText.setText(data.getContent());
            positionEditText.setText(position);
            telephoneEditText.setText(data.getTelephone());
            longitudeEditText.setText(data.getLongitude());
            latitudeEditText.setText(data.getLatitude());
            remarkEditText.setText(data.getRemark());
            // The server category replaces the one loaded from preferences; categoryName and the
            // button text are not changed here.
            categoryId = data.getCategory();
            SharedPreferencesUtil.getInstance().putString("categoryId", categoryId);

            auditStatus = data.getAuditStatus();
            // Audit states: "0" in review disables all actions, "1" rejected allows only update
            // and delete, "2" approved changes nothing, "3" banned disables all actions; any other
            // value changes nothing.
            if ("0".equals(auditStatus)) {
                showToast("摊位审核中");
                deleteButton.setEnabled(false);
                updateButton.setEnabled(false);
                doPitchButton.setEnabled(false);
                undoPitchButton.setEnabled(false);

            } else if ("1".equals(auditStatus)) {
                showToast("摊位审核未通过");
                deleteButton.setEnabled(true);
                updateButton.setEnabled(true);
                doPitchButton.setEnabled(false);
                undoPitchButton.setEnabled(false);

            } else if ("2".equals(auditStatus)) {
                //审核通过，无需处理
            } else if ("3".equals(auditStatus)) {
                //由于发布错误或违法等信息，系统禁止再次发布摊位
                showToast("由于发布错误或违法等信息，系统禁止再次发布摊位，有异议请联系客服");
                deleteButton.setEnabled(false);
                updateButton.setEnabled(false);
                doPitchButton.setEnabled(false);
                undoPitchButton.setEnabled(false);
            }

        }
        // Runs even when data is null, so the add button is hidden whenever the presenter reports
        // details.
        addButton.setVisibility(View.GONE);
    }

    @Override
    public void pitchDelete(PitchModel data) {
        // pitchPosition is not deleted, so the location callback can still read the old position
        // after deletion.
        SharedPreferencesUtil.getInstance().deleteKey("categoryId");
        SharedPreferencesUtil.getInstance().deleteKey("categoryName");
        SharedPreferencesUtil.getInstance().deleteKey("Pitch_table_id");
        showToast("摊位删除成功！");
        startActivity(new Intent(this, PitchDataListActivity.class));
        stopHuaWeiDingWei();
        finish();
    }

    /**
     * 弹出分类级联选择框
     */
    private void showCategoryPickerView() {
        // 弹出选择器

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String options1Id = "";
                // The selected indices index both the displayed name lists and the parallel id
                // lists; for indices (0, 1, 2), categoryId becomes
                // options3ItemsCategoryId[0][1][2] and the name the matching entry of
                // options3ItemsCategory. Each lookup falls back to "" when its list is empty.
                if (options1ItemsCategoryId.size() > 0) {
                    options1Id = options1ItemsCategoryId.get(options1).getPickerViewText();
                }

                String options2Id = "";
                if (options2ItemsCategoryId.size() > 0
                        && options2ItemsCategoryId.get(options1).size() > 0)
                    options2Id = options2ItemsCategoryId.get(options1).get(options2);

                String options3Id = "";
                if (options2ItemsCategoryId.size() > 0
                        && options3ItemsCategoryId.get(options1).size() > 0
                        && options3ItemsCategoryId.get(options1).get(options2).size() > 0)
                    options3Id = options3ItemsCategoryId.get(options1).get(options2).get(options3);

                String options1Name = "";
                if (options1ItemsCategory.size() > 0) {
                    options1Name = options1ItemsCategory.get(options1).getPickerViewText();
                }

                String options2Name = "";
                if (options2ItemsCategory.size() > 0
                        && options2ItemsCategory.get(options1).size() > 0)
                    options2Name = options2ItemsCategory.get(options1).get(options2);

                String options3Name = "";
                if (options2ItemsCategory.size() > 0
                        && options3ItemsCategory.get(options1).size() > 0
                        && options3ItemsCategory.get(options1).get(options2).size() > 0)
                    options3Name = options3ItemsCategory.get(options1).get(options2).get(options3);

                // The choice is held only in fields; it reaches the server with the next save or
                // update, and preferences only after that succeeds.
                selectCategoryButton.setText(options3Name);
                categoryId = options3Id;
                categoryName = options3Name;

            }
        })
                .setTitleText("行业分类选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();

        // The picker receives only the name lists; the id lists are used solely by the selection
        // listener above.
        pvOptions.setPicker(options1ItemsCategory, options2ItemsCategory, options3ItemsCategory);//三级选择器
        pvOptions.show();

    }

    /**
     * Runs on threadCategory: parses category.json into CategoryBean roots, walks levels two and
     * three to build parallel id and name lists, then posts the success message so
     * isLoadedCategory is set on the main thread.
     */
    private void initCategoryJsonData() {//解析数据
        ArrayList<CategoryBean> jsonBean = parseCategoryData(new GetJsonDataUtil().getJson(this, "category.json"));//用Gson 转成实体
        /**
         * 添加一级分类
         */
        options1ItemsCategoryId = jsonBean;
        // The level-one id and name lists are the same list object, since each CategoryBean
        // carries both.
        options1ItemsCategory = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历一级
            ArrayList<String> CategoryIdList = new ArrayList<>();//该一级的二级选项id
            ArrayList<ArrayList<String>> threeLevelIdLists = new ArrayList<>();//该一级的三级选项id

            ArrayList<String> CategoryList = new ArrayList<>();//该一级的二级选项名称
            ArrayList<ArrayList<String>> threeLevelNameLists = new ArrayList<>();//该一级的三级选项名称

            // For every second-level entry, its id and name are appended at the same index, and
            // its third-level ids and names go into the same slot of the two nested lists.
            for (int c = 0; c < jsonBean.get(i).getTwo_level().size(); c++) {//遍历二级分类，做第三级引用
                CategoryIdList.add(jsonBean.get(i).getTwo_level().get(c).getId());

                CategoryList.add(jsonBean.get(i).getTwo_level().get(c).getTwo_level_name());

                ArrayList<String> threeLevelIdList = new ArrayList<>();//该二级分类对应三级分类所有id
                ArrayList<String> threeLevelNameList = new ArrayList<>();//该二级分类对应三级分类所有名称

                for (int d = 0; d < jsonBean.get(i).getTwo_level().get(c).getThree_level().size(); d++) {//遍历三级分类
                    threeLevelIdList.add(jsonBean.get(i).getTwo_level().get(c).getThree_level().get(d).getId());
                    threeLevelNameList.add(jsonBean.get(i).getTwo_level().get(c).getThree_level().get(d).getThree_level_name());
                }
                /**
                 * 添加该二级分类的三级分类数据
                 */
                threeLevelIdLists.add(threeLevelIdList);
                threeLevelNameLists.add(threeLevelNameList);
            }

            /**
             * 添加二级和三级分类数据
             */
            options2ItemsCategoryId.add(CategoryIdList);
            // Lists are appended, not replaced, which relies on the threadCategory guard running
            // this method only once per instance.
            options2ItemsCategory.add(CategoryList);

            options3ItemsCategoryId.add(threeLevelIdLists);
            options3ItemsCategory.add(threeLevelNameLists);
        }
        // Also posted after a parse failure, following the failure message, so the picker can then
        // open with whatever was parsed.
        mHandlerCategory.sendEmptyMessage(MSG_LOAD_SUCCESS_CATEGORY);

    }

    /**
     * Each array element is re-serialized and converted by Gson into a CategoryBean. On any
     * exception the failure message is posted and the entries parsed so far are returned, so the
     * result is never null.
     */
    public ArrayList<CategoryBean> parseCategoryData(String result) {//Gson 解析
        ArrayList<CategoryBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                CategoryBean entity = gson.fromJson(data.optJSONObject(i).toString(), CategoryBean.class);//新建了个一级类
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandlerCategory.sendEmptyMessage(MSG_LOAD_FAILED_CATEGORY);
        }
        return detail;
    }

    /**
     * A Handler made without a Looper binds to the thread that constructs the activity, the main
     * thread, so messages posted from the worker are handled where the toast can be shown.
     */
    private Handler mHandlerCategory = new Handler() {//解析分类数据
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA_CATEGORY:
                    // The null check starts at most one parsing thread per activity instance.
                    if (threadCategory == null) {
                        threadCategory = new Thread(new Runnable() {
                            @Override
                            public void run() {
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
     * Location picker: joins the selected province, city and district names into the position
     * field.
     */
    private void showPickerView() { // 弹出选择器

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.size() > 0 ? options1Items.get(options1).getPickerViewText() : "";//省
                // For these four names the province part is dropped, so province P, city C and
                // district D normally gives "PCD", but gives "CD" when P is one of them.
                if ("北京市".equals(tx) || "天津市".equals(tx) || "重庆市".equals(tx) || "上海市".equals(tx)) {
                    tx = "";
                }
                String tx2 = options2Items.size() > 0 && options2Items.get(options1).size() > 0 ? options2Items.get(options1).get(options2) : "";//市
                // Each level falls back to "" when its list is empty, so missing levels shorten
                // the text rather than failing.
                String tx3 = tx
                        + tx2
                        + (options2Items.size() > 0 && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(options2).size() > 0 ? options3Items.get(options1).get(options2).get(options3) : "");
                // Only fills the field; the position is sent with the next save or update.
                positionEditText.setText(tx3);
            }
        }).setTitleText("城市选择")//标题
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);//添加数据
        pvOptions.show();

    }

    /**
     * Runs on the worker thread: parses province.json into JsonBean provinces, builds the city and
     * district lists for each, then posts MSG_LOAD_SUCCESS so isLoaded is set on the main thread.
     */
    private void initJsonData() {//解析数据
        ArrayList<JsonBean> jsonBean = parseData(new GetJsonDataUtil().getJson(this, "province.json"));//用Gson 转成实体
        /**
         * 添加省份数据
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表/二级
            ArrayList<ArrayList<String>> provinceAreaList = new ArrayList<>();//该省的所有地区列表/3级

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省的所有城市，做第三级引用
                CityList.add(jsonBean.get(i).getCityList().get(c).getName());
                ArrayList<String> cityArea = new ArrayList<>();//该城市对应地区所有
                // The district names are copied into a new list for each city before being added
                // to the province's third-level list.
                cityArea.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                provinceAreaList.add(cityArea);
            }
            /**
             * 添加城市数据
             */
            options2Items.add(CityList);
            /**
             * 添加地区数据
             */
            options3Items.add(provinceAreaList);
        }
        // Also posted after a parse failure, so the picker then opens with whatever provinces were
        // parsed.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);

    }

    /**
     * Same parsing scheme as parseCategoryData: each element becomes a JsonBean through Gson, and
     * on any exception MSG_LOAD_FAILED is posted and the partial list is returned, never null.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    /**
     * Bound to the main thread like mHandlerCategory, so isLoaded and the failure toast are
     * handled on the UI thread.
     */
    private Handler mHandler = new Handler() {//解析省市区数据
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // The null check starts at most one province parsing thread per activity
                    // instance.
                    if (thread == null) {
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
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
                    Toast.makeText(PitchManageActivity.this, "省市区json本地数据加载失败", Toast.LENGTH_SHORT).show();
                    break;

            }
        }
    };

    /**
     * Cleared after a denial; from then on permissionJudge does nothing for the rest of this
     * activity instance.
     */
    private boolean permission = true;

    /**
     * 权限判断
     */
    public void permissionJudge() {
        if (permission) {
            boolean permissionCoarseLocation = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            boolean permissionFineLocation = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            // Requests both permissions when either is missing; the answer arrives in
            // onRequestPermissionsResult under PERMISSION_REQUEST_CODE.
            if (!permissionCoarseLocation || !permissionFineLocation) {
                //获取定位权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST_CODE);
            } else {
                // With both already granted, the grant is recorded so initData restarts location
                // on the next launch, and location starts now.
                SharedPreferencesUtil.getInstance().putBoolean("permissionLocation", true);
                initHuaWeiDingWei();//调用华为定位服务/SDK
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // Both coarse and fine location must be granted; an interrupted request gives no
                // results and counts as denied.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    SharedPreferencesUtil.getInstance().putBoolean("permissionLocation", true);
                    permission = true;
                    initHuaWeiDingWei();//调用华为定位服务/SDK
                } else {
                    // Stored false so initData leaves the coordinate fields editable on the next
                    // launch.
                    SharedPreferencesUtil.getInstance().putBoolean("permissionLocation", false);
                    permission = false;
                }
        }
    }
}
