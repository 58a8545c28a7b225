/*
 * Runs the two map demo activities on the Huawei map classes, which are instrumented so that
 * MapViewCalls can shadow MapView and log its lifecycle calls. One test checks SDK setup and the
 * camera demo opened from the Camera button. Another checks the single marker with its toast and
 * info window. A third checks that the view demo forwards each lifecycle call, frees the map on
 * destroy and restores the camera from saved state. The map is always reached through getMapAsync
 * plus a wait.
 */
package com.bridelin.Android.HelloAndroid.map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridelin.Android.HelloAndroid.R;
import com.bridelin.Android.HelloAndroid.StandIns;
import com.bridelin.Android.HelloAndroid.activity.CameraDemoActivity;
import com.bridelin.Android.HelloAndroid.activity.HuaWeiMapDemoActivity;
import com.bridelin.Android.HelloAndroid.activity.HuaWeiMapViewDemoActivity;
import com.huawei.hms.maps.CameraUpdate;
import com.huawei.hms.maps.CameraUpdateFactory;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.MapView;
import com.huawei.hms.maps.MapsInitializer;
import com.huawei.hms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Robolectric applies shadows only to classes it instruments, so the Huawei map package must be
 * listed for MapViewCalls to take effect.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.huawei.hms.maps", shadows = MapDemosTest.MapViewCalls.class)
public class MapDemosTest {
    /** Records the MapView lifecycle calls that have no visible effect on the stand-in. */
    @Implements(MapView.class)
    public static class MapViewCalls extends ShadowViewGroup {
        /**
         * Static, so entries pile up across every test in the class; the lifecycle test clears the
         * list first and compares it whole.
         */
        static final List<String> calls = new ArrayList<>();

        @Implementation
        protected void onStart() {
            calls.add("start");
        }

        @Implementation
        protected void onResume() {
            calls.add("resume");
        }

        @Implementation
        protected void onPause() {
            calls.add("pause");
        }

        @Implementation
        protected void onStop() {
            calls.add("stop");
        }

        @Implementation
        protected void onLowMemory() {
            calls.add("lowMemory");
        }
    }

    /**
     * The callback may come later, so the map is caught in a one-element array the lambda can
     * write, and polled until set.
     */
    private static HuaweiMap map(MapView view) throws Exception {
        HuaweiMap[] map = new HuaweiMap[1];
        view.getMapAsync(m -> map[0] = m);
        StandIns.waitUntil(() -> map[0] != null);
        return map[0];
    }

    /**
     * Target latitude, target longitude and zoom are compared as one array with tolerance 1e-9.
     */
    private static void assertCamera(CameraUpdate camera, double latitude, double longitude, float zoom) {
        assertArrayEquals(new double[]{latitude, longitude, zoom},
                new double[]{camera.target.latitude, camera.target.longitude, camera.zoom}, 1e-9);
    }

    @Test
    public void mapDemoSetsUpTheSdkAndCameraOpensCameraDemo() throws Exception {
        // Cleared first so the assertion shows that creating the demo activity is what sets the
        // flag.
        MapsInitializer.initialized = false;
        HuaWeiMapDemoActivity demo = Robolectric.buildActivity(HuaWeiMapDemoActivity.class).setup().get();
        assertTrue(MapsInitializer.initialized);
        assertEquals("YOUR_API_KEY", MapsInitializer.apiKey);

        demo.findViewById(R.id.Camera).performClick();
        // The camera demo is built from the intent the Camera button started, as the system would
        // launch it.
        CameraDemoActivity camera = Robolectric.buildActivity(CameraDemoActivity.class, shadowOf(demo).getNextStartedActivity()).setup().get();
        MapView view = camera.findViewById(R.id.activity_camera_demo_mapView);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertCamera(map(view).getCameraUpdate(), 39.766686, 118.145559, 10);
    }

    @Test
    public void mapViewDemoShowsOneMarkerAtTheCentreThatToastsWhenTapped() throws Exception {
        HuaWeiMapViewDemoActivity demo = Robolectric.buildActivity(HuaWeiMapViewDemoActivity.class).setup().get();
        MapView view = demo.findViewById(R.id.activity_hua_wei_map_view_mapView);
        assertCamera(map(view).getCameraUpdate(), 39.766686, 118.145559, 10);
        // The map view's first child holds what the map drew; before any tap it holds just the one
        // marker.
        LinearLayout layer = (LinearLayout) view.getChildAt(0);
        assertEquals(1, layer.getChildCount());
        assertEquals("I'm Beijing", ((TextView) layer.getChildAt(0)).getText().toString());

        // The tap toasts and adds a second view, the info window, whose text is title and snippet
        // joined by a newline.
        layer.getChildAt(0).performClick();
        assertEquals("This is Beijing", ShadowToast.getTextOfLatestToast());
        assertEquals("I'm Beijing\nI'm Beijing", ((TextView) layer.getChildAt(1)).getText().toString());
    }

    @Test
    public void mapViewDemoPassesEveryLifecycleCallToTheMapViewAndRestoresItsState() throws Exception {
        MapViewCalls.calls.clear();
        ActivityController<HuaWeiMapViewDemoActivity> first = Robolectric.buildActivity(HuaWeiMapViewDemoActivity.class).setup();
        MapView view = first.get().findViewById(R.id.activity_hua_wei_map_view_mapView);
        map(view).moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(30.5, 114.3), 7));
        first.get().onLowMemory();
        Bundle saved = new Bundle();
        // Only the five shadowed methods log, so create, save and destroy leave no entry, and the
        // order must match the controller's calls.
        first.pause().stop().saveInstanceState(saved).destroy();
        assertEquals(Arrays.asList("start", "resume", "lowMemory", "pause", "stop"), MapViewCalls.calls);
        assertEquals(0, ((LinearLayout) view.getChildAt(0)).getChildCount()); // onDestroy frees the map

        // create(saved) hands the bundle to onCreate. The camera is read back through the
        // MapView's own onSaveInstanceState under "camera", showing the earlier moveCamera
        // survived.
        HuaWeiMapViewDemoActivity second = Robolectric.buildActivity(HuaWeiMapViewDemoActivity.class).create(saved).get();
        Bundle restored = new Bundle();
        ((MapView) second.findViewById(R.id.activity_hua_wei_map_view_mapView)).onSaveInstanceState(restored);
        assertArrayEquals(new double[]{30.5, 114.3, 7}, restored.getDoubleArray("camera"), 1e-9);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
