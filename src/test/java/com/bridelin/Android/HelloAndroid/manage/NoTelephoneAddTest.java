/*
 * Drives the admin screen for adding a stall without a telephone under Robolectric, using the
 * helpers statically imported from Screens. The first test fills the form one field at a time,
 * checking each refusal message in the order the screen reports them, and then saves. It reopens
 * the screen from the intent it started, expecting a blank form with a new id, and reads the saved
 * stall back through listed() and onMap(). The second test sets the shadow Geocoder's reply and
 * sends a fix, so the address and offset coordinates fill the form, then checks that saving stops
 * location.
 */
package com.bridelin.Android.HelloAndroid.manage;

import static com.bridelin.Android.HelloAndroid.manage.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;

import com.bridelin.Android.HelloAndroid.R;
import com.bridelin.Android.HelloAndroid.StandIns;
import com.bridelin.Android.HelloAndroid.activity.HuaWeiPitchNoTelephoneAddActivity;
import com.bridelin.Android.HelloAndroid.mvp.model.PitchModel;
import com.bridelin.Android.HelloAndroid.utils.SharedPreferencesUtil;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** An admin collects a stall that has no telephone (HuaWeiPitchNoTelephoneAddActivity). */
@RunWith(RobolectricTestRunner.class)
public class NoTelephoneAddTest {
    /**
     * View ids of the form's add button and fields.
     */
    private static final int ADD = R.id.activity_pitch_no_phone_add_button, ID = R.id.activity_pitch_no_phone_pitch_id_editText,
            TITLE = R.id.activity_pitch_no_phone_title_editText, POSITION = R.id.activity_pitch_no_phone_position_editText,
            LONGITUDE = R.id.activity_pitch_no_phone_longitude_editText, LATITUDE = R.id.activity_pitch_no_phone_latitude_editText;
    @Rule
    public final StandIns.Server server = new StandIns.Server();

    @Test
    public void adminAddsStallAfterChecksInOrderAndGetsAnEmptyForm() throws Exception {
        signIn("13800000001");
        HuaWeiPitchNoTelephoneAddActivity a = open(HuaWeiPitchNoTelephoneAddActivity.class);
        // The form starts with a 20-character alphanumeric pitch id already filled in.
        String pitchId = text(a, ID);
        assertTrue(pitchId, pitchId.matches("[0-9A-Za-z]{20}"));
        // Checks run in a fixed order: title, longitude, latitude, position, then the two
        // coordinate formats. Each fails call expects the next message once the field before it
        // has a value.
        fails(a, ADD, "请输入标题");
        type(a, TITLE, "老王修鞋");
        fails(a, ADD, "经度不能为空");
        // 116.4O ends in the letter O: it is not empty but is malformed. The format checks only
        // run after the position check, so it gets past the emptiness checks.
        type(a, LONGITUDE, "116.4O");
        fails(a, ADD, "维度不能为空");
        // -91 is outside the latitude range and is refused at the format check, after the position
        // is picked.
        type(a, LATITUDE, "-91");
        fails(a, ADD, "位置信息不能为空");
        click(a, R.id.activity_pitch_no_phone_is_auto_update_postion_checkBox);
        // Province 2, city 0 and district 1 give 河北省石家庄市桥西区, the position seen in the saved stall
        // below.
        pick(a, R.id.activity_hua_wei_map_pitch_manage_select_position_button, 2, 0, 1);
        fails(a, ADD, "经度的格式不正确");
        type(a, LONGITUDE, "114.502461");
        fails(a, ADD, "维度的格式不正确");
        type(a, LATITUDE, "38.045474");
        // Category wheels 2, 1 and 0 are stored as category 321.
        pick(a, R.id.activity_hua_wei_map_pitch_manage_select_category_button, 2, 1, 0);
        click(a, ADD);
        StandIns.waitUntil(a::isFinishing);
        assertEquals("摊位新增成功啦", ShadowToast.getTextOfLatestToast());

        // After a save, the screen starts itself again. Building from that intent gives an empty
        // form with a new id.
        Intent again = shadowOf(a).getNextStartedActivity();
        HuaWeiPitchNoTelephoneAddActivity b = Robolectric.buildActivity(HuaWeiPitchNoTelephoneAddActivity.class, again).setup().get();
        assertEquals("", text(b, TITLE) + text(b, POSITION) + text(b, LONGITUDE) + text(b, LATITUDE));
        assertTrue(text(b, ID).matches("[0-9A-Za-z]{20}"));
        assertNotEquals(pitchId, text(b, ID));

        // The same stall must appear with the same fields in both lists. The trailing space
        // followed by nothing means the telephone is an empty string, since a null would print as
        // null.
        for (PitchModel s : new PitchModel[]{listed().get(0), onMap().get(0)}) {
            assertEquals(pitchId + " 老王修鞋 河北省石家庄市桥西区 114.502461 38.045474 321 ",
                    s.getPitchId() + " " + s.getTitle() + " " + s.getPosition() + " " + s.getLongitude() + " "
                            + s.getLatitude() + " " + s.getCategory() + " " + s.getTelephone());
        }
    }

    /** With the location grant: the fix's address fills the position, a save stops location, the new form waits for its lists. */
    @Test
    public void fixAddressFillsPositionSaveStopsLocationAndNewFormWaitsForItsLists() throws Exception {
        signIn("13800000001");
        // Set before opening so the screen starts locating as soon as it opens.
        SharedPreferencesUtil.getInstance().putBoolean("permissionLocation", true);
        HuaWeiPitchNoTelephoneAddActivity a = open(HuaWeiPitchNoTelephoneAddActivity.class);
        Address address = new Address(Locale.CHINA);
        address.setAdminArea("河北省");
        address.setLocality("石家庄市");
        address.setSubLocality("桥西区");
        address.setThoroughfare("中山路");
        // Reaches the private fusedLocationProviderClient field and its geocoder by reflection,
        // then makes the shadow Geocoder return this one address.
        shadowOf((Geocoder) field(field(a, "fusedLocationProviderClient"), "geocoder")).setFromLocation(List.of(address));
        fix(a, 114.495961, 38.044274, 0);
        // The position joins admin area, locality, sub-locality and thoroughfare. The coordinates
        // carry offsets: 114.495961 + 0.0065 = 114.502461 and 38.044274 + 0.0012 = 38.045474.
        assertEquals("河北省石家庄市桥西区中山路 114.502461 38.045474", text(a, POSITION) + " " + text(a, LONGITUDE) + " " + text(a, LATITUDE));
        type(a, TITLE, "老王修鞋");
        click(a, ADD);
        StandIns.waitUntil(a::isFinishing);
        assertEquals("河北省石家庄市桥西区中山路", listed().get(0).getPosition());
        assertFalse(StandIns.locating(a));

        // Built with create() alone, the new form's area lists are not loaded yet, so the position
        // button toasts a request to wait instead of opening a picker.
        HuaWeiPitchNoTelephoneAddActivity b = Robolectric.buildActivity(HuaWeiPitchNoTelephoneAddActivity.class,
                shadowOf(a).getNextStartedActivity()).create().get();
        b.findViewById(R.id.activity_hua_wei_map_pitch_manage_select_position_button).performClick();
        assertEquals("省市区数据没有加载完成，请稍后", ShadowToast.getTextOfLatestToast());
    }

    /**
     * getDeclaredField looks only at the object's own class, so a field inherited from a
     * superclass throws NoSuchFieldException.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
