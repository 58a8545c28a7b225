/*
 * Shows a map and, once the map is ready, moves its camera to one fixed coordinate at zoom level
 * 10. onCreate inflates the layout, passes the saved state to the MapView and registers this
 * activity as the ready callback, so onMapReady runs only after getMapAsync has been called.
 */
package com.bridelin.Android.HelloAndroid.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bridelin.Android.HelloAndroid.R;
import com.huawei.hms.maps.CameraUpdateFactory;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.MapView;
import com.huawei.hms.maps.OnMapReadyCallback;
import com.huawei.hms.maps.model.LatLng;

/**
 * 镜头示例：地图准备好后把镜头移到固定坐标
 */
public class CameraDemoActivity extends AppCompatActivity implements OnMapReadyCallback {

    MapView mMapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_demo);
        mMapView = findViewById(R.id.activity_camera_demo_mapView);
        // The MapView has to receive onCreate with the saved state before it can load the map.
        mMapView.onCreate(savedInstanceState);
        mMapView.getMapAsync(this);
    }

    @Override
    public void onMapReady(HuaweiMap huaweiMap) {
        huaweiMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(39.766686, 118.145559), 10));
    }
}
