// Stand-in for the Huawei HMS interface OnMapReadyCallback: receives the map of a MapView.
package com.huawei.hms.maps;

public interface OnMapReadyCallback {
    void onMapReady(HuaweiMap huaweiMap);
}
