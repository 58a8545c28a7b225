/*
 * Activity screen where the signed-in user creates, edits, shows, hides or deletes their stall
 * record through PitchManagePresenter, whose results come back through the PitchManageView
 * callbacks addPitch, pitchUpdate, pitchDetail and pitchDelete. initView restores checkbox state
 * from SharedPreferencesUtil. initData then posts messages that parse bundled category and
 * province JSON on worker threads for two three-level pickers, asks the presenter for the existing
 * record, and starts HMS fused location if the stored permission flag is set. Each location fix
 * writes coordinates into the form and, when mobile positioning is on and the stall is shown,
 * sends them to the server. Paths pass state through fields such as pitchStatus and categoryId and
 * through preference keys such as "Pitch_table_id", "pitchPosition" and "categoryId", each written
 * by one path and read by another.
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
import com.bridelin.Android.HelloAndroid.utils.CoordinateUtil;
import com.bridelin.Android.HelloAndroid.utils.GetJsonDataUtil;
import com.bridelin.Android.HelloAndroid.utils.SharedPreferencesUtil;
import com.bridelin.Android.HelloAndroid.utils.StringUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Form activity bound to PitchManagePresenter via BaseActivity; it implements PitchManageView so
 * the presenter can hand back add, update, detail and delete results.
 */
public class HuaWeiPitchManageActivity extends BaseActivity<PitchManagePresenter> implements PitchManageView {

    /**
     * Request code passed to ActivityCompat.requestPermissions in permissionJudge and matched
     * again in onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 100;
    /**
     * Message codes for mHandler: start the province parser, mark province data ready, or report a
     * parse failure.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    /**
     * These reuse the numeric values 1 to 3 of the province codes, but they are only sent to
     * mHandlerCategory, so each switch sees only its own set.
     */
    private static final int MSG_LOAD_DATA_CATEGORY = 0x0001;
    private static final int MSG_LOAD_SUCCESS_CATEGORY = 0x0002;
    private static final int MSG_LOAD_FAILED_CATEGORY = 0x0003;

    /**
     * Set only on the main thread by this instance's success messages and checked in onClick
     * before either picker opens.
     */
    private boolean isLoaded = false;
    private boolean isLoadedCategory = false;

    private String id;
    private String pitchId;
    private String title;
    private String content;
    private String position;
    private String telephone;
    private String longitude;
    private String latitude;
    private String remark;
    private String auditStatus;
    /**
     * Copy of the address sent in the most recent update; pitchUpdate writes it to "pitchPosition"
     * only after the server call succeeds, so the cached address changes only on a confirmed
     * update.
     */
    private String tempPosition = null;
    /**
     * True means each location fix overwrites the address field with the cached "pitchPosition"
     * value; it is the inverse of its checkbox, so checking the box (manual address) sets this to
     * false.
     */
    private boolean isAutoUpdatePostion = true;
    /**
     * When true, location fixes get the two offsets below added and saved records carry
     * precise-positioning code "0"; when false the raw fix is used and the code is "1".
     */
    private boolean precisePositioning = true;
    /**
     * Update interval in milliseconds (20 * 1000 = 20000) handed to LocationRequest.setInterval.
     */
    private int positioningRequestInterval = 20 * 1000;

    /**
     * Province picker data kept index-aligned: options2Items.get(i) lists the cities of province
     * i, and options3Items.get(i).get(j) lists the areas of city j in that province.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Category ids stored in the same shape as the name lists below, so the index triple picked
     * from the displayed names reads the matching id at the same positions.
     */
    private List<CategoryBean> options1ItemsCategoryId = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2ItemsCategoryId = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3ItemsCategoryId = new ArrayList<>();

    private List<CategoryBean> options1ItemsCategory = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2ItemsCategory = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3ItemsCategory = new ArrayList<>();

    /**
     * Null until restored from "categoryId", picked in the category picker or loaded by
     * pitchDetail; both save and update stop with a toast while it is empty.
     */
    private String categoryId = null;
    private String categoryName = null;
    /**
     * "0" is set by the do-pitch dialog, "1" by the undo dialog and null by the plain update
     * button. update() sends it only when it is "0" or "1", pitchUpdate switches buttons on it,
     * and the location callback pushes coordinates only while it is "0". pitchDetail sets the
     * server's status.
     */
    private String pitchStatus = null;

    /**
     * Worker threads that parse the bundled JSON; they are kept in fields so a repeated load
     * message does not start a second parse.
     */
    private Thread thread;
    private Thread threadCategory;

    @BindView(R.id.title_bar_title_textView)
    TextView titleTextView;
    @BindView(R.id.title_bar_left_textView)
    TextView leftTextView;

    @BindView(R.id.activity_pitch_manage_id_editText)
    EditText idEditText;
    @BindView(R.id.activity_pitch_manage_pitch_id_editText)
    EditText pitchIdEditText;
    @BindView(R.id.activity_pitch_manage_title_editText)
    EditText titleEditText;
    @BindView(R.id.activity_pitch_manage_content_editText)
    EditText contentEditText;
    @BindView(R.id.activity_hua_wei_map_pitch_manage_select_category_button)
    Button selectCategoryButton;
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


    @BindView(R.id.activity_ptich_manage_mobile_positioning_checkBox)
    CheckBox mobilePositioningCheckBox;
    @BindView(R.id.activity_hua_wei_map_pitch_manage_auto_get_coordinate_checkBox)
    CheckBox autoGetCoordinateCheckBox;
    @BindView(R.id.activity_pitch_manage_is_precise_positioning_checkBox)
    CheckBox precisePositioningCheckBox;
    @BindView(R.id.activity_pitch_manage_is_auto_update_postion_checkBox)
    CheckBox isAutoUpdatePostionCheckBox;

    @BindView(R.id.activity_hua_wei_map_pitch_manage_select_position_button)
    Button selectPositionButton;
    @BindView(R.id.activity_pitch_manage_add_button)
    Button addButton;
    @BindView(R.id.activity_pitch_manage_delete_button)
    Button deleteButton;
    @BindView(R.id.activity_pitch_manage_update_button)
    Button updateButton;

    @BindView(R.id.activity_pitch_manage_do_pitch_button)
    Button doPitchButton;
    @BindView(R.id.activity_pitch_manage_undo_pitch_button)
    Button undoPitchButton;


    private Button pitchButton;

    /**
     * Starts true and becomes false after the user denies the location request; from then on
     * permissionJudge only shows a toast instead of asking again, until a later grant in
     * onRequestPermissionsResult sets it back.
     */
    private boolean permission = true;

    /**
     * Offsets added to the raw fix when precisePositioning is true. BigDecimal built from strings
     * keeps the sum exact in decimal, e.g. 116.397128 + 0.0065 = 116.403628.
     */
    BigDecimal longitudeBigDecimal = new BigDecimal("0.0065");
    BigDecimal latitudeBigDecimal = new BigDecimal("0.0012");

    /**
     * Created in initHuaWeiDingWei and null before that, which is why stopHuaWeiDingWei checks it
     * before use.
     */
    private FusedLocationProviderClient fusedLocationProviderClient;
    /**
     * Kept in a field so stopHuaWeiDingWei can pass the same callback instance to
     * removeLocationUpdates.
     */
    LocationCallback mLocationCallback;
    LocationRequest mLocationRequest;

    /**
     * Built with no Looper argument, so it binds to the thread that creates the activity (the main
     * thread) and handleMessage may touch views and show toasts; worker threads only post messages
     * to it.
     */
    private Handler mHandlerCategory = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA_CATEGORY:
                    // threadCategory is never reset to null, so this instance parses the category
                    // file at most once even if the load message is sent again.
                    if (threadCategory == null) {//如果已创建就不再重新创建子线程了
                        threadCategory = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 写子线程中的操作,解析分类数据
                                initCategoryJsonData();
                            }
                        });
                        threadCategory.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS_CATEGORY:
                    // Posted from the worker at the end of initCategoryJsonData, after every
                    // category list is filled, so the flag flips only once the lists are complete.
                    isLoadedCategory = true;
                    break;

                case MSG_LOAD_FAILED_CATEGORY:
                    showToast("分类json本地数据加载失败");
                    break;
            }

        }
    };


    /**
     * Same one-thread, post-back-to-main pattern as mHandlerCategory, but for the province, city
     * and area lists used by the address picker.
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
                                // 写子线程中的操作,解析省市区数据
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
                    Toast.makeText(HuaWeiPitchManageActivity.this, "省市区json本地数据加载失败", Toast.LENGTH_SHORT).show();
                    break;
            }

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hua_wei_pitch_manage;
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void initPart() {

    }
    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected PitchManagePresenter createPresenter() {
        return new PitchManagePresenter(this);
    }

    /**
     * Fills the title, pre-fills the pitch id from the stored "account", restores checkbox states
     * and installs listeners. Each listener is installed either before or after its box is
     * restored on purpose, which decides whether restoring fires that listener.
     */
    @Override
    protected void initView() {
        titleTextView.setText("摊位管理");
        leftTextView.setVisibility(View.VISIBLE);
        pitchButton = findViewById(R.id.pitchButton);

        // With no stored account the pitch id field stays empty, and save() later shows the
        // register-and-login dialog instead of sending anything.
        String Account = SharedPreferencesUtil.getInstance().getString("account", null);
        if (Account != null) {
            pitchIdEditText.setText(Account);
        } else {
            showToast("摊位标识为空，无法新增摊位");
        }


        mobilePositioningCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferencesUtil.getInstance().putBoolean("mobilePositioning", isChecked);
            }
        });
        // The listener is already installed, so restoring a checked box fires it and writes the
        // same value back under "mobilePositioning"; the stored preference is left unchanged.
        boolean mobilePositioningIsCheck = SharedPreferencesUtil.getInstance().getBoolean("mobilePositioning", false);
        if (mobilePositioningIsCheck) {
            mobilePositioningCheckBox.setChecked(true);
        } else {
            mobilePositioningCheckBox.setChecked(false);
        }

        // Restored before the listener is attached further down, so setting the saved state here
        // neither calls permissionJudge nor stops location. When checked, the coordinate fields
        // are locked because location fixes fill them.
        boolean locationIsCheck = SharedPreferencesUtil.getInstance().getBoolean("autoGetCoordinate", false);
        if (locationIsCheck) {
            autoGetCoordinateCheckBox.setChecked(true);
            longitudeEditText.setEnabled(false);
            latitudeEditText.setEnabled(false);
        } else {
            autoGetCoordinateCheckBox.setChecked(false);
            longitudeEditText.setEnabled(true);
            latitudeEditText.setEnabled(true);
        }

        // Only mirrors the box into precisePositioning; the change applies to the next location
        // fix and to the precise code sent by the next save or update.
        precisePositioningCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    precisePositioning = true;
                } else {
                    precisePositioning = false;
                }
            }
        });

        // Checked means the address is entered by hand: the field becomes editable, the province
        // picker button appears and location fixes stop overwriting the address.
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

        // Checking saves the choice and either starts location or asks for permission. Unchecking
        // stops updates and clears "permissionLocation", so the next initData does not start
        // location on its own.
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
        //获得分类和位置信息
        categoryId = SharedPreferencesUtil.getInstance().getString("categoryId", null);
        // "选择分类" is the button caption shown when no category name has been saved yet.
        categoryName = SharedPreferencesUtil.getInstance().getString("categoryName", "选择分类");
        selectCategoryButton.setText(categoryName);

        //分类和省市区数据
        mHandlerCategory.sendEmptyMessage(MSG_LOAD_DATA_CATEGORY);
        // Both messages only start the parsing threads; the pickers stay blocked in onClick until
        // the matching success messages set the flags.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);

        //初始化摊位信息
        String account = SharedPreferencesUtil.getInstance().getString("account", null);
        // A stored account means a record may exist, so the presenter is asked for it; the reply
        // arrives in pitchDetail, which fills the form.
        if (account != null) {
            mPresenter.pitchDetail(SharedPreferencesUtil.getInstance().getString("account", null));
        }

        // The stored flag is set by permissionJudge or a granted request and cleared on denial or
        // when auto-coordinates is unchecked; when true, location starts right away without asking
        // again.
        boolean permissionLocation = SharedPreferencesUtil.getInstance().getBoolean("permissionLocation", false);
        if (permissionLocation) {
            longitudeEditText.setEnabled(false);
            latitudeEditText.setEnabled(false);
            initHuaWeiDingWei();
        } else {
            longitudeEditText.setEnabled(true);
            latitudeEditText.setEnabled(true);
            showToast("请开启定位权限，或者手动输入位置坐标");
        }


    }

    @OnClick({R.id.activity_hua_wei_map_pitch_manage_select_category_button, R.id.activity_hua_wei_map_pitch_manage_select_position_button, R.id.activity_pitch_manage_add_button, R.id.activity_pitch_manage_update_button, R.id.activity_pitch_manage_undo_pitch_button, R.id.activity_pitch_manage_do_pitch_button, R.id.activity_pitch_manage_delete_button, R.id.title_bar_left_textView})
    public void onClick(View view) {
        // Picker buttons open only after their data finished loading, add goes straight to save,
        // delete and the show/hide actions go through a confirmation dialog first, and the back
        // arrow returns to the map screen.
        switch (view.getId()) {
            case R.id.activity_hua_wei_map_pitch_manage_select_category_button:
                if (isLoadedCategory) {
                    showCategoryPickerView();
                } else {
                    showToast("分类数据没有加载完成，请稍后");
                }
                break;
            case R.id.activity_hua_wei_map_pitch_manage_select_position_button:
                if (isLoaded) {
                    showPickerView();
                } else {
                    showToast("省市区数据没有加载完成，请稍后");
                }
                break;
            case R.id.activity_pitch_manage_add_button:
                save();
                break;
            case R.id.activity_pitch_manage_delete_button:
                // delete() runs only on the positive button; cancelling just dismisses the dialog.
                new AlertDialog.Builder(mContext)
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
                        })
                        .setCancelable(true)
                        .setTitle("删除摆摊儿确认")
                        .setMessage("删除摊位后，摊位将从系统中删除，使用该APP的任何人将不能再查询并看到您的摊位信息")
                        .show();
                break;
            case R.id.activity_pitch_manage_do_pitch_button:
                new AlertDialog.Builder(mContext)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Set before update() so the request carries status "0" and
                                // pitchUpdate later switches the buttons to the shown-stall
                                // layout.
                                pitchStatus = "0";
                                update();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                        .setCancelable(true)
                        .setTitle("摆摊儿确认")
                        .setMessage("摆摊儿后您的摊位坐标将在地图上显示，任何使用当前APP的人都可以查看到您的地摊儿的位置。如果您后续暂时不想摆摊儿，可以点击撤摊儿按钮")
                        .show();
                break;
            case R.id.activity_pitch_manage_undo_pitch_button:
                new AlertDialog.Builder(mContext)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Status "1" makes update() send the hidden state and makes
                                // pitchUpdate show do, update and delete again.
                                pitchStatus = "1";
                                update();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                        .setCancelable(true)
                        .setTitle("撤摊儿确认")
                        .setMessage("撤摊儿后您的摊位坐标将不在地图上显示，任何使用当前APP的人都不可以查看到您的地摊儿的位置。如果您需要再次摆摊儿请点击摆摊儿按钮")
                        .show();
                break;
            case R.id.activity_pitch_manage_update_button:
                // Reset to null so this edit sends no status field and pitchUpdate leaves button
                // visibility as it is.
                pitchStatus = null;
                update();
                break;
            case R.id.title_bar_left_textView:
                // Location is stopped before finish() so the background location notification and
                // the callback are released along with the screen.
                Intent intent = new Intent(HuaWeiPitchManageActivity.this, HuaWeiMapActivity.class);
                startActivity(intent);
                stopHuaWeiDingWei();
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Copies every form field into the mirror fields and checks them in a fixed order, stopping
     * with a message at the first failure: account, address, title, longitude, latitude, category,
     * then coordinate formats. A passing form becomes a PitchModel sent to addPitch on the
     * presenter; success comes back to addPitch on this class.
     */
    public void save() {
        id = idEditText.getText().toString();
        pitchId = pitchIdEditText.getText().toString();
        title = titleEditText.getText().toString();
        content = contentEditText.getText().toString();
        position = positionEditText.getText().toString();
        telephone = telephoneEditText.getText().toString();
        longitude = longitudeEditText.getText().toString();
        latitude = latitudeEditText.getText().toString();
        remark = remarkEditText.getText().toString();


        // An empty pitch id means no account was stored; both dialog buttons only close it and
        // nothing is sent.
        if (StringUtil.isEmpty(pitchId)) {
            new AlertDialog.Builder(mContext)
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
                    })
                    .setCancelable(true)
                    .setTitle("提示框")
                    .setMessage("访客需要先注册并登录账号后才能新增摊位")
                    .show();
            return;
        }
        if (StringUtil.isEmpty(position)) {
            showToast("地址信息不能为空");
            return;
        }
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
        if (StringUtil.isEmpty(categoryId)) {
            showToast("请选择分类");
            return;
        }
        // Format checks run only after the emptiness checks, so an empty coordinate always gets
        // the empty-field message rather than the format one.
        boolean checkLongitude = CoordinateUtil.checkLongitude(longitude);
        if (checkLongitude == false) {
            showToast("经度的格式不正确");
            return;
        }
        boolean checkLatitude = CoordinateUtil.checkLatitude(latitude);
        if (checkLatitude == false) {
            showToast("维度的格式不正确");
            return;
        }

        PitchModel pitch = new PitchModel();
        pitch.setId(id);
        pitch.setPitchId(pitchId);
        pitch.setTitle(title);
        pitch.setContent(content);
        pitch.setCategory(categoryId);
        pitch.setTelephone(telephone);
        pitch.setPosition(position);
        pitch.setLongitude(longitude);
        pitch.setLatitude(latitude);
        pitch.setRemark(remark);
        // Precise mode is sent as "0" and non-precise as "1"; pitchDetail reads the same codes
        // back into the checkbox.
        if (precisePositioning) {
            pitch.setPrecisePositioning("0");
        } else {
            pitch.setPrecisePositioning("1");
        }
        // New records are always sent with audit status "2", the one value for which pitchDetail
        // leaves the action buttons as they are.
        pitch.setAuditStatus("2");
        mPresenter.addPitch(pitch);
    }

    /**
     *
     * hua wei gps positioning
     */
    private void initHuaWeiDingWei() {
        // get settingClient
        SettingsClient settingsClient = LocationServices.getSettingsClient(this);
        // One request is used twice: once in the settings check and once in requestLocationUpdates
        // further down.
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        // 设置位置请求的相关参数
        mLocationRequest = new LocationRequest();
        // Fixes are asked for every 20000 ms at high accuracy, only after at least 1.0 m of
        // movement, with an address in language "zh"; the callback in this class reads only the
        // coordinates.
        mLocationRequest.setInterval(positioningRequestInterval);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setSmallestDisplacement(1.0f);
        mLocationRequest.setNeedAddress(true);
        mLocationRequest.setLanguage("zh");
        builder.addLocationRequest(mLocationRequest);

        // 检查设备定位设置接口
        Task<LocationSettingsResponse> locationSettingsResponseTask = settingsClient.checkLocationSettings(builder.build());
        // The settings check is asynchronous and does not gate the update request started below,
        // which is issued right away; success here only logs the two usable flags.
        locationSettingsResponseTask.addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                LocationSettingsStates locationSettingsStates = locationSettingsResponse.getLocationSettingsStates();
                StringBuilder builder = new StringBuilder();
                boolean isLocationUsable = locationSettingsStates.isLocationUsable();
                boolean isHMSLocationUsable = locationSettingsStates.isHMSLocationUsable();
                builder.append(",\nisLocationUsable=" + isLocationUsable).append(",\nisHMSLocationUsable=" + isHMSLocationUsable);
                Log.i(TAG, "checkLocationSetting onComplete:" + builder.toString());
                Log.i(TAG, "================================================================================================");
                Log.i(TAG, "检查设备定位设置接口调用成功监听 ");
                Log.i(TAG,"================================================================================================");
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                showToast("检查设备定位设置接口失败监听回调 ");
                Log.i(TAG, "checkLocationSetting onFailure:" + e.getMessage());
                Log.i(TAG, "================================================================================================");
                Log.i(TAG, "检查设备定位设置接口失败监听回调 ");
                Log.i(TAG,"================================================================================================");
                // The failure is cast to ApiException. For status code 6 it is cast again to
                // ResolvableApiException and its resolution screen is started with request code 0;
                // a SendIntentException from that is ignored.
                ApiException apiException = (ApiException) e;

                //状态码=6 时需要用户处理，弹出解决界面
                if (apiException.getStatusCode() == 6) {
                    try {
                        ResolvableApiException resolvable = (ResolvableApiException) apiException;
                        resolvable.startResolutionForResult(HuaWeiPitchManageActivity.this, 0);
                    } catch (IntentSender.SendIntentException sendException) {
                    }
                }
            }
        });

        // 创建定位服务FusedLocationProviderClient的实例
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        // 新建后台定位所需的Notification
        Notification notification;
        // enableBackgroundLocation needs a Notification; from Android O one must go through a
        // channel, here named after the package with low importance, while older versions use the
        // builder directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            String CHANNEL_ID = getApplicationContext().getPackageName();
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "LOCATION", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
            Notification.Builder notificationBuilder = new Notification.Builder(getApplicationContext(), CHANNEL_ID);
            notification = notificationBuilder.build();
        } else {
            Notification.Builder notificationBuilder = new Notification.Builder(getApplicationContext());
            // Notification.Builder.build() exists from API 16; below that the older
            // getNotification() is the way to get the object.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                notification = notificationBuilder.build();
            } else {
                // Before Android 4.1, method getNotification must be called.
                notification = notificationBuilder.getNotification();
            }
        }
        // 开启后台定位
        fusedLocationProviderClient.enableBackgroundLocation(1, notification);
        // 创建定位请求回调
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // Runs on the main looper passed to requestLocationUpdates, so it may write to the
                // EditTexts. A fix is used only if StringUtil.getDecimalDigits reports more than 5
                // for both the longitude and the latitude string; otherwise it is skipped and the
                // next fix is awaited.
                if (locationResult != null) {
                    double longitudeOri = locationResult.getLastHWLocation().getLongitude();
                    double latitudeOri = locationResult.getLastHWLocation().getLatitude();
                    String longitudeTemp = longitudeOri + "";
                    String latitudeTemp = latitudeOri + "";
                    int longitudeDigits = StringUtil.getDecimalDigits(longitudeTemp);
                    int latitudeDigits = StringUtil.getDecimalDigits(latitudeTemp);
                    if (longitudeDigits > 5 && latitudeDigits > 5) {
                        Log.i(TAG,"================================================================================================");
                        Log.i(TAG, "定义位置更新回调成功 经度" + longitudeTemp);
                        Log.i(TAG, "定义位置更新回调成功 维度：" + latitudeTemp);

                        BigDecimal longitudeDecimal = new BigDecimal(longitudeTemp);
                        BigDecimal latitudeDecimal = new BigDecimal(latitudeTemp);
                        // Worked example in precise mode: raw "39.916527" plus 0.0012 gives
                        // "39.917727", and raw "116.397128" plus 0.0065 gives "116.403628". In
                        // non-precise mode the raw strings pass through BigDecimal unchanged.
                        if (precisePositioning) {
                            longitude = longitudeDecimal.add(longitudeBigDecimal) + "";
                            latitude = latitudeDecimal.add(latitudeBigDecimal) + "";
                        } else {
                            longitude = longitudeDecimal + "";
                            latitude = latitudeDecimal + "";
                        }

                        // The record id and address come from preferences written by pitchDetail
                        // and pitchUpdate, not from the form; these fields are what update(String,
                        // String, String) sends.
                        id = SharedPreferencesUtil.getInstance().getString("Pitch_table_id", null);
                        position = SharedPreferencesUtil.getInstance().getString("pitchPosition", null);

                        boolean mobilePositioningIsCheck = SharedPreferencesUtil.getInstance().getBoolean("mobilePositioning", false);
                        // With mobile positioning on, fixes always fill the coordinate fields and
                        // are pushed to the server only when a record id exists, the address and
                        // coordinates are non-empty and pitchStatus is "0". With it off, fixes
                        // fill the fields only when there is no record yet, so a loaded record's
                        // coordinates stay in the form.
                        if (mobilePositioningIsCheck) {
                            longitudeEditText.setText(longitude);
                            latitudeEditText.setText(latitude);
                            if (id != null && !StringUtil.isEmpty(position) && !StringUtil.isEmpty(longitude) && !StringUtil.isEmpty(latitude) && "0".equals(pitchStatus)) {
                                update(position, longitude, latitude);
                            }
                        } else {
                            if (id == null) {
                                longitudeEditText.setText(longitude);
                                latitudeEditText.setText(latitude);
                            }
                        }

                        // In automatic-address mode the address field is replaced with the cached
                        // "pitchPosition", or gets a hint asking for manual entry when nothing is
                        // cached.
                        if (isAutoUpdatePostion) {
                            if (position != null ) {
                                positionEditText.setText(position);
                            } else {
                                positionEditText.setHint("未获取到位置信息，请手动填写");
                            }

                        }

                        Log.i(TAG,"================================================================================================");
                    } else {
                        // Fixes with too few decimal digits are dropped; the next periodic fix
                        // gets the same check.
                        System.out.println("生成的经纬度精度不够,需要重新获取");
                    }
                }
            }
        };
        // 调用requestLocationUpdates()进行定位
        Task<Void> requestLocationUpdatesTask = fusedLocationProviderClient.requestLocationUpdates(mLocationRequest,
                mLocationCallback, Looper.getMainLooper());
        // 监听定位请求是否成功
        requestLocationUpdatesTask.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void result) {
                Log.i(TAG,"================================================================================================");
                Log.i(TAG, "用requestLocationUpdates()进行定位成功 ");
                Log.i(TAG,"================================================================================================");
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.i(TAG,"================================================================================================");
                Log.i(TAG, "调用requestLocationUpdates()进行定位失败："+e.getMessage());
                Log.i(TAG,"================================================================================================");
            }
        });
    }

    /**
     * Does nothing before initHuaWeiDingWei has created the client or after a stop. Otherwise it turns off
     * background location and removes the stored callback; the outcome of the removal is only
     * logged.
     */
    private void stopHuaWeiDingWei() {
        if (fusedLocationProviderClient != null) {
            // 停止后台定位服务。
            fusedLocationProviderClient.disableBackgroundLocation();
            // 停止定位。
            fusedLocationProviderClient.removeLocationUpdates(mLocationCallback)
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            Log.i(TAG,"---------------------------------------------------------------------------------");
                            Log.i(TAG, "停止华为定位成功" );
                            Log.i(TAG,"---------------------------------------------------------------------------------");
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            Log.i(TAG,"---------------------------------------------------------------------------------");
                            Log.i(TAG, "停止华为定位失败:" + e.getMessage());
                            Log.i(TAG,"---------------------------------------------------------------------------------");
                        }
                    });
            fusedLocationProviderClient = null;//已停止，再次调用时不再重复停止
        }
    }

    /**
     * Reads the form and sends the full record with the current category, precise code and, for
     * "0" or "1", the status. Unlike save it does not check the pitch id, title or emptiness of
     * the coordinates; those reach the format checks instead.
     */
    private void update() {
        id = idEditText.getText().toString();
        pitchId = pitchIdEditText.getText().toString();
        title = titleEditText.getText().toString();
        content = contentEditText.getText().toString();
        position = positionEditText.getText().toString();
        telephone = telephoneEditText.getText().toString();
        if (position == null || position.equals("")) {
            Toast.makeText( this, "位置不能为空", Toast.LENGTH_LONG).show();
            return;
        } else {
            // tempPosition is assigned before the remaining checks, but it reaches preferences
            // only through pitchUpdate, which runs only after a successful server call.
            tempPosition = position;
        }
        longitude = longitudeEditText.getText().toString();
        latitude = latitudeEditText.getText().toString();
        remark = remarkEditText.getText().toString();

        if (StringUtil.isEmpty(categoryId)) {
            showToast("请选择分类");
            return;
        }
        boolean checkLongitude = CoordinateUtil.checkLongitude(longitude);
        if (checkLongitude == false) {
            showToast("经度的格式不正确");
            return;
        }
        boolean checkLatitude = CoordinateUtil.checkLatitude(latitude);
        if (checkLatitude == false) {
            showToast("维度的格式不正确");
            return;
        }

        PitchModel pitch = new PitchModel();
        pitch.setId(id);
        pitch.setPitchId(pitchId);
        pitch.setTitle(title);
        pitch.setContent(content);
        pitch.setCategory(categoryId);
        pitch.setTelephone(telephone);
        pitch.setPosition(position);
        pitch.setLongitude(longitude);
        pitch.setLatitude(latitude);
        pitch.setRemark(remark);
        if (precisePositioning) {
            pitch.setPrecisePositioning("0");
        } else {
            pitch.setPrecisePositioning("1");
        }
        // With pitchStatus null nothing is set, so the status field on the model keeps whatever
        // default PitchModel gives it.
        if ("0".equals(pitchStatus)) {
            pitch.setPitchStatus("0");
        } else if ("1".equals(pitchStatus)) {
            pitch.setPitchStatus("1");
        }
        mPresenter.pitchUpdate(pitch);
    }

    /**
     * Used by the location callback to send only id, address and coordinates, with no category
     * check; id is the field the callback just loaded from "Pitch_table_id". Setting tempPosition
     * makes pitchUpdate store the same address again under "pitchPosition".
     */
    public void update(String position, String longitude, String latitude) {
        boolean checkLongitude = CoordinateUtil.checkLongitude(longitude);
        if (!checkLongitude) {
            showToast("经度的格式不正确");
            return;
        }
        boolean checkLatitude = CoordinateUtil.checkLatitude(latitude);
        if (!checkLatitude) {
            showToast("维度的格式不正确");
            return;
        }
        tempPosition = position;
        PitchModel pitch = new PitchModel();
        pitch.setId(id);
        pitch.setPosition(position);
        pitch.setLongitude(longitude);
        pitch.setLatitude(latitude);
        mPresenter.pitchUpdate(pitch);
    }

    /**
     * Deletes the record whose id pitchDetail filled in; the id field is empty while no stall is
     * loaded.
     */
    public void delete() {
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

    /**
     * Drops queued load messages so none can start a parsing thread after destroy; a thread that
     * is already running is not interrupted.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopHuaWeiDingWei();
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

    /**
     * The category is stored only after the server accepts the record, so a failed add leaves the
     * previously saved category; the screen then returns to the map with location stopped.
     */
    @Override
    public void addPitch(PitchModel model) {
        SharedPreferencesUtil.getInstance().putString("categoryId", categoryId);
        SharedPreferencesUtil.getInstance().putString("categoryName", categoryName);
        showToast("摊位新增成功！");
        Log.i(TAG, "摊位新增成功！");
        Intent intent = new Intent(HuaWeiPitchManageActivity.this, HuaWeiMapActivity.class);
        startActivity(intent);
        stopHuaWeiDingWei();
        finish();
    }

    /**
     * Switches buttons on the status just sent: "0" (shown) leaves only undo visible, "1" shows
     * do, update and delete, and null changes nothing. The confirmed address is then cached for
     * the location callback.
     */
    @Override
    public void pitchUpdate(PitchModel model) {
        showToast("摊位管理修改成功");
        SharedPreferencesUtil.getInstance().putString("categoryId", categoryId);
        SharedPreferencesUtil.getInstance().putString("categoryName", categoryName);
        Log.i(TAG, "摊位修改成功啦");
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

        SharedPreferencesUtil.getInstance().putString("pitchPosition", tempPosition);

    }

    @Override
    public void pitchDetail(PitchModel model) {
        if (model != null) {
            // The record id stored here is what the location callback reads to decide whether to
            // push coordinates and which record to update.
            SharedPreferencesUtil.getInstance().putString("Pitch_table_id", model.getId());
            position = model.getPosition();
            SharedPreferencesUtil.getInstance().putString("pitchPosition", position);

            // Only "0" and "1" change the flag. setChecked also fires the checkbox listener, which
            // sets the same value again; any other code leaves both as they were.
            if ("0".equals(model.getPrecisePositioning())) {
                this.precisePositioning = true;
                precisePositioningCheckBox.setChecked(true);
            } else if ("1".equals(model.getPrecisePositioning())) {
                this.precisePositioning = false;
                precisePositioningCheckBox.setChecked(false);
            }

            // Uses the same visibility rules as pitchUpdate, so the buttons match the stored
            // status when the screen opens.
            pitchStatus = model.getPitchStatus();
            if ("0".equals(model.getPitchStatus())) {
                doPitchButton.setVisibility(View.GONE);
                undoPitchButton.setVisibility(View.VISIBLE);
                updateButton.setVisibility(View.GONE);
                deleteButton.setVisibility(View.GONE);
            } else if ("1".equals(model.getPitchStatus())) {
                doPitchButton.setVisibility(View.VISIBLE);
                undoPitchButton.setVisibility(View.GONE);
                updateButton.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.VISIBLE);
            }

            idEditText.setText(model.getId());
            pitchIdEditText.setText(model.getPitchId());
            titleEditText.setText(model.getTitle());
            contentEditText.setText(model.getContent());
            positionEditText.setText(position);
            telephoneEditText.setText(model.getTelephone());
            longitudeEditText.setText(model.getLongitude());
            latitudeEditText.setText(model.getLatitude());
            remarkEditText.setText(model.getRemark());
            // Only the id is taken from the record; categoryName and the button caption stay as
            // restored from preferences in initData.
            categoryId = model.getCategory();
            SharedPreferencesUtil.getInstance().putString("categoryId", categoryId);
            auditStatus = model.getAuditStatus();
            // Audit code "0" and "3" disable all four action buttons, "1" keeps update and delete
            // usable but blocks do and undo, and "2" leaves them enabled; each case except "2"
            // also shows its toast.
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

            } else if ("3".equals(auditStatus)) {
                showToast("由于发布错误或违法等信息，系统禁止再次发布摊位，有异议请联系客服");
                deleteButton.setEnabled(false);
                updateButton.setEnabled(false);
                doPitchButton.setEnabled(false);
                undoPitchButton.setEnabled(false);
            }

        }
        // Runs whether or not a model arrived, so the add button is hidden after every detail
        // reply.
        addButton.setVisibility(View.GONE);
    }


    /**
     * Removing "Pitch_table_id" means later location fixes find no record id and push nothing;
     * "pitchPosition" is not removed here.
     */
    @Override
    public void pitchDelete(PitchModel model) {
        SharedPreferencesUtil.getInstance().deleteKey("categoryId");
        SharedPreferencesUtil.getInstance().deleteKey("categoryName");
        SharedPreferencesUtil.getInstance().deleteKey("Pitch_table_id");
        showToast("摊位删除成功！");
        Intent intent = new Intent(HuaWeiPitchManageActivity.this, HuaWeiMapActivity.class);
        startActivity(intent);
        stopHuaWeiDingWei();
        finish();
    }

    /**
     * Shows category names and, on selection, uses the same index triple to read the id from the
     * parallel id lists. An empty level yields "" instead of an index error. The first- and
     * second-level values are computed, but only the third-level id and name are kept.
     */
    private void showCategoryPickerView() {// 弹出选择器

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                String options1Id = options1ItemsCategoryId.size() > 0 ?
                        options1ItemsCategoryId.get(options1).getPickerViewText() : "";

                String options2Id = options2ItemsCategoryId.size() > 0
                        && options2ItemsCategoryId.get(options1).size() > 0 ?
                        options2ItemsCategoryId.get(options1).get(option2) : "";

                String options3Id = options2ItemsCategoryId.size() > 0
                        && options3ItemsCategoryId.get(options1).size() > 0
                        && options3ItemsCategoryId.get(options1).get(option2).size() > 0 ?
                        options3ItemsCategoryId.get(options1).get(option2).get(options3) : "";

                String options1Name = options1ItemsCategory.size() > 0 ?
                        options1ItemsCategory.get(options1).getPickerViewText() : "";

                String options2Name = options2ItemsCategory.size() > 0
                        && options2ItemsCategory.get(options1).size() > 0 ?
                        options2ItemsCategory.get(options1).get(option2) : "";

                String options3Name = options2ItemsCategory.size() > 0
                        && options3ItemsCategory.get(options1).size() > 0
                        && options3ItemsCategory.get(options1).get(option2).size() > 0 ?
                        options3ItemsCategory.get(options1).get(option2).get(options3) : "";

                // Button text, id and name change here, but they reach preferences only after a
                // later add or update succeeds.
                selectCategoryButton.setText(options3Name);
                categoryId = options3Id;
                categoryName = options3Name;


            }
        })

                .setTitleText("行业分类选择")
                .setDividerColor(Color.BLACK)//导航栏分割线
                .setTextColorCenter(Color.BLACK)//选中字体颜色
                .setContentTextSize(20)//子选中项的文字大小
                .build();

        // The three name lists must have the same shape as the id lists, since selection indices
        // from this picker are reused against the id lists.
        pvOptions.setPicker(options1ItemsCategory, options2ItemsCategory, options3ItemsCategory);//三级选择器

        pvOptions.show();

    }

    /**
     * Runs on threadCategory. It reads category.json and builds id and name lists in one pass, so
     * both sets line up by index. For example, a first-level entry i with two second-level entries
     * puts two ids in options2ItemsCategoryId.get(i), and the third-level ids of the second entry
     * go in options3ItemsCategoryId.get(i).get(1).
     */
    private void initCategoryJsonData() {//解析数据

        //获取assets目录下的json文件数据
        String JsonData = new GetJsonDataUtil().getJson(this,"category.json");

        ArrayList<CategoryBean> jsonBean = parseCategoryData(JsonData);

        // 添加一级分类
        options1ItemsCategoryId = jsonBean;
        // Both first-level fields point to the same parsed list; the picker uses getPickerViewText
        // on it for display and for the first-level label.
        options1ItemsCategory = jsonBean;

        for (int i=0;i<jsonBean.size();i++){//遍历一级分类

            ArrayList<String> categoryTwoLevelListId = new ArrayList<>();//该一级分类的二级分类id列表
            ArrayList<ArrayList<String>> categoryThreeLevelListId = new ArrayList<>();//该一级分类的三级分类id列表

            ArrayList<String> categoryTwoLevelList = new ArrayList<>();//该一级分类的二级分类名称列表
            ArrayList<ArrayList<String>> categoryThreeLevelList = new ArrayList<>();//该一级分类的三级分类名称列表

            for (int j=0;j<jsonBean.get(i).getTwo_level().size();j++){//遍历该一级分类下的所有二级分类

                String categoryTwoLevelId = jsonBean.get(i).getTwo_level().get(j).getId();//该一级分类的二级分类id
                categoryTwoLevelListId.add(categoryTwoLevelId);

                String categoryTwoLevelName = jsonBean.get(i).getTwo_level().get(j).getTwo_level_name();//该一级分类的二级分类名称
                categoryTwoLevelList.add(categoryTwoLevelName);
                /**
                 * ！添加三级分类
                 */
                ArrayList<String> categoryThreeIdList = new ArrayList<>(); //该二级分类下的所有三级分类id
                ArrayList<String> categoryThreeNameList = new ArrayList<>(); //该二级分类下的所有三级分类名称
                for (int c=0; c<jsonBean.get(i).getTwo_level().get(j).getThree_level().size(); c++){//遍历该二级分类下的所有三级分类

                    String categoryThreeLevelId = jsonBean.get(i).getTwo_level().get(j).getThree_level().get(c).getId();//三级分类id
                    categoryThreeIdList.add(categoryThreeLevelId);

                    String categoryThreeLevelName = jsonBean.get(i).getTwo_level().get(j).getThree_level().get(c).getThree_level_name();//三级分类名称
                    categoryThreeNameList.add(categoryThreeLevelName);
                }

                categoryThreeLevelListId.add(categoryThreeIdList);
                categoryThreeLevelList.add(categoryThreeNameList);

            }

            //添加二级分类数据
            options2ItemsCategoryId.add(categoryTwoLevelListId);
            options2ItemsCategory.add(categoryTwoLevelList);

            //添加三级分类数据
            options3ItemsCategoryId.add(categoryThreeLevelListId);
            options3ItemsCategory.add(categoryThreeLevelList);

        }

        // Posted last, so the main thread learns the data is ready only after every list has been
        // filled.
        mHandlerCategory.sendEmptyMessage(MSG_LOAD_SUCCESS_CATEGORY);
    }

    /**
     * Parses the text as a JSON array and converts each element with Gson. On any exception it
     * prints the trace, posts MSG_LOAD_FAILED through mHandler and returns the entries parsed
     * before the failure, possibly none; the caller still builds lists from that and posts its
     * success message.
     */
    public ArrayList<CategoryBean> parseCategoryData(String result) {//Gson 解析
        ArrayList<CategoryBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // Each element is turned back into a string so Gson can map it; a non-object
                // element makes optJSONObject return null, and the resulting exception ends the
                // loop through the catch.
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
     * Joins the selected province, city and area names into the address field. For example "广东省" +
     * "广州市" + "天河区" gives "广东省广州市天河区", while for the four listed municipalities the province name
     * is dropped so it does not appear twice.
     */
    private void showPickerView() {// 弹出选择器

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String opt1tx = options1Items.size() > 0 ?
                        options1Items.get(options1).getPickerViewText() : "";

                String opt2tx = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0 ?
                        options2Items.get(options1).get(option2) : "";

                // The third level is read only when both the province list and the city's area
                // list are non-empty; otherwise it contributes "".
                String opt3tx = options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(option2).size() > 0 ?
                        options3Items.get(options1).get(option2).get(options3) : "";

                String tx = opt1tx;

                // 直辖市不重复显示省级名称
                if ("北京市".equals(tx) || "天津市".equals(tx) || "重庆市".equals(tx) || "上海市".equals(tx)) {
                    tx= "";
                }

                tx = tx+opt2tx+opt3tx;
                positionEditText.setText(tx);
            }
        })

                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)//导航栏分割线
                .setTextColorCenter(Color.BLACK)//选中字体颜色
                .setContentTextSize(20)//子选中项的文字大小
                .build();

        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();

    }

    /**
     * Runs on the province thread. It fills the index-aligned province, city and area lists from
     * province.json and then posts MSG_LOAD_SUCCESS so showPickerView becomes reachable.
     */
    private void initJsonData() {//解析数据

        //获取assets目录下的json文件数据
        String JsonData = new GetJsonDataUtil().getJson(this,"province.json");

        ArrayList<JsonBean> jsonBean = parseData(JsonData);

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        for (int i=0;i<jsonBean.size();i++){//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int j=0;j<jsonBean.get(i).getCityList().size();j++){//遍历该省份的所有城市
                String cityName = jsonBean.get(i).getCityList().get(j).getName();//该城市的名字
                cityList.add(cityName);//添加城市

                //！添加该城市所有地区的数据
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表
                // The area names are copied into a new list per city, so the picker lists do not
                // share list objects with the parsed beans.
                city_AreaList.addAll(jsonBean.get(i).getCityList().get(j).getArea());
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }
            /**
             * 添加城市数据
             */
            options2Items.add(cityList);

            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList);
        }

        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Same array-then-Gson parsing as parseCategoryData, producing JsonBean entries; on failure it
     * reports through MSG_LOAD_FAILED and returns what was parsed so far.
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
     * Starts location directly only when both coarse and fine location are already granted,
     * storing "permissionLocation" so the next initData starts it too. Otherwise it asks for both,
     * and the answer arrives in onRequestPermissionsResult.
     */
    public void permissionJudge() {
        if (permission) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                SharedPreferencesUtil.getInstance().putBoolean("permissionLocation", true);
                initHuaWeiDingWei();
            } else {//权限申请
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION},//要申请的权限
                        PERMISSION_REQUEST_CODE);//自定义的code
            }
        } else {
            showToast("请开启定位权限，以便更好的为您提供搜索服务");
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both coarse and fine location must be granted. A grant stores the flag and starts
        // location; a denial clears it and sets permission to false.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // 请求被中断时结果数组可能为空
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                showToast("客户授权开启了定位权限");
                SharedPreferencesUtil.getInstance().putBoolean("permissionLocation", true);
                permission = true;
                initHuaWeiDingWei();
            } else {
                SharedPreferencesUtil.getInstance().putBoolean("permissionLocation", false);
                permission = false;
                Toast.makeText(getApplicationContext(), "如需要请手动开启定位权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onErrorCode(int code, String msg) {

    }
}
