/*
 * Exercises the stall management screens, the list-side PitchManageActivity and the map-side
 * HuaWeiPitchManageActivity, through the Screens helpers. A test signs in by writing the account
 * to shared preferences, seeds or adds a stall, opens a screen, and drives its buttons, pickers,
 * confirm dialogs and location fixes. It then checks both the widgets and what the server returns
 * afterwards. Loops over SCREENS repeat one scenario on both activities and use the activity's
 * simple name as the account, so each pass owns its own stall. Preferences written in one pass are
 * still there in the next.
 */
package com.bridelin.Android.HelloAndroid.manage;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static com.bridelin.Android.HelloAndroid.manage.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import com.bridelin.Android.HelloAndroid.R;
import com.bridelin.Android.HelloAndroid.StandIns;
import com.bridelin.Android.HelloAndroid.activity.HuaWeiMapActivity;
import com.bridelin.Android.HelloAndroid.activity.HuaWeiPitchManageActivity;
import com.bridelin.Android.HelloAndroid.activity.PitchDataListActivity;
import com.bridelin.Android.HelloAndroid.activity.PitchManageActivity;
import com.bridelin.Android.HelloAndroid.mvp.model.PitchModel;
import com.bridelin.Android.HelloAndroid.utils.CoordinateUtil;
import com.bridelin.Android.HelloAndroid.utils.SharedPreferencesUtil;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Stall management from the list (PitchManageActivity) and from the map (HuaWeiPitchManageActivity). */
@RunWith(RobolectricTestRunner.class)
public class PitchManageTest {
    /**
     * These view ids are looked up on both activities, so both layouts must contain every one of
     * them. The picker and auto-coordinate ids carry the map layout's prefix but are used on the
     * list screen too.
     */
    private static final int ADD = R.id.activity_pitch_manage_add_button, UPDATE = R.id.activity_pitch_manage_update_button,
            DELETE = R.id.activity_pitch_manage_delete_button, DO = R.id.activity_pitch_manage_do_pitch_button,
            UNDO = R.id.activity_pitch_manage_undo_pitch_button, TITLE = R.id.activity_pitch_manage_title_editText,
            POSITION = R.id.activity_pitch_manage_position_editText, LONGITUDE = R.id.activity_pitch_manage_longitude_editText,
            LATITUDE = R.id.activity_pitch_manage_latitude_editText, MANUAL = R.id.activity_pitch_manage_is_auto_update_postion_checkBox,
            PICK_POSITION = R.id.activity_hua_wei_map_pitch_manage_select_position_button,
            PICK_CATEGORY = R.id.activity_hua_wei_map_pitch_manage_select_category_button,
            PRECISE = R.id.activity_pitch_manage_is_precise_positioning_checkBox,
            MOBILE = R.id.activity_ptich_manage_mobile_positioning_checkBox,
            AUTO = R.id.activity_hua_wei_map_pitch_manage_auto_get_coordinate_checkBox, BACK = R.id.title_bar_left_textView;
    /**
     * The list screen always runs first in the loops, which matters where a later pass reads
     * preference flags an earlier one left behind.
     */
    private static final List<Class<? extends Activity>> SCREENS = List.of(PitchManageActivity.class, HuaWeiPitchManageActivity.class);
    @Rule
    public final StandIns.Server server = new StandIns.Server();

    private static SharedPreferencesUtil prefs() {
        return SharedPreferencesUtil.getInstance();
    }

    private static List<String> ids(List<PitchModel> stalls) {
        return stalls.stream().map(PitchModel::getId).collect(Collectors.toList());
    }

    /**
     * On the list screen, Add refuses in a fixed order: title, then position, then category, and
     * each refusal is read from the latest toast. Position rows 2,1,2 give the district stored as
     * the position, and category rows 1,1,2 give code 223, which the reopened screen shows by its
     * name. The saved stall has its pitch id equal to the account and precise positioning "0".
     */
    @Test
    public void listScreenAddsStallAfterChecksInOrderAndReopenLoadsIt() throws Exception {
        signIn("13900000001");
        PitchManageActivity a = open(PitchManageActivity.class);
        assertTrue(shown(a, ADD));
        fails(a, ADD, "请输入标题");
        type(a, TITLE, "煎饼果子");
        fails(a, ADD, "请选填摊位位置");
        // The first tap on MANUAL unlocks manual position entry and shows the position picker
        // button, as the check-box test confirms.
        click(a, MANUAL);
        pick(a, PICK_POSITION, 2, 1, 2);
        fails(a, ADD, "请选择分类");
        pick(a, PICK_CATEGORY, 1, 1, 2);
        click(a, ADD);
        StandIns.waitUntil(a::isFinishing);
        assertEquals(PitchDataListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // listed() returns only the first page, and with one stall on the server the new stall is
        // at index 0.
        PitchModel s = listed().get(0);
        assertEquals("13900000001 煎饼果子 河北省唐山市丰润区 223 0", s.getPitchId() + " " + s.getTitle() + " "
                + s.getPosition() + " " + s.getCategory() + " " + s.getPrecisePositioning());

        PitchManageActivity b = open(PitchManageActivity.class);
        // The stall loads in the background; Add hiding is the signal that the fields are filled
        // and the buttons are set.
        StandIns.waitUntil(() -> !shown(b, ADD));
        assertEquals("煎饼果子", text(b, TITLE));
        assertEquals("进口水果", text(b, PICK_CATEGORY));
        assertTrue(shown(b, UNDO) && !shown(b, DO) && !shown(b, UPDATE) && !shown(b, DELETE));
    }

    /**
     * The map screen checks in another order: position, title, empty longitude, empty latitude,
     * category, then the format of longitude and then of latitude. So "181.5" and "91" pass the
     * emptiness checks and are refused only once a category is picked. Valid values then let the
     * add through, and the screen returns to the map.
     */
    @Test
    public void mapScreenAddsStallAfterChecksInOrderAndReopenLoadsIt() throws Exception {
        signIn("13900000002");
        HuaWeiPitchManageActivity a = open(HuaWeiPitchManageActivity.class);
        assertTrue(shown(a, ADD));
        fails(a, ADD, "地址信息不能为空");
        click(a, MANUAL);
        // Rows 0,0,2 select the district whose text must appear in the position field as soon as
        // the dialog closes.
        pick(a, PICK_POSITION, 0, 0, 2);
        assertEquals("北京市朝阳区", text(a, POSITION));
        fails(a, ADD, "请输入标题");
        type(a, TITLE, "修自行车");
        fails(a, ADD, "经度不能为空");
        type(a, LONGITUDE, "181.5");
        fails(a, ADD, "维度不能为空");
        type(a, LATITUDE, "91");
        fails(a, ADD, "请选择分类");
        pick(a, PICK_CATEGORY, 2, 1, 1);
        fails(a, ADD, "经度的格式不正确");
        type(a, LONGITUDE, "116.403628");
        fails(a, ADD, "维度的格式不正确");
        type(a, LATITUDE, "39.917727");
        click(a, ADD);
        StandIns.waitUntil(a::isFinishing);
        assertEquals(HuaWeiMapActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        PitchModel s = onMap().get(0);
        assertEquals("修自行车 北京市朝阳区 116.403628 39.917727 322",
                s.getTitle() + " " + s.getPosition() + " " + s.getLongitude() + " " + s.getLatitude() + " " + s.getCategory());

        HuaWeiPitchManageActivity b = open(HuaWeiPitchManageActivity.class);
        StandIns.waitUntil(() -> !shown(b, ADD));
        assertEquals("116.403628", text(b, LONGITUDE));
        assertTrue(shown(b, UNDO) && !shown(b, DO) && !shown(b, UPDATE) && !shown(b, DELETE));
    }

    /**
     * For each screen, a listed stall (status "0", audit "2") is withdrawn, updated and put out
     * again. Confirming Undo shows Do, Update and Delete, hides Undo and drops the stall from both
     * the paged and the map list. Update sends the edited title and the ticked precise flag, so
     * the server copy ends with precise positioning "1" and status "1". Do restores the Undo-only
     * layout and the stall returns to both lists.
     */
    @Test
    public void hideUpdateAndShowAfterConfirmsSwitchVisibilityAndButtons() throws Exception {
        for (Class<? extends Activity> cls : SCREENS) {
            String account = cls.getSimpleName();
            signIn(account);
            String id = seed(account, "0", "2").getId();
            Activity a = open(cls);
            StandIns.waitUntil(() -> !shown(a, ADD));
            click(a, UNDO);
            confirm("撤摊儿确认");
            StandIns.waitUntil(() -> shown(a, DO));
            assertTrue(shown(a, UPDATE) && shown(a, DELETE) && !shown(a, UNDO));
            assertFalse(ids(listed()).contains(id) || ids(onMap()).contains(id));

            type(a, TITLE, "烤红薯和玉米");
            click(a, PRECISE);
            click(a, UPDATE);
            StandIns.waitUntil(() -> "烤红薯和玉米".equals(api().pitchDetail(account).blockingFirst().getTitle()));
            PitchModel s = api().pitchDetail(account).blockingFirst();
            assertEquals("1 1", s.getPrecisePositioning() + " " + s.getPitchStatus());

            click(a, DO);
            confirm("摆摊儿确认");
            StandIns.waitUntil(() -> shown(a, UNDO));
            assertTrue(!shown(a, DO) && !shown(a, UPDATE) && !shown(a, DELETE));
            assertTrue(ids(listed()).contains(id) && ids(onMap()).contains(id));
        }
    }

    /**
     * Seeds a withdrawn stall (status "1", audit "2"), for which Delete is visible. Cancelling
     * with the negative button leaves the screen open. Confirming deletes the stall so pitchDetail
     * fails, finishes towards the list or the map depending on the screen, and removes the three
     * stored keys. categoryName is written beforehand so that its removal, not just its absence,
     * is checked.
     */
    @Test
    public void deleteAfterConfirmRemovesStallAndClearsStoredKeys() throws Exception {
        for (Class<? extends Activity> cls : SCREENS) {
            String account = cls.getSimpleName();
            signIn(account);
            seed(account, "1", "2");
            SharedPreferencesUtil.getInstance().putString("categoryName", "流动地摊");
            Activity a = open(cls);
            StandIns.waitUntil(() -> shown(a, DELETE));
            click(a, DELETE);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            idle();
            assertFalse(a.isFinishing());
            click(a, DELETE);
            confirm("删除摆摊儿确认");
            StandIns.waitUntil(a::isFinishing);
            assertEquals(cls == PitchManageActivity.class ? PitchDataListActivity.class.getName() : HuaWeiMapActivity.class.getName(),
                    shadowOf(a).getNextStartedActivity().getComponent().getClassName());
            assertThrows(Exception.class, () -> api().pitchDetail(account).blockingFirst());
            for (String key : new String[]{"Pitch_table_id", "categoryId", "categoryName"}) {
                assertNull(key, SharedPreferencesUtil.getInstance().getString(key, null));
            }
        }
    }

    /** No stall loaded: delete is refused; an interrupted permission request counts as denied; leaving stops location. */
    @Test
    public void deleteWithoutStallInterruptedPermissionAndLeavingReleaseLocation() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        for (Class<? extends Activity> cls : SCREENS) {
            prefs().putBoolean("permissionLocation", true);
            signIn(cls.getSimpleName());
            // Built without open() so the controller stays at hand for pause, stop and destroy at
            // the end; the main looper is idled instead of joining the loader threads.
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(cls).setup();
            Activity a = screen.get();
            idle();
            click(a, DELETE);
            confirm("删除摆摊儿确认");
            assertEquals("摊位标识为空，无法删除摊位", ShadowToast.getTextOfLatestToast());
            assertFalse(a.isFinishing());
            // Empty permission and result arrays stand for an interrupted request. The screen must
            // clear the stored grant, while location already started at setup keeps running until
            // destroy.
            a.onRequestPermissionsResult(100, new String[0], new int[0]);
            assertFalse(prefs().getBoolean("permissionLocation", true));
            assertTrue(StandIns.locating(a));
            screen.pause().stop().destroy();
            assertFalse(StandIns.locating(a));
        }
    }

    /**
     * Each box switches on with one click and back with the next. MANUAL toggles the position
     * field and the picker button together, and MOBILE only writes its preference. AUTO locks both
     * coordinate fields and asks for location with request code 100. Granting both permissions
     * stores permissionLocation and autoGetCoordinate; unticking AUTO unlocks the fields and
     * clears permissionLocation.
     */
    @Test
    public void checkBoxesLockUnlockStoreAndAskForLocation() throws Exception {
        for (Class<? extends Activity> cls : SCREENS) {
            signIn(cls.getSimpleName());
            Activity a = open(cls);
            click(a, MANUAL);
            assertTrue(a.findViewById(POSITION).isEnabled() && shown(a, PICK_POSITION));
            click(a, MANUAL);
            assertFalse(a.findViewById(POSITION).isEnabled() || shown(a, PICK_POSITION));

            click(a, MOBILE);
            assertTrue(prefs().getBoolean("mobilePositioning", false));
            click(a, MOBILE);
            assertFalse(prefs().getBoolean("mobilePositioning", true));

            click(a, AUTO);
            assertFalse(a.findViewById(LONGITUDE).isEnabled() || a.findViewById(LATITUDE).isEnabled());
            assertEquals(100, shadowOf(a).getLastRequestedPermission().requestCode);
            a.onRequestPermissionsResult(100, shadowOf(a).getLastRequestedPermission().requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
            assertTrue(prefs().getBoolean("permissionLocation", false) && prefs().getBoolean("autoGetCoordinate", false));
            click(a, AUTO);
            assertTrue(a.findViewById(LONGITUDE).isEnabled() && a.findViewById(LATITUDE).isEnabled());
            assertFalse(prefs().getBoolean("permissionLocation", true));
        }
    }

    /**
     * A plain fix is shown shifted: 116.397128, 39.916527 appears as 116.403628, 39.917727, that
     * is +0.0065 longitude and +0.0012 latitude. With PRECISE ticked, a fix stamped 20 seconds
     * ahead is shown as received, and one stamped 40 seconds ahead leaves the fields unchanged.
     * BACK is tapped to leave the screen before the next pass.
     */
    @Test
    public void fixesFillCoordinatesWithOffsetsInPreciseMode() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        for (Class<? extends Activity> cls : SCREENS) {
            signIn(cls.getSimpleName());
            Activity a = open(cls);
            if (cls == PitchManageActivity.class) {
                click(a, AUTO); // the map screen then starts location from the grant this stored
            }
            fix(a, 116.397128, 39.916527, 0);
            assertEquals("116.403628 39.917727", text(a, LONGITUDE) + " " + text(a, LATITUDE));
            click(a, PRECISE);
            fix(a, 116.397228, 39.916627, 20);
            assertEquals("116.397228 39.916627", text(a, LONGITUDE) + " " + text(a, LATITUDE));
            fix(a, 116.39733, 39.91673, 40);
            assertEquals("116.397228 39.916627", text(a, LONGITUDE) + " " + text(a, LATITUDE));
            click(a, BACK);
        }
    }

    /**
     * With mobilePositioning set, a fix moves the loaded stall. 121.473701 + 0.0065 = 121.480201
     * is shown at once and later reaches the server, as does 31.230416 + 0.0012 = 31.231616.
     */
    @Test
    public void withMobilePositioningFixesMoveTheShownStall() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        prefs().putBoolean("permissionLocation", true);
        prefs().putBoolean("mobilePositioning", true);
        for (Class<? extends Activity> cls : SCREENS) {
            String account = cls.getSimpleName();
            signIn(account);
            seed(account, "0", "2");
            Activity a = open(cls);
            // Waiting for the stall to load first gives the fix a stall to move.
            StandIns.waitUntil(() -> !shown(a, ADD));
            fix(a, 121.473701, 31.230416, 0);
            assertEquals("121.480201", text(a, LONGITUDE));
            StandIns.waitUntil(() -> "121.480201".equals(api().pitchDetail(account).blockingFirst().getLongitude()));
            assertEquals("31.231616", api().pitchDetail(account).blockingFirst().getLatitude());
            click(a, BACK);
        }
    }

    /**
     * Each case lists status, audit state, the expected toast or null, and the state of Do, Undo,
     * Update and Delete in that order. In that state, + or - means visible or hidden and e or d
     * means enabled or disabled. With audit "2" the status alone picks the buttons. Audit "0" and
     * "3" disable all four, and audit "1" leaves only Update and Delete enabled, each with its
     * toast. The account joins screen, status and audit, so every case reads its own stall.
     */
    @Test
    public void statusAndAuditStateDecideTheButtons() throws Exception {
        String[][] cases = {{"0", "2", null, "-e +e -e -e"}, {"1", "2", null, "+e -e +e +e"},
                {"1", "0", "摊位审核中", "+d -d +d +d"}, {"1", "1", "摊位审核未通过", "+d -d +e +e"},
                {"1", "3", "由于发布错误或违法等信息，系统禁止再次发布摊位，有异议请联系客服", "+d -d +d +d"}};
        for (Class<? extends Activity> cls : SCREENS) {
            for (String[] c : cases) {
                String account = cls.getSimpleName() + c[0] + c[1];
                signIn(account);
                seed(account, c[0], c[1]);
                // Reset so that the toast checked below comes from this case's screen and not from
                // an earlier one.
                ShadowToast.reset();
                Activity a = open(cls);
                StandIns.waitUntil(() -> !shown(a, ADD));
                StringBuilder state = new StringBuilder();
                for (int b : new int[]{DO, UNDO, UPDATE, DELETE}) {
                    state.append(shown(a, b) ? " +" : " -").append(a.findViewById(b).isEnabled() ? "e" : "d");
                }
                assertEquals(account, c[3], state.toString().trim());
                if (c[2] != null) assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            }
        }
    }

    /**
     * Without signIn, each screen toasts on opening that there is no stall id. Add then stops at
     * the account check with a dialog telling a visitor to register and log in, and nothing
     * reaches the map list.
     */
    @Test
    public void guestAddStopsAtTheAccountCheck() throws Exception {
        for (Class<? extends Activity> cls : SCREENS) {
            Activity a = open(cls);
            assertTrue(ShadowToast.showedToast("摊位标识为空，无法新增摊位"));
            click(a, ADD);
            assertEquals("访客需要先注册并登录账号后才能新增摊位", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
        }
        assertTrue(onMap().isEmpty());
    }

    /**
     * Longitude must lie in -180..180 and latitude in -90..90, with an optional sign and optional
     * digits after a dot. A trailing dot, an exponent, a comma, an empty string, a leading space
     * and, for latitude, a leading zero are all refused.
     */
    @Test
    public void coordinateFormats() {
        for (String ok : new String[]{"116.403628", "-180", "180.000", "+0.5", "99.9", "7"}) {
            assertTrue(ok, CoordinateUtil.checkLongitude(ok));
        }
        for (String bad : new String[]{"180.1", "181", "-200", "116.", "1e2", "116,4", "", " 116"}) {
            assertFalse(bad, CoordinateUtil.checkLongitude(bad));
        }
        for (String ok : new String[]{"39.917727", "-90", "90.0", "0"}) {
            assertTrue(ok, CoordinateUtil.checkLatitude(ok));
        }
        for (String bad : new String[]{"90.5", "91", "-95", "039.9", "abc"}) {
            assertFalse(bad, CoordinateUtil.checkLatitude(bad));
        }
    }
}
