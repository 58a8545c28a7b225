/*
 * Shows a map view centered on fixed coordinates with one marker, and forwards the activity's
 * lifecycle to the MapView. onCreate sets the API key, requests missing runtime permissions and
 * creates the MapView from any saved map state. It then asks for the map asynchronously.
 * onMapReady configures the map, animates the camera to the center, adds the marker and a click
 * toast. onSaveInstanceState stores the MapView's state in a nested bundle under
 * MAPVIEW_BUNDLE_KEY, which onCreate reads back after recreation.
 */
package com.bridelin.Android.HelloAndroid.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.huawei.hms.maps.CameraUpdateFactory;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.MapView;
import com.huawei.hms.maps.MapsInitializer;
import com.huawei.hms.maps.OnMapReadyCallback;
import com.huawei.hms.maps.model.BitmapDescriptorFactory;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.Marker;
import com.huawei.hms.maps.model.MarkerOptions;
import com.bridelin.Android.HelloAndroid.R;

public class HuaWeiMapViewDemoActivity extends AppCompatActivity implements OnMapReadyCallback {

    //地图视图
    MapView mMapView;

    //Bundle
    private static final String MAPVIEW_BUNDLE_KEY = "MapViewBundleKey";
    /**
     * Null until onMapReady runs, so it must not be used before the async callback.
     */
    private HuaweiMap hMap;
    /**
     * Zoom level handed to the camera animation in onMapReady.
     */
    private final float zoom = 10;

    private static final String TAG = "MainActivity";
    private static final int REQUEST_CODE = 100;
    private static final String[] RUNTIME_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.INTERNET
    };
    /**
     * LatLng takes latitude first, so onMapReady builds LatLng(39.766686, 118.145559) from these
     * two fields.
     */
    private double centerLongitude = 118.145559;

    private double centerLatitude = 39.766686;

    //加载布局方法
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Huawei Map 密钥设置
        MapsInitializer.setApiKey("YOUR_API_KEY");
        // The key is set just before the layout is inflated, so it is already in place when the
        // layout's MapView is created.
        setContentView(R.layout.activity_hua_wei_map_view_demo);
        // API 23以上动态权限申请
        if (!hasPermissions(this, RUNTIME_PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, RUNTIME_PERMISSIONS, REQUEST_CODE);
        }
        //获取MapView实例
        mMapView = findViewById(R.id.activity_hua_wei_map_view_mapView);
        // Stays null on a fresh start, and the MapView is then created without saved state.
        Bundle mapViewBundle = null;
        if (savedInstanceState != null) {
            mapViewBundle = savedInstanceState.getBundle(MAPVIEW_BUNDLE_KEY);
        }
        //设置Bundle
        mMapView.onCreate(mapViewBundle);
        // Returns at once; the map arrives later through onMapReady on this activity.
        mMapView.getMapAsync(this);
    }

    /**
     * Same check as in the other demo activity: true below API 23 or for a null array, otherwise
     * false at the first ungranted permission.
     */
    private static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission)!= PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    //当地图准备完成时触发回调
    @Override
    public void onMapReady(HuaweiMap huaweiMap) {
        Log.d(TAG, "onMapReady: ");
        hMap = huaweiMap;
        //关闭当前位置的蓝点
        hMap.setMyLocationEnabled(false);
        //设置地图类型
        hMap.setMapType(HuaweiMap.MAP_TYPE_NORMAL);
        //地图中心点坐标
        LatLng latLng = new LatLng(centerLatitude, centerLongitude);
        //移动镜头到指定位置并设置缩放级别
        hMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
        //添加标记
        hMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.defaultMarker())
                .title("I'm Beijing")
                .snippet("I'm Beijing"));
        //地图标记事件监听
        hMap.setOnMarkerClickListener(new HuaweiMap.OnMarkerClickListener(){

            @Override
            public boolean onMarkerClick(Marker marker) {
                Toast.makeText(HuaWeiMapViewDemoActivity.this, "This is Beijing", Toast.LENGTH_SHORT).show();
                // Returning false leaves the map's default marker handling in place, so the
                // marker's info window still behaves normally after the toast.
                return false;
            }
        });

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Reuses a bundle already stored under the key, or creates and registers one, so the
        // MapView writes into the same bundle onCreate reads back.
        Bundle mapViewBundle = outState.getBundle(MAPVIEW_BUNDLE_KEY);
        if (mapViewBundle == null) {
            mapViewBundle = new Bundle();
            outState.putBundle(MAPVIEW_BUNDLE_KEY, mapViewBundle);
        }
        mMapView.onSaveInstanceState(mapViewBundle);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each lifecycle method forwards to the MapView after calling super, keeping the map's
        // state in step with the activity's state.
        mMapView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mMapView.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this the MapView has been torn down and must not be used again.
        mMapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }
}
