/*
 * Drives the stall list screen (PitchDataListActivity) under Robolectric on a tall 480x1600 dp
 * display, so many rows are laid out at once. Stalls are added through the API before start()
 * builds the activity. Rows are read back from the RecyclerView's attached children. waitAnimated
 * advances the main looper by 20 ms on each poll of StandIns.waitUntil, so replies, animations and
 * refresh states settle while waiting. Pickers are driven through tagged NumberPicker wheels, and
 * location fixes are fed through the shadow LocationManager. RxJava's io scheduler is swapped for
 * trampoline where a server update must land before the next assertion. The preferences signIn,
 * account and mobilePositioning select which paths the screen takes.
 */
package com.bridelin.Android.HelloAndroid.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridelin.Android.HelloAndroid.R;
import com.bridelin.Android.HelloAndroid.StandIns;
import com.bridelin.Android.HelloAndroid.activity.PitchDataListActivity;
import com.bridelin.Android.HelloAndroid.activity.PitchManageActivity;
import com.bridelin.Android.HelloAndroid.api.ApiRetrofit;
import com.bridelin.Android.HelloAndroid.mvp.model.PitchModel;
import com.bridelin.Android.HelloAndroid.utils.SharedPreferencesUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** Job 4 and the list side of jobs 5 and 6 on the stall list screen, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1600dp")
public class PitchDataListTest {
    /**
     * An instance rule, so each test starts with its own StandIns.Server.
     */
    @Rule
    public final StandIns.Server server = new StandIns.Server();
    /**
     * Both fields are set by start(), so helpers that use them only work after it.
     */
    private PitchDataListActivity activity;
    private RecyclerView list;

    /**
     * Content is the title plus 详情 and the remark is 微信 plus the title, so the detail dialog's
     * text can be predicted. Returns the stored model, including its id.
     */
    private static PitchModel addStall(String title, String position, String category, String telephone) {
        PitchModel p = new PitchModel();
        p.setTitle(title);
        p.setContent(title + "详情");
        p.setPosition(position);
        p.setCategory(category);
        p.setTelephone(telephone);
        p.setRemark("微信" + title);
        return ApiRetrofit.getInstance().getServerInterface().add(p).blockingFirst();
    }

    private void start() throws Exception {
        // setup() takes the activity through create, start, resume and visible, so the first list
        // load is requested here.
        activity = Robolectric.buildActivity(PitchDataListActivity.class).setup().get();
        list = activity.findViewById(R.id.recyclerView);
    }

    /**
     * Moves the main looper's clock forward by millis, running the tasks that fall due.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Reads only attached children, so rows scrolled out of view are missing, and the order is
     * on-screen order.
     */
    private List<String> shown(int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /**
     * Needs an exact, ordered match. With no titles given, it waits for an empty list.
     */
    private void waitForTitles(String... titles) throws Exception {
        waitAnimated(() -> shown(R.id.item_pitch_data_title_textView).equals(Arrays.asList(titles)));
    }

    /**
     * Advances 20 ms of main-looper time before each check, so delayed UI work keeps progressing
     * during the wait.
     */
    private static void waitAnimated(BooleanSupplier condition) throws Exception {
        StandIns.waitUntil(() -> {
            idleFor(20);
            return condition.getAsBoolean();
        });
    }

    private void click(int id) {
        // Runs pending main-thread work first, so the tap hits a view that reflects earlier
        // updates.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    /** The search button takes one tap per 2 s. */
    private void search() throws InterruptedException {
        // A real sleep of just over 2 s rather than looper time. keywordSearch shows that a second
        // tap sooner than that does nothing.
        Thread.sleep(2100);
        click(R.id.activity_hua_wei_map_keyword_button);
    }

    @Test
    public void startShowsFirstPageOfHundredRefreshReloadsAndLoadMoreAppendsNextPage() throws Exception {
        addStall("西瓜摊", "河北省石家庄市长安区中山路", "225", null);
        addStall("旧书", "北京市海淀区中关村", null, null);
        // Stalls 3 to 101 bring the total to 101, one more than the first page of 100.
        for (int i = 3; i <= 101; i++) addStall("摊" + i, "天津市和平区", "999", null);
        start();
        StandIns.waitUntil(() -> list.getAdapter().getItemCount() == 100);
        assertEquals("西瓜摊", shown(R.id.item_pitch_data_title_textView).get(0));
        assertEquals("西瓜摊详情", shown(R.id.item_pitch_data_content_textView).get(0));
        assertEquals("河北省石家庄市长安区中山路", shown(R.id.item_pitch_data_position_textView).get(0));
        // 225 shows the xigua icon, while both null and 999 show ditaner. icon() is 0 until Glide
        // has a request for the row, hence the wait.
        StandIns.waitUntil(() -> icon(0) == R.drawable.xigua && icon(1) == R.drawable.ditaner && icon(2) == R.drawable.ditaner);

        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        // Load more fetches page 2, which holds only the 101st stall.
        refresh.autoLoadMore();
        waitAnimated(() -> list.getAdapter().getItemCount() == 101);
        // Scrolls the last row into view, because shown() only reads attached children.
        list.scrollToPosition(100);
        waitAnimated(() -> shown(R.id.item_pitch_data_title_textView).contains("摊101"));
        // autoLoadMore returns false while it cannot start a load, so it is retried until it
        // returns true.
        waitAnimated(refresh::autoLoadMore);
        // The third page is empty, so the screen toasts that nothing matched and the list stays at
        // 101 rows.
        waitAnimated(() -> "未查询到符合条件的数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(101, list.getAdapter().getItemCount());
        // Refresh reloads from page one and replaces the rows, bringing the count back to 100.
        waitAnimated(refresh::autoRefresh);
        waitAnimated(() -> list.getAdapter().getItemCount() == 100);
    }

    @Test
    public void keywordSearchFiltersByTitleAtMostOnceInTwoSeconds() throws Exception {
        addStall("西瓜摊", "河北省石家庄市长安区中山路", "225", null);
        addStall("水果摊", "河北省唐山市路南区新华道", "221", null);
        addStall("早餐车", "北京市朝阳区建国路", "123", null);
        start();
        waitForTitles("西瓜摊", "水果摊", "早餐车");
        EditText keyword = activity.findViewById(R.id.activity_hua_wei_map_keyword_editText);
        keyword.setText("摊");
        // The first search goes through at once: only 西瓜摊 and 水果摊 contain 摊.
        click(R.id.activity_hua_wei_map_keyword_button);
        waitForTitles("西瓜摊", "水果摊");
        keyword.setText("早餐");
        // A second tap within 2 s is ignored, so the list still shows the two rows of the previous
        // search.
        click(R.id.activity_hua_wei_map_keyword_button);
        assertEquals(2, list.getAdapter().getItemCount());
        search();
        waitForTitles("早餐车");
        keyword.setText("烤串");
        search();
        // A keyword with no match toasts, and the list is emptied rather than kept.
        waitAnimated(() -> "未查询到符合条件的数据".equals(ShadowToast.getTextOfLatestToast()));
        waitForTitles();
    }

    @Test
    public void areaAndCategoryPickersNarrowTheSearchAndNationwideResetsThem() throws Exception {
        addStall("西瓜摊", "河北省石家庄市长安区中山路", "225", null);
        addStall("水果摊", "河北省唐山市路南区新华道", "221", null);
        addStall("早餐车", "北京市朝阳区建国路", "123", null);
        start();
        waitForTitles("西瓜摊", "水果摊", "早餐车");
        // pick sets wheel i to indexes[i]. Province wheel index 2 shows 河北省 on the button, and the
        // search keeps the two Hebei stalls.
        pick(R.id.activity_hua_wei_map_sheng_button, 2);
        assertEquals("河北省", text(R.id.activity_hua_wei_map_sheng_button));
        search();
        waitForTitles("西瓜摊", "水果摊");
        // Province 2 and city 1 give 河北省唐山市, which leaves only 水果摊.
        pick(R.id.activity_hua_wei_map_shi_button, 2, 1);
        assertEquals("河北省唐山市", text(R.id.activity_hua_wei_map_shi_button));
        search();
        waitForTitles("水果摊");
        // Province 0, city 0 and district 2 give 北京市朝阳区. Each pick replaces the earlier area
        // filter instead of adding to it.
        pick(R.id.activity_hua_wei_map_qu_button, 0, 0, 2);
        assertEquals("北京市朝阳区", text(R.id.activity_hua_wei_map_qu_button));
        search();
        waitForTitles("早餐车");
        pick(R.id.activity_hua_wei_map_qu_button, 2, 0, 0);
        assertEquals("河北省石家庄市长安区", text(R.id.activity_hua_wei_map_qu_button));
        search();
        waitForTitles("西瓜摊");

        // Picking a province alone widens the area again before the category picker narrows it.
        pick(R.id.activity_hua_wei_map_sheng_button, 2);
        pick(R.id.activity_hua_wei_map_select_category_button, 1, 1, 0);
        assertEquals("水果摊", text(R.id.activity_hua_wei_map_select_category_button));
        search();
        waitForTitles("水果摊");
        ((EditText) activity.findViewById(R.id.activity_hua_wei_map_keyword_editText)).setText("西瓜");
        // The nationwide button clears the keyword and the category label, and the next search
        // returns all three rows, so the area filter is cleared too.
        click(R.id.activity_hua_wei_map_quanguo_button);
        assertEquals("", text(R.id.activity_hua_wei_map_keyword_editText));
        assertEquals("选择分类", text(R.id.activity_hua_wei_map_select_category_button));
        search();
        waitForTitles("西瓜摊", "水果摊", "早餐车");
    }

    @Test
    public void rowTapShowsDetailsAndDialsWhenSignedInElseAsksToSignIn() throws Exception {
        addStall("西瓜摊", "河北省石家庄市长安区中山路", "225", "13900000001");
        addStall("旧书", "北京市海淀区中关村", null, null);
        start();
        waitForTitles("西瓜摊", "旧书");
        // While signed out, tapping a row only toasts a request to sign in and opens no dialog.
        list.getChildAt(0).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Set without restarting the screen, so the screen reads the flag when the row is tapped.
        SharedPreferencesUtil.getInstance().putBoolean("signIn", true);
        list.getChildAt(0).findViewById(R.id.item_pitch_data_title_textView).performClick();
        AlertDialog details = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("西瓜摊", shadowOf(details).getTitle());
        // The message has three lines: content, position and remark. The telephone is not in the
        // text.
        assertEquals("摊位详情:西瓜摊详情\n摊位位置:河北省石家庄市长安区中山路\n其他联系方式:微信西瓜摊", shadowOf(details).getMessage());
        // The positive button starts ACTION_DIAL with the stall's number. The looper is idled so
        // the started intent is recorded.
        details.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());

        // The second stall has no telephone, so the same button toasts and starts nothing.
        list.getChildAt(1).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("这个用户没有留下电话", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void titleOpensStallManagementWhenSignedInElseToasts() throws Exception {
        start();
        assertEquals("摆地摊儿", text(R.id.title_bar_left_textView));
        click(R.id.title_bar_left_textView);
        // While signed out, the title only toasts and starts nothing.
        assertEquals("请点击屏幕右上角的更多按钮登录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        SharedPreferencesUtil.getInstance().putBoolean("signIn", true);
        click(R.id.title_bar_left_textView);
        // When signed in, it opens PitchManageActivity and finishes the list screen.
        assertEquals(PitchManageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        start();
        back();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // After 2 s have passed, the next back counts as a first press again, so it toasts instead
        // of exiting.
        Thread.sleep(2100);
        // Cleared so the assertion below proves a new toast was shown, not the earlier one.
        ShadowToast.reset();
        back();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A second back within 2 s exits, checked through StandIns.assertExits, and the activity
        // finishes.
        StandIns.assertExits(this::back);
        assertTrue(activity.isFinishing());
    }

    private void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void accurateFixesMoveTheOwnStallWithTheOffsetsCoarseOnesAreIgnored() throws Exception {
        String id = locatedOwnStall();
        // With trampoline, io work runs on the calling thread, so the server update sent by a fix
        // completes before stall() reads it.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        try {
            start();
            // The screen stores the signed-in account's stall id under Pitch_table_id. The test
            // waits for that before sending fixes.
            StandIns.waitUntil(() -> id.equals(SharedPreferencesUtil.getInstance().getString("Pitch_table_id", null)));
            // Both coordinates have only five decimals (116.39743, 39.90919), so the fix is
            // ignored and the longitude stays 116.1.
            fix(116.39743, 39.90919);
            assertEquals("116.1", stall().getLongitude());
            // 20 s of main-looper time pass before the next fix, as in both fix-sending tests.
            idleFor(20000);
            // Six decimals on both, so the fix is sent with offsets: 116.397528 + 0.0065 =
            // 116.404028 and 39.909287 + 0.0012 = 39.910487. The stored position text is
            // unchanged.
            fix(116.397528, 39.909287);
            PitchModel moved = stall();
            assertEquals("116.404028", moved.getLongitude());
            assertEquals("39.910487", moved.getLatitude());
            assertEquals("北京市朝阳区建国路", moved.getPosition());
        } finally {
            RxJavaPlugins.reset();
        }
    }

    /** Location off: once the user turns it on in the resolution screen, fixes come; sign-out and destroy stop them. */
    @Test
    public void locationStartsAfterTheSettingsResolutionAndStopsWhenTheScreenGoes() throws Exception {
        locatedOwnStall();
        ShadowLocationManager locations = shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class));
        // Location is off before start, so the screen has to go through the settings resolution
        // before it requests GPS.
        locations.setLocationEnabled(false);
        start();
        assertTrue(locations.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        StandIns.turnOnLocationInResolution(activity);
        assertFalse(locations.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());

        // Signing out stops locating on this screen.
        click(R.id.activity_hua_wei_map_sign_out_button);
        assertFalse(StandIns.locating(activity));
        // Once location is on, a fresh screen starts locating without the resolution step, and
        // destroying it stops locating.
        ActivityController<PitchDataListActivity> again = Robolectric.buildActivity(PitchDataListActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(StandIns.locating(again.get()));
        again.pause().stop().destroy();
        assertFalse(StandIns.locating(again.get()));
    }

    // Rules the jobs rest on.

    @Test
    public void searchRestartsAtPageOneAndAFailedRequestKeepsTheRowsQuietly() throws Exception {
        for (int i = 1; i <= 101; i++) addStall("摊" + i, "天津市和平区", null, null);
        start();
        StandIns.waitUntil(() -> list.getAdapter().getItemCount() == 100);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        waitAnimated(() -> list.getAdapter().getItemCount() == 101);
        ((EditText) activity.findViewById(R.id.activity_hua_wei_map_keyword_editText)).setText("摊10");
        search();
        waitForTitles("摊10", "摊100", "摊101");
        // With the server down, the refresh request fails.
        server.stop();
        // Cleared so that any toast raised by the failure would show up in the final assertion.
        ShadowToast.reset();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        try {
            waitAnimated(refresh::autoRefresh);
            // The refresh layout returns to None once the failed refresh has ended.
            waitAnimated(() -> refresh.getState() == RefreshState.None);
        } finally {
            RxJavaPlugins.reset();
        }
        waitForTitles("摊10", "摊100", "摊101");
        // The failure leaves the rows as they were and shows no toast.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fixesAreSentOnlyWithMobilePositioningOnAndBothCoordinatesPastFiveDecimals() throws Exception {
        String id = locatedOwnStall();
        // With mobilePositioning off, even a fix with six decimals on both coordinates
        // (116.397428, 39.909187) is not sent.
        SharedPreferencesUtil.getInstance().putBoolean("mobilePositioning", false);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        try {
            start();
            StandIns.waitUntil(() -> id.equals(SharedPreferencesUtil.getInstance().getString("Pitch_table_id", null)));
            fix(116.397428, 39.909187);
            assertEquals("116.1", stall().getLongitude());
            SharedPreferencesUtil.getInstance().putBoolean("mobilePositioning", true);
            idleFor(20000);
            // The latitude 39.90929 has only five decimals, so the fix is ignored even though the
            // longitude has six.
            fix(116.397528, 39.90929);
            assertEquals("116.1", stall().getLongitude());
            idleFor(20000);
            // Both have six decimals: 116.397628 + 0.0065 = 116.404128 and 39.909387 + 0.0012 =
            // 39.910587.
            fix(116.397628, 39.909387);
            assertEquals("116.404128", stall().getLongitude());
            assertEquals("39.910587", stall().getLatitude());
        } finally {
            RxJavaPlugins.reset();
        }
    }

    /** The signed-in seller's stall, location granted and remembered, "mobilePositioning" on. */
    private static String locatedOwnStall() {
        PitchModel own = new PitchModel();
        own.setPitchId("13900000001");
        own.setTitle("西瓜摊");
        own.setPosition("北京市朝阳区建国路");
        own.setLongitude("116.1");
        own.setLatitude("39.1");
        // The stored stall's id is returned so the tests can wait for the screen to remember it
        // under Pitch_table_id.
        String id = ApiRetrofit.getInstance().getServerInterface().add(own).blockingFirst().getId();
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance();
        prefs.putString("account", "13900000001");
        prefs.putBoolean("signIn", true);
        prefs.putBoolean("permissionLocation", true);
        prefs.putBoolean("mobilePositioning", true);
        // Grants both location permissions to the application so the screen can request fixes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        return id;
    }

    /**
     * Gives the fix the current elapsed-realtime timestamp and delivers it through the shadow
     * LocationManager. It then idles the looper so the screen's listener runs before the caller's
     * assertions.
     */
    private void fix(double longitude, double latitude) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLongitude(longitude);
        l.setLatitude(latitude);
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(l);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static PitchModel stall() {
        return ApiRetrofit.getInstance().getServerInterface().pitchDetail("13900000001").blockingFirst();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The dialog can open before its data is loaded. Each attempt taps the button, accepts only a
     * showing dialog whose first wheel has a maxValue above 0, and otherwise dismisses it and
     * tries again. The one-element array carries the dialog out of the lambda. setValue does not
     * notify a NumberPicker's listener, so onValueChange is called by hand for each wheel before
     * the view tagged confirm is tapped.
     */
    private void pick(int button, int... indexes) throws Exception {
        AlertDialog[] dialog = new AlertDialog[1];
        StandIns.waitUntil(() -> {
            activity.findViewById(button).performClick();
            dialog[0] = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog[0] != null && dialog[0].isShowing() && wheel(dialog[0], 0).getMaxValue() > 0) return true;
            if (dialog[0] != null) dialog[0].dismiss();
            return false;
        });
        for (int i = 0; i < indexes.length; i++) {
            NumberPicker wheel = wheel(dialog[0], i);
            wheel.setValue(indexes[i]);
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, 0, indexes[i]);
        }
        dialog[0].getWindow().getDecorView().findViewWithTag("confirm").performClick();
    }

    private static NumberPicker wheel(AlertDialog dialog, int i) {
        // Wheels are tagged wheel1, wheel2 and so on, so index i maps to tag wheel(i+1).
        return dialog.getWindow().getDecorView().findViewWithTag("wheel" + (i + 1));
    }

    private int icon(int row) {
        // Glide keeps its request as a tag on the image view.
        Object request = list.getChildAt(row).findViewById(R.id.item_pitch_data_category_imageView)
                .getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        // Takes the number after [model= in the request's text, which is the drawable resource id.
        // Returns 0 while no request is set.
        return request == null ? 0 : Integer.parseInt(request.toString().replaceAll(".*\\[model=(-?\\d+),.*", "$1"));
    }
}
