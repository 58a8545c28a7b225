// Stand-in for the Huawei HMS class LocationResult: one location fix.
package com.huawei.hms.location;

import android.location.Address;
import android.location.Location;

public class LocationResult {
    private final HWLocation lastHWLocation;

    LocationResult(Location location, Address address) {
        lastHWLocation = new HWLocation(location, address);
    }

    public HWLocation getLastHWLocation() {
        return lastHWLocation;
    }
}
