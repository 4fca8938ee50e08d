// Stand-in for AMap (a device and a renderer: the real engine is native and its client calls outside servers): only the members tjtour calls.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    public AMapLocation(Location location) {
        super(location);
    }
}
