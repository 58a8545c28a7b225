// Stand-in for the Huawei HMS class LocationResult: one location fix.
package com.huawei.hms.location;

import android.location.Location;

public class LocationResult {
    private final HWLocation lastHWLocation;

    LocationResult(Location location) {
        lastHWLocation = new HWLocation(location);
    }

    public HWLocation getLastHWLocation() {
        return lastHWLocation;
    }
}
