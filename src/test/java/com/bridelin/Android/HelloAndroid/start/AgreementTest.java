/*
 * Robolectric tests of the agreement screen and the two web pages it links to. State passes
 * between the screen and the tests through the SharedPreferencesUtil singleton, under the keys
 * agree, account and signIn. click runs the looper after each press so that posted work, such as
 * toasts and starts, has happened before the asserts. started pops the next started intent, so
 * consecutive calls see consecutive starts.
 */
package com.bridelin.Android.HelloAndroid.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.bridelin.Android.HelloAndroid.R;
import com.bridelin.Android.HelloAndroid.activity.PitchDataListActivity;
import com.bridelin.Android.HelloAndroid.activity.XieYiYinSiActivity;
import com.bridelin.Android.HelloAndroid.activity.YinSiZhengCeActivity;
import com.bridelin.Android.HelloAndroid.activity.YongHuXieYiActivity;
import com.bridelin.Android.HelloAndroid.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AgreementTest {
    /**
     * The singleton the screen itself uses; tests seed it before building the activity or read it
     * afterwards.
     */
    private final SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance();

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only for places where a start is expected: getNextStartedActivity gives null when nothing
     * was started, and getComponent would then fail. Each call also removes the intent it returns.
     */
    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void agreeNeedsTheTickThenOpensListAndRemembers() {
        XieYiYinSiActivity activity = Robolectric.buildActivity(XieYiYinSiActivity.class).setup().get();
        click(activity, R.id.activity_xie_yi_yin_si_yes_button);
        // Without the checkbox ticked, the yes button only shows this toast.
        assertEquals("请勾选是否认真阅读了用户协议和隐私政策复选框", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Reading with default false only proves that true was not stored; an absent key passes
        // too.
        assertFalse(prefs.getBoolean("agree", false));

        click(activity, R.id.activity_xie_yi_yin_si_read_checkBox);
        // The tick is a real click on the checkbox, so the yes button now sees it checked.
        click(activity, R.id.activity_xie_yi_yin_si_yes_button);
        assertEquals(PitchDataListActivity.class.getName(), started(activity));
        assertTrue(prefs.getBoolean("agree", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void disagreeRemembersAndCloses() {
        XieYiYinSiActivity activity = Robolectric.buildActivity(XieYiYinSiActivity.class).setup().get();
        click(activity, R.id.activity_xie_yi_yin_si_no_button);
        // Default true is passed so that the assert can only succeed if false was actually
        // written.
        assertFalse(prefs.getBoolean("agree", true));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void agreedBeforeResetsSignInAndGoesToList() {
        // Seeded before the activity is built, because the screen checks agree during setup and
        // skips its own buttons.
        prefs.putBoolean("agree", true);
        prefs.putString("account", "13800000001");
        prefs.putBoolean("signIn", true);
        XieYiYinSiActivity activity = Robolectric.buildActivity(XieYiYinSiActivity.class).setup().get();
        // The stored account is removed and signIn is forced to false, even though agree stays
        // set.
        assertNull(prefs.getString("account", null));
        assertFalse(prefs.getBoolean("signIn", true));
        assertEquals(PitchDataListActivity.class.getName(), started(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void linksOpenAgreementPages() {
        XieYiYinSiActivity activity = Robolectric.buildActivity(XieYiYinSiActivity.class).setup().get();
        // Each started call consumes one intent, so the second assert sees the start caused by the
        // second click.
        click(activity, R.id.activity_xie_yi_yin_si_xie_yi_button);
        assertEquals(YongHuXieYiActivity.class.getName(), started(activity));
        click(activity, R.id.activity_xie_yi_yin_si_yin_si_button);
        assertEquals(YinSiZhengCeActivity.class.getName(), started(activity));
    }

    /**
     * Both agreement activities share the web view id and the title bar, so one routine checks
     * each page loads its URL, steps back in history on the back key and closes from the title
     * bar.
     */
    private static void pageLoadsStepsBackAndCloses(Class<? extends Activity> screen, String url) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        WebView web = activity.findViewById(R.id.activity_yin_si_zheng_ce_yin_si_webview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory(url); // the history a WebView keeps after a link is followed
        shadowOf(web).pushEntryToHistory("http://terms.example/other.html");
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back went to the previous history entry instead of finishing the activity; only the
        // title bar's left button closes the page.
        assertEquals(url, web.getUrl());
        assertFalse(activity.isFinishing());
        click(activity, R.id.title_bar_left_textView);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void agreementPagesShowTheirPage() {
        pageLoadsStepsBackAndCloses(YongHuXieYiActivity.class, "http://terms.example/yinsi/yonghuxieyi.html");
        pageLoadsStepsBackAndCloses(YinSiZhengCeActivity.class, "http://app-host.example/yinsi/privacy.html");
    }
}
