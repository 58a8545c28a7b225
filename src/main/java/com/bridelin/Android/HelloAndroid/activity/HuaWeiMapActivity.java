/*
 * Shows pitches as markers on an HMS map, filtered by area, category and keyword, and hosts a side
 * drawer for account actions. The map view is created in initView(Bundle), and onMapReady runs the
 * first query through the presenter. The presenter answers in getPitchDataNoPaging, which draws
 * the markers and moves the camera. Province and category lists are parsed from bundled JSON on
 * worker threads started through two Handlers, and each picker opens only after its handler
 * records success. When a location grant is stored, HMS location updates are requested; each
 * accepted reading is offset and, if enabled in preferences, sent as the stored pitch's new
 * coordinates. Login state, the pitch id and several flags live in SharedPreferences and are read
 * again at each step that needs them.
 */
package com.bridelin.Android.HelloAndroid.activity;

import android.Manifest;
import android.app.Activity;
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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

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
import com.huawei.hms.location.LocationCallback;
import com.huawei.hms.location.LocationRequest;
import com.huawei.hms.location.LocationResult;
import com.huawei.hms.location.LocationServices;
import com.huawei.hms.location.LocationSettingsRequest;
import com.huawei.hms.location.LocationSettingsResponse;
import com.huawei.hms.location.LocationSettingsStates;
import com.huawei.hms.location.SettingsClient;
import com.huawei.hms.maps.CameraUpdateFactory;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.MapView;
import com.huawei.hms.maps.OnMapReadyCallback;
import com.huawei.hms.maps.model.BitmapDescriptor;
import com.huawei.hms.maps.model.BitmapDescriptorFactory;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.Marker;
import com.huawei.hms.maps.model.MarkerOptions;
import com.bridelin.Android.HelloAndroid.R;
import com.bridelin.Android.HelloAndroid.base.BaseActivity;
import com.bridelin.Android.HelloAndroid.model.CategoryBean;
import com.bridelin.Android.HelloAndroid.model.JsonBean;
import com.bridelin.Android.HelloAndroid.mvp.model.CustomerModel;
import com.bridelin.Android.HelloAndroid.mvp.model.PitchModel;
import com.bridelin.Android.HelloAndroid.mvp.presenter.HuaWeiMapPresenter;
import com.bridelin.Android.HelloAndroid.mvp.view.HuaWeiMapView;
import com.bridelin.Android.HelloAndroid.utils.AppUtils;
import com.bridelin.Android.HelloAndroid.utils.GetJsonDataUtil;
import com.bridelin.Android.HelloAndroid.utils.SharedPreferencesUtil;
import com.bridelin.Android.HelloAndroid.utils.StringUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * The class is the presenter's view, receiving results in getPitchDataNoPaging, pitchDetail,
 * pitchUpdate and deleteCustomerAndPitch. It is also the map-ready callback registered in
 * initView(Bundle).
 */
public class HuaWeiMapActivity extends BaseActivity<HuaWeiMapPresenter> implements HuaWeiMapView, OnMapReadyCallback {
    /**
     * Key under which the MapView's own state bundle is nested inside the activity's saved state;
     * onSaveInstanceState writes it and initView(Bundle) reads it back.
     */
    private static final String MAPVIEW_BUNDLE_KEY = "MapViewBundleKey";
    @BindView(R.id.title_bar_left_textView)
    TextView leftTextView;
    @BindView(R.id.title_bar_title_textView)
    TextView titleTextView;
    @BindView(R.id.title_bar_more_textView)
    TextView moreTextView;
    @BindView(R.id.activity_hua_wei_map_view_mapView)
    MapView mMapView;
    private HuaweiMap hMap;
    /**
     * Zoom for the next camera move. getPitchDataNoPaging overwrites it for each drawn result, and
     * keeps the previous value when more than one pitch is shown and areaInt is outside 0 to 3.
     */
    private float zoom = 2.0f;
    /**
     * Last corrected position from the location callback, in degrees. These start values hold
     * until the first accepted reading replaces them.
     */
    private double centerLongitude = 116.3974;
    private double centerLatitude = 39.909736;
    private int info_window_font_size = 13;
    /**
     * Interval in milliseconds handed to LocationRequest.setInterval, so 20000 asks for an update
     * about every 20 seconds.
     */
    private int positioningRequestInterval = 20000;
    /**
     * Overwritten from preferences on each accepted reading and then sent by update(). update()
     * reads this field rather than a parameter, so it must be set before update() runs.
     */
    private String id = null; //摊位表id
    private String position = null; //摊位位置
    private List<String> rangeList = null;
    private String keyword = null;

    private int num = 0;//定位回调计数
    /**
     * Added to every accepted longitude and latitude before use. Building them from strings keeps
     * their decimal values exact in BigDecimal arithmetic.
     */
    BigDecimal longitudeBigDecimal = new BigDecimal("0.0065"); //偏差经度
    BigDecimal latitudeBigDecimal = new BigDecimal("0.0012"); //偏差维度


    /**
     * Message codes for mHandler. The category codes below reuse the values 1 to 3, and the two
     * sets never meet because each is only sent to its own Handler.
     */
    private final static int MSG_LOAD_DATA = 1;
    private final static int MSG_LOAD_SUCCESS = 2;
    private final static int MSG_LOAD_FAILED = 3;

    /**
     * Province, city and district lists for the area pickers, filled once by initJsonData on a
     * worker thread. options2Items.get(p) holds the city names of province p, and
     * options3Items.get(p).get(c) holds the district names of city c.
     */
    private List<JsonBean> options1Items = new ArrayList<JsonBean>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<ArrayList<String>>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<ArrayList<ArrayList<String>>>();
    private boolean isLoaded = false;
    /**
     * Worker that runs initJsonData. mHandler creates it only while this field is null, so a
     * repeated load message never starts a second parse.
     */
    private Thread thread;

    private final static int MSG_LOAD_DATA_CATEGORY = 1;
    private final static int MSG_LOAD_SUCCESS_CATEGORY = 2;
    private final static int MSG_LOAD_FAILED_CATEGORY = 3;
    /**
     * Category id and name trees built side by side from category.json. Index [i][j][k] in the id
     * lists matches the same index in the name lists, and both first-level lists are the same
     * object.
     */
    private List<CategoryBean> options1ItemsCategoryId = new ArrayList<CategoryBean>();
    private ArrayList<ArrayList<String>> options2ItemsCategoryId = new ArrayList<ArrayList<String>>();
    private ArrayList<ArrayList<ArrayList<String>>> options3ItemsCategoryId = new ArrayList<ArrayList<ArrayList<String>>>();
    private List<CategoryBean> options1ItemsCategory = new ArrayList<CategoryBean>();
    private ArrayList<ArrayList<String>> options2ItemsCategory = new ArrayList<ArrayList<String>>();
    private ArrayList<ArrayList<ArrayList<String>>> options3ItemsCategory = new ArrayList<ArrayList<ArrayList<String>>>();
    /**
     * Set on the main thread once the category success message arrives; the category button
     * refuses to open the picker until then.
     */
    private boolean isLoadedCategory = false;
    private Thread threadCategory;
    /**
     * Third-level id chosen in the category picker. Null or empty sends no category filter, and
     * the nationwide button resets it to null.
     */
    private String categoryId = null; //行业分类id
    private String categoryName = null; //行业分类名称

    private String pitchStatus = null; //摊位状态

    /**
     * Set only when an area picker's choice is confirmed, and reset to null by the nationwide
     * button. While null, no position filter is sent.
     */
    private String area = null; //按地址搜索语句 具体到哪个省，哪个市，哪个区
    private int areaInt = 0; //按地址搜索语句 全国为0，省级为1，市级为2，区级为3
    private String selectedColor = "#FF0000"; //地址选择按钮选中色 红色
    private String unSelectedColor = "#6495ED"; //地址选择按钮未选中色 蓝色

    /**
     * Cleared on a denial in onRequestPermissionsResult and set again on a grant. While false,
     * permissionJudge only shows a toast and does not ask for permission.
     */
    private boolean permission = true;// 用户是否未拒绝定位权限

    //最多显示摊位数
    private int threshold = 102;

    @BindView(R.id.mainlayout)
    LinearLayout mainLayout;

    @BindView(R.id.activity_hua_wei_map_drawableLayout)
    DrawerLayout mDrawerLayout;

    @BindView(R.id.activity_hua_wei_map_no_phone_button)
    Button noPhoneButton; //无联系方式摊位添加按钮

    @BindView(R.id.activity_hua_wei_map_register_button)
    Button registerButton; //注册按钮

    @BindView(R.id.activity_hua_wei_map_sign_in_button)
    Button signInButton; //登录按钮

    @BindView(R.id.activity_hua_wei_map_select_category_button)
    Button selectCategoryButton; //选择分类按钮

    @BindView(R.id.activity_hua_wei_map_quanguo_button)
    Button quanGuoButton; //按全国搜索按钮

    @BindView(R.id.activity_hua_wei_map_sheng_button)
    Button shengButton; //按省搜索按钮

    @BindView(R.id.activity_hua_wei_map_shi_button)
    Button shiButton; //按地市搜索按钮

    @BindView(R.id.activity_hua_wei_map_qu_button)
    Button quButton; //按区搜索按钮

    @BindView(R.id.activity_hua_wei_map_keyword_editText)
    EditText keywordEditText;

    @BindView(R.id.activity_hua_wei_map_account_status_textView)
    TextView accountStatusTextView;

    @BindView(R.id.activity_hua_wei_map_radius_textView)
    TextView radiusTextView;

    @BindView(R.id.activity_hua_wei_map_version_textView)
    TextView versionTextView;

    @BindView(R.id.activity_hua_wei_map_update_password_button)
    Button updatePasswordButton;

    @BindView(R.id.activity_hua_wei_map_sign_out_button)
    Button signOutButton;

    @BindView(R.id.activity_hua_wei_map_log_off_button)
    Button logOffButton;

    /**
     * Time in milliseconds of the last back press that showed the exit toast. Starting at 0 makes
     * the first press always show the toast.
     */
    private long exitTime = 0; //退出程序时间

    @Override
    protected HuaWeiMapPresenter createPresenter() {
        // The presenter gets this activity as its view, so its results come back through the
        // HuaWeiMapView methods below.
        return new HuaWeiMapPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hua_wei_map;
    }

    @Override
    protected void initPart() {

    }

    @Override
    protected void initView() {
        versionTextView.setText("当前APP版本号：V" + AppUtils.getVersionName(this));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        leftTextView.setText("摆地摊儿");
        leftTextView.setVisibility(View.VISIBLE);
        titleTextView.setText("逛地摊儿");
        moreTextView.setText("更多");
        moreTextView.setVisibility(View.VISIBLE);

        // The map view receives only its own nested bundle, which is null on first creation.
        // getMapAsync calls onMapReady later, and that is where the first pitch query starts.
        Bundle mapViewBundle = null;
        if (savedInstanceState != null) {
            mapViewBundle = savedInstanceState.getBundle(MAPVIEW_BUNDLE_KEY);
        }
        mMapView.onCreate(mapViewBundle);
        mMapView.getMapAsync(this);
    }

    @Override
    protected void initData() {
        // Location starts here only when an earlier grant was stored under permissionLocation.
        // permissionJudge checks both runtime permissions again before starting.
        if (SharedPreferencesUtil.getInstance().getBoolean("permissionLocation", false)) {
            permissionJudge();
        }
        // The button for adding pitches without a phone is shown only when the stored account
        // equals one of two fixed values; any other account, or none, hides it.
        if ("13800000001".equals(SharedPreferencesUtil.getInstance().getString("account", null)) || "13800000002".equals(SharedPreferencesUtil.getInstance().getString("account", null))) {
            noPhoneButton.setVisibility(View.VISIBLE);
        } else {
            noPhoneButton.setVisibility(View.GONE);
        }

        // The drawer's account buttons follow the stored signIn flag. Signed in shows password
        // change, sign out and log off; signed out shows sign in and register.
        if (SharedPreferencesUtil.getInstance().getBoolean("signIn", false)) {
            accountStatusTextView.setText("账号" + SharedPreferencesUtil.getInstance().getString("account", "") + "已登录");
            updatePasswordButton.setVisibility(View.VISIBLE);
            signOutButton.setVisibility(View.VISIBLE);
            logOffButton.setVisibility(View.VISIBLE);
            signInButton.setVisibility(View.GONE);
        } else {
            accountStatusTextView.setText("账号尚未登录");
            signInButton.setVisibility(View.VISIBLE);
            registerButton.setVisibility(View.VISIBLE);
            updatePasswordButton.setVisibility(View.GONE);
            signOutButton.setVisibility(View.GONE);
            logOffButton.setVisibility(View.GONE);
        }
        // Both JSON loads start by messaging their handlers instead of creating threads here. Each
        // handler creates its worker thread once, and the pickers stay blocked until the matching
        // success message sets the loaded flag.
        Message message = new Message();
        message.what = MSG_LOAD_DATA_CATEGORY;
        mHandlerCategory.sendMessage(message);
        //  在子线程中加载省市区json数据，见initJsonData()方法。
        Message message1 = new Message();
        message1.what = MSG_LOAD_DATA;
        mHandler.sendMessage(message1);

        // The answer to this lookup arrives in pitchDetail, which stores the id and position that
        // the location callback reads before uploading.
        if (SharedPreferencesUtil.getInstance().getString("account", null) != null) {  //曾经有登录账号
            if (SharedPreferencesUtil.getInstance().getString("Pitch_table_id", null) == null) {
                //存在一种情况 账号注册了手机定位功能且开启开关，但是本地没有摊位id，如果在此情况下定位变化 就会无法修改，所以要查询这个手机账号有无维护好的摊位
                mPresenter.pitchDetail(SharedPreferencesUtil.getInstance().getString("account", null));
            }
        }
    }

    /**
     * Request, client and callback are kept as fields so stopHuaWeiDingWei can remove the callback
     * registered here and disable background location on the same client.
     */
    private LocationRequest mLocationRequest;
    private FusedLocationProviderClient fusedLocationProviderClient;
    private LocationCallback mLocationCallback;

    /**
     * 初始化华为定位：检查定位设置，请求定位更新并开启后台定位
     */
    private void initHuaWeiDingWei() {
        SettingsClient settingsClient = LocationServices.getSettingsClient(this);//检查设备定位设置的接口
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        mLocationRequest = new LocationRequest();  //要做定位请求，请首先创建定位请求 类对象
        mLocationRequest.setInterval(positioningRequestInterval); //设置定位更新的间隔，单位为毫秒
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);  //设置优先级
        mLocationRequest.setSmallestDisplacement(1.0f);  //设置最小位移
        mLocationRequest.setNeedAddress(true);   //需要返回地址信息
        mLocationRequest.setLanguage("zh");   //设置逆地理编码信息的语言
        builder.addLocationRequest(mLocationRequest);  //添加定位请求
        // The settings check is asynchronous. Location updates are requested only inside its
        // success listener, and a failed check goes to the failure listener below instead.
        settingsClient.checkLocationSettings(builder.build()).addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {  //检查设备定位设置
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                LocationSettingsStates locationSettingsStates = locationSettingsResponse.getLocationSettingsStates();
                boolean isLocationUsable = locationSettingsStates.isLocationUsable();
                boolean isHMSLocationUsable = locationSettingsStates.isHMSLocationUsable();
                Log.i(TAG, "================================================================================================");
                Log.i(TAG, "checkLocationSetting onComplete:" + ",\nisLocationUsable=" + isLocationUsable
                        + ",\nisHMSLocationUsable=" + isHMSLocationUsable);
                Log.i(TAG, "检查设备定位设置接口调用成功监听 ");
                Log.i(TAG, "================================================================================================");
                // A new callback is created and stored on each successful settings check, so a
                // later stop removes the most recently registered one.
                mLocationCallback = new LocationCallback() {
                    @Override
                    public void onLocationResult(LocationResult locationResult) {
                        if (locationResult != null) {
                            Log.i(TAG, "================================================================================================");
                            Log.i(TAG, "定义位置更新回调成功 ");
                            Log.i(TAG, "================================================================================================");
                            // Each update uses the last location in the result. Both coordinate
                            // strings must report more than five decimal digits through
                            // StringUtil.getDecimalDigits, or the reading is only printed and
                            // dropped.
                            double longitude = locationResult.getLastHWLocation().getLongitude();
                            double latitude = locationResult.getLastHWLocation().getLatitude();
                            String longitudeString = longitude + "";
                            String latitudeString = latitude + "";
                            int longitudeNumber = StringUtil.getDecimalDigits(longitudeString);
                            int latitudeNumber = StringUtil.getDecimalDigits(latitudeString);
                            if (longitudeNumber > 5 && latitudeNumber > 5) {
                                Log.i(TAG, "定义位置更新回调成功 经度" + longitudeString);
                                Log.i(TAG, "定义位置更新回调成功 维度：" + latitudeString);
                                // Adding through BigDecimal keeps the sum exact before a single
                                // conversion back. For example, longitude 116.397412 plus 0.0065
                                // gives 116.403912, and latitude 39.909736 plus 0.0012 gives
                                // 39.910936.
                                BigDecimal longitudeDecimal = new BigDecimal(longitudeString);
                                BigDecimal latitudeDecimal = new BigDecimal(latitudeString);
                                centerLongitude = longitudeDecimal.add(longitudeBigDecimal).doubleValue();
                                centerLatitude = latitudeDecimal.add(latitudeBigDecimal).doubleValue();
                                if (num == 0) {
                                    LatLng latLng = new LatLng(centerLatitude, centerLongitude);
                                    num++;
                                } else {
                                    if (num > 10000) {
                                        num = 0;
                                    }
                                }
                                // Coordinates are uploaded only while mobilePositioning is true in
                                // preferences. The id and position are reread on every reading, so
                                // an id stored later by pitchDetail is picked up without
                                // restarting location; with no id nothing is sent.
                                if (SharedPreferencesUtil.getInstance().getBoolean("mobilePositioning", false)) {
                                    id = SharedPreferencesUtil.getInstance().getString("Pitch_table_id", null);
                                    position = SharedPreferencesUtil.getInstance().getString("pitchPosition", null);
                                    if (id != null) {
                                        if (!StringUtil.isEmpty(position) && !StringUtil.isEmpty(centerLongitude) && !StringUtil.isEmpty(centerLatitude)) {
                                            update(position, centerLongitude + "", centerLatitude + "");
                                        }
                                    } else {
                                        Log.i(TAG, "该手机号无摊位表id关键字，还没有新增摊位，不能修改");
                                    }
                                }
                            } else {
                                System.out.println("生成的经纬度精度不够,需要重新获取");
                            }
                        }
                    }
                };
                // Updates are delivered on the main looper, so the callback runs on the main
                // thread, the same thread as the activity's other code.
                fusedLocationProviderClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.getMainLooper())
                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void v) {
                                Log.i(TAG, "================================================================================================");
                                Log.i(TAG, "用requestLocationUpdates()进行定位成功 ");
                                Log.i(TAG, "================================================================================================");
                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                Log.i(TAG, "================================================================================================");
                                Log.i(TAG, "调用requestLocationUpdates()进行定位失败：" + e.getMessage());
                                Log.i(TAG, "================================================================================================");
                            }
                        });
            }
        }).addOnFailureListener(new OnFailureListener() {  //设备定位设置不满足，弹出提示或处理异常。
            @Override
            public void onFailure(Exception e) {
                showToast("检查设备定位设置接口失败监听回调 ");
                Log.i(TAG, "checkLocationSetting onFailure:" + e.getMessage());
                Log.i(TAG, "================================================================================================");
                Log.i(TAG, "检查设备定位设置接口失败监听回调 ");
                Log.i(TAG, "================================================================================================");
                // The failure is cast to ApiException before its status code is read. Status 6
                // means a resolvable settings problem, and the system dialog is opened with
                // request code 0; onActivityResult starts location again once it is turned on.
                int statusCode = ((ApiException) e).getStatusCode();
                if (statusCode == 6) { //需要用户处理的定位设置问题，弹出系统对话框
                    try {
                        ResolvableApiException rae = (ResolvableApiException) e;
                        rae.startResolutionForResult(HuaWeiMapActivity.this, 0);
                    } catch (IntentSender.SendIntentException sie) {
                    }
                }
            }
        });
        // Assigned after the settings check has been started. The success listener above reads
        // this field, so it must be set before that listener runs, and stopHuaWeiDingWei later
        // clears it.
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        Notification notification;
        Notification.Builder notificationBuilder = null;
        // On Android O and later, a low-importance channel whose id is the package name is created
        // first, because a notification builder there takes a channel id.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) { //Android O及更高版本的前后台切换通知栏
            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            String channelId = getApplicationContext().getPackageName();
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "LOCATION", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(notificationChannel);
            notificationBuilder = new Notification.Builder(getApplicationContext(), channelId);
        } else { notificationBuilder = new Notification.Builder(getApplicationContext());  }  //Android O以下版本的前后台切换
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) { notification = notificationBuilder.build();} else {
            notification = notificationBuilder.getNotification();  //Android JELLY_BEAN以下版本
        }
        // Background location is tied to a foreground notification with id 1. stopHuaWeiDingWei
        // undoes it through disableBackgroundLocation.
        fusedLocationProviderClient.enableBackgroundLocation(1, notification);
    }

    /**
     * Background location is disabled and the callback's updates are removed. This runs before
     * leaving for pages that finish this activity and when it is destroyed, so location work does
     * not outlive it. Nothing happens if location was never started or is already stopped.
     */
    private void stopHuaWeiDingWei() {
        if (fusedLocationProviderClient != null) {
            fusedLocationProviderClient.disableBackgroundLocation();
            fusedLocationProviderClient.removeLocationUpdates(mLocationCallback) //removeLocationUpdates函数来停止定位（以mLocationCallback为定位结果回调接口标识）。
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void v) {
                            Log.i(TAG, "停止华为定位成功");
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            Log.i(TAG, "停止华为定位失败:" + e.getMessage());
                        }
                    });
            fusedLocationProviderClient = null;//已停止，再次调用时不再重复停止
        }
    }

    /**
     * Request code matched in onRequestPermissionsResult; results carrying any other code are
     * ignored there.
     */
    private static final int PERMISSION_REQUEST_CODE = 100;
    private static final int REQUEST_CODE = 100;

    /**
     * Starts location at once when coarse and fine location are both already granted, and records
     * the grant. Otherwise it asks for both, and the answer lands in onRequestPermissionsResult.
     * After a denial in this session it only shows a toast.
     */
    public void permissionJudge() {
        if (permission) {//用户未拒绝定位权限
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                showToast("已手动开启定位权限");
                SharedPreferencesUtil.getInstance().putBoolean("permissionLocation", true);
                initHuaWeiDingWei();
            } else {
                //没有全部授权，向用户请求权限
                String[] strings = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
                ActivityCompat.requestPermissions(this, strings, PERMISSION_REQUEST_CODE);
            }
        } else {
            showToast("请开启定位权限，以便更好的为您提供搜索服务");
        }
    }

    /**
     * 6.0 权限处理
     *
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 返回值
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both coarse and fine location must be granted; an interrupted request gives no results
        // and counts as denied. The grant is stored in preferences so that initData() restarts
        // location on later launches.
        if (requestCode == PERMISSION_REQUEST_CODE) {//判断前面请求码，与自己意图是否相同
            // Indexes 0 and 1 follow the order of the array sent in permissionJudge: coarse first,
            // fine second.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                showToast("客户授权开启了定位权限");
                SharedPreferencesUtil.getInstance().putBoolean("permissionLocation", true);
                permission = true;
                initHuaWeiDingWei();
            } else {//没有给权限
                // The denial is stored as well, so initData skips starting location on later
                // launches.
                SharedPreferencesUtil.getInstance().putBoolean("permissionLocation", false);
                permission = false;
                String noLocationTips = "如需要请手动开启定位权限";
                Toast toast = Toast.makeText(getApplicationContext(), noLocationTips, Toast.LENGTH_SHORT);
                toast.show();
            }
        }
    }

    @Override
    public void getPitchData(List<PitchModel> pitchModelList) {

    }

    @Override
    public void getPitchDataNoPaging(List<PitchModel> pitchModelList) {
        // A result that arrives before onMapReady has set hMap is dropped, and so is a null list.
        // An empty list only shows a toast and leaves the old markers on the map.
        if (pitchModelList == null || hMap == null) {//没有结果或地图尚未就绪时不绘制
            return;
        }
        if (pitchModelList != null) {
            if (pitchModelList.size() == 0) {
                showToast("未查询到符合条件的数据");
                return;
            }
        }
        // Old markers are removed before drawing, so each search replaces the map's content.
        hMap.clear();
        int showSize = pitchModelList.size();

        // At most threshold markers are drawn, taken from the front of the list. For example, 150
        // results show a toast naming 150 and draw indexes 0 to 101.
        if (pitchModelList.size() > threshold) {
            showToast("共搜索出" + pitchModelList.size() + "条数据，仅展示" + threshold + "条，请按地域、类别进行精准搜索");
            showSize = threshold;
        } else {
            showToast("共搜索出" + pitchModelList.size() + "条数据，请按地域、类别进行精准搜索");
        }

        for (int i = 0; i < showSize; i++) {//将要展示的摊位数据进行一次打标
            PitchModel pitchModel = pitchModelList.get(i);
            // Coordinates are parsed from strings. A value that is not a number throws
            // NumberFormatException, and the remaining pitches are not drawn.
            double lon = Double.valueOf(pitchModel.getLongitude());
            double lat = Double.valueOf(pitchModel.getLatitude());
            LatLng latLng = new LatLng(lat, lon);
            // The category id picks the marker icon. Ids not listed fall to default, which uses
            // the same icon as the first group.
            switch (pitchModel.getCategory()) { //分类id
                case "0":
                case "111":
                case "211":
                case "291":
                case "293":
                case "2111":
                case "2112":
                case "2141":
                case "2142":
                case "2143":
                case "2144":
                case "2151":
                case "2161":
                case "311":
                case "361":
                case "3111":
                case "3141":
                case "31121":
                case "31131":
                    mIconMaker = BitmapDescriptorFactory.fromResource(R.drawable.ditaner);
                    break;
                case "121":
                case "123":
                case "124":
                case "125":
                case "126":
                    mIconMaker = BitmapDescriptorFactory.fromResource(R.drawable.xiaohuoche);
                    break;
                case "122":
                    mIconMaker = BitmapDescriptorFactory.fromResource(R.drawable.ershouche);
                    break;
                case "221":
                    mIconMaker = BitmapDescriptorFactory.fromResource(R.drawable.shuiguotaner);
                    break;
                case "222":
                case "223":
                    mIconMaker = BitmapDescriptorFactory.fromResource(R.drawable.shuiguotan);
                    break;
                case "224":
                    mIconMaker = BitmapDescriptorFactory.fromResource(R.drawable.taozi);
                    break;
                case "225":
                    mIconMaker = BitmapDescriptorFactory.fromResource(R.drawable.xigua);
                    break;
                case "226":
                    mIconMaker = BitmapDescriptorFactory.fromResource(R.drawable.xiangjiao);
                    break;
                case "231":
                    mIconMaker = BitmapDescriptorFactory.fromResource(R.drawable.shucaitaner);
                    break;
                case "232":
                case "233":
                case "234":
                case "235":
                case "236":
                    mIconMaker = BitmapDescriptorFactory.fromResource(R.drawable.shucai);
                    break;
                case "241":
                case "242":
                case "243":
                case "244":
                case "245":
                case "246":
                case "247":
                case "248":
                    mIconMaker = BitmapDescriptorFactory.fromResource(R.drawable.yu);
                    break;
                case "251":
                case "252":
                case "253":
                case "254":
                case "255":
                    mIconMaker = BitmapDescriptorFactory.fromResource(R.drawable.rou);
                    break;
                case "261":
                    mIconMaker = BitmapDescriptorFactory.fromResource(R.drawable.yifu);
                    break;
                case "271":
                    mIconMaker = BitmapDescriptorFactory.fromResource(R.drawable.xiezi);
                    break;
                case "281":
                    mIconMaker = BitmapDescriptorFactory.fromResource(R.drawable.bingtanghulu);
                    break;
                case "292":
                    mIconMaker = BitmapDescriptorFactory.fromResource(R.drawable.ji);
                    break;
                case "294":
                    mIconMaker = BitmapDescriptorFactory.fromResource(R.drawable.e);
                    break;
                case "2113":
                    mIconMaker = BitmapDescriptorFactory.fromResource(R.drawable.niu);
                    break;
                case "2114":
                    mIconMaker = BitmapDescriptorFactory.fromResource(R.drawable.mianyang);
                    break;
                case "2115":
                    mIconMaker = BitmapDescriptorFactory.fromResource(R.drawable.shengzhu);
                    break;
                case "2116":
                    mIconMaker = BitmapDescriptorFactory.fromResource(R.drawable.maolv);
                    break;
                case "2121":
                    mIconMaker = BitmapDescriptorFactory.fromResource(R.drawable.chongwu);
                    break;
                case "2122":
                    mIconMaker = BitmapDescriptorFactory.fromResource(R.drawable.gougou);
                    break;
                case "2123":
                    mIconMaker = BitmapDescriptorFactory.fromResource(R.drawable.maomi);
                    break;
                case "2124":
                    mIconMaker = BitmapDescriptorFactory.fromResource(R.drawable.tuzi);
                    break;
                case "2131":
                    mIconMaker = BitmapDescriptorFactory.fromResource(R.drawable.huahui);
                    break;
                case "2132":
                    mIconMaker = BitmapDescriptorFactory.fromResource(R.drawable.meigui);
                    break;
                case "321":
                case "322":
                case "323":
                case "324":
                case "326":
                case "327":
                case "328":
                    mIconMaker = BitmapDescriptorFactory.fromResource(R.drawable.xiuligong);
                    break;
                case "325":
                    mIconMaker = BitmapDescriptorFactory.fromResource(R.drawable.mojianziqiangcaidao);
                    break;
                case "331":
                case "332":
                case "333":
                    mIconMaker = BitmapDescriptorFactory.fromResource(R.drawable.canche);
                    break;
                case "341":
                case "342":
                    mIconMaker = BitmapDescriptorFactory.fromResource(R.drawable.shangdian);
                    break;
                case "343":
                    mIconMaker = BitmapDescriptorFactory.fromResource(R.drawable.wujin);
                    break;
                case "344":
                    mIconMaker = BitmapDescriptorFactory.fromResource(R.drawable.chaoshi);
                    break;
                case "351":
                    mIconMaker = BitmapDescriptorFactory.fromResource(R.drawable.xiaoshichang);
                    break;
                case "352":
                    mIconMaker = BitmapDescriptorFactory.fromResource(R.drawable.jishi);
                    break;
                case "362":
                    mIconMaker = BitmapDescriptorFactory.fromResource(R.drawable.nongji);
                    break;
                case "371":
                    mIconMaker = BitmapDescriptorFactory.fromResource(R.drawable.yuchi);
                    break;
                case "381":
                    mIconMaker = BitmapDescriptorFactory.fromResource(R.drawable.yaofang);
                    break;
                case "391":
                    mIconMaker = BitmapDescriptorFactory.fromResource(R.drawable.xiangji);
                    break;
                case "3121":
                    mIconMaker = BitmapDescriptorFactory.fromResource(R.drawable.lifa);
                    break;
                case "3131":
                    mIconMaker = BitmapDescriptorFactory.fromResource(R.drawable.kuaidi);
                    break;
                case "3151":
                    mIconMaker = BitmapDescriptorFactory.fromResource(R.drawable.jiazhengfuwu);
                    break;
                case "3161":
                    mIconMaker = BitmapDescriptorFactory.fromResource(R.drawable.xinlizixun);
                    break;
                case "3171":
                    mIconMaker = BitmapDescriptorFactory.fromResource(R.drawable.xiche);
                    break;
                case "3181":
                    mIconMaker = BitmapDescriptorFactory.fromResource(R.drawable.meijiemeijia);
                    break;
                case "3191":
                    mIconMaker = BitmapDescriptorFactory.fromResource(R.drawable.dangaodian);
                    break;
                case "31111":
                    mIconMaker = BitmapDescriptorFactory.fromResource(R.drawable.chuidiaoyuan);
                    break;
                default:
                    mIconMaker = BitmapDescriptorFactory.fromResource(R.drawable.ditaner);
            }
            // The pitch is attached as the marker's tag so the info window listener can read it
            // back without another lookup.
            Marker marker = hMap.addMarker(new MarkerOptions().position(latLng).title(pitchModel.getTitle()).snippet("点此看详情").icon(mIconMaker));
            marker.setTag(pitchModel);//点击信息窗时取出摊位数据
            //最后一条展示的数据
            if (i == (showSize - 1)) {
                if (showSize == 1) {
                    zoom = 16.0f;
                } else {
                    if (areaInt == 0) {//全国地图搜索按钮
                        zoom = 2.0f;
                    } else if (1 == areaInt) {//按省
                        zoom = 6.0f;
                    } else if (2 == areaInt) {//按市
                        zoom = 8.0f;
                    } else if (3 == areaInt) {//按区
                        zoom = 12.0f;
                    }
                }
                LatLng ll2 = new LatLng(Double.parseDouble(pitchModel.getLatitude()), Double.parseDouble(pitchModel.getLongitude()));
                hMap.animateCamera(CameraUpdateFactory.newLatLngZoom(ll2, zoom));
                marker.showInfoWindow();
            }
        }
        // Listeners are set after the markers exist, and each later search sets them again.
        addListeners();
    }

    /**
     * Icon for the marker being built in the loop; it is reassigned for each pitch before
     * addMarker reads it.
     */
    private BitmapDescriptor mIconMaker;

    /**
     * 对Marker等覆盖物添加点击事件
     */
    private void addListeners() {
        // Returning false keeps the map's default marker handling, which shows the title and the
        // snippet that invites a tap.
        hMap.setOnMarkerClickListener(new HuaweiMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                return false;
            }
        });
        hMap.setOnInfoWindowClickListener(new HuaweiMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                // The tag set in getPitchDataNoPaging is cast back. Every marker added by this
                // class carries a PitchModel tag.
                final PitchModel pitchModel = (PitchModel) marker.getTag();
                showAlertDialog(pitchModel);
            }
        });
        hMap.setOnInfoWindowCloseListener(new HuaweiMap.OnInfoWindowCloseListener() {
            @Override
            public void onInfoWindowClose(Marker marker) {
            }
        });
    }

    /**
     * Shows a pitch's details. The dial button appears only when the telephone is non-null and
     * non-empty, and both dialogs can be dismissed by tapping outside them.
     */
    private void showAlertDialog(PitchModel pitchModel) {
        if (pitchModel.getTelephone() != null && !pitchModel.getTelephone().equals("")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(HuaWeiMapActivity.this.mContext)
                    //电话联系按钮
                    .setPositiveButton("电话联系", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Hands the number to diallPhone, which opens the dialer instead of
                            // placing the call.
                            diallPhone(pitchModel.getTelephone());
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .setCancelable(true)
                    //dialog的标题
                    .setTitle(pitchModel.getTitle())
                    //dialog的内容
                    .setMessage("摊位详情:" + pitchModel.getContent() + "\n摊位位置:" + pitchModel.getPosition() + "\n摊位联系方式:" + pitchModel.getRemark());
            builder.show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(HuaWeiMapActivity.this.mContext)
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .setCancelable(true)
                    //dialog的标题
                    .setTitle(pitchModel.getTitle())
                    //dialog的内容
                    .setMessage("摊位详情:" + pitchModel.getContent() + "\n摊位位置:" + pitchModel.getPosition() + "\n摊位联系方式:" + pitchModel.getRemark());
            builder.show();
        }
    }

    @Override
    public void pitchUpdate(PitchModel pitchModel) {
        // Called after an upload from the location callback succeeds; the result is only logged.
        Log.i(TAG, "摊位移动坐标自动提交修改成功");
    }

    @Override
    public void pitchDetail(PitchModel pitchModel) {
        Log.i(TAG, "查询详情成功");
        // A null answer leaves the stored id and position unchanged, so the location callback
        // keeps skipping uploads for lack of an id.
        if (pitchModel != null) {
            SharedPreferencesUtil.getInstance().putString("Pitch_table_id", pitchModel.getId());
            SharedPreferencesUtil.getInstance().putString("pitchPosition", pitchModel.getPosition());
        }
    }

    @Override
    public void deleteCustomerAndPitch(CustomerModel customerModel) {
        // Preferences are cleared before the restart. Finishing and starting the same intent gives
        // a fresh instance whose initData reads the cleared keys and shows the signed-out buttons,
        // and location is stopped before this instance ends.
        showToast("账号注销成功");
        clearLocalDatabaseData();
        mDrawerLayout.closeDrawers();
        stopHuaWeiDingWei();
        this.finish();// 关闭主Activity
        Intent i = getIntent();
        startActivity(i);// 重新启动主Activity
    }

    /**
     * Builds a PitchModel from the id field and the given position and coordinates, and hands it
     * to the presenter. Success comes back in pitchUpdate. The coordinates arrive as strings made
     * from the corrected doubles.
     */
    public void update(String position, String centerLongitude, String centerLatitude) {
        PitchModel pitchModel = new PitchModel();
        pitchModel.setId(id);
        pitchModel.setPosition(position);
        pitchModel.setLongitude(centerLongitude);
        pitchModel.setLatitude(centerLatitude);
        mPresenter.pitchUpdate(pitchModel);
    }

    @Override
    protected void addListener() {

    }

    /**
     * One handler serves all the listed views and dispatches on the view id.
     */
    @OnClick({R.id.title_bar_more_textView, R.id.title_bar_left_textView, R.id.activity_hua_wei_map_register_button, R.id.activity_hua_wei_map_sign_in_button, R.id.activity_hua_wei_map_sign_out_button, R.id.activity_hua_wei_map_update_password_button, R.id.activity_hua_wei_map_keyword_button, R.id.activity_hua_wei_map_select_category_button, R.id.activity_hua_wei_map_quanguo_button, R.id.activity_hua_wei_map_sheng_button, R.id.activity_hua_wei_map_shi_button, R.id.activity_hua_wei_map_qu_button, R.id.activity_hua_wei_map_help_button, R.id.activity_hua_wei_map_no_phone_button, R.id.activity_hua_wei_map_exit_app_button, R.id.activity_hua_wei_map_log_off_button})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left_textView: //摆地摊儿选项
                if (!SharedPreferencesUtil.getInstance().getBoolean("signIn", false)) {//没有登录情况
                    showToast("请点击屏幕右上角的更多按钮登录");
                } else {
                    startActivity(new Intent(this, HuaWeiPitchManageActivity.class));
                    stopHuaWeiDingWei();//定位可能会耗电，但是进入新的页面之前先取消定位。
                    finish();
                }
                break;
            case R.id.title_bar_more_textView://更多
                mDrawerLayout.openDrawer(Gravity.START);//打开左侧菜单栏
                break;
            case R.id.activity_hua_wei_map_exit_app_button://退出APP
                // Clears stored login data and closes this activity; onDestroy then stops
                // location.
                clearLocalDatabaseData();
                finish();
                break;
            case R.id.activity_hua_wei_map_help_button://使用帮助
                AlertDialog.Builder builder = new AlertDialog.Builder(HuaWeiMapActivity.this.mContext)
                        //确定按钮
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                        .setCancelable(true)
                        //dialog的标题
                        .setTitle("APP使用帮助及问题反馈")
                        //dialog的内容
                        .setMessage("邮箱:help@support.example" + "\n微信手机同号:13800000002");
                builder.show();
                break;
            case R.id.activity_hua_wei_map_register_button://注册按钮
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.activity_hua_wei_map_sign_in_button://登录按钮
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.activity_hua_wei_map_no_phone_button://无联系方式摊位添加按钮
                startActivity(new Intent(this, HuaWeiPitchNoTelephoneAddActivity.class));
                stopHuaWeiDingWei();//定位可能会耗电，但是进入新的页面之前先取消定位。
                finish();
                break;
            case R.id.activity_hua_wei_map_keyword_button://关键字搜索按钮
                // getText().toString() never yields null, so a title entry is always sent, empty
                // when the box is blank. Area and category are added only when set.
                keyword = keywordEditText.getText().toString();
                //查询摊位
                Map<String, String> map = new HashMap<>();
                if (keyword != null) {
                    map.put("title", keyword);
                }
                if (area != null) {
                    map.put("position", area);
                }
                if (!(StringUtil.isEmpty(categoryId))) {
                    map.put("category", categoryId);
                }
                // Results return through getPitchDataNoPaging, which redraws the markers.
                mPresenter.getPitchDataNoPaging(map);
                break;
            case R.id.activity_hua_wei_map_select_category_button://选择分类按钮
                // The picker reads the category lists, so it opens only after the worker has
                // finished building them.
                if (isLoadedCategory) {
                    showCategoryPickerView();
                } else {
                    showToast("分类数据没有加载完成，请稍后");
                }
                break;
            case R.id.activity_hua_wei_map_quanguo_button://全国按钮
                // 重置搜索条件为全国
                areaInt = 0;
                // No query is sent here. The cleared filters take effect on the next keyword
                // search, which then sends no position and no category.
                area = null;
                categoryId = null; //行业分类id
                selectCategoryButton.setText("选择分类");
                keywordEditText.setText("");
                quanGuoButton.setBackgroundColor(Color.parseColor(selectedColor));
                quanGuoButton.setText("搜索全国");
                shengButton.setText("按省搜索");
                shiButton.setText("按市搜索");
                quButton.setText("按区搜索");
                shengButton.setBackgroundColor(Color.parseColor(unSelectedColor));
                shiButton.setBackgroundColor(Color.parseColor(unSelectedColor));
                quButton.setBackgroundColor(Color.parseColor(unSelectedColor));
                break;
            case R.id.activity_hua_wei_map_sheng_button://按省搜索按钮
                // areaInt changes at once and sets the zoom for the next result. area changes only
                // if a province is confirmed in the picker, so cancelling the picker keeps the
                // previous area.
                areaInt = 1;
                quanGuoButton.setText("搜索全国");
                shengButton.setText("按省搜索");
                shiButton.setText("按市搜索");
                quButton.setText("按区搜索");
                quanGuoButton.setBackgroundColor(Color.parseColor(unSelectedColor));
                shengButton.setBackgroundColor(Color.parseColor(selectedColor));
                shiButton.setBackgroundColor(Color.parseColor(unSelectedColor));
                quButton.setBackgroundColor(Color.parseColor(unSelectedColor));
                if (isLoaded) {
                    showPickerViewSheng();
                } else {
                    showToast("省市区数据没有加载完成，请稍后");
                }
                break;
            case R.id.activity_hua_wei_map_shi_button://按地市搜索按钮
                // As with the province button, area changes only when a city is confirmed; areaInt
                // 2 gives zoom 8 on the next multi-result draw.
                areaInt = 2;
                quanGuoButton.setText("搜索全国");
                shengButton.setText("按省搜索");
                shiButton.setText("按市搜索");
                quButton.setText("按区搜索");
                quanGuoButton.setBackgroundColor(Color.parseColor(unSelectedColor));
                shengButton.setBackgroundColor(Color.parseColor(unSelectedColor));
                shiButton.setBackgroundColor(Color.parseColor(selectedColor));
                quButton.setBackgroundColor(Color.parseColor(unSelectedColor));
                if (isLoaded) {
                    showPickerViewShi();
                } else {
                    showToast("省市区数据没有加载完成，请稍后");
                }
                break;
            case R.id.activity_hua_wei_map_qu_button://按区搜索按钮
                // As above, area changes only when a district is confirmed; areaInt 3 gives zoom
                // 12 on the next multi-result draw.
                areaInt = 3;
                quanGuoButton.setText("搜索全国");
                shengButton.setText("按省搜索");
                shiButton.setText("按市搜索");
                quButton.setText("按区搜索");
                quanGuoButton.setBackgroundColor(Color.parseColor(unSelectedColor));
                shengButton.setBackgroundColor(Color.parseColor(unSelectedColor));
                shiButton.setBackgroundColor(Color.parseColor(unSelectedColor));
                quButton.setBackgroundColor(Color.parseColor(selectedColor));
                if (isLoaded) {
                    showPickerViewQu();
                } else {
                    showToast("省市区数据没有加载完成，请稍后");
                }
                break;

            case R.id.activity_hua_wei_map_sign_out_button://退出登录
                // Runs the same sequence as a completed log off: clear preferences, stop location,
                // then restart this activity so it rebuilds in the signed-out state.
                clearLocalDatabaseData();
                mDrawerLayout.closeDrawers();
                stopHuaWeiDingWei();
                this.finish();// 关闭主Activity
                Intent i = getIntent();
                startActivity(i);// 重新启动主Activity
                break;
            case R.id.activity_hua_wei_map_update_password_button://修改密码
                startActivity(new Intent(this, UpdatePasswordActivity.class));
                break;
            case R.id.activity_hua_wei_map_log_off_button://注销账号
                // Deletion runs only after confirmation and only with a non-empty stored account.
                // The presenter reports success through deleteCustomerAndPitch.
                AlertDialog.Builder builder2 = new AlertDialog.Builder(HuaWeiMapActivity.this.mContext)
                        //确定按钮
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String account = SharedPreferencesUtil.getInstance().getString("account", null);
                                if (!StringUtil.isEmpty(account)) {
                                    mPresenter.deleteCustomerAndPitch(account);
                                } else {
                                    showToast("您注销的账号为空");
                                }
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                        .setCancelable(true)
                        //dialog的标题
                        .setTitle("注销账号")
                        //dialog的内容
                        .setMessage("注销账号将删除您在系统注册的账号信息。\n如果该账号下存在摊位信息会一并删除。");
                builder2.show();
                break;
            default:
                break;
        }
    }

    /**
     * Removes the login-related keys and sets signIn false. pitchPosition and permissionLocation
     * are kept, so location can still start on the next launch, while uploads stop because
     * mobilePositioning and the pitch id are gone.
     */
    private void clearLocalDatabaseData() {
        SharedPreferencesUtil.getInstance().deleteKey("account");
        SharedPreferencesUtil.getInstance().putBoolean("signIn", false);
        SharedPreferencesUtil.getInstance().deleteKey("Pitch_table_id");
        SharedPreferencesUtil.getInstance().deleteKey("mobilePositioning");
        SharedPreferencesUtil.getInstance().deleteKey("mailboxCode");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The map's state goes into its own nested bundle under MAPVIEW_BUNDLE_KEY, reused if
        // already present, which matches what initView(Bundle) reads.
        Bundle mapViewBundle = outState.getBundle(MAPVIEW_BUNDLE_KEY);
        if (mapViewBundle == null) {
            mapViewBundle = new Bundle();
            outState.putBundle(MAPVIEW_BUNDLE_KEY, mapViewBundle);
        }

        mMapView.onSaveInstanceState(mapViewBundle);
    }

    /**
     * 用户在定位设置弹框中开启定位后，重新开始定位
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == RESULT_OK) {
            initHuaWeiDingWei();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The map view needs each activity lifecycle call forwarded to it; the same holds for the
        // resume, pause, stop, destroy and low-memory methods below.
        mMapView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mMapView.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Location is stopped first. stopHuaWeiDingWei does nothing if it already ran on the way
        // to another page, because it nulls the client.
        stopHuaWeiDingWei();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        //移除尚未处理的消息，避免页面销毁后仍被执行
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mHandlerCategory != null) {
            mHandlerCategory.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }

    @Override
    public void onMapReady(HuaweiMap hMap) {
        Log.d(TAG, "onMapReady: ");
        // The map is kept for later results; before this point getPitchDataNoPaging ignores any
        // result.
        this.hMap = hMap;
        // The my-location layer follows the stored permission flag, not a fresh permission check.
        if (SharedPreferencesUtil.getInstance().getBoolean("permissionLocation", false)) {  //开启了定位权限
            this.hMap.setMyLocationEnabled(true);
        } else {
            this.hMap.setMyLocationEnabled(false);
        }
        //按当前地域和分类条件查询摊位并加载到地图上
        Map<String, String> map = new HashMap<>();
        if (area != null) {
            map.put("position", area);
        }

        if (!(StringUtil.isEmpty(categoryId))) {
            map.put("category", categoryId);
        }
        mPresenter.getPitchDataNoPaging(map);
    }

    /**
     * Opens a three-level picker over the category names. It is reached only after
     * isLoadedCategory is true, so the lists are complete when it opens.
     */
    private void showCategoryPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                // The id lists and name lists are built in the same loop, so the same indexes pick
                // the matching id and name. Only the third-level id becomes categoryId. The size
                // guards return "" when a level is empty.
                String options1Id = options1ItemsCategoryId.size() > 0 ? options1ItemsCategoryId.get(options1).getPickerViewText() : "";
                String options2Id = options2ItemsCategoryId.size() > 0 && options2ItemsCategoryId.get(options1).size() > 0 ? options2ItemsCategoryId.get(options1).get(options2) : "";
                String options3Id = options2ItemsCategoryId.size() > 0 && options3ItemsCategoryId.get(options1).size() > 0 && options3ItemsCategoryId.get(options1).get(options2).size() > 0 ? options3ItemsCategoryId.get(options1).get(options2).get(options3) : "";

                String options1Name = options1Id;
                String options2Name = "";
                String options3Name = "";
                options1Name = options1ItemsCategory.size() > 0 ? options1ItemsCategory.get(options1).getPickerViewText() : "";
                options2Name = options2ItemsCategory.size() > 0 && options2ItemsCategory.get(options1).size() > 0 ? options2ItemsCategory.get(options1).get(options2) : "";
                if (options2ItemsCategory.size() > 0 && options3ItemsCategory.get(options1).size() > 0 && options3ItemsCategory.get(options1).get(options2).size() > 0) {
                    options3Name = options3ItemsCategory.get(options1).get(options2).get(options3);
                }
                //分类id只取第三级的id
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
        // The picker shows names, and the callback maps the chosen indexes to ids through the
        // parallel id lists.
        pvOptions.setPicker(options1ItemsCategory, options2ItemsCategory, options3ItemsCategory);
        pvOptions.show();
    }

    /**
     * Runs on the worker thread started by mHandlerCategory. It builds the second- and third-level
     * lists by appending, which relies on it running once; the thread guard in the handler ensures
     * that.
     */
    private void initCategoryJsonData() {
        ArrayList<CategoryBean> jsonBeans = parseCategoryData(new GetJsonDataUtil().getJson(this, "category.json"));
        // The same parsed list backs both first-level lists.
        options1ItemsCategoryId = jsonBeans;
        options1ItemsCategory = jsonBeans;
        for (int i = 0; i < jsonBeans.size(); i++) {
            ArrayList<String> twoLevelIdList = new ArrayList<>();
            ArrayList<ArrayList<String>> threeLevelIdLists = new ArrayList<>();
            ArrayList<String> twoLevelNameList = new ArrayList<>();
            ArrayList<ArrayList<String>> threeLevelNameLists = new ArrayList<>();
            for (int j = 0; j < jsonBeans.get(i).getTwo_level().size(); j++) {
                twoLevelIdList.add(jsonBeans.get(i).getTwo_level().get(j).getId());
                twoLevelNameList.add(jsonBeans.get(i).getTwo_level().get(j).getTwo_level_name());
                ArrayList<String> threeLevelIdList = new ArrayList<>();
                ArrayList<String> threeLevelNameList = new ArrayList<>();
                for (int k = 0; k < jsonBeans.get(i).getTwo_level().get(j).getThree_level().size(); k++) {
                    threeLevelIdList.add(jsonBeans.get(i).getTwo_level().get(j).getThree_level().get(k).getId());
                    threeLevelNameList.add(jsonBeans.get(i).getTwo_level().get(j).getThree_level().get(k).getThree_level_name());
                }
                threeLevelIdLists.add(threeLevelIdList);
                threeLevelNameLists.add(threeLevelNameList);
            }
            options2ItemsCategoryId.add(twoLevelIdList);
            options2ItemsCategory.add(twoLevelNameList);
            options3ItemsCategoryId.add(threeLevelIdLists);
            options3ItemsCategory.add(threeLevelNameLists);
        }
        System.out.println("aa");
        // Success is posted even if parseCategoryData reported a failure. In that case the lists
        // hold only the rows parsed before the error, possibly none, and both the toast and the
        // loaded flag follow.
        Message message = new Message();
        message.what = MSG_LOAD_SUCCESS_CATEGORY;
        mHandlerCategory.sendMessage(message);
    }

    /**
     * Parses a JSON array and maps each element to a CategoryBean with Gson. Any exception, such
     * as text that is not an array or an element that is not an object, posts the failure message
     * and returns the rows parsed so far.
     */
    public ArrayList<CategoryBean> parseCategoryData(String result) {//Gson 解析
        ArrayList<CategoryBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                CategoryBean entity = gson.fromJson(data.optJSONObject(i).toString(), CategoryBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandlerCategory.sendEmptyMessage(MSG_LOAD_FAILED_CATEGORY);
        }
        return detail;
    }

    /**
     * Created with no looper argument while the activity is constructed on the main thread, so it
     * handles messages there. The worker's success and failure posts therefore update the flag and
     * show toasts on the main thread.
     */
    private Handler mHandlerCategory = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA_CATEGORY:
                    if (threadCategory == null) {//如果已创建就不再重新创建子线程了
                        threadCategory = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 子线程中解析分类数据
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
     * One-level picker: area becomes the chosen province's text. For example, confirming index 2
     * sets area to the text of options1Items.get(2) and shows it on the button.
     */
    private void showPickerViewSheng() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String tx = options1Items.size() > 0 ? options1Items.get(options1).getPickerViewText() : "";
                String tx1 = options1Items.size() > 0 ? options1Items.get(options1).getPickerViewText() : "";
                String tx2 = options2Items.size() > 0 && options2Items.get(options1).size() > 0 ? options2Items.get(options1).get(options2) : "";
                String tx3 = options2Items.size() > 0 && options3Items.get(options1).size() > 0 && options3Items.get(options1).get(options2).size() > 0 ? options3Items.get(options1).get(options2).get(options3) : "";
                tx = tx1;
                area = tx;
                shengButton.setText(tx);
            }
        })
                .setTitleText("省份选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();

        pvOptions.setPicker(options1Items);//一级选择器
        pvOptions.show();
    }

    /**
     * Two-level picker: area is the province text followed directly by the city name. For example,
     * province P and city C give area "PC", with no separator.
     */
    private void showPickerViewShi() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = "";
                String tx1 = options1Items.size() > 0 ? options1Items.get(options1).getPickerViewText() : "";
                String tx2 = "";
                if (options2Items.size() > 0 && options2Items.get(options1).size() > 0) {
                    tx2 = options2Items.get(options1).get(options2);
                }

                String tx3 = "";
                if (options2Items.size() > 0 && options3Items.get(options1).size() > 0 && options3Items.get(options1).get(options2).size() > 0) {
                    tx3 = options3Items.get(options1).get(options2).get(options3);
                }
                tx = tx1 + tx2;
                area = tx;
                shiButton.setText(tx);

            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();

        pvOptions.setPicker(options1Items, options2Items);//二级选择器
        pvOptions.show();
    }


    /**
     * Three-level picker: area joins province, city and district without separators. The province
     * part is dropped for the four names checked below, so for those choices area is the city plus
     * the district.
     */
    private void showPickerViewQu() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = "";
                String tx1 = options1Items.size() > 0 ? options1Items.get(options1).getPickerViewText() : "";
                String tx2 = options2Items.size() > 0 && options2Items.get(options1).size() > 0 ? options2Items.get(options1).get(options2) : "";
                String tx3 = options2Items.size() > 0 && options3Items.get(options1).size() > 0 && options3Items.get(options1).get(options2).size() > 0 ? options3Items.get(options1).get(options2).get(options3) : "";
                // For these four province entries, the province text is blanked before joining.
                if ("北京市".equals(tx1) || "天津市".equals(tx1) || "重庆市".equals(tx1) || "上海市".equals(tx1)) {
                    tx1 = "";
                }
                tx3 = tx1 + tx2 + tx3;
                tx = tx3;
                area = tx;
                quButton.setText(tx);
            }
        })
                .setTitleText("区选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();

        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * Runs on the worker thread started by mHandler. Cities and districts are appended in province
     * order, so index p of options2Items and options3Items matches options1Items.get(p). It runs
     * once because the handler starts a single thread.
     */
    private void initJsonData() {//解析数据
        ArrayList<JsonBean> jsonBean = parseData(new GetJsonDataUtil().getJson(this, "province.json"));//用Gson 转成实体
        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                // The city's district list is copied into a new list before it is stored.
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
        // Posted even after parseData reported a failure, in which case the lists hold only the
        // rows parsed before the error.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Parses a JSON array into JsonBean rows with Gson. Any exception posts the failure message to
     * mHandler and returns the rows parsed before it.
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
     * Handles messages on the main thread for the same reason as mHandlerCategory. A load message
     * starts the worker once, success sets isLoaded, and failure shows a toast.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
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
                    showToast("省市区json本地数据加载失败");
                    break;
            }
        }
    };

    //跳转到拨号界面
    public void diallPhone(String phoneNumber) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Info window adapter that inflates R.layout.rest for every marker and supplies no separate
     * contents view.
     */
    private class CustomInfoWindowAdapter implements HuaweiMap.InfoWindowAdapter {
        Activity context;

        CustomInfoWindowAdapter(Activity ctx) {
            context = ctx;
        }

        //自定义信息窗布局
        @Override
        public View getInfoWindow(Marker marker) {
            return context.getLayoutInflater()
                    .inflate(R.layout.rest, null);
        }

        //展现的弹框的内容
        @Override
        public View getInfoContents(Marker marker) {
            return null;
        }
    }

    @Override
    public void onErrorCode(int code, String msg) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never reaches the default handling; exit() alone decides between the
        // warning toast and closing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 按两次返回键退出
     */
    public void exit() {
        // Two presses within 2000 ms close the app. For example, a press at time t shows the toast
        // and stores t; a press at t+1500 finishes and exits, while a press at t+2500 shows the
        // toast again and stores the new time.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            String tips = "再按一次退出程序";
            Toast toast = Toast.makeText(getApplicationContext(), tips, Toast.LENGTH_SHORT);
            toast.show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            // System.exit(0) ends the whole process after finish, not only this activity.
            System.exit(0);
        }
    }

}
