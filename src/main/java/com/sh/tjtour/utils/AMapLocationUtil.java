package com.sh.tjtour.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.MapsInitializer;

public class AMapLocationUtil {

    /**
     * Starts continuous location (every 2 s, GPS and network providers that exist) and hands each
     * fix to the listener on the main thread. Without a location permission nothing starts.
     */
    public AMapLocationUtil(Activity activity, AMapLocationListener listener) {
        if (!PermissionUtil.checkPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, activity)
                && !PermissionUtil.checkPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, activity)) {
            return;
        }
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.getAllProviders().contains(provider)) {
                locationManager.requestLocationUpdates(provider, 2000, 0,
                        location -> listener.onLocationChanged(new AMapLocation(location)), Looper.getMainLooper());
            }
        }
    }

    /**
     * Whether an app with this package name is installed.
     */
    public static boolean isInstallApk(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The map SDK's privacy compliance: the privacy notice was shown and agreed to (the user agreed
     * on the splash screen before any map opens). The map does not locate without it.
     */
    public static void initMapPermission(Context context) {
        MapsInitializer.updatePrivacyShow(context, true, true);
        MapsInitializer.updatePrivacyAgree(context, true);
    }
}
