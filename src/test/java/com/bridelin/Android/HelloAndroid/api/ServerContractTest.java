/*
 * Exercises the server's rules directly through the app's Retrofit ServerInterface, without any
 * screen. Each call returns an Observable that blockingFirst resolves to its value. A server
 * refusal surfaces as a RuntimeException whose cause is a BaseException carrying the server's
 * message, and assertError checks that message. customer and stall build the request models that
 * the tests send for accounts, stall defaults and hiding, list filters and paging, and the version
 * list with its downloadable APK.
 */
package com.bridelin.Android.HelloAndroid.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bridelin.Android.HelloAndroid.StandIns;
import com.bridelin.Android.HelloAndroid.api.json.BaseException;
import com.bridelin.Android.HelloAndroid.mvp.model.AppVersion;
import com.bridelin.Android.HelloAndroid.mvp.model.CustomerModel;
import com.bridelin.Android.HelloAndroid.mvp.model.PitchModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import stubs.server.StandInServer;

/** The server stand-in's rules, asked through the app's own ServerInterface. */
@RunWith(RobolectricTestRunner.class)
public class ServerContractTest {
    @Rule
    public final StandIns.Server server = new StandIns.Server();
    private ServerInterface api;

    @Before
    public void connect() throws Exception {
        api = ApiRetrofit.getInstance().getServerInterface();
    }

    @Test
    public void accountsRegisterSignInChangePasswordAndLogOff() {
        // newPassword stays null for plain register and sign-in requests; only updatePassword uses
        // it.
        api.register(customer("13900000000", "pw", null)).blockingFirst();
        assertError("账号已存在", api.register(customer("13900000000", "other", null)));
        assertError("账号或密码错误", api.visitApi(customer("13900000000", "wrong", null)));
        assertError("原密码错误", api.updatePassword(customer("13900000000", "wrong", "new")));
        api.updatePassword(customer("13900000000", "pw", "new")).blockingFirst();
        // visitApi signs in. It accepts the new password and reports havePitch "0" because the
        // account has no stall yet.
        assertEquals("0", api.visitApi(customer("13900000000", "new", null)).blockingFirst().getHavePitch());

        // stall() puts the account name into pitchId, which links the stall to the account:
        // havePitch becomes "1" afterward.
        api.add(stall("13900000000", "煎饼", null)).blockingFirst();
        assertEquals("1", api.visitApi(customer("13900000000", "new", null)).blockingFirst().getHavePitch());
        // Removes both the account and its stall, as the two lookups that follow confirm.
        api.customerAndPitchDelete("13900000000").blockingFirst();
        assertError("用户不存在", api.customerDetail("13900000000"));
        assertError("摊位不存在", api.pitchDetail("13900000000"));
    }

    @Test
    public void stallsAreAddedWithDefaultsUpdatedHiddenAndDeleted() {
        // Category is sent as null and comes back as "0"; pitchStatus also starts at "0".
        PitchModel added = api.add(stall("13900000001", "水果摊", null)).blockingFirst();
        assertEquals("0", added.getCategory());
        assertEquals("0", added.getPitchStatus());
        // The update carries only the id and status, yet the reply still has the stored title, so
        // fields not sent are kept.
        PitchModel hide = new PitchModel();
        hide.setId(added.getId());
        hide.setPitchStatus("1");
        assertEquals("水果摊", api.pitchUpdate(hide).blockingFirst().getTitle());
        // With status "1" the stall drops out of the unpaged list, while pitchDetail by account
        // still returns it.
        assertTrue(api.pitchListNoPaging(new HashMap<>()).blockingFirst().isEmpty());
        assertEquals("1", api.pitchDetail("13900000001").blockingFirst().getPitchStatus());
        // The model holds the id as a String, but pitchDelete takes a long.
        api.pitchDelete(Long.parseLong(added.getId())).blockingFirst();
        assertError("摊位不存在", api.pitchDelete(Long.parseLong(added.getId())));
    }

    @Test
    public void listsFilterByTitlePositionAndCategoryAndPage() {
        // Accounts a, b and c with categories 311, 312 and 311. All three share the position
        // 北京市东城区 that stall() sets.
        api.add(stall("a", "修鞋", "311")).blockingFirst();
        api.add(stall("b", "修车", "312")).blockingFirst();
        api.add(stall("c", "卖鱼", "311")).blockingFirst();
        Map<String, Object> query = new HashMap<>();
        query.put("title", "修");
        // The title filter is a substring match: both 修鞋 and 修车 contain 修.
        assertEquals(2, api.pitchListNoPaging(query).blockingFirst().size());
        query.put("category", "311");
        // Filters combine: adding category 311 leaves 修鞋 and drops 修车, whose category is 312.
        assertEquals("修鞋", api.pitchListNoPaging(query).blockingFirst().get(0).getTitle());
        query.put("position", "上海");
        // No stall's position matches 上海, so the three combined filters return an empty list.
        assertTrue(api.pitchListNoPaging(query).blockingFirst().isEmpty());

        Map<String, Object> page = new HashMap<>();
        // pageNum counts from 1. With three stalls and pageSize 2, page 2 holds one row, the third
        // one added (卖鱼), so rows come in insertion order.
        page.put("pageNum", 2);
        page.put("pageSize", 2);
        List<PitchModel> second = api.pitchList(page).blockingFirst();
        assertEquals(1, second.size());
        assertEquals("卖鱼", second.get(0).getTitle());
    }

    @Test
    public void versionsComeNewestFirstWithTheirApk() throws Exception {
        // Version code 22 comes back first in the list, ahead of any versions the server already
        // holds.
        server.addVersion(22, "22.0");
        AppVersion newest = api.appVersionList(new HashMap<>()).blockingFirst().get(0);
        assertEquals("22", newest.getVersionCode());
        // The download URL from the version record is fetched, and its byte count must equal
        // StandInServer.APK.
        try (InputStream apk = new URL(newest.getAppDownloadUrl()).openStream()) {
            assertEquals(StandInServer.APK.length, apk.readAllBytes().length);
        }
    }

    /**
     * fail throws an AssertionError, which is not a RuntimeException, so "no error" escapes the
     * catch. A cause other than BaseException fails the cast with a ClassCastException.
     */
    private static void assertError(String msg, Observable<?> call) {
        try {
            call.blockingFirst();
            fail("no error");
        } catch (RuntimeException e) {
            assertEquals(msg, ((BaseException) e.getCause()).getMessage());
        }
    }

    private static CustomerModel customer(String name, String password, String newPassword) {
        CustomerModel c = new CustomerModel();
        c.setUserName(name);
        c.setPassword(password);
        c.setNewPassword(newPassword);
        return c;
    }

    /**
     * The account goes into pitchId, and the position is fixed to 北京市东城区, which the position
     * filter test relies on.
     */
    private static PitchModel stall(String account, String title, String category) {
        PitchModel p = new PitchModel();
        p.setPitchId(account);
        p.setTitle(title);
        p.setPosition("北京市东城区");
        p.setCategory(category);
        return p;
    }
}
