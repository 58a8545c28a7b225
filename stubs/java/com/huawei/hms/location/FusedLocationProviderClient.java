// Stand-in for the Huawei HMS class FusedLocationProviderClient: takes fixes from Android's LocationManager and
// hands each to its LocationCallback as a LocationResult, with the address from Android's Geocoder when the request
// asks for one; background location posts the given notification.
package com.huawei.hms.location;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.huawei.hmf.tasks.Task;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FusedLocationProviderClient {
    private final Geocoder geocoder;
    private final LocationManager locationManager;
    private final NotificationManager notificationManager;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();
    private int notificationId;

    FusedLocationProviderClient(Context context) {
        // Addresses use the Chinese locale whatever language the request sets, while HMS follows
        // that language.
        geocoder = new Geocoder(context, Locale.CHINA);
        locationManager = context.getSystemService(LocationManager.class);
        notificationManager = context.getSystemService(NotificationManager.class);
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        LocationListener listener = location -> callback.onLocationResult(new LocationResult(location, request.needAddress ? address(location) : null));
        listeners.put(callback, listener);
        // Every priority but high accuracy maps to the network provider here, while HMS treats
        // each priority differently.
        String provider = request.priority == LocationRequest.PRIORITY_HIGH_ACCURACY ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        locationManager.requestLocationUpdates(provider, request.interval, request.smallestDisplacement, listener, looper);
        return new Task<>(null, null);
    }

    /** The first address that Geocoder finds for the fix, or null when it finds none. */
    private Address address(android.location.Location location) {
        try {
            List<Address> found = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            return found == null || found.isEmpty() ? null : found.get(0);
        } catch (IOException e) {
            return null;
        }
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
        return new Task<>(null, null);
    }

    /**
     * Only posts the notification; HMS also starts a foreground service so fixes keep coming in
     * the background.
     */
    public void enableBackgroundLocation(int id, Notification notification) {
        notificationId = id;
        notificationManager.notify(id, notification);
    }

    public void disableBackgroundLocation() {
        notificationManager.cancel(notificationId);
    }
}
