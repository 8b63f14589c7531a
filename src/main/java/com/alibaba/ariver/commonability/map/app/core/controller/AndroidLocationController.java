/*
 * Supplies device locations to a map container through the platform LocationManager. doActive
 * picks the best enabled coarse, low-power provider and requests updates. The listener converts
 * each fix from WGS-84 to GCJ-02 and passes it to onLocationChange, and doDeactivate removes the
 * updates. mActiveState guards both transitions and drops callbacks that arrive while the
 * controller is inactive.
 */
package com.alibaba.ariver.commonability.map.app.core.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.alibaba.ariver.commonability.map.app.core.H5MapLocation;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.app.utils.WGS;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

/**
 * AndroidLocationController
 * implemented with locationManager
 */
public class AndroidLocationController extends LocationController {

    /**
     * LocationManager
     */
    protected LocationManager mLocationManager;

    /**
     * location provider
     */
    protected String mLocationProvider;

    /**
     * active state
     */
    protected boolean mActiveState;

    /**
     * LocationListener
     */
    protected LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Drops updates delivered after doDeactivate has cleared the flag.
            if (!mActiveState) {
                return;
            }
            RVLogger.d("RVMap:RVEmbedMapView", "AndroidLocationController.onLocationChanged: " + location);
            H5MapLocation h5MapLocation = null;
            if (location != null) {
                // Platform fixes carry no error, so the code is 0 and the info is null.
                h5MapLocation = new H5MapLocation(location, 0, null);
            }
            if (h5MapLocation != null) {
                // Platform fixes are WGS-84 and are converted to GCJ-02 before reaching
                // onLocationChange; if the conversion returns null, the raw coordinates pass
                // through.
                WGS.LatLng latLng = new WGS.LatLng(h5MapLocation.getLatitude(), h5MapLocation.getLongitude());
                WGS.LatLng dest = WGS.wgs84ToGcj02(latLng);
                if (dest != null) {
                    RVLogger.d("RVMap:RVEmbedMapView", "wgs84ToGcj02: " + latLng.latitude + "," + latLng.longitude + " -> " + dest.latitude + "," + dest.longitude);
                    h5MapLocation.setLatitude(dest.latitude);
                    h5MapLocation.setLongitude(dest.longitude);
                }
            }
            onLocationChange(h5MapLocation);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            RVLogger.d("RVMap:RVEmbedMapView", "AndroidLocationController.onStatusChanged: " + provider + " " + status);
        }

        @Override
        public void onProviderEnabled(String provider) {
            RVLogger.d("RVMap:RVEmbedMapView", "AndroidLocationController.onProviderEnabled: " + provider);
        }

        @Override
        public void onProviderDisabled(String provider) {
            RVLogger.d("RVMap:RVEmbedMapView", "AndroidLocationController.onProviderDisabled: " + provider);
        }
    };
    
    public AndroidLocationController(H5MapContainer mapContainer) {
        super(mapContainer);
    }

    /**
     * start active
     */
    @Override
    @SuppressLint("MissingPermission")
    protected boolean doActive() {
        // Returns true only when this call switches the controller from inactive to active.
        if (!mActiveState) {
            mActiveState = true;
            // The lookup reruns whenever either the manager or the provider is missing, so a
            // provider enabled after a failed activation is found next time.
            if (mLocationManager == null || mLocationProvider == null) {
                initLocationManager();
            }
            if (mLocationManager != null) {
                if (mLocationProvider == null) {
                    // Resetting the flag lets a later doActive retry.
                    mActiveState = false;
                    return false;
                }
                // Requests updates at most every 3 seconds or 3 meters of movement. Skipped if the
                // manager could not be obtained; activation is abandoned if no provider is enabled.
                mLocationManager.requestLocationUpdates(mLocationProvider, 3000, 3, mLocationListener);
            }

            // This is also reached when no LocationManager was obtained; the controller then
            // counts as active even though no updates were requested.
            return true;
        } else {
            return false;
        }
    }

    /**
     * deactive
     */
    @Override
    @SuppressLint("MissingPermission")
    protected boolean doDeactivate() {
        if (mActiveState) {
            // Returns true only if the controller was active; the flag is cleared first so that
            // late callbacks are ignored.
            mActiveState = false;
            if (mLocationManager != null) {
                mLocationManager.removeUpdates(mLocationListener);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * 初始化位置Manager
     */
    protected void initLocationManager() {
        try {
            Context context = mMapContainer.getContext();
            // Without a context, neither field is set and doActive sees both still null.
            if (context != null) {
                mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                Criteria criteria = new Criteria();
                criteria.setAccuracy(Criteria.ACCURACY_COARSE);
                criteria.setAltitudeRequired(false);
                criteria.setBearingRequired(false);
                criteria.setCostAllowed(true);
                criteria.setPowerRequirement(Criteria.POWER_LOW);
                // With enabledOnly set to true, getBestProvider returns null when no enabled
                // provider fits, which doActive treats as a failed activation.
                mLocationProvider = mLocationManager.getBestProvider(criteria, true);
            }
        } catch (Throwable t) {
            // The error is logged; any field assigned before the failure keeps its value.
            RVLogger.e("RVMap:RVEmbedMapView", t);
        }
    }
}
