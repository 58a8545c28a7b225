/*
 * Tests the side drawer's sign-out and account deletion on both the stall list and the map screen,
 * which share the drawer's view ids. Each test starts signed in as a user registered on the
 * server, opens the drawer through the title bar, and checks that the screen restarts itself with
 * the stored account, sign-in flag and mailbox code cleared and the drawer showing the signed-out
 * buttons.
 */
package com.bridelin.Android.HelloAndroid.account;

import static com.bridelin.Android.HelloAndroid.account.LoginActivityTest.click;
import static com.bridelin.Android.HelloAndroid.account.LoginActivityTest.seedUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bridelin.Android.HelloAndroid.R;
import com.bridelin.Android.HelloAndroid.StandIns;
import com.bridelin.Android.HelloAndroid.activity.HuaWeiMapActivity;
import com.bridelin.Android.HelloAndroid.activity.PitchDataListActivity;
import com.bridelin.Android.HelloAndroid.api.ApiRetrofit;
import com.bridelin.Android.HelloAndroid.api.ServerInterface;
import com.bridelin.Android.HelloAndroid.mvp.model.PitchModel;
import com.bridelin.Android.HelloAndroid.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DrawerAccountTest {
    /**
     * Used as both the user name and the stall's pitch id, so deleting the user can be checked
     * against both records.
     */
    private static final String ACCOUNT = "13900000001";
    @Rule
    public final StandIns.Server server = new StandIns.Server();

    /**
     * Registers the user on the server and writes the same local state a successful sign-in
     * leaves, plus a mailbox code that sign-out must clear.
     */
    @Before
    public void signInSeededUser() throws Exception {
        seedUser(ACCOUNT, "pw1", "me@mail.test");
        SharedPreferencesUtil.getInstance().putString("account", ACCOUNT);
        SharedPreferencesUtil.getInstance().putBoolean("signIn", true);
        SharedPreferencesUtil.getInstance().putString("mailboxCode", "1234");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Activity openDrawer(Class<? extends Activity> screen) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        click(activity, R.id.title_bar_more_textView);
        return activity;
    }

    /** The screen finished and started itself again; the new one shows the drawer signed out. */
    private static void assertRestartedSignedOut(Activity activity) {
        Intent again = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getClass().getName(), again.getComponent().getClassName());
        assertNull(SharedPreferencesUtil.getInstance().getString("account", null));
        // Default true means this passes only if signIn was written as false; a removed key would
        // return true.
        assertFalse(SharedPreferencesUtil.getInstance().getBoolean("signIn", true));
        assertNull(SharedPreferencesUtil.getInstance().getString("mailboxCode", null));
        // Starts the relaunched instance from the captured intent to check what the fresh drawer
        // shows.
        Activity restarted = Robolectric.buildActivity(activity.getClass(), again).setup().get();
        assertEquals("账号尚未登录", text(restarted, R.id.activity_hua_wei_map_account_status_textView));
        assertEquals(View.VISIBLE, restarted.findViewById(R.id.activity_hua_wei_map_sign_in_button).getVisibility());
        assertEquals(View.GONE, restarted.findViewById(R.id.activity_hua_wei_map_sign_out_button).getVisibility());
        assertEquals(View.GONE, restarted.findViewById(R.id.activity_hua_wei_map_log_off_button).getVisibility());
    }

    private void signOut(Class<? extends Activity> screen) {
        Activity activity = openDrawer(screen);
        assertEquals("账号" + ACCOUNT + "已登录", text(activity, R.id.activity_hua_wei_map_account_status_textView));
        // The drawer shows the installed version name, 21.0.
        assertEquals("当前APP版本号：V21.0", text(activity, R.id.activity_hua_wei_map_version_textView));
        click(activity, R.id.activity_hua_wei_map_sign_out_button);
        // Sign-out completes within the click, so the screen is already finishing with no wait.
        assertTrue(activity.isFinishing());
        assertRestartedSignedOut(activity);
    }

    /** Cancel keeps everything; confirming deletes the user and the user's stall on the server. */
    private void logOff(Class<? extends Activity> screen) throws Exception {
        ServerInterface api = ApiRetrofit.getInstance().getServerInterface();
        PitchModel stall = new PitchModel();
        stall.setPitchId(ACCOUNT);
        stall.setLongitude("116.4");
        stall.setLatitude("39.9");
        // blockingFirst waits for the server to store the stall before the screen opens.
        api.add(stall).blockingFirst();
        Activity activity = openDrawer(screen);
        click(activity, R.id.activity_hua_wei_map_log_off_button);
        // Cancelling the first confirmation must leave the user in place; the second tap opens a
        // new dialog, which click's looper idle allows.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        click(activity, R.id.activity_hua_wei_map_log_off_button);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Checked while the second dialog is open, so the cancel above removed nothing.
        assertEquals(ACCOUNT, api.customerDetail(ACCOUNT).blockingFirst().getUserName());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deletion goes through the server, so the screen finishes only after the reply arrives.
        StandIns.waitUntil(activity::isFinishing);
        assertTrue(ShadowToast.showedToast("账号注销成功"));
        // Both lookups fail once the user and the stall are gone; blockingFirst rethrows the
        // failure as a runtime exception.
        assertThrows(RuntimeException.class, () -> api.customerDetail(ACCOUNT).blockingFirst());
        assertThrows(RuntimeException.class, () -> api.pitchDetail(ACCOUNT).blockingFirst());
        assertRestartedSignedOut(activity);
    }

    /**
     * Each flow runs once on the list screen and once on the map screen.
     */
    @Test
    public void listSignOut() {
        signOut(PitchDataListActivity.class);
    }

    @Test
    public void mapSignOut() {
        signOut(HuaWeiMapActivity.class);
    }

    @Test
    public void listLogOff() throws Exception {
        logOff(PitchDataListActivity.class);
    }

    @Test
    public void mapLogOff() throws Exception {
        logOff(HuaWeiMapActivity.class);
    }
}
