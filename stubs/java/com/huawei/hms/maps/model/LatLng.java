// Stand-in for the Huawei HMS class LatLng: a latitude and longitude.
package com.huawei.hms.maps.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
