// Stand-in for the Huawei HMS class HuaweiMap: shows each marker as a clickable TextView (title, icon) in its MapView;
// a marker tap runs the marker-click listener and, unless it returns true, centres the camera and shows the info window
// (title and snippet) whose tap runs the info-window-click listener. The camera and map settings are kept.
package com.huawei.hms.maps;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.Marker;
import com.huawei.hms.maps.model.MarkerOptions;

import java.util.HashMap;
import java.util.Map;

public class HuaweiMap {
    public static final int MAP_TYPE_NORMAL = 1;
    private final LinearLayout layer;
    private final Map<Marker, TextView> markers = new HashMap<>();
    private CameraUpdate camera = CameraUpdateFactory.newLatLngZoom(new LatLng(0, 0), 0);
    private boolean myLocationEnabled;
    private int mapType = MAP_TYPE_NORMAL;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnInfoWindowCloseListener infoWindowCloseListener;
    private Marker infoWindowMarker;
    private TextView infoWindow;

    HuaweiMap(LinearLayout layer) {
        this.layer = layer;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        TextView view = new TextView(layer.getContext());
        view.setText(options.getTitle());
        if (options.getIcon() != null) {
            view.setCompoundDrawablesWithIntrinsicBounds(options.getIcon().resourceId, 0, 0, 0);
        }
        view.setOnClickListener(v -> {
            if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
                // Only the stored camera changes, keeping its zoom, and nothing on screen pans,
                // while the real map animates to the marker.
                camera = CameraUpdateFactory.newLatLngZoom(marker.getPosition(), camera.zoom);
                marker.showInfoWindow();
            }
        });
        markers.put(marker, view);
        layer.addView(view);
        return marker;
    }

    /** Shows the info window of the marker below its view, closing the one shown before. */
    public void showInfoWindow(Marker marker) {
        hideInfoWindow();
        infoWindow = new TextView(layer.getContext());
        infoWindow.setText(marker.getTitle() + "\n" + marker.getSnippet());
        infoWindow.setOnClickListener(v -> {
            if (infoWindowClickListener != null) {
                infoWindowClickListener.onInfoWindowClick(marker);
            }
        });
        layer.addView(infoWindow, layer.indexOfChild(markers.get(marker)) + 1);
        infoWindowMarker = marker;
    }

    private void hideInfoWindow() {
        if (infoWindowMarker != null) {
            layer.removeView(infoWindow);
            if (infoWindowCloseListener != null) {
                infoWindowCloseListener.onInfoWindowClose(infoWindowMarker);
            }
            infoWindowMarker = null;
        }
    }

    public void clear() {
        hideInfoWindow();
        markers.clear();
        layer.removeAllViews();
    }

    /**
     * Sets the camera at once, the same as moveCamera, while the real map animates over time.
     */
    public void animateCamera(CameraUpdate update) {
        camera = update;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update;
    }

    /** The camera last set by a camera call or a marker tap. */
    public CameraUpdate getCameraUpdate() {
        return camera;
    }

    /**
     * Only stored here, while the real map then shows the device's location.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /**
     * Only stored, and the views do not change, while the real map switches its tiles.
     */
    public void setMapType(int type) {
        mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setOnInfoWindowCloseListener(OnInfoWindowCloseListener listener) {
        infoWindowCloseListener = listener;
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnInfoWindowCloseListener {
        void onInfoWindowClose(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }
}
