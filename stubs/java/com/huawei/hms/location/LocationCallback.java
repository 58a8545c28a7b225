// Stand-in for the Huawei HMS class LocationCallback: receives each location fix.
package com.huawei.hms.location;

public abstract class LocationCallback {
    public abstract void onLocationResult(LocationResult locationResult);
}
