// Stand-in for AMap (a device and a renderer: the real engine is native and its client calls outside servers): only the members tjtour calls.
package com.amap.api.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps markers and the camera in plain fields, and listens to Android's LocationManager for
 * my-location fixes once both MapsInitializer privacy flags are set. getMapScreenMarkers returns
 * every marker ever added, in the order added, while AMap gives only the markers within the
 * screen.
 */
public class AMap {

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    private final LocationManager mLocationManager;
    private final List<Marker> mMarkers = new ArrayList<>();
    private final List<OnMyLocationChangeListener> mListeners = new ArrayList<>();
    private MyLocationStyle mStyle = new MyLocationStyle();
    private LatLng mTarget = new LatLng(39.90923, 116.397428);
    private float mZoom = 10;
    private Location mMyLocation;

    private final LocationListener mLocationListener = location -> {
        if (mMyLocation == null && mStyle.getMyLocationType() != MyLocationStyle.LOCATION_TYPE_SHOW) {
            mTarget = new LatLng(location.getLatitude(), location.getLongitude());
        }
        mMyLocation = location;
        for (OnMyLocationChangeListener listener : new ArrayList<>(mListeners)) {
            listener.onMyLocationChange(location);
        }
    };

    AMap(Context context) {
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        mMarkers.add(marker);
        return marker;
    }

    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(mMarkers);
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            mTarget = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            mZoom = update.zoom;
        }
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(mTarget, mZoom);
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        mStyle = style;
    }

    public void setMyLocationEnabled(boolean enabled) {
        mLocationManager.removeUpdates(mLocationListener);
        if (enabled && MapsInitializer.sPrivacyShown && MapsInitializer.sPrivacyAgreed) {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (mLocationManager.getAllProviders().contains(provider)) {
                    mLocationManager.requestLocationUpdates(provider, mStyle.getInterval(), 0, mLocationListener, Looper.getMainLooper());
                }
            }
        }
    }

    public void addOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        mListeners.add(listener);
    }

    public Location getMyLocation() {
        return mMyLocation;
    }
}
