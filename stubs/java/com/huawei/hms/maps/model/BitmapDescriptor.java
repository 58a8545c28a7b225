// Stand-in for the Huawei HMS class BitmapDescriptor: a marker icon, kept as its drawable resource id (0: none).
package com.huawei.hms.maps.model;

public class BitmapDescriptor {
    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
