// Stand-in for the Huawei HMS class Marker: a marker on a HuaweiMap with the app's tag; it can show its info window.
package com.huawei.hms.maps.model;

import com.huawei.hms.maps.HuaweiMap;

public class Marker {
    private final HuaweiMap map;
    private final MarkerOptions options;
    private Object tag;

    public Marker(HuaweiMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public String getSnippet() {
        return options.getSnippet();
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void showInfoWindow() {
        map.showInfoWindow(this);
    }
}
