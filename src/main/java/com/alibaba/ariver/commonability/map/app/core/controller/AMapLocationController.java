/*
 * Supplies device locations to a map container through the AMap location SDK. doActive lazily
 * creates and starts the client, with privacy flags and a mode taken from the container config.
 * doStartLocation, doStopLocation and doDeactivate then drive that client. The listener passes
 * each fix to onLocationChange; for successful fixes it may also forward steady GPS fixes to the
 * shared location service and report the difference against a pending request recorded in
 * GetLocationTracker.
 */
package com.alibaba.ariver.commonability.map.app.core.controller;

import android.app.Application;

import com.alibaba.ariver.commonability.map.MapProxyPool;
import com.alibaba.ariver.commonability.map.api.location.RVMapLocationService;
import com.alibaba.ariver.commonability.map.api.uitls.RVMapConfigUtils;
import com.alibaba.ariver.commonability.map.app.core.GetLocationTracker;
import com.alibaba.ariver.commonability.map.app.core.H5MapLocation;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.sdk.api.RVAMap;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVCameraPosition;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVLatLng;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * AMapLocationController
 * implemented with AMapLocation
 */
public class AMapLocationController extends LocationController {

    /**
     * AMapLocationClient
     */
    protected AMapLocationClient mLocationClient;

    /**
     * AMapLocationClientOption
     */
    protected AMapLocationClientOption mLocationOption;

    /**
     * last location
     */
    protected AMapLocation mLastLocation;

    /**
     * 0 是普通模式， 2是高精度模式，没有设置的时候默认是普通模式
     */
    protected int mLocationMode;

    /**
     * AMapLocationListener
     */
    protected AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            H5MapLocation h5MapLocation = null;
            if (location != null) {
                // Failed fixes are still wrapped with their error code and info so that downstream
                // code sees the failure; a null location is passed on as null.
                h5MapLocation = new H5MapLocation(location, location.getErrorCode(), location.getErrorInfo());
            }
            onLocationChange(h5MapLocation);
            try {
                RVAMap aMap = mMapContainer.getMap();
                // Everything below needs a map and a successful fix with error code 0.
                if (aMap == null || location == null || location.getErrorCode() != 0) {
                    return;
                }
                
                if (mMapContainer.configController.isOptLbs()) {
                    if (location.getLocationType() == AMapLocation.LOCATION_TYPE_GPS) {
                        if (mLastLocation == null) {
                            // The first GPS fix only seeds the comparison.
                            mLastLocation = location;
                        } else {
                            long timeInterval = location.getTime() - mLastLocation.getTime();
                            float distance = location.distanceTo(mLastLocation);
                            // check timeInterval
                            if (timeInterval > 1000 && distance < 10) {
                                // A GPS fix more than 1 s after the previous one and under 10 m
                                // from it counts as steady. For example, fixes 1.5 s and 4 m apart
                                // are forwarded, while fixes 0.8 s apart are not. The zoom-16
                                // camera is built only to read isAbroad.
                                RVCameraPosition cameraPosition = new RVCameraPosition(new RVLatLng(aMap, location.getLatitude(), location.getLongitude()), 16, 0, 0);
                                // current position not abroad
                                if (!cameraPosition.isAbroad) {
                                    RVMapLocationService mapLocationService = MapProxyPool.INSTANCE.mapLocationService.get();
                                    if (mapLocationService != null) {
                                        mapLocationService.onLocationChanged(location);
                                    }
                                }
                            }
                            
                            // Every GPS fix after the first becomes the new reference, whether or
                            // not it was forwarded.
                            mLastLocation = location;
                        }
                    }
                }

                String appId = mMapContainer.getAppId();
                // Removing the request before the checks means each tracked request is consumed by
                // the first successful fix, even when that fix is too late to report.
                JSONObject requestInfo = GetLocationTracker.INSTANCE.remove(appId);
                if (requestInfo == null) {
                    return;
                }
                long currentTime = System.currentTimeMillis();
                long responseTime = JSONUtils.getLong(requestInfo, "responseTime");
                // Reports only when a response time was recorded and the fix arrived within the
                // configured interval. For example, with 5000 ms, a fix 3000 ms after responseTime
                // is reported and one 6000 ms after is dropped.
                if (responseTime == 0 || (currentTime - responseTime) >= mMapContainer.configController.getLocationCompareInterval()) {
                    return;
                }
                mMapContainer.reportController.reportLocDiff(
                        requestInfo, location, formatLocationType(location), formatLocationMode());
            } catch (Throwable t) {
                RVLogger.e("RVMap:RVEmbedMapView", t);   
            }
        }
    };
    
    public AMapLocationController(H5MapContainer mapContainer) {
        super(mapContainer);
    }

    @Override
    protected boolean hasLocationClient() {
        return mLocationClient != null;
    }

    /**
     * start active
     */
    @Override
    protected boolean doActive() {
        if (mLocationClient == null) {
            Application application = LauncherApplicationAgent.getInstance().getApplicationContext();
            // Privacy show and agree are declared before the client is constructed, unless the
            // fallback config flag (off by default) is set.
            if (!RVMapConfigUtils.getConfigBooleanOfIntString("ta_map_fallback_fix_privacy", false)) {
                AMapLocationClient.updatePrivacyShow(application, true, true);
                AMapLocationClient.updatePrivacyAgree(application, true);
            }
            try {
                mLocationClient = new AMapLocationClient(mMapContainer.getContext());
            } catch(Exception e) {
                // If construction throws, mLocationClient stays null, so the next doActive tries
                // again.
                return false;
            }
            
            mLocationOption = new AMapLocationClientOption();
            mLocationClient.setLocationListener(mAMapLocationListener);

            // Any mode other than 2 falls back to battery saving; the chosen mode is kept in
            // mLocationMode for the location-difference report.
            int locationModel = mMapContainer.configController.getMapLocationMode();
            if (locationModel == 2) {
                mLocationMode = 2;
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            } else {
                mLocationMode = 0;
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            }

            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.startLocation();
            // Returns false after creating and starting a client, and true only when a client
            // already existed.
            return false;
        } else {
            return true;
        }
    }

    /**
     * deactive
     */
    @Override
    protected boolean doDeactivate() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            // The client is stopped and destroyed, then dropped, so the next doActive builds a
            // fresh one with current config.
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
        return false;
    }

    /**
     * start locate
     */
    @Override
    protected boolean doStartLocation() {
        // Restarts the existing client; returns false when doActive has not created one.
        if (mLocationClient != null) {
            mLocationClient.startLocation();
            return true;
        }
        return false;
    }

    /**
     * stop locate
     */
    @Override
    protected boolean doStopLocation() {
        if (mLocationClient != null) {
            // The client is kept for a later doStartLocation; this method always returns false.
            mLocationClient.stopLocation();
        }
        return false;
    }

    protected String formatLocationMode() {
        // The mode label mirrors the choice made in doActive and is sent with the
        // location-difference report.
        if (mLocationMode == 2) {
            return "highAccuracy";
        } else {
            return "batterySaving";
        }
    }

    protected String formatLocationType(AMapLocation location) {
        // A null location is treated as type 0 and goes through the same chain; any unmatched type
        // yields unKnown.
        int locationType = 0;
        if (location != null) {
            locationType = location.getLocationType();
        }
        if (locationType == AMapLocation.LOCATION_TYPE_GPS) {
            return "gps";
        } else if (locationType == 2) {
            return "last";
        } else if (locationType == AMapLocation.LOCATION_TYPE_FIX_CACHE) {
            return "cache";
        } else if (locationType == AMapLocation.LOCATION_TYPE_WIFI) {
            return "wifi";
        } else if (locationType == AMapLocation.LOCATION_TYPE_CELL) {
            return "cell";
        } else if (locationType == AMapLocation.LOCATION_TYPE_OFFLINE) {
            return "off";
        } else {
            return "unKnown";
        }
    }
}
