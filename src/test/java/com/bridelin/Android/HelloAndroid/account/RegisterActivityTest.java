/*
 * Drives the registration screen under Robolectric, opened from the map screen's drawer. A
 * GreenMail SMTP server on a free local port catches the verification mail so the test can read
 * the four-digit code out of it. Each test gets a fresh mail server in startMailServer, which
 * stopMailServer shuts down afterward. sendCode types an address, taps the send button and waits
 * for that mail; submit fills the name, a fixed password and the code, then taps register. Results
 * are checked through the String that click returns, ShadowToast, whether the activity finishes,
 * and a customerDetail lookup through the app's ApiRetrofit.
 */
package com.bridelin.Android.HelloAndroid.account;

import static com.bridelin.Android.HelloAndroid.account.LoginActivityTest.click;
import static com.bridelin.Android.HelloAndroid.account.LoginActivityTest.fromDrawer;
import static com.bridelin.Android.HelloAndroid.account.LoginActivityTest.seedUser;
import static com.bridelin.Android.HelloAndroid.account.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bridelin.Android.HelloAndroid.R;
import com.bridelin.Android.HelloAndroid.StandIns;
import com.bridelin.Android.HelloAndroid.activity.HuaWeiMapActivity;
import com.bridelin.Android.HelloAndroid.activity.RegisterActivity;
import com.bridelin.Android.HelloAndroid.api.ApiRetrofit;
import com.bridelin.Android.HelloAndroid.mvp.model.CustomerModel;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.Multipart;
import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    /**
     * The rule is an instance field, so each test method gets its own StandIns.Server.
     */
    @Rule
    public final StandIns.Server server = new StandIns.Server();
    private GreenMail mail;

    @Before
    public void startMailServer() throws Exception {
        mail = startMail();
    }

    @After
    public void stopMailServer() {
        mail.stop();
    }

    /**
     * Port 0 lets GreenMail bind any free port. The port is therefore only known after start(),
     * which is why the system properties are set after it. The properties are JVM-wide and are not
     * cleared by stop().
     */
    static GreenMail startMail() {
        GreenMail mail = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        mail.start();
        System.setProperty("mail.host", "127.0.0.1");
        System.setProperty("mail.port", String.valueOf(mail.getSmtp().getPort()));
        return mail;
    }

    /** Waits for the mail to the address and returns the 4-digit code written in it. */
    static String mailedCode(GreenMail mail, String to) throws Exception {
        // Waits up to 10000 ms for at least one message; a timeout fails here instead of indexing
        // an empty array below.
        assertTrue(mail.waitForIncomingEmail(10000, 1));
        // Only the first message is read, which relies on each test starting with a new mail
        // server.
        MimeMessage message = mail.getReceivedMessages()[0];
        assertEquals(to, message.getAllRecipients()[0].toString());
        Object content = message.getContent();
        while (content instanceof Multipart) content = ((Multipart) content).getBodyPart(0).getContent();
        // Group 1 is the four digits. They must follow the label, a full-width colon and a space,
        // and be followed by a space.
        Matcher code = Pattern.compile("验证码： (\\d{4}) ").matcher(content.toString());
        // The mail body is the assertion message, so a failed match shows what actually arrived.
        assertTrue(content.toString(), code.find());
        return code.group(1);
    }

    private RegisterActivity openFromDrawer() {
        return fromDrawer(HuaWeiMapActivity.class, R.id.activity_hua_wei_map_register_button, RegisterActivity.class);
    }

    /**
     * The address stays typed in the mailbox field after sending, and the later code checks depend
     * on this because the code is tied to the address it was sent to.
     */
    private String sendCode(RegisterActivity register, String address) throws Exception {
        type(register, R.id.activity_register_mailbox_editText, address);
        click(register, R.id.activity_register_verification_mailbox_button);
        return mailedCode(mail, address);
    }

    /**
     * The password is always "pw1". The String from the final click is what the tests compare with
     * the refusal messages.
     */
    private static String submit(Activity register, String name, String code) {
        type(register, R.id.activity_register_user_name_editText, name);
        type(register, R.id.activity_register_password_editText, "pw1");
        type(register, R.id.activity_register_mailbox_code_editText, code);
        return click(register, R.id.activity_register_register_button);
    }

    @Test
    public void mailedCodeRegistersTheUser() throws Exception {
        RegisterActivity register = openFromDrawer();
        type(register, R.id.activity_register_mailbox_editText, "new@mail");
        // An address with no dot after the @ is refused before any mail is sent, as the next
        // assertion confirms by counting received messages.
        assertEquals("请输入正确的邮箱格式", click(register, R.id.activity_register_verification_mailbox_button));
        assertEquals(0, mail.getReceivedMessages().length);
        String code = sendCode(register, "new@mail.test");
        // Ticks the agreement box. Without it, the screen refuses registration even with a right
        // code (see wrongCodeThenUntickedBoxAreRefused).
        register.findViewById(R.id.activity_register_read_checkBox).performClick();
        submit(register, "13900000001", code);
        // Registration finishes asynchronously, so the test waits for the activity to finish
        // before checking the success toast.
        StandIns.waitUntil(register::isFinishing);
        assertTrue(ShadowToast.showedToast("注册成功"));
        // Confirms that the server stored the account with the mailbox the code was sent to.
        CustomerModel user = ApiRetrofit.getInstance().getServerInterface().customerDetail("13900000001").blockingFirst();
        assertEquals("new@mail.test", user.getEmail());
    }

    /** The code, for the address it was sent to, is checked before the box; a refusal sends nothing to the server. */
    @Test
    public void wrongCodeThenUntickedBoxAreRefused() throws Exception {
        RegisterActivity register = openFromDrawer();
        String code = sendCode(register, "new@mail.test");
        // Picks a code that differs from the mailed one: 1001 if the mail said 1000, otherwise
        // 1000.
        assertEquals("您输入的验证码有误", submit(register, "13900000001", code.equals("1000") ? "1001" : "1000"));
        type(register, R.id.activity_register_mailbox_editText, "other@mail.test");
        // The right code is refused once the mailbox field holds a different address.
        assertEquals("您输入的验证码有误", submit(register, "13900000001", code));
        type(register, R.id.activity_register_mailbox_editText, "new@mail.test");
        // With the original address restored, the code passes and the unticked box is what gets
        // refused.
        assertEquals("请勾选我已阅读并同意复选框", submit(register, "13900000001", code));
        assertFalse(register.isFinishing());
        // blockingFirst rethrows the server's lookup error as a RuntimeException, which shows that
        // none of the refusals created the account.
        assertThrows(RuntimeException.class, () -> ApiRetrofit.getInstance().getServerInterface().customerDetail("13900000001").blockingFirst());
    }

    @Test
    public void takenAccountGetsServerMessage() throws Exception {
        // The account exists beforehand with another mailbox. The code mailed to the new address
        // is valid, so only the server's duplicate check can refuse the registration.
        seedUser("13900000001", "pw0", "old@mail.test");
        RegisterActivity register = openFromDrawer();
        String code = sendCode(register, "new@mail.test");
        register.findViewById(R.id.activity_register_read_checkBox).performClick();
        submit(register, "13900000001", code);
        // The server's message arrives asynchronously, so the test waits for the toast; the screen
        // stays open.
        StandIns.waitUntil(() -> ShadowToast.showedToast("账号已存在"));
        assertFalse(register.isFinishing());
    }
}
