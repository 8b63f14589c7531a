// Stand-in for the IAP location SDK (proprietary, not in the tree); only the members the app calls.
package com.alipay.iap.android.lbs;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

/** Reads the device's last known fix from the platform LocationManager. */
public final class LBSLocationManagerProxy {
    private static final LBSLocationManagerProxy INSTANCE = new LBSLocationManagerProxy();

    private LBSLocationManagerProxy() {
    }

    public static LBSLocationManagerProxy getInstance() {
        return INSTANCE;
    }

    /**
     * The newest fix of any provider, if it is younger than request.cacheValidTime (when set);
     * null without permission or fix.
     */
    @SuppressWarnings("MissingPermission")
    public LBSLocation getLastKnownLocation(Context context, LBSLocationRequest request) {
        if (context == null
                || (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        long start = System.currentTimeMillis();
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        if (best == null || (request != null && request.cacheValidTime > 0
                && start - best.getTime() > request.cacheValidTime)) {
            return null;
        }
        LBSLocation result = new LBSLocation();
        result.setLatitude(best.getLatitude());
        result.setLongitude(best.getLongitude());
        result.setAccuracy(best.getAccuracy());
        result.setType(best.getProvider());
        result.setTime(best.getTime());
        result.setTimeCost(System.currentTimeMillis() - start);
        return result;
    }
}
