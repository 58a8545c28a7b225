// Stand-in for the Huawei HMS class SettingsClient: the settings check succeeds when a location provider is enabled,
// else fails with status 6 (resolution required) and the location settings screen as the resolution.
package com.huawei.hms.location;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ResolvableApiException;

public class SettingsClient {
    private final LocationManager locationManager;

    SettingsClient(Context context) {
        locationManager = context.getSystemService(LocationManager.class);
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return new Task<>(new LocationSettingsResponse(new LocationSettingsStates(true)), null);
        }
        return new Task<>(null, new ResolvableApiException(6, "location is disabled", new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)));
    }
}
