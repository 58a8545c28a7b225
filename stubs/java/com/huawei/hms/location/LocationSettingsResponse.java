// Stand-in for the Huawei HMS class LocationSettingsResponse: the result of a passed settings check.
package com.huawei.hms.location;

public class LocationSettingsResponse {
    private final LocationSettingsStates locationSettingsStates;

    LocationSettingsResponse(LocationSettingsStates locationSettingsStates) {
        this.locationSettingsStates = locationSettingsStates;
    }

    public LocationSettingsStates getLocationSettingsStates() {
        return locationSettingsStates;
    }
}
