// Stand-in for the Huawei HMS class HWLocation: the coordinates of a fix and, when the request asked for it, the
// address parts that Android's Geocoder gives for them.
package com.huawei.hms.location;

import android.location.Address;
import android.location.Location;

public class HWLocation {
    private final double latitude;
    private final double longitude;
    private final Address address;

    HWLocation(Location location, Address address) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getState() {
        return address == null ? null : address.getAdminArea();
    }

    public String getCity() {
        return address == null ? null : address.getLocality();
    }

    public String getCounty() {
        return address == null ? null : address.getSubLocality();
    }

    public String getStreet() {
        return address == null ? null : address.getThoroughfare();
    }

    public String getFeatureName() {
        return address == null ? null : address.getFeatureName();
    }
}
