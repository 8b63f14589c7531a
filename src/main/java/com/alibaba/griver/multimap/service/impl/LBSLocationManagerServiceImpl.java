/*
 * Answers a location request from the fused provider's last known location rather than starting
 * new updates, and reduces it to an LBSLocation holding only latitude and longitude. Every outcome
 * is sent through onLocationUpdate, including failure, which delivers a default LBSLocation. This
 * class never calls onLocationFailed, so listeners must tell real fixes from defaults by the
 * coordinates.
 */
package com.alibaba.griver.multimap.service.impl;

import android.location.Location;

import com.alibaba.ariver.commonability.map.sdk.api.IFusedLocationProviderClient;
import com.alibaba.ariver.commonability.map.sdk.api.RVFusedLocationProviderClient;
import com.alibaba.griver.base.common.env.GriverEnv;
import com.alibaba.griver.base.common.logger.GriverLogger;
import com.alibaba.griver.multimap.lbs.LBSLocation;
import com.alibaba.griver.multimap.service.LBSLocationManagerService;
import com.alibaba.griver.multimap.service.OnLBSLocationListener;

public class LBSLocationManagerServiceImpl implements LBSLocationManagerService {
    private static final String TAG = "LBSLocationManagerServi";
    @Override
    public void locationWithRequest(final OnLBSLocationListener lbsLocationListener) {
        // 获取最近一次定位，然后回调

        RVFusedLocationProviderClient fusedLocationClient = RVFusedLocationProviderClient.newInstance(GriverEnv.getApplicationContext());
        // A new client is built from the application context on each call; nothing is cached
        // between requests.
        fusedLocationClient.getLastLocation(new IFusedLocationProviderClient.OnTaskCallback() {
            @Override
            public void onComplete(Boolean isSuccess, Location result) {
                // The base callback runs first, before this override adds its conversion.
                super.onComplete(isSuccess, result);
                if (isSuccess) {
                    LBSLocation lbsLocation = new LBSLocation();
                    // A successful task can still return no location; the listener then gets an
                    // LBSLocation with its coordinates left unset.
                    if (result != null) {
                        lbsLocation.setLatitude(result.getLatitude());
                        lbsLocation.setLongitude(result.getLongitude());
                    }
                    lbsLocationListener.onLocationUpdate(lbsLocation);
                } else {
                    // On failure the listener still receives a fresh LBSLocation, so callers never
                    // see an error code from here.
                    GriverLogger.w(TAG, "Current location is null. Using defaults.");
                    lbsLocationListener.onLocationUpdate(new LBSLocation());
                }
            }
        });
    }
}
