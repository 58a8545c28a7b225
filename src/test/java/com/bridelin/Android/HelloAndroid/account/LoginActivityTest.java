/*
 * Tests the sign-in screen and holds the helpers the other account tests import: opening a screen
 * from the drawer, tapping a view while capturing its toast, typing, registering a user on the
 * server and filling in sign-in. The tests cover the order of local checks, a stored account after
 * a right password, the server's error text for a wrong one, the network message when the server
 * is gone, and skipping in as a guest, which clears any stored account.
 */
package com.bridelin.Android.HelloAndroid.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.bridelin.Android.HelloAndroid.R;
import com.bridelin.Android.HelloAndroid.StandIns;
import com.bridelin.Android.HelloAndroid.activity.HuaWeiMapActivity;
import com.bridelin.Android.HelloAndroid.activity.LoginActivity;
import com.bridelin.Android.HelloAndroid.activity.PitchDataListActivity;
import com.bridelin.Android.HelloAndroid.api.ApiRetrofit;
import com.bridelin.Android.HelloAndroid.mvp.model.CustomerModel;
import com.bridelin.Android.HelloAndroid.utils.SharedPreferencesUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public final StandIns.Server server = new StandIns.Server();

    /** Opens a screen, then taps the drawer's "更多" and the given drawer button; returns the screen it starts. */
    static <T extends Activity> T fromDrawer(Class<? extends Activity> screen, int button, Class<T> next) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        click(activity, R.id.title_bar_more_textView);
        click(activity, button);
        // The drawer button must have started exactly the expected screen; that screen is then
        // created from the same intent so it receives any extras.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(next, intent).setup().get();
    }

    /**
     * Taps a view and returns the latest toast right after the tap, then runs the main looper: Butter Knife's
     * debounced listeners accept the next click only after that.
     */
    static String click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Read before idling: local validation toasts appear during performClick, while replies
        // from the server appear only later and are awaited with waitUntil.
        String toast = ShadowToast.getTextOfLatestToast();
        shadowOf(Looper.getMainLooper()).idle();
        return toast;
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void seedUser(String name, String password, String email) {
        CustomerModel customer = new CustomerModel();
        customer.setUserName(name);
        customer.setPassword(password);
        customer.setEmail(email);
        // Registers directly through the app's API and blocks until the server has stored the
        // user, so screens opened afterwards find it.
        ApiRetrofit.getInstance().getServerInterface().register(customer).blockingFirst();
    }

    static String signIn(LoginActivity login, String name, String password) {
        type(login, R.id.activity_login_user_name_editText, name);
        type(login, R.id.activity_login_password_editText, password);
        // Returns the latest toast at tap time; when the local checks pass this may still be an
        // earlier toast, so server results are checked with showedToast.
        return click(login, R.id.activity_login_sign_in_button);
    }

    @Test
    public void checksInOrderThenRightPasswordStoresAccountAndCloses() throws Exception {
        seedUser("13900000001", "pw1", "a@mail.test");
        LoginActivity login = fromDrawer(PitchDataListActivity.class, R.id.activity_hua_wei_map_sign_in_button, LoginActivity.class);
        // Checks run in the order account, password, agreement checkbox: each call fills the
        // earlier fields so only the next check fails.
        assertEquals("请输入账号", signIn(login, "", ""));
        assertEquals("请输入密码", signIn(login, "13900000001", ""));
        assertEquals("请勾选我已阅读并同意复选框", signIn(login, "13900000001", "pw1"));
        // Ticking the agreement box is the last condition; the next tap sends the request.
        login.findViewById(R.id.activity_login_read_checkBox).performClick();
        click(login, R.id.activity_login_sign_in_button);
        // Sign-in waits for the server, so finishing and the stored account are checked after the
        // wait.
        StandIns.waitUntil(login::isFinishing);
        assertEquals("13900000001", SharedPreferencesUtil.getInstance().getString("account", null));
        assertTrue(SharedPreferencesUtil.getInstance().getBoolean("signIn", false));
    }

    /** The server's error travels BaseConverterFactory -> BaseObserver -> onErrorCode -> BaseActivity's toast. */
    @Test
    public void wrongPasswordShowsServerMessageAndStays() throws Exception {
        seedUser("13900000001", "pw1", "a@mail.test");
        LoginActivity login = fromDrawer(HuaWeiMapActivity.class, R.id.activity_hua_wei_map_sign_in_button, LoginActivity.class);
        login.findViewById(R.id.activity_login_read_checkBox).performClick();
        signIn(login, "13900000001", "wrong");
        // The text comes from the server's error reply; showedToast searches every toast shown,
        // not just the latest.
        StandIns.waitUntil(() -> ShadowToast.showedToast("账号或密码错误"));
        assertFalse(login.isFinishing());
        // Default false: the flag stays unset or false after the failed attempt.
        assertFalse(SharedPreferencesUtil.getInstance().getBoolean("signIn", false));
    }

    /** A failure that is not a server reply (server gone) reaches the user as the network message. */
    @Test
    public void unreachableServerShowsNetworkMessage() throws Exception {
        // Created directly; the server is stopped afterwards so only the sign-in request finds it
        // gone.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        server.stop();
        login.findViewById(R.id.activity_login_read_checkBox).performClick();
        signIn(login, "13900000001", "pw1");
        StandIns.waitUntil(() -> ShadowToast.showedToast("网络连接失败，请检查网络"));
    }

    @Test
    public void skipOpensMapAsGuest() {
        // Stored signed-in state that skipping must clear.
        SharedPreferencesUtil.getInstance().putString("account", "13900000001");
        SharedPreferencesUtil.getInstance().putBoolean("signIn", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.activity_login_skip_button);
        // Skipping needs no server, so the screen finishes within the tap.
        assertTrue(login.isFinishing());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(HuaWeiMapActivity.class.getName(), next.getComponent().getClassName());
        HuaWeiMapActivity map = Robolectric.buildActivity(HuaWeiMapActivity.class, next).setup().get();
        assertEquals("账号尚未登录", ((TextView) map.findViewById(R.id.activity_hua_wei_map_account_status_textView)).getText().toString());
        // Defaults null and true fail unless account was removed and signIn written as false.
        assertNull(SharedPreferencesUtil.getInstance().getString("account", null));
        assertFalse(SharedPreferencesUtil.getInstance().getBoolean("signIn", true));
    }
}
