// Stand-in for the Huawei HMS class LocationSettingsStates: whether location (served by this stand-in) is usable.
package com.huawei.hms.location;

public class LocationSettingsStates {
    private final boolean locationUsable;

    LocationSettingsStates(boolean locationUsable) {
        this.locationUsable = locationUsable;
    }

    public boolean isLocationUsable() {
        return locationUsable;
    }

    public boolean isHMSLocationUsable() {
        return locationUsable;
    }
}
