// Stand-in for the IAP location SDK (proprietary, not in the tree); only the members the app calls.
package com.alipay.iap.android.lbs;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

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

    /**
     * One fix for the listener: a cached one as young as request.cacheValidTime, else the next
     * update of the best enabled provider; an error without permission, without an enabled
     * provider, or when request.timeOut (ms, when set) passes first.
     */
    @SuppressWarnings("MissingPermission")
    public void requestLocationUpdate(Context context, LBSLocationRequest request, LBSLocationListener listener) {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            listener.onLocationError(LBSLocationErrorCode.LocationErrorNoAuthorization);
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String provider = manager == null ? null : manager.getBestProvider(new android.location.Criteria(), true);
        if (provider == null) {
            listener.onLocationError(LBSLocationErrorCode.LocationErrorPositionDisabled);
            return;
        }
        LBSLocation cached = getLastKnownLocation(context, request);
        if (cached != null) {
            listener.onLocationUpdate(cached);
            return;
        }
        long start = System.currentTimeMillis();
        Handler handler = new Handler(Looper.getMainLooper());
        boolean[] done = new boolean[1];
        android.location.LocationListener update = location -> {
            if (done[0]) {
                return;
            }
            done[0] = true;
            handler.removeCallbacksAndMessages(null);
            LBSLocation result = new LBSLocation();
            result.setLatitude(location.getLatitude());
            result.setLongitude(location.getLongitude());
            result.setAccuracy(location.getAccuracy());
            result.setType(location.getProvider());
            result.setTime(location.getTime());
            result.setTimeCost(System.currentTimeMillis() - start);
            listener.onLocationUpdate(result);
        };
        manager.requestSingleUpdate(provider, update, Looper.getMainLooper());
        if (request != null && request.timeOut > 0) {
            handler.postDelayed(() -> {
                if (!done[0]) {
                    done[0] = true;
                    manager.removeUpdates(update);
                    listener.onLocationError(LBSLocationErrorCode.LocationErrorNullLocation);
                }
            }, request.timeOut);
        }
    }
}
