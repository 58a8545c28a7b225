/*
 * Lists pitch records fetched page by page through the presenter and lets the user narrow the
 * search by keyword, by a province, city or district chosen from pickers, and by a three-level
 * category. Two worker threads parse bundled province and category JSON into nested, index-aligned
 * lists. Each thread reports back through its own main-thread Handler, whose success message sets
 * the flag that the click handlers check before opening a picker. When location permission is
 * held, HMS location updates run in the background, and with mobilePositioning set each corrected
 * fix is uploaded as a pitch update. Account keys in SharedPreferences decide which drawer buttons
 * show, and sign-out, account deletion and some navigation stop location before finishing.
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
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.huawei.hms.maps.model.BitmapDescriptor;
import com.huawei.hms.maps.model.LatLng;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.bridelin.Android.HelloAndroid.R;
import com.bridelin.Android.HelloAndroid.adapter.PitchDataListAdapter;
import com.bridelin.Android.HelloAndroid.base.BaseActivity;
import com.bridelin.Android.HelloAndroid.model.CategoryBean;
import com.bridelin.Android.HelloAndroid.model.JsonBean;
import com.bridelin.Android.HelloAndroid.mvp.model.CustomerModel;
import com.bridelin.Android.HelloAndroid.mvp.model.PitchModel;
import com.bridelin.Android.HelloAndroid.mvp.presenter.PitchDataListPresetner;
import com.bridelin.Android.HelloAndroid.mvp.view.PitchDataListView;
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
 * Implements PitchDataListView so that the presenter from createPresenter can hand results back
 * through getPitchData, pitchDetail, pitchUpdate and deleteCustomerAndPitch.
 */
public class PitchDataListActivity extends BaseActivity<PitchDataListPresetner> implements PitchDataListView {
    @BindView(R.id.title_bar_title_textView)
    TextView titleTextView;
    @BindView(R.id.activity_hua_wei_map_keyword_editText)
    EditText keywordEditText;
    @BindView(R.id.activity_hua_wei_map_radius_textView)
    TextView radiusTextView;
    @BindView(R.id.activity_hua_wei_map_keyword_button)
    Button keywordButton;
    @BindView(R.id.activity_hua_wei_map_shi_button)
    Button shiButton;
    @BindView(R.id.activity_hua_wei_map_sheng_button)
    Button shengButton;
    @BindView(R.id.activity_hua_wei_map_qu_button)
    Button quButton;
    @BindView(R.id.activity_hua_wei_map_quanguo_button)
    Button quanGuoButton;
    @BindView(R.id.title_bar_more_textView)
    TextView moreTextView;
    @BindView(R.id.mainlayout)
    LinearLayout mainLayout;
    @BindView(R.id.title_bar_left_textView)
    TextView leftTextView;
    @BindView(R.id.activity_hua_wei_map_select_category_button)
    Button selectCategoryButton;
    @BindView(R.id.activity_hua_wei_map_version_textView)
    TextView versionTextView;
    @BindView(R.id.activity_hua_wei_map_drawableLayout)
    DrawerLayout mDrawerLayout;
    /**
     * The sign-out, password, log-off, sign-in and register buttons below are shown or hidden in
     * initData according to the signIn preference, not by the layout alone.
     */
    @BindView(R.id.activity_hua_wei_map_sign_out_button)
    Button signOutButton;
    @BindView(R.id.activity_hua_wei_map_no_phone_button)
    Button noPhoneButton;
    @BindView(R.id.activity_hua_wei_map_update_password_button)
    Button updatePasswordButton;
    @BindView(R.id.activity_hua_wei_map_account_status_textView)
    TextView accountStatusTextView;
    @BindView(R.id.activity_hua_wei_map_register_button)
    Button registerButton;
    @BindView(R.id.activity_hua_wei_map_log_off_button)
    Button logOffButton;
    @BindView(R.id.activity_hua_wei_map_sign_in_button)
    Button signInButton;

    /**
     * The adapter is built over pitchModels in initView. getPitchData and
     * preventContinuousClicking change that same list in place and then notify the adapter, so
     * assigning a new list to this field would not reach the adapter.
     */
    private PitchDataListAdapter pitchDataListAdapter;
    private List<PitchModel> pitchModels;
    /**屏幕中心点*/
    private double centerLongitude = 116.3974;
    /**
     * Both defaults are overwritten by each accepted location fix once the fixed offsets are
     * added. The corrected values are also the coordinates that update() uploads.
     */
    private double centerLatitude = 39.909736;
    private Context context;
    LocationRequest mLocationRequest;
    LocationCallback mLocationCallback;
    private FusedLocationProviderClient fusedLocationProviderClient;
    private BitmapDescriptor mIconMaker;
    /**信息窗字体大小*/
    private int info_window_font_size = 13;
    /**位置请求时间间隔单位毫秒*/
    private int positioningRequestInterval = 20000;
    /**
     * Both fields are re-read from SharedPreferences on each accepted fix while mobilePositioning
     * is set. update() takes its id from this field, not from a parameter.
     */
    private String position;
    private String id = null;

    private List<String> rangeList = null;
    private String keyword = null;


    private int num = 0;
    /**定位坐标的固定修正值*/
    BigDecimal longitudeBigDecimal = new BigDecimal("0.0065");
    /**
     * Added to every accepted fix with BigDecimal. The offsets are built from strings, so they are
     * exact decimals. For example, longitude 116.397428 becomes 116.403928 and latitude 39.909736
     * becomes 39.910936.
     */
    BigDecimal latitudeBigDecimal = new BigDecimal("0.0012");

//    地址选择器
    /**省级数据*/
    private List<JsonBean> options1Items = new ArrayList<>();
    /**地级数据*/
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**县 级数据*/
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

//    分类选择器
    private List<CategoryBean> options1ItemsCategoryId = new ArrayList<>();
    /**
     * Index-aligned with options1ItemsCategoryId. Element i holds the second-level ids under
     * first-level entry i, and element [i][j] of the third-level list holds the ids under that
     * second-level entry. The name lists below use the same layout, so one picker position reads
     * both an id and a name.
     */
    private ArrayList<ArrayList<String>> options2ItemsCategoryId = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3ItemsCategoryId = new ArrayList<>();
    private List<CategoryBean> options1ItemsCategory = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2ItemsCategory = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3ItemsCategory = new ArrayList<>();
    /**
     * Set only from the third level of a confirmed category pick and cleared by the nationwide
     * button. getPitchDataList sends it as the category filter.
     */
    private String categoryId = null;
    private String categoryName = null;

    private String pitchStatus = null;
    /**
     * Sent as the position filter. It holds a province name, a province and city, or a joined
     * district path from the pickers, and it is null after the nationwide button.
     */
    private String area = null;
    /**
     * Records which area button was pressed last: 0 nationwide, 1 province, 2 city, 3 district.
     */
    private int areaInt = 0;

    /**
     * Pickers are opened only once this instance's own lists are loaded and its flag is true.
     */
    private boolean isLoaded;
    /**
     * Set on the main thread by MSG_LOAD_SUCCESS_CATEGORY once initCategoryJsonData has filled
     * every category list.
     */
    private boolean isLoadedCategory;

//    选择地址段时候按钮颜色不一致
    /**选中的颜色*/
    private String selectedColor = "#FF0000";
    /**未选中的颜色*/
    private String unSelectedColor = "#6495ED";
    //定义权限判断标志
    private boolean permission = true;
    private static final int REQUEST_CODE = 100;
    /**
     * REQUEST_CODE and PERMISSION_REQUEST_CODE share the value 100. Only PERMISSION_REQUEST_CODE
     * is matched in onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 100;
    private RecyclerView mRecyclerView;
    //阈值
    private int threshold = 102;
    //标记当前页数
    private int pageNum = 1;
    //每页个数
    private int pageSize = 100;

    /**
     * The category messages use the same numbers 1 to 3 as the area messages below. They do not
     * collide, because each set is only sent to and handled by its own Handler.
     */
    private static final int MSG_LOAD_DATA_CATEGORY = 0x0001;//加载分类数据
    private static final int MSG_LOAD_SUCCESS_CATEGORY = 0x0002;
    private static final int MSG_LOAD_FAILED_CATEGORY = 0x0003;

    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    // 创建刷新的布局
    private RefreshLayout mRefreshLayout;
    /**
     * Millisecond timestamps for the 2000 ms guards in preventContinuousClicking and exit. Both
     * start at 0, so the first search click and the first back press always pass the check.
     */
    private long lastSearchClickTime = 0;
    private long exitTime = 0;
    /**
     * Each worker is created at most once per activity. A second load message finds the field set
     * and is ignored. This keeps the list-building methods, which append to the shared lists, from
     * running twice.
     */
    private Thread thread;
    private Thread threadCategory;
    /**
     * Created during field initialization on the main thread, which constructs the activity.
     * Messages posted from a worker are therefore handled on that thread, so the flags and toasts
     * are only touched there.
     */
    private Handler mHandlerCategory = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA_CATEGORY:
                    if (threadCategory == null) {
                        //子线程中解析分类数据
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
                    // This message is the last step of initCategoryJsonData, so every category
                    // list is complete by the time the picker is allowed to open.
                    isLoadedCategory = true;
                    break;

                case MSG_LOAD_FAILED_CATEGORY:
                    showToast("分类json本地数据加载失败");
                    break;
                default:
            }

        }
    };

    /**
     * Same scheme as mHandlerCategory, for the province, city and district data. It starts thread
     * for initJsonData once and sets isLoaded when that data is complete.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {
                        //子线程中解析省市区数据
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
                    showToast("省市区json本地数据加载失败");
                    break;
                default:
            }

        }
    };
    @Override
    protected PitchDataListPresetner createPresenter() {
        return new PitchDataListPresetner(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pitch_data_list;
    }

    @Override
    protected void addListener() {
    }

    @Override
    protected void initPart() {
    }

    /**
     * The pull and load-more listeners only change pageNum and fetch again. Whether rows are
     * replaced or appended is decided later in getPitchData from pageNum.
     */
    @Override
    protected void initView() {
        versionTextView.setText("当前APP版本号：V"+AppUtils.getVersionName(this));

        mRecyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PitchDataListActivity.this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        //设置分割线
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, linearLayoutManager.getOrientation());
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.fengexian));
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        // Starts empty and is filled when the first page arrives in getPitchData.
        pitchModels = new ArrayList<>();
        pitchDataListAdapter = new PitchDataListAdapter(this, pitchModels);
        mRecyclerView.setAdapter(pitchDataListAdapter);


        mRefreshLayout = findViewById(R.id.refreshLayout);
        // 拖动阻尼
        mRefreshLayout.setDragRate(0.5f);
        // 回弹时长300ms
        mRefreshLayout.setReboundDuration(300);
        // 设置顶部刷新的手柄高度
        mRefreshLayout.setHeaderHeight(100);
        // 添加需要刷新监听事件
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh indicator closes at once, before the request returns. Resetting
                // pageNum to 1 makes getPitchData replace the rows instead of appending to them.
                refreshLayout.finishRefresh(true);
                pageNum = 1;
                getPitchDataList();
            }
        });
        // 添加需要加载更多事件
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests the next page, for example 1 to 2, and getPitchData appends it. An
                // empty page only shows a toast, and pageNum stays advanced.
                refreshLayout.finishLoadMore(true);
                System.out.println("加载了");
                pageNum++;
                getPitchDataList();
            }
        });
    }

    @Override
    protected void initView(Bundle bundle) {
        leftTextView.setText("摆地摊儿");
        leftTextView.setVisibility(View.VISIBLE);
        titleTextView.setText("逛地摊儿");
        moreTextView.setText("更多");
        moreTextView.setVisibility(View.VISIBLE);
    }

    /**
     * The steps run in sequence without waiting for each other: first-page request, location,
     * drawer state, both JSON loads and the optional detail fetch. Each result comes back later
     * through a callback or a message.
     */
    @Override
    protected void initData() {
        // Sent before any area or category is chosen, so only the keyword text, pageNum 1 and
        // pageSize go out.
        getPitchDataList();
        // Location starts automatically only if permission was recorded under permissionLocation
        // in an earlier run. Otherwise nothing here requests it.
        if (SharedPreferencesUtil.getInstance().getBoolean("permissionLocation", false)) {
            permissionJudge();
        }
        // The no-phone entry is shown only for the two accounts listed here.
        if ("13800000001".equals(SharedPreferencesUtil.getInstance().getString("account", null)) || "13800000002".equals(SharedPreferencesUtil.getInstance().getString("account", null))) {
            noPhoneButton.setVisibility(View.VISIBLE);
        }else {
            noPhoneButton.setVisibility(View.GONE);
        }
        // In the signed-out branch the register button is made visible. The signed-in branch does
        // not touch it, so it keeps its layout visibility there.
        if (SharedPreferencesUtil.getInstance().getBoolean("signIn", false)) {
            //            已登录状态
            accountStatusTextView.setText("账号" + SharedPreferencesUtil.getInstance().getString("account", "") + "已登录");
            updatePasswordButton.setVisibility(View.VISIBLE);
            signOutButton.setVisibility(View.VISIBLE);
            logOffButton.setVisibility(View.VISIBLE);
            signInButton.setVisibility(View.GONE);
        }else {
            //            未登录状态
            accountStatusTextView.setText("账号尚未登录");
            signInButton.setVisibility(View.VISIBLE);
            registerButton.setVisibility(View.VISIBLE);

            updatePasswordButton.setVisibility(View.GONE);
            signOutButton.setVisibility(View.GONE);
            logOffButton.setVisibility(View.GONE);
        }

        // Both loads only queue a message. The parsing itself starts on the handler, and the
        // pickers stay unavailable until the success message sets the matching flag.
        mHandlerCategory.sendEmptyMessage(MSG_LOAD_DATA_CATEGORY);
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);

        // Fetches the pitch detail only when an account is stored but no pitch id is. pitchDetail
        // can then save the id and position that the location uploads need.
        if (SharedPreferencesUtil.getInstance().getString("account", null) != null && SharedPreferencesUtil.getInstance().getString("Pitch_table_id", null) == null) {
            mPresenter.pitchDetail(SharedPreferencesUtil.getInstance().getString("account", null));
        }
    }


    /**
     * Checks the device location settings. Once they pass, it registers a callback for updates
     * every positioningRequestInterval ms (20000) at high accuracy, with a 1 m minimum
     * displacement, on the main looper. It also enables background location with a notification.
     * The settings success listener uses fusedLocationProviderClient, which is assigned further
     * down in this method, so that listener relies on running after this method has returned. Each
     * call builds a new request, callback and client.
     */
    private void initHuaWeiDingWei() {
        SettingsClient settingsClient = LocationServices.getSettingsClient(PitchDataListActivity.this);

        // 创建LocationSettingsRequest对象，使用addLocationRequest方法添加定位请求。
        LocationSettingsRequest.Builder locationSettingsRequestBuilder = new LocationSettingsRequest.Builder();

        // 创建定位请求
        mLocationRequest = new LocationRequest();
        // 设置请求时间间隔
        mLocationRequest.setInterval(positioningRequestInterval);
        // 设置定位优先级，当前为精度优先
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // 设置距离精度(米)
        mLocationRequest.setSmallestDisplacement(1);
        //设置返回地址信息
        mLocationRequest.setNeedAddress(true);
        // 设置地址语言 (zh代表中文)
        mLocationRequest.setLanguage("zh");

        //将定位请求添加到LocationSettingsRequest中
        locationSettingsRequestBuilder.addLocationRequest(mLocationRequest);

        // 判断当前设备是否已经打开位置信息开关(GPS开关或网络定位开关)
        settingsClient.checkLocationSettings(locationSettingsRequestBuilder.build())
                .addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {
                    @Override
                    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                        // Both usability flags are only logged; updates are requested whatever
                        // they report.
                        LocationSettingsStates locationSettingsStates = locationSettingsResponse.getLocationSettingsStates();
                        boolean isLocationUsable = locationSettingsStates.isLocationUsable();
                        boolean isHMSLocationUsable = locationSettingsStates.isHMSLocationUsable();
                        Log.i(TAG, "================================================================================================");
                        Log.i(TAG, "checkLocationSetting onComplete:" + ",\nisLocationUsable=" + isLocationUsable + ",\nisHMSLocationUsable=" + isHMSLocationUsable);
                        Log.i(TAG, "检查设备定位设置接口调用成功监听 ");
                        Log.i(TAG, "================================================================================================");
                        // 设置定位回调
                        mLocationCallback = new LocationCallback() {
                            @Override
                            public void onLocationResult(LocationResult locationResult) {
                                if (locationResult != null) {
                                    Log.i(TAG, "================================================================================================");
                                    Log.i(TAG, "定义位置更新回调成功 ");
                                    Log.i(TAG, "================================================================================================");
                                    // 获取经纬度
                                    double longitude = locationResult.getLastHWLocation().getLongitude();
                                    double latitude = locationResult.getLastHWLocation().getLatitude();
                                    // The coordinates become strings so their decimal places can
                                    // be counted and so BigDecimal receives the printed decimal
                                    // value rather than the binary double.
                                    String longitudeString = longitude+"";
                                    String latitudeString = latitude+"";
                                    int longitudeDecimalDigits = StringUtil.getDecimalDigits(longitudeString);
                                    int latitudeDecimalDigits = StringUtil.getDecimalDigits(latitudeString);
                                    // A fix is used only when both coordinates have more than 5
                                    // decimal digits as counted by StringUtil.getDecimalDigits.
                                    // For example, a longitude printed as 116.397 has 3 digits, so
                                    // the fix is skipped and the next update is awaited.
                                    if (longitudeDecimalDigits > 5 && latitudeDecimalDigits > 5) {
                                        Log.i(TAG, "定义位置更新回调成功 经度"+longitudeString);
                                        Log.i(TAG, "定义位置更新回调成功 维度："+latitudeString);
                                        BigDecimal longitudeDecimal = new BigDecimal(longitudeString);
                                        BigDecimal latitudeDecimal = new BigDecimal(latitudeString);
                                        // The sums become the new center, for example 39.909736 +
                                        // 0.0012 = 39.910936 for latitude.
                                        centerLongitude = longitudeDecimal.add(longitudeBigDecimal).doubleValue();
                                        centerLatitude = latitudeDecimal.add(latitudeBigDecimal).doubleValue();
                                        if (num == 0) {
                                            LatLng latlng = new LatLng(centerLatitude,centerLongitude);
                                            num++;
                                        } else if(num > 10000) {
                                            num = 0;
                                        }
                                        // Uploads happen only when mobilePositioning is set, a
                                        // pitch id was stored by pitchDetail and the stored
                                        // position is not empty. update() reads the id field
                                        // assigned just below.
                                        if (SharedPreferencesUtil.getInstance().getBoolean("mobilePositioning", false)) {
                                            id = SharedPreferencesUtil.getInstance().getString("Pitch_table_id", null);
                                            position = SharedPreferencesUtil.getInstance().getString("pitchPosition", null);
                                            if (id != null) {
                                                if (!StringUtil.isEmpty(position) && !StringUtil.isEmpty(centerLongitude) && !StringUtil.isEmpty(centerLatitude)) {
                                                    update(position,centerLongitude+"",centerLatitude+"");
                                                }
                                            }else {
                                                Log.i(TAG, "该手机号无摊位表id关键字，还没有新增摊位，不能修改");
                                            }
                                        }
                                    }else {
                                        System.out.println("生成的经纬度精度不够,需要重新获取");
                                    }
                                }
                            }
                        };

                        // The callback is delivered on the main looper, so it and the presenter
                        // call in update() run on the main thread.
                        fusedLocationProviderClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.getMainLooper())
                                // 定位请求成功监听
                                .addOnSuccessListener(new OnSuccessListener<Void>() {
                                    @Override
                                    public void onSuccess(Void v) {
                                        Log.i(TAG, "================================================================================================");
                                        Log.i(TAG, "用requestLocationUpdates()进行定位成功 ");
                                        Log.i(TAG, "================================================================================================");
                                    }
                                })
                                // 定位请求失败监听
                                .addOnFailureListener(new OnFailureListener() {
                                    @Override
                                    public void onFailure(Exception e) {
                                        Log.i(TAG, "================================================================================================");
                                        Log.i(TAG, "调用requestLocationUpdates()进行定位失败：" + e.getMessage());
                                        Log.i(TAG, "================================================================================================");
                                    }
                                });
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        showToast("检查设备定位设置接口失败监听回调 ");
                        Log.i(TAG, "checkLocationSetting onFailure:" + e.getMessage());
                        Log.i(TAG, "================================================================================================");
                        Log.i(TAG, "检查设备定位设置接口失败监听回调 ");
                        Log.i(TAG, "================================================================================================");
                        // Only status code 6 leads to the resolution dialog. The dialog is started
                        // with request code 0, which onActivityResult matches to restart location
                        // when the user returns with RESULT_OK. A failed send is ignored.
                        int statusCode = ((ApiException) e).getStatusCode();
                        if (statusCode == 6) {
                            try {
                                // 得到ResolvableApiException对象
                                ResolvableApiException rae = (ResolvableApiException) e;
                                //ResolvableApiException调用startResolutionForResult来弹出Dialog。
                                rae.startResolutionForResult(PitchDataListActivity.this, 0);
                            } catch (IntentSender.SendIntentException sie) {
                            }
                        }
                    }
                });
        // 实例化一个FusedLocationProviderClient
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        // 设置后台连续定位
        Notification.Builder builder;
        // From Android 8.0 a notification needs a channel. The channel is keyed by the package
        // name with low importance, and NotificationManager accepts creating the same id again on
        // a later call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            String channelId = getApplicationContext().getPackageName();
            NotificationChannel notificationChannel =
                    new NotificationChannel(channelId, "LOCATION", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(notificationChannel);
            builder = new Notification.Builder(getApplicationContext(), channelId);
        } else {
            builder = new Notification.Builder(getApplicationContext());
        }
        Notification notification;
        // Before JELLY_BEAN only getNotification() builds the object. The result is passed to
        // enableBackgroundLocation with id 1 below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification = builder.build();
        } else {
            notification = builder.getNotification();
        }
        // 设置后台定位标识id和通知
        fusedLocationProviderClient.enableBackgroundLocation(1, notification);
    }

    /**
     * Safe to call before location was started or after it was stopped, because it does nothing
     * while the client is null. It is called before leaving this screen and when it is destroyed.
     */
    private void stopHuaWeiDingWei() {
        if (fusedLocationProviderClient != null) {
            // Background mode is switched off before updates are removed. The removal finishes
            // asynchronously, and only its outcome is logged.
            fusedLocationProviderClient.disableBackgroundLocation();
            // 移除请求位置更新，并将locationCallback传入removeLocationUpdates()方法。
            fusedLocationProviderClient.removeLocationUpdates(mLocationCallback)
                    // 定位请求成功监听
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void v) {
                            Log.i(TAG,"停止华为定位成功");
                        }
                    })
                    // 定位请求失败监听
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            Log.i(TAG,"停止华为定位失败:"+e.getMessage());
                        }
                    });
            fusedLocationProviderClient = null;//已停止，再次调用时不再重复停止
        }
    }

    /**
     * 权限判断
     */
    public void permissionJudge(){
        // 检测是否需要动态申请权限
        if (permission){
            // Location starts directly only when coarse and fine permissions are both already
            // granted. Otherwise the system dialog is shown, and onRequestPermissionsResult
            // continues the flow. After a denial sets permission to false, later calls only show a
            // toast until a new activity instance starts with the flag true again.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED){
                showToast("已手动开启定位权限");
                SharedPreferencesUtil.getInstance().putBoolean("permissionLocation", true);
                initHuaWeiDingWei();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST_CODE);
            }
        }else {
            showToast("请开启定位权限，以便更好的为您提供搜索服务");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Both coarse and fine location must be granted; an interrupted request gives no
            // results and counts as denied.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                showToast("客户授权开启了定位权限");
                SharedPreferencesUtil.getInstance().putBoolean("permissionLocation", true);
                // Restores the flag so that later permissionJudge calls check permissions again
                // instead of only showing a toast.
                permission = true;
                initHuaWeiDingWei();
            }else {
                SharedPreferencesUtil.getInstance().putBoolean("permissionLocation", false);
                permission = false;
                Toast.makeText(getApplicationContext(), "如需要请手动开启定位权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 用户在定位设置弹框中开启定位后，重新开始定位
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the one used for the resolution dialog in initHuaWeiDingWei. Any other
        // result, or a cancelled dialog, leaves location stopped.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            initHuaWeiDingWei();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Location stops first, and then the handlers drop queued load messages. A parsing thread
        // that is already running is not interrupted and can still post its message afterwards.
        stopHuaWeiDingWei();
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
    }

    @Override
    public void onErrorCode(int code, String msg) {

    }

    @Override
    public void getPitchDataNoPaging(List<PitchModel> pitchModelList) {

    }

    /**
     * An empty result shows a toast and keeps the current rows on screen. Page 1 replaces the
     * list; later pages are appended to it.
     */
    @Override
    public void getPitchData(List<PitchModel> pitchModelList) {
        if (pitchModelList != null && pitchModelList.size() == 0) {
            showToast("未查询到符合条件的数据");
            return;
        }
        // With pageNum 1, a null result still clears the rows and notifies the adapter, leaving
        // the list empty.
        if (pageNum == 1) {
            pitchModels.clear();
        }
        if (pitchModelList != null) {
            pitchModels.addAll(pitchModelList);
        }
        pitchDataListAdapter.notifyDataSetChanged();
    }

    /**
     * Only logs; the screen is not refreshed after an upload.
     */
    @Override
    public void pitchUpdate(PitchModel pitchModel) {
        Log.i(TAG, "摊位移动坐标自动提交修改成功");
    }

    @Override
    public void pitchDetail(PitchModel pitchModel) {
        Log.i(TAG, "查询详情成功");
        // A null detail leaves any earlier stored id and position in place.
        if (pitchModel != null) {
            SharedPreferencesUtil.getInstance().putString("Pitch_table_id", pitchModel.getId());
            SharedPreferencesUtil.getInstance().putString("pitchPosition", pitchModel.getPosition());
        }
    }

    @Override
    public void deleteCustomerAndPitch(CustomerModel customerModel) {
        // Deleting the account behaves like sign-out. The local account keys are cleared, location
        // stops, and the activity restarts from its own intent, so initData shows the signed-out
        // drawer.
        showToast("账号注销成功");
        clearLocalDatabaseData();
        mDrawerLayout.closeDrawers();
        stopHuaWeiDingWei();
        finish();
        startActivity(getIntent());
    }

    /**
     * Sends the current id field with the given position and coordinate strings. The id must first
     * be read from preferences, as the location callback does. Otherwise the model carries
     * whatever id was last read, which starts as null.
     */
    public void update(String position,String longitude,String latitude) {
        PitchModel pitchModel = new PitchModel();
        pitchModel.setId(id);
        pitchModel.setPosition(position);
        pitchModel.setLongitude(longitude);
        pitchModel.setLatitude(latitude);

        mPresenter.pitchUpdate(pitchModel);
    }

    @OnClick({R.id.activity_hua_wei_map_keyword_button, R.id.activity_hua_wei_map_shi_button, R.id.activity_hua_wei_map_sheng_button, R.id.activity_hua_wei_map_qu_button, R.id.activity_hua_wei_map_quanguo_button, R.id.title_bar_more_textView, R.id.title_bar_left_textView, R.id.activity_hua_wei_map_select_category_button,R.id.activity_hua_wei_map_exit_app_button,R.id.activity_hua_wei_map_help_button,R.id.activity_hua_wei_map_sign_in_button,R.id.activity_hua_wei_map_sign_out_button,R.id.activity_hua_wei_map_no_phone_button,R.id.activity_hua_wei_map_update_password_button,R.id.activity_hua_wei_map_register_button,R.id.activity_hua_wei_map_log_off_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_hua_wei_map_register_button:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.activity_hua_wei_map_update_password_button:
                startActivity(new Intent(this, UpdatePasswordActivity.class));
                break;
            case R.id.activity_hua_wei_map_sign_in_button:
                startActivity(new Intent(this, LoginActivity.class));
                break;
            // Leaving for the add screen stops location and finishes this activity, so coming back
            // creates a new instance.
            case R.id.activity_hua_wei_map_no_phone_button:
                startActivity(new Intent(this, HuaWeiPitchNoTelephoneAddActivity.class));
                stopHuaWeiDingWei();
                finish();
                break;
            case R.id.activity_hua_wei_map_help_button:
                // The dialog closes on its button and, because it is cancelable, also on back.
                new AlertDialog.Builder(mContext)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).setCancelable(true).setTitle("APP使用帮助及问题反馈").setMessage("邮箱:feedback@mail.example\n"+"微信手机同号:13800000002").show();
                break;
            // Sign-out clears the keys and then restarts this activity from its intent, so
            // initData runs again in the signed-out state.
            case R.id.activity_hua_wei_map_sign_out_button:
                clearLocalDatabaseData();
                mDrawerLayout.closeDrawers();
                stopHuaWeiDingWei();
                finish();
                startActivity(getIntent());
                break;
            // Exit clears the signed-in keys and finishes without stopping location here;
            // onDestroy stops it.
            case R.id.activity_hua_wei_map_exit_app_button:
                clearLocalDatabaseData();
                finish();
                break;
            case R.id.activity_hua_wei_map_log_off_button:
                new AlertDialog.Builder(mContext)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String submitAccount = SharedPreferencesUtil.getInstance().getString("account", null);
                                // Deletion happens only after confirmation and only with a stored,
                                // non-empty account. The result arrives in deleteCustomerAndPitch.
                                if (!StringUtil.isEmpty(submitAccount)) {
                                    mPresenter.deleteCustomerAndPitch(submitAccount);
                                }else {
                                    showToast("您注销的账号为空");
                                }

                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).setCancelable(true).setTitle("注销账号").setMessage("注销账号将删除您在系统注册的账号信息。\n如果该账号下存在摊位信息会一并删除。").show();
                break;
            case R.id.activity_hua_wei_map_keyword_button:
                preventContinuousClicking();
                break;
            // Each area button resets all four labels to their defaults, so only the newest pick
            // is shown. area itself changes only when a picker selection is confirmed, so
            // cancelling the picker keeps the previous filter.
            case R.id.activity_hua_wei_map_sheng_button:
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
            case R.id.activity_hua_wei_map_quanguo_button:
                // Nationwide clears area, category and keyword but does not search. The next
                // keyword-button search then runs without filters.
                areaInt = 0;
                area = null;
                categoryId = null;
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
            case R.id.activity_hua_wei_map_shi_button:
                areaInt = 2;
                quanGuoButton.setText("搜索全国");
                shengButton.setText("按省搜索");
                shiButton.setText("按市搜索");
                quButton.setText("按区搜索");
                shiButton.setBackgroundColor(Color.parseColor(selectedColor));
                shengButton.setBackgroundColor(Color.parseColor(unSelectedColor));
                quButton.setBackgroundColor(Color.parseColor(unSelectedColor));
                quanGuoButton.setBackgroundColor(Color.parseColor(unSelectedColor));
                // The highlight and areaInt change even when the picker cannot open yet because
                // isLoaded is false.
                if (isLoaded) {
                    showPickerViewShi();
                }else {
                    showToast("省市区数据没有加载完成，请稍后");
                }
                break;
            case R.id.activity_hua_wei_map_qu_button:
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
                }else {
                    showToast("省市区数据没有加载完成，请稍后");
                }
                break;
            // Unlike the area buttons, this button changes no colors or labels until a selection
            // is confirmed.
            case R.id.activity_hua_wei_map_select_category_button:
                if (isLoadedCategory) {
                    showCategoryPickerView();
                }else {
                    showToast("分类数据没有加载完成，请稍后");
                }
                break;
            case R.id.title_bar_more_textView:
                mDrawerLayout.openDrawer(Gravity.START);
                break;
            case R.id.title_bar_left_textView:
                // The left title opens pitch management only when signed in. That path also stops
                // location and finishes this activity.
                if (SharedPreferencesUtil.getInstance().getBoolean("signIn", false)) {
                    Intent intent = new Intent(this, PitchManageActivity.class);
                    startActivity(intent);
                    stopHuaWeiDingWei();
                    finish();
                }else {
                    showToast("请点击屏幕右上角的更多按钮登录");
                }
                break;
            default:
        }
    }

    /**
     * Removes the sign-in keys. pitchPosition and permissionLocation are kept, so location can
     * still start automatically on the next visit.
     */
    private void clearLocalDatabaseData() {
        SharedPreferencesUtil.getInstance().deleteKey("account");
        SharedPreferencesUtil.getInstance().putBoolean("signIn", false);
        SharedPreferencesUtil.getInstance().deleteKey("Pitch_table_id");
        SharedPreferencesUtil.getInstance().deleteKey("mobilePositioning");
        SharedPreferencesUtil.getInstance().deleteKey("mailboxCode");
    }

    /**
     * A search runs only if more than 2000 ms have passed since the last accepted click. For
     * clicks at 10000 ms and 11500 ms only the first runs, and a third at 12100 ms runs again.
     * Rows are cleared before the request, so an empty result shows its toast over an empty list.
     */
    public void preventContinuousClicking() {
        if (System.currentTimeMillis() - lastSearchClickTime > 2000) {
            lastSearchClickTime = System.currentTimeMillis();
            pageNum = 1;
            pitchModels.clear();
            pitchDataListAdapter.notifyDataSetChanged();
            getPitchDataList();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never reaches super.onKeyDown; exit() decides whether to close.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        // Two presses within 2000 ms close the app. A press at 5000 ms shows the hint, and one at
        // 6200 ms finishes the activity and ends the process. A press at 7500 ms instead would
        // show the hint again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }

    /**
     * 选择分类弹框View
     */
    private void showCategoryPickerView() {// 弹出选择器
        // The selected positions index the id and name lists in parallel, since both were built in
        // the same loops. Only the third level becomes the button text, categoryId and
        // categoryName. When the chosen second-level entry has no third level, all three become
        // empty strings.
        OptionsPickerView pvOptionsCategory = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String levelOneId = "";
                String levelTwoId = "";
                String levelThreeId = "";
                String levelOneName = "";
                String levelTwoName = "";
                String levelThreeName = "";
                if (options1ItemsCategoryId.size() > 0) {
                    levelOneId = options1ItemsCategoryId.get(options1).getPickerViewText();
                }

                if (options2ItemsCategoryId.size() > 0
                        && options2ItemsCategoryId.get(options1).size() > 0) {
                    levelTwoId = options2ItemsCategoryId.get(options1).get(option2);
                }

                if (options2ItemsCategoryId.size() > 0
                        && options3ItemsCategoryId.get(options1).size() > 0
                        && options3ItemsCategoryId.get(options1).get(option2).size() > 0) {
                    levelThreeId = options3ItemsCategoryId.get(options1).get(option2).get(options3);
                }

                if (options1ItemsCategory.size() > 0) {
                    levelOneName = options1ItemsCategory.get(options1).getPickerViewText();

                }

                if (options2ItemsCategory.size() > 0
                        && options2ItemsCategory.get(options1).size() > 0) {
                    levelTwoName = options2ItemsCategory.get(options1).get(option2);
                }

                if (options2ItemsCategory.size() > 0
                        && options3ItemsCategory.get(options1).size() > 0
                        && options3ItemsCategory.get(options1).get(option2).size() > 0) {
                    levelThreeName = options3ItemsCategory.get(options1).get(option2).get(options3);
                }

                //返回的分类表id分类名称
                selectCategoryButton.setText(levelThreeName);
                categoryId = levelThreeId;
                categoryName = levelThreeName;

            }
        })
                .setTitleText("行业分类选择")

                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        //        三级分类数据
        pvOptionsCategory.setPicker(options1ItemsCategory, options2ItemsCategory, options3ItemsCategory);
        pvOptionsCategory.show();
    }

    private void initCategoryJsonData() {//解析数据
        ArrayList<CategoryBean> jsonBeanCategory = parseCategoryData(new GetJsonDataUtil().getJson(this,"category.json"));//用Gson 转成实体
        // Both first-level fields refer to the same parsed list, so ids and names at that level
        // come from the same objects.
        options1ItemsCategoryId = jsonBeanCategory;
        options1ItemsCategory = jsonBeanCategory;
        for (int i=0; i<jsonBeanCategory.size(); i++) {//遍历一级分类
            ArrayList<String> twoLevelIdList = new ArrayList<>();//该一级分类下的二级分类id
            ArrayList<ArrayList<String>> threeLevelIdLists = new ArrayList<>();//该一级分类下的三级分类id
            ArrayList<String> twoLevelNameList = new ArrayList<>();//该一级分类下的二级分类名称
            ArrayList<ArrayList<String>> threeLevelNameLists = new ArrayList<>();//该一级分类下的三级分类名称

            //遍历该一级分类的所有二级分类
            for (int c=0; c<jsonBeanCategory.get(i).getTwo_level().size(); c++) {
                // Each id and its name are appended in the same iteration, so they keep the same
                // position in their lists.
                twoLevelIdList.add(jsonBeanCategory.get(i).getTwo_level().get(c).getId());
                twoLevelNameList.add(jsonBeanCategory.get(i).getTwo_level().get(c).getTwo_level_name());

                ArrayList<String> threeLevelIdList = new ArrayList<>();//该二级分类的所有三级分类id
                ArrayList<String> threeLevelNameList = new ArrayList<>();//该二级分类的所有三级分类名称

                for (int d=0; d<jsonBeanCategory.get(i).getTwo_level().get(c).getThree_level().size(); d++) {
                    threeLevelIdList.add(jsonBeanCategory.get(i).getTwo_level().get(c).getThree_level().get(d).getId());
                    threeLevelNameList.add(jsonBeanCategory.get(i).getTwo_level().get(c).getThree_level().get(d).getThree_level_name());
                }
                //添加该二级分类的所有三级分类数据
                threeLevelIdLists.add(threeLevelIdList);
                threeLevelNameLists.add(threeLevelNameList);
            }
            options2ItemsCategoryId.add(twoLevelIdList);
            options2ItemsCategory.add(twoLevelNameList);

            options3ItemsCategoryId.add(threeLevelIdLists);
            options3ItemsCategory.add(threeLevelNameLists);
        }
        System.out.println("aa");
        // Sent as the last step, after every category list is filled. It is also sent after
        // parseCategoryData reported a failure, so the picker then opens with whatever entries
        // were read before the error.
        mHandlerCategory.sendEmptyMessage(MSG_LOAD_SUCCESS_CATEGORY);
    }

    /**
     * Each array element is converted with Gson one at a time. On any exception, parsing stops,
     * the failure message is sent and the entries read so far are returned. A bad file therefore
     * yields a partial or empty list rather than null.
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
     * 省份选择弹框View
     */
    private void showPickerViewSheng() {// 弹出选择器

        // A one-level picker: area becomes the province name alone, whatever city or district
        // positions are reported.
        OptionsPickerView pvOptionsSheng = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = "";
                String cityName = "";
                String districtName = "";
                if (options1Items.size() > 0) {
                    tx = options1Items.get(options1).getPickerViewText();
                }

                if (options2Items.size() > 0
                        && options2Items.get(options1).size() > 0) {
                    cityName = options2Items.get(options1).get(option2);
                }

                if (options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(option2).size() > 0) {
                    districtName = options3Items.get(options1).get(option2).get(options3);
                }
                // If the province list is empty, tx stays "". area is then an empty string rather
                // than null, so getPitchDataList still sends it.
                area = tx;
                shengButton.setText(tx);

            }
        })
                .setTitleText("省份选择")

                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        //        一级选择器
        pvOptionsSheng.setPicker(options1Items);
        pvOptionsSheng.show();
    }


    /**
     * 城市选择弹框View
     */
    private void showPickerViewShi() {// 弹出选择器

        // A two-level picker: area is the province and city names joined with no separator. For
        // example, 广东省 and 广州市 give 广东省广州市.
        OptionsPickerView pvOptionsShi = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = "";
                String districtName = "";
                if (options1Items.size() > 0) {
                    tx = options1Items.get(options1).getPickerViewText();
                }

                if (options2Items.size() > 0
                        && options2Items.get(options1).size() > 0) {
                    tx = tx + options2Items.get(options1).get(option2);
                }

                if (options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(option2).size() > 0) {
                    districtName = options3Items.get(options1).get(option2).get(options3);
                }
                area = tx;
                shiButton.setText(tx);

            }
        })
                .setTitleText("城市选择")

                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        //        二级选择器
        pvOptionsShi.setPicker(options1Items, options2Items);
        pvOptionsShi.show();
    }


    /**
     * 省市区选择弹框View
     */
    private void showPickerViewQu() {// 弹出三级选择器
        // A three-level picker: area joins the province, city and district names with no
        // separator.
        OptionsPickerView pvOptionsQu = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = "";
                if (options1Items.size() > 0) {
                    tx = options1Items.get(options1).getPickerViewText();
                }
                // For the four names checked here the province is dropped. Province 北京市 with city
                // A and district B gives AB, while any other province P gives PAB.
                if (!tx.equals("北京市") && !tx.equals("天津市") && !tx.equals("重庆市") && !tx.equals("上海市")) {
                    tx = tx;
                } else {
                    tx = "";
                }

                if (options2Items.size() > 0
                        && options2Items.get(options1).size() > 0) {
                    tx = tx + options2Items.get(options1).get(option2);
                }

                if (options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(option2).size() > 0) {
                    tx = tx + options3Items.get(options1).get(option2).get(options3);
                }

                area = tx;
                quButton.setText(tx);

            }
        })
                .setTitleText("区选择")

                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        //        三级选择器
        pvOptionsQu.setPicker(options1Items, options2Items, options3Items);
        pvOptionsQu.show();
    }


    /**
     * Runs on thread. options1Items is replaced, but options2Items and options3Items are appended
     * to, one entry per province. Index i in all three lists therefore means the same province,
     * and [i][c] the same city.
     */
    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(this,"province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        for (int i=0; i<jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> areaList = new ArrayList<>();//该城市的所有地区列表

            //遍历该省份的所有城市
            for (int c=0; c<jsonBean.get(i).getCityList().size(); c++) {
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                cityList.add(CityName);//添加城市

                ArrayList<String> cityAreaList = new ArrayList<>();//该城市的所有地区列表

                // District names are copied into a new list for each city.
                cityAreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                areaList.add(cityAreaList);//添加该城市所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList);

            /**
             * 添加地区数据
             */
            options3Items.add(areaList);
        }
        // Sent after all three lists are filled, so isLoaded turns true only once they are
        // complete. It is also sent after parseData reported a failure, with lists built from what
        // was parsed.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Same scheme as parseCategoryData, but failure is reported through mHandler.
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
     * Builds the query from the current screen state. title is always set, because an EditText's
     * text is turned into a non-null string. position is set only when area is non-null, category
     * only when categoryId is not empty, and pageNum and pageSize (100) are always set. For
     * example, page 2 with no filters and an empty keyword sends title "", pageNum 2 and pageSize
     * 100.
     */
    private void getPitchDataList() {
        keyword = keywordEditText.getText().toString();
        Map<String, Object> variableMap = new HashMap<>();
        if (keyword != null) {
            variableMap.put("title",keyword);
        }
        if (area != null) {
            variableMap.put("position",area);
        }
        if (!StringUtil.isEmpty(categoryId)) {
            variableMap.put("category",categoryId);
        }
        variableMap.put("pageNum",pageNum);
        variableMap.put("pageSize",pageSize);

        mPresenter.getPitchData(variableMap);
    }

}
