/*
 * Drives HuaWeiMapActivity end to end. Stalls are added straight through the server interface, the
 * screen is opened, and what it drew is read back as TextViews in the first child layer of its
 * MapView. That layer holds one view per marker plus one for the open info window. Helpers type,
 * tap, pick wheel rows and press back as a user would, while preference flags and granted
 * permissions set up accounts and location. Checks cover which stalls become markers, zoom per
 * search scope, icons per category, the details dialog, the drawer, exiting, and starting and
 * stopping location.
 */
package com.bridelin.Android.HelloAndroid.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bridelin.Android.HelloAndroid.R;
import com.bridelin.Android.HelloAndroid.StandIns;
import com.bridelin.Android.HelloAndroid.activity.HuaWeiMapActivity;
import com.bridelin.Android.HelloAndroid.activity.HuaWeiPitchManageActivity;
import com.bridelin.Android.HelloAndroid.activity.HuaWeiPitchNoTelephoneAddActivity;
import com.bridelin.Android.HelloAndroid.activity.LoginActivity;
import com.bridelin.Android.HelloAndroid.api.ApiRetrofit;
import com.bridelin.Android.HelloAndroid.api.ServerInterface;
import com.bridelin.Android.HelloAndroid.mvp.model.PitchModel;
import com.bridelin.Android.HelloAndroid.utils.SharedPreferencesUtil;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.MapView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MapScreenTest {
    /**
     * Suffix an open info window adds after the marker's title.
     */
    private static final String INFO = "\n点此看详情";
    @Rule
    public final StandIns.Server server = new StandIns.Server();
    private ServerInterface api;
    /**
     * Number of stalls added so far in this test; addStall uses it to spread latitudes.
     */
    private int stalls;
    /**
     * Same singleton the activity reads, so flags put here take effect on the next screen opened.
     */
    private final SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance();

    @Before
    public void connect() throws Exception {
        api = ApiRetrofit.getInstance().getServerInterface();
    }

    private void addStall(String title, String category, String position, String telephone, String status) {
        PitchModel p = new PitchModel();
        p.setTitle(title);
        p.setCategory(category);
        p.setPosition(position);
        p.setLatitude(String.valueOf(30 + stalls++)); // the n-th stall added lies at latitude 30 + n - 1
        p.setLongitude("118.1");
        p.setTelephone(telephone);
        p.setPitchStatus(status);
        p.setContent("炸串");
        p.setRemark("白天在");
        api.add(p).blockingFirst();
    }

    /**
     * Waits for the first toast, which the screen raises after its first load. A toast left by an
     * earlier open in the same test satisfies the wait at once.
     */
    private static HuaWeiMapActivity open() throws Exception {
        HuaWeiMapActivity a = Robolectric.buildActivity(HuaWeiMapActivity.class).setup().get();
        StandIns.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return a;
    }

    private static LinearLayout layer(Activity a) {
        return (LinearLayout) ((MapView) a.findViewById(R.id.activity_hua_wei_map_view_mapView)).getChildAt(0);
    }

    /** Marker texts top to bottom, an open info window as "title\nsnippet". */
    private static String markers(Activity a) {
        // Every text is followed by '|', the last one included, so expected strings end with '|'.
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < layer(a).getChildCount(); i++) b.append(((TextView) layer(a).getChildAt(i)).getText()).append('|');
        return b.toString();
    }

    private static void expect(Activity a, String markers) throws Exception {
        try {
            StandIns.waitUntil(() -> markers.equals(markers(a)));
        } catch (AssertionError e) {
            // Reached when the wait times out; repeating the comparison as assertEquals gives a
            // message showing both strings.
            assertEquals(markers, markers(a));
        }
    }

    private static HuaweiMap map(Activity a) throws Exception {
        HuaweiMap[] map = new HuaweiMap[1];
        ((MapView) a.findViewById(R.id.activity_hua_wei_map_view_mapView)).getMapAsync(m -> map[0] = m);
        StandIns.waitUntil(() -> map[0] != null);
        return map[0];
    }

    /** Butter Knife drops a click until the one before it has been dispatched, so idle first. */
    private static void tap(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    /**
     * The picker must be an AlertDialog for getLatestAlertDialog to find it. The listener is
     * always told the old value was 0, since setValue alone does not call it.
     */
    private static void pick(Activity a, int button, int... wheels) {
        tap(a, button);
        View picker = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
        for (int i = 0; i < wheels.length; i++) {
            NumberPicker wheel = picker.findViewWithTag("wheel" + (i + 1));
            wheel.setValue(wheels[i]);
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, 0, wheels[i]);
        }
        picker.findViewWithTag("confirm").performClick();
    }

    private static void search(Activity a, String keyword) {
        ((EditText) a.findViewById(R.id.activity_hua_wei_map_keyword_editText)).setText(keyword);
        tap(a, R.id.activity_hua_wei_map_keyword_button);
    }

    /**
     * Down and up together make one full back press.
     */
    private static void back(Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void skipOpensMapWithOneMarkerPerShownStall() throws Exception {
        addStall("西瓜摊", "225", "河北省唐山市路北区", "13912345678", "0");
        addStall("收摊了", "0", "北京市东城区", null, "1");
        addStall("杂货", "0", "北京市东城区", null, "0");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.activity_login_skip_button);
        HuaWeiMapActivity a = Robolectric.buildActivity(HuaWeiMapActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();

        // The status "1" stall gets no marker. Markers follow the order stalls were added, and the
        // last one also has its info window open, so three views stand for two stalls.
        expect(a, "西瓜摊|杂货|杂货" + INFO + "|");
        assertEquals("共搜索出2条数据，请按地域、类别进行精准搜索", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.xigua, shadowOf(((TextView) layer(a).getChildAt(0)).getCompoundDrawables()[0]).getCreatedFromResId());
        assertEquals(2f, map(a).getCameraUpdate().zoom, 0);
        // Latitude 32 is the third stall added (30 + 2), which is the last marker drawn.
        assertEquals(32, map(a).getCameraUpdate().target.latitude, 0);

        // A search with no match only toasts; the markers from the previous search stay.
        search(a, "没有这个");
        StandIns.waitUntil(() -> "未查询到符合条件的数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("西瓜摊|杂货|杂货" + INFO + "|", markers(a));
    }

    /**
     * Zoom follows the scope: 2 nationwide, 6 for a province, 8 for a city, 12 for a district.
     * Both the keyword search and the category search end at 16, and each leaves a single stall.
     * Province row 2 keeps the three stalls with the Hebei province prefix, and city rows 2,1 keep
     * the two under the Tangshan city prefix.
     */
    @Test
    public void searchesRedrawMarkersZoomedByAreaLevelAndNationwideResets() throws Exception {
        addStall("西瓜摊", "225", "河北省唐山市路北区一号", "1", "0");
        addStall("蔬菜摊子", "231", "河北省唐山市路北区二号", "1", "0");
        addStall("修鞋", "321", "河北省石家庄市长安区", "1", "0");
        addStall("烤肠", "0", "北京市东城区", "1", "0");
        HuaWeiMapActivity a = open();
        expect(a, "西瓜摊|蔬菜摊子|修鞋|烤肠|烤肠" + INFO + "|");

        search(a, "烤");
        expect(a, "烤肠|烤肠" + INFO + "|");
        assertEquals(16f, map(a).getCameraUpdate().zoom, 0);
        ((EditText) a.findViewById(R.id.activity_hua_wei_map_keyword_editText)).setText("");
        pick(a, R.id.activity_hua_wei_map_sheng_button, 2);
        search(a, "");
        expect(a, "西瓜摊|蔬菜摊子|修鞋|修鞋" + INFO + "|");
        assertEquals(6f, map(a).getCameraUpdate().zoom, 0);
        pick(a, R.id.activity_hua_wei_map_shi_button, 2, 1);
        search(a, "");
        expect(a, "西瓜摊|蔬菜摊子|蔬菜摊子" + INFO + "|");
        assertEquals(8f, map(a).getCameraUpdate().zoom, 0);
        pick(a, R.id.activity_hua_wei_map_qu_button, 2, 1, 1);
        assertEquals("河北省唐山市路北区", ((TextView) a.findViewById(R.id.activity_hua_wei_map_qu_button)).getText().toString());
        search(a, "");
        HuaweiMap map = map(a);
        // Both remaining stalls lie in the picked district, so the markers do not change and the
        // wait is on the camera instead.
        StandIns.waitUntil(() -> map.getCameraUpdate().zoom == 12f);
        // Category rows 1,1,4 keep only 西瓜摊 within the picked district.
        pick(a, R.id.activity_hua_wei_map_select_category_button, 1, 1, 4);
        search(a, "");
        expect(a, "西瓜摊|西瓜摊" + INFO + "|");
        assertEquals(16f, map(a).getCameraUpdate().zoom, 0);

        search(a, "烤");
        // The nationwide button clears the keyword and resets the category label; the keyword tap
        // after it brings back every stall at zoom 2.
        tap(a, R.id.activity_hua_wei_map_quanguo_button);
        assertEquals("", ((EditText) a.findViewById(R.id.activity_hua_wei_map_keyword_editText)).getText().toString());
        assertEquals("选择分类", ((TextView) a.findViewById(R.id.activity_hua_wei_map_select_category_button)).getText().toString());
        tap(a, R.id.activity_hua_wei_map_keyword_button);
        expect(a, "西瓜摊|蔬菜摊子|修鞋|烤肠|烤肠" + INFO + "|");
        assertEquals(2f, map(a).getCameraUpdate().zoom, 0);
    }

    /**
     * Tapping a marker inserts its info window right after it. Tapping the info window opens a
     * details dialog whose message is built from content, position and remark, and whose positive
     * button dials the stall's telephone. For an empty telephone that button is hidden and only
     * cancel is left.
     */
    @Test
    public void infoWindowOpensDetailsWithDialButtonOnlyForTelephone() throws Exception {
        addStall("西瓜摊", "225", "河北省唐山市路北区", "13912345678", "0");
        addStall("杂货", "0", "北京市东城区", "", "0");
        HuaWeiMapActivity a = open();
        expect(a, "西瓜摊|杂货|杂货" + INFO + "|");

        layer(a).getChildAt(0).performClick();
        assertEquals("西瓜摊|西瓜摊" + INFO + "|杂货|", markers(a));
        layer(a).getChildAt(1).performClick();
        AlertDialog details = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("西瓜摊", shadowOf(details).getTitle().toString());
        assertEquals("摊位详情:炸串\n摊位位置:河北省唐山市路北区\n摊位联系方式:白天在", shadowOf(details).getMessage().toString());
        details.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13912345678", dial.getData().toString());

        // Index 2 is now the other marker; tapping it moves the single info window to it, so the
        // next tap on index 2 hits that window.
        layer(a).getChildAt(2).performClick();
        assertEquals("西瓜摊|杂货|杂货" + INFO + "|", markers(a));
        layer(a).getChildAt(2).performClick();
        details = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("杂货", shadowOf(details).getTitle().toString());
        assertEquals(View.GONE, details.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        assertEquals("取消", details.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    }

    /**
     * Signed out, the no-phone button is hidden and the left title only toasts a login hint,
     * starting nothing. The more button opens the drawer, and the help button shows its dialog.
     * The first back press only toasts; the second, checked through StandIns.assertExits, finishes
     * the screen.
     */
    @Test
    public void guestDrawerHelpTitleAndBackTwiceToExit() throws Exception {
        HuaWeiMapActivity a = open();
        assertEquals(View.GONE, a.findViewById(R.id.activity_hua_wei_map_no_phone_button).getVisibility());
        tap(a, R.id.title_bar_left_textView);
        assertEquals("请点击屏幕右上角的更多按钮登录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        tap(a, R.id.title_bar_more_textView);
        DrawerLayout drawer = a.findViewById(R.id.activity_hua_wei_map_drawableLayout);
        // The drawer slides by animation, so scrolling is stepped with 20 ms clock advances, for
        // at most 50 rounds (one second).
        for (int i = 0; i < 50 && !drawer.isDrawerOpen(GravityCompat.START); i++) {
            drawer.computeScroll(); // what drawing frames do on a device
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        tap(a, R.id.activity_hua_wei_map_help_button);
        AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("APP使用帮助及问题反馈", shadowOf(help).getTitle().toString());
        help.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        back(a);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        StandIns.assertExits(() -> back(a));
        assertTrue(a.isFinishing());
    }

    /**
     * A signed-in account outside the admin pair sees no no-phone button. Its left title opens the
     * management screen and finishes the map. Only the two accounts in the loop see the no-phone
     * button, which opens HuaWeiPitchNoTelephoneAddActivity.
     */
    @Test
    public void signedInTitleOpensManagementAndNoPhoneButtonOnlyForAdmins() throws Exception {
        prefs.putBoolean("signIn", true);
        prefs.putString("account", "13800000003");
        assertEquals(View.GONE, open().findViewById(R.id.activity_hua_wei_map_no_phone_button).getVisibility());
        HuaWeiMapActivity a = open();
        tap(a, R.id.title_bar_left_textView);
        assertEquals(HuaWeiPitchManageActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());

        for (String admin : new String[]{"13800000001", "13800000002"}) {
            prefs.putString("account", admin);
            HuaWeiMapActivity b = open();
            assertEquals(View.VISIBLE, b.findViewById(R.id.activity_hua_wei_map_no_phone_button).getVisibility());
            tap(b, R.id.activity_hua_wei_map_no_phone_button);
            assertEquals(HuaWeiPitchNoTelephoneAddActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /**
     * The own stall's pitch id is the signed-in account, and the screen has found it once
     * Pitch_table_id is stored. With mobilePositioning on, the fix 116.1234567, 39.1234567 reaches
     * the server as 116.1299567, 39.1246567, that is +0.0065 and +0.0012. Signing out stops
     * location, and a fresh screen starts it again from the stored grant. After the exit button
     * and destroy, it is stopped.
     */
    @Test
    public void locationFixMovesOwnStallWhenMobilePositioningIsOnAndSignOutOrExitStopsLocation() throws Exception {
        PitchModel own = new PitchModel();
        own.setPitchId("13900000000");
        own.setTitle("我的摊");
        own.setPosition("北京市东城区");
        own.setLatitude("39.9");
        own.setLongitude("116.4");
        api.add(own).blockingFirst();
        prefs.putString("account", "13900000000");
        prefs.putBoolean("signIn", true);
        prefs.putBoolean("permissionLocation", true);
        prefs.putBoolean("mobilePositioning", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        HuaWeiMapActivity a = open();
        StandIns.waitUntil(() -> prefs.getString("Pitch_table_id", null) != null);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.1234567);
        fix.setLongitude(116.1234567);
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(a.getSystemService(LocationManager.class)).simulateLocation(fix);
        StandIns.waitUntil(() -> "116.1299567".equals(api.pitchDetail("13900000000").blockingFirst().getLongitude()));
        assertEquals("39.1246567", api.pitchDetail("13900000000").blockingFirst().getLatitude());

        tap(a, R.id.activity_hua_wei_map_sign_out_button);
        assertFalse(StandIns.locating(a));
        ActivityController<HuaWeiMapActivity> again = Robolectric.buildActivity(HuaWeiMapActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(StandIns.locating(again.get()));
        tap(again.get(), R.id.activity_hua_wei_map_exit_app_button);
        again.pause().stop().destroy();
        assertFalse(StandIns.locating(again.get()));
    }

    /**
     * With device location switched off the screen registers no GPS request; turning location on
     * through the settings resolution makes it register one.
     */
    @Test
    public void locationStartsOnceTheUserTurnsItOnInTheSettingsResolution() throws Exception {
        prefs.putBoolean("permissionLocation", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager locations = shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class));
        locations.setLocationEnabled(false);
        HuaWeiMapActivity a = open();
        assertTrue(locations.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        StandIns.turnOnLocationInResolution(a);
        assertFalse(locations.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
    }

    /**
     * Each stall's title is its category code, so a marker's text tells which icon it should
     * carry. Code 999 gets the same icon as 0.
     */
    @Test
    public void markerIconFollowsCategory() throws Exception {
        String[] categories = {"0", "122", "2113", "325", "3191", "31111", "999"};
        int[] icons = {R.drawable.ditaner, R.drawable.ershouche, R.drawable.niu, R.drawable.mojianziqiangcaidao,
                R.drawable.dangaodian, R.drawable.chuidiaoyuan, R.drawable.ditaner};
        for (String category : categories) addStall(category, category, "北京市", null, "0");
        HuaWeiMapActivity a = open();
        // Seven markers plus the info window of the last one.
        StandIns.waitUntil(() -> layer(a).getChildCount() == categories.length + 1);
        for (int i = 0; i < categories.length; i++) {
            TextView marker = (TextView) layer(a).getChildAt(i);
            assertEquals(categories[i], marker.getText().toString());
            assertEquals(categories[i], icons[i], shadowOf(marker.getCompoundDrawables()[0]).getCreatedFromResId());
        }
    }

    /**
     * 103 stalls are drawn as 102 markers plus the info window of the last one drawn, 摊100, and
     * the toast reports both counts. Searching 摊 drops 店 and leaves 102 matches, all drawn, with
     * the info window on 摊101.
     */
    @Test
    public void atMost102MarkersWithTheCountToast() throws Exception {
        addStall("店", "0", "北京市", null, "0");
        for (int i = 0; i < 102; i++) addStall("摊" + i, "0", "北京市", null, "0");
        HuaWeiMapActivity a = open();
        StandIns.waitUntil(() -> layer(a).getChildCount() == 103);
        assertEquals("共搜索出103条数据，仅展示102条，请按地域、类别进行精准搜索", ShadowToast.getTextOfLatestToast());
        assertEquals("摊100" + INFO, ((TextView) layer(a).getChildAt(102)).getText().toString());

        search(a, "摊");
        // The first marker turns into 摊0 once the search result replaces the initial markers,
        // which began with 店.
        StandIns.waitUntil(() -> ((TextView) layer(a).getChildAt(0)).getText().toString().equals("摊0"));
        assertEquals("共搜索出102条数据，请按地域、类别进行精准搜索", ShadowToast.getTextOfLatestToast());
        assertEquals("摊101" + INFO, ((TextView) layer(a).getChildAt(102)).getText().toString());
    }
}
