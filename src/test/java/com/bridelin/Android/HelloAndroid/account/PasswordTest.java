/*
 * Tests resetting a forgotten password with a code mailed to the account's registered address, and
 * changing a password from the drawer with the old one. A GreenMail server runs for each test so
 * sent codes can be read back, next to the rule's app server. The local checks, the two
 * new-password entries matching and the code matching the one sent for this account, answer at tap
 * time; a missing address, a wrong old password and success come later and are awaited.
 */
package com.bridelin.Android.HelloAndroid.account;

import static com.bridelin.Android.HelloAndroid.account.LoginActivityTest.click;
import static com.bridelin.Android.HelloAndroid.account.LoginActivityTest.fromDrawer;
import static com.bridelin.Android.HelloAndroid.account.LoginActivityTest.seedUser;
import static com.bridelin.Android.HelloAndroid.account.LoginActivityTest.signIn;
import static com.bridelin.Android.HelloAndroid.account.LoginActivityTest.type;
import static com.bridelin.Android.HelloAndroid.account.RegisterActivityTest.mailedCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.bridelin.Android.HelloAndroid.R;
import com.bridelin.Android.HelloAndroid.StandIns;
import com.bridelin.Android.HelloAndroid.activity.ForgetPasswordActivity;
import com.bridelin.Android.HelloAndroid.activity.LoginActivity;
import com.bridelin.Android.HelloAndroid.activity.PitchDataListActivity;
import com.bridelin.Android.HelloAndroid.activity.UpdatePasswordActivity;
import com.bridelin.Android.HelloAndroid.api.ApiRetrofit;
import com.bridelin.Android.HelloAndroid.mvp.model.CustomerModel;
import com.bridelin.Android.HelloAndroid.utils.SharedPreferencesUtil;
import com.icegreen.greenmail.util.GreenMail;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    @Rule
    public final StandIns.Server server = new StandIns.Server();
    /**
     * Receives the mails the app sends; started before and stopped after each test.
     */
    private GreenMail mail;

    @Before
    public void startMailServer() throws Exception {
        mail = RegisterActivityTest.startMail();
    }

    @After
    public void stopMailServer() {
        mail.stop();
    }

    /**
     * Fills both new-password fields and the code, taps update and returns the toast shown at tap
     * time.
     */
    private static String reset(ForgetPasswordActivity forget, String password, String again, String code) {
        type(forget, R.id.activity_forget_password_new_password_editText, password);
        type(forget, R.id.activity_forget_password_again_new_password_editText, again);
        type(forget, R.id.activity_forget_password_mailbox_code_editText, code);
        return click(forget, R.id.activity_forget_password_update_password_button);
    }

    @Test
    public void forgottenPasswordIsResetWithCodeFromRegisteredMail() throws Exception {
        seedUser("13900000001", "old", "me@mail.test");
        LoginActivity login = fromDrawer(PitchDataListActivity.class, R.id.activity_hua_wei_map_sign_in_button, LoginActivity.class);
        click(login, R.id.activity_login_forget_password_button);
        // The forget button opens ForgetPasswordActivity; the same login instance is used again
        // after the reset.
        Intent intent = shadowOf(login).getNextStartedActivity();
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class, intent).setup().get();
        // Only the account name is needed to request a code; it is mailed to that account's
        // registered address.
        type(forget, R.id.activity_forget_password_user_name_editText, "13900000001");
        click(forget, R.id.activity_forget_password_verification_mailbox_button);
        StandIns.waitUntil(() -> mail.getReceivedMessages().length > 0);
        // The value mailedCode returns for the registered address is accepted as the code, with
        // both entries equal.
        reset(forget, "new1", "new1", mailedCode(mail, "me@mail.test"));
        StandIns.waitUntil(forget::isFinishing);
        assertTrue(ShadowToast.showedToast("密码修改成功"));

        // Back on the same login screen, the new password must now sign in.
        login.findViewById(R.id.activity_login_read_checkBox).performClick();
        signIn(login, "13900000001", "new1");
        StandIns.waitUntil(login::isFinishing);
        assertTrue(SharedPreferencesUtil.getInstance().getBoolean("signIn", false));
    }

    /**
     * No mail on the account: no code; then the local checks: both entries must match, the code must be the sent one,
     * for the account it was sent for.
     */
    @Test
    public void forgottenPasswordRefusals() throws Exception {
        // Registered with no email, so requesting a code must be refused after the lookup.
        seedUser("13900000001", "old", null);
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(forget, R.id.activity_forget_password_user_name_editText, "13900000001");
        click(forget, R.id.activity_forget_password_verification_mailbox_button);
        StandIns.waitUntil(() -> ShadowToast.showedToast("该账户下邮箱地址为空"));
        // Mismatched entries are caught first, before the code is looked at.
        assertEquals("新密码输入不一致", reset(forget, "new1", "new2", "1234"));
        // The entries match but no code was ever sent, so any code fails.
        assertEquals("您输入的验证码有误", reset(forget, "new1", "new1", "1234"));
        // The refused request sent no mail.
        assertEquals(0, mail.getReceivedMessages().length);

        seedUser("13900000002", "old", "me@mail.test");
        type(forget, R.id.activity_forget_password_user_name_editText, "13900000002");
        click(forget, R.id.activity_forget_password_verification_mailbox_button);
        StandIns.waitUntil(() -> mail.getReceivedMessages().length > 0);
        // Gets a real code for 13900000002, then switches the name field to 13900000001 so the
        // same code must fail.
        String code = mailedCode(mail, "me@mail.test");
        type(forget, R.id.activity_forget_password_user_name_editText, "13900000001");
        assertEquals("您输入的验证码有误", reset(forget, "new1", "new1", code));
    }

    @Test
    public void changePasswordFromDrawerNeedsTheRightOldPassword() throws Exception {
        seedUser("13900000001", "old", "me@mail.test");
        // Signed-in state, so the change-password screen prefills the stored account, as checked
        // below.
        SharedPreferencesUtil.getInstance().putString("account", "13900000001");
        SharedPreferencesUtil.getInstance().putBoolean("signIn", true);
        UpdatePasswordActivity update = fromDrawer(PitchDataListActivity.class, R.id.activity_hua_wei_map_update_password_button, UpdatePasswordActivity.class);
        assertEquals("13900000001", ((EditText) update.findViewById(R.id.activity_update_password_user_name_editText)).getText().toString());
        type(update, R.id.activity_update_password_old_password_editText, "wrong");
        type(update, R.id.activity_update_password_new_password_editText, "new1");
        type(update, R.id.activity_update_password_again_new_password_editText, "new2");
        // The mismatch is found locally, at tap time, before the old password is sent.
        assertEquals("新密码与再次输入的新密码不一致", click(update, R.id.activity_update_password_update_button));
        type(update, R.id.activity_update_password_again_new_password_editText, "new1");
        click(update, R.id.activity_update_password_update_button);
        // The wrong old password is only known from the server's reply, so the screen stays open
        // and the toast is awaited.
        StandIns.waitUntil(() -> ShadowToast.showedToast("原密码错误"));
        assertFalse(update.isFinishing());
        type(update, R.id.activity_update_password_old_password_editText, "old");
        click(update, R.id.activity_update_password_update_button);
        // With the right old password the change succeeds and the screen finishes.
        StandIns.waitUntil(update::isFinishing);
        assertTrue(ShadowToast.showedToast("密码修改成功"));
        CustomerModel customer = new CustomerModel();
        customer.setUserName("13900000001");
        customer.setPassword("new1");
        // visitApi with the new password returns the user, so the server has stored the change.
        assertEquals("13900000001", ApiRetrofit.getInstance().getServerInterface().visitApi(customer).blockingFirst().getUserName());
    }
}
