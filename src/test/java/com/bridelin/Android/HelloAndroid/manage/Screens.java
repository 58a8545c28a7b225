/*
 * Static helpers that PitchManageTest imports to perform steps the way a user would. Each action
 * that can post work to the main looper ends by idling it, so the next assertion sees the result;
 * type() only sets text. Seeding and reading stalls go through the same Retrofit server interface
 * the app uses.
 */
package com.bridelin.Android.HelloAndroid.manage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bridelin.Android.HelloAndroid.api.ApiRetrofit;
import com.bridelin.Android.HelloAndroid.api.ServerInterface;
import com.bridelin.Android.HelloAndroid.mvp.model.PitchModel;
import com.bridelin.Android.HelloAndroid.utils.SharedPreferencesUtil;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Drives the management screens as a user would: taps, typing, pickers, confirm dialogs and location fixes. */
final class Screens {
    private Screens() {
    }

    static ServerInterface api() {
        return ApiRetrofit.getInstance().getServerInterface();
    }

    /**
     * These two preferences are what the screens read to treat the account as signed in.
     */
    static void signIn(String account) {
        SharedPreferencesUtil.getInstance().putString("account", account);
        SharedPreferencesUtil.getInstance().putBoolean("signIn", true);
    }

    /** A stall stored on the server for the account, with the given status and audit state. */
    static PitchModel seed(String account, String status, String audit) {
        // The pitch id is the account, which is how pitchDetail(account) later finds this stall.
        // The copy the server answers with is returned, so its getId() can be matched against
        // listings.
        PitchModel m = new PitchModel();
        m.setPitchId(account);
        m.setTitle("烤红薯");
        m.setPosition("北京市朝阳区");
        m.setLongitude("116.403628");
        m.setLatitude("39.917727");
        m.setCategory("111");
        m.setPrecisePositioning("0");
        m.setPitchStatus(status);
        m.setAuditStatus(audit);
        return api().add(m).blockingFirst();
    }

    /**
     * Only the first page of 10 is fetched, so tests that use this keep the stall count small.
     */
    static List<PitchModel> listed() {
        Map<String, Object> page = new HashMap<>();
        page.put("pageNum", 1);
        page.put("pageSize", 10);
        return api().pitchList(page).blockingFirst();
    }

    static List<PitchModel> onMap() {
        return api().pitchListNoPaging(new HashMap<>()).blockingFirst();
    }

    /** Opens the screen and waits until its province and category lists are parsed. */
    static <T extends Activity> T open(Class<T> cls) throws Exception {
        // Full setup runs the lifecycle through resume; the loader threads are then read by
        // reflection, so renaming the fields "thread" or "threadCategory" breaks every test that
        // opens a screen.
        T a = Robolectric.buildActivity(cls).setup().get();
        for (String name : new String[]{"thread", "threadCategory"}) {
            Field f = cls.getDeclaredField(name);
            f.setAccessible(true);
            ((Thread) f.get(a)).join();
        }
        // Idling after the joins lets the results the threads posted reach the widgets before the
        // caller looks.
        idle();
        return a;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** Taps the button and expects the toast of a refused check. */
    static void fails(Activity a, int button, String toast) {
        click(a, button);
        // On a mismatch the error carries the toast actually shown, which names the check that
        // refused instead.
        if (!toast.equals(ShadowToast.getTextOfLatestToast())) throw new AssertionError(ShadowToast.getTextOfLatestToast());
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Only VISIBLE counts, so INVISIBLE and GONE both read as not shown.
     */
    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Taps "确定" on the open confirm dialog titled so. */
    static void confirm(String title) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // Checking the title first makes an unexpected dialog fail the test instead of being
        // confirmed.
        if (!title.equals(shadowOf(d).getTitle().toString())) throw new AssertionError(shadowOf(d).getTitle());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Opens the picker behind the button, turns its wheels to the given rows and confirms. */
    static void pick(Activity a, int button, int... rows) {
        click(a, button);
        Dialog d = ShadowDialog.getLatestDialog();
        View root = d.getWindow().getDecorView();
        // Wheels are tagged "wheel1", "wheel2" and so on, set in order.
        for (int i = 0; i < rows.length; i++) {
            NumberPicker w = root.findViewWithTag("wheel" + (i + 1));
            int old = w.getValue();
            w.setValue(rows[i]);
            // setValue does not notify the listener, so the change is passed to it by hand with
            // the previous value.
            shadowOf(w).getOnValueChangeListener().onValueChange(w, old, rows[i]);
        }
        root.findViewWithTag("confirm").performClick();
        idle();
    }

    /** Feeds a device fix taken the given seconds from now. */
    static void fix(Activity a, double longitude, double latitude, int seconds) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLongitude(longitude);
        l.setLatitude(latitude);
        // The long literal keeps the product in long range; 40 seconds is 40,000,000,000 ns, which
        // exceeds int.
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos() + seconds * 1_000_000_000L);
        shadowOf(a.getSystemService(LocationManager.class)).simulateLocation(l);
        idle();
    }
}
