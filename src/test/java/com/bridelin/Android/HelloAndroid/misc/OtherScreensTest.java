/*
 * Robolectric tests that drive the mail, MVP and REST activities and the contacts, message, news
 * and setting fragments, checking what each shows, logs or stores. Activities are built and run
 * through setup(), while fragments are placed into a bare Activity by host. Private handler and
 * list fields are reached by reflection so the tests can feed or read them directly. Work on other
 * threads is awaited with StandIns.waitUntil, and work posted to the main looper is run with
 * idle() before asserting. The StandIns.Server rule is in force for every test.
 */
package com.bridelin.Android.HelloAndroid.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bridelin.Android.HelloAndroid.R;
import com.bridelin.Android.HelloAndroid.StandIns;
import com.bridelin.Android.HelloAndroid.activity.MailActivity;
import com.bridelin.Android.HelloAndroid.activity.MvpActivity;
import com.bridelin.Android.HelloAndroid.activity.RestActivity;
import com.bridelin.Android.HelloAndroid.fragment.ContactsFragment;
import com.bridelin.Android.HelloAndroid.fragment.MessageFragment;
import com.bridelin.Android.HelloAndroid.fragment.NewsFragment;
import com.bridelin.Android.HelloAndroid.fragment.SettingFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {
    @Rule
    public final StandIns.Server server = new StandIns.Server();


    /**
     * Returns the first child of the android.R.id.content frame, which is the root view that
     * setContentView placed there, not the frame itself.
     */
    private static View content(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void mailScreenSendsOnAWorkerThreadAndLogsTheRefusal() throws Exception {
        // A one-element array, so the anonymous stream below can record a value that the test
        // reads afterwards.
        Thread[] logger = new Thread[1];
        // Kept so the original log stream can be restored once the marker line has been seen.
        PrintStream stream = ShadowLog.stream;
        // Robolectric echoes each log line to ShadowLog.stream on the thread that logged it, so
        // println can record which thread wrote the line holding the marker; all other output is
        // dropped.
        ShadowLog.stream = new PrintStream(OutputStream.nullOutputStream()) {
            @Override
            public void println(String line) {
                if (line.contains("---------------->")) logger[0] = Thread.currentThread();
            }
        };
        MailActivity activity = Robolectric.buildActivity(MailActivity.class).setup().get();
        LinearLayout root = (LinearLayout) content(activity);
        // The mail screen's layout is expected to stay empty; its only visible effect is the log
        // line.
        assertEquals(0, root.getChildCount());
        // Blocks until some thread has logged the marker line, because the send runs
        // asynchronously.
        StandIns.waitUntil(() -> logger[0] != null);
        ShadowLog.stream = stream;
        assertNotEquals(Looper.getMainLooper().getThread(), logger[0]);
        // The first log under TAG names AddressException, which shows that sending failed and the
        // failure was logged rather than thrown.
        assertTrue(ShadowLog.getLogsForTag("TAG").get(0).msg.contains("AddressException"));
    }

    @Test
    public void mvpButtonShowsArticlesAsJson() throws Exception {
        MvpActivity activity = Robolectric.buildActivity(MvpActivity.class).setup().get();
        activity.findViewById(R.id.btn_getdata).performClick();
        TextView json = activity.findViewById(R.id.tv_json);
        // The text view is filled asynchronously after the click, so the test waits for any text
        // before comparing the whole JSON string.
        StandIns.waitUntil(() -> json.length() > 0);
        assertEquals("[{\"id\":408,\"name\":\"鸿洋\"},{\"id\":409,\"name\":\"郭霖\"}]", json.getText().toString());
    }

    @Test
    public void restScreenShowsRestLayout() {
        Activity activity = Robolectric.buildActivity(RestActivity.class).setup().get();
        assertEquals("rest", ((TextView) ((ViewGroup) content(activity)).getChildAt(0)).getText().toString());
    }

    /**
     * Arguments are set before the transaction so the fragment sees them when it creates its view,
     * and null is allowed, as the news and setting tests pass. commitNow runs the add
     * synchronously, so getView is already non-null on return.
     */
    private static View host(Fragment fragment, Bundle args) {
        fragment.setArguments(args);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    @Test
    public void contactsListTheNamesOfAServerMessage() throws Exception {
        Bundle args = new Bundle();
        args.putString("serverDataContacts", "{\"name\":\"13800000001\"}");
        ContactsFragment fragment = new ContactsFragment();
        ListView list = host(fragment, args).findViewById(R.id.listview1);
        // The private handler is taken by reflection so that a server reply can be injected as a
        // message with what = 1.
        java.lang.reflect.Field field = ContactsFragment.class.getDeclaredField("handler");
        field.setAccessible(true);
        Message msg = ((Handler) field.get(fragment)).obtainMessage(1);
        msg.getData().putString("serverData", "{\"userName\":[{\"userName\":\"张三\"},{\"userName\":\"李四\"}]}");
        msg.sendToTarget();
        // The message was only queued; idle() runs handleMessage so the adapter holds the two
        // names before the counts are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("李四", ((TextView) list.getAdapter().getView(1, null, list)).getText().toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void messageQueryBuildsSampleStalls() throws Exception {
        Bundle args = new Bundle();
        args.putString("serverDataMessage", "13800000001");
        MessageFragment fragment = new MessageFragment();
        View query = host(fragment, args).findViewById(R.id.query);
        // The private list is read before the clicks and then checked afterwards, which relies on
        // the fragment adding to this same list object.
        java.lang.reflect.Field field = MessageFragment.class.getDeclaredField("pitch_data");
        field.setAccessible(true);
        List<Map<String, Object>> stalls = (List<Map<String, Object>>) field.get(fragment);
        query.performClick();
        query.performClick();
        // After two clicks there are ten entries, and the last one (index 9) carries the suffix 9
        // in its address.
        assertEquals(10, stalls.size());
        Map<String, Object> last = stalls.get(9);
        assertEquals("示例省示例市示例区示例镇示例村9", last.get("address"));
        assertEquals("13800000000", last.get("telephone"));
        // Only the leading and trailing digits are fixed; the five digits in between vary, so they
        // are matched by pattern.
        assertTrue(((String) last.get("longitude")).matches("118\\.14\\d{5}559"));
        assertTrue(((String) last.get("latitude")).matches("39\\.76\\d{5}6386"));
        assertEquals(R.drawable.pitch, last.get("image"));
    }

    @Test
    public void newsShowsItsPage() {
        ViewGroup page = (ViewGroup) host(new NewsFragment(), null);
        assertEquals("新闻", ((TextView) page.getChildAt(0)).getText().toString());
    }

    @Test
    public void settingExitAsksForConfirmation() {
        host(new SettingFragment(), null).findViewById(R.id.exitApp).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出软件", shadowOf(dialog).getTitle().toString());
        assertEquals("您确定要退出当前的APP软件吗？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button's handler may post its work, so the looper is idled before checking
        // that the dialog has closed.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
