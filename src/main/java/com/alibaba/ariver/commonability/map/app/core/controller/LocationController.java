/*
 * Shows the user's position on the embedded map and passes location fixes on to waiting listeners.
 * openLocation registers this object as the map's location source. The map then calls activate
 * with its listener, and fixes arrive in onLocationChange. That method notifies one-shot waiters,
 * stores the fix, draws or moves the marker through setLocation, and reports the result and the
 * time to the first fix. onRender and the web view pause/resume hooks use mShowLocation and an
 * optional foreground check to open, replay or close location. The protected do* and
 * hasLocationClient hooks return false here, so subclasses can override them to drive their own
 * client.
 */
package com.alibaba.ariver.commonability.map.app.core.controller;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;

import androidx.core.content.ContextCompat;

import com.alibaba.ariver.commonability.map.R;
import com.alibaba.ariver.commonability.map.api.uitls.RVMapConfigUtils;
import com.alibaba.ariver.commonability.map.app.core.BitmapPool;
import com.alibaba.ariver.commonability.map.app.core.H5MapLocation;
import com.alibaba.ariver.commonability.map.app.core.H5MapMarker;
import com.alibaba.ariver.commonability.map.app.core.SensorEventHelper;
import com.alibaba.ariver.commonability.map.app.data.LocationMarkerAnim;
import com.alibaba.ariver.commonability.map.app.data.MapData;
import com.alibaba.ariver.commonability.map.app.data.MapSetting;
import com.alibaba.ariver.commonability.map.app.data.Marker;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.app.utils.H5MapUtils;
import com.alibaba.ariver.commonability.map.sdk.api.RVAMap;
import com.alibaba.ariver.commonability.map.sdk.api.RVLocationSource;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVBitmapDescriptor;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVBitmapDescriptorFactory;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVLatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVMarker;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVMarkerOptions;
import com.alibaba.ariver.kernel.common.utils.DimensionUtil;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationController extends H5MapController implements
    RVLocationSource {

    /**
     * Default for the config switch that ties location to the app being in the foreground; false
     * leaves the check off unless config turns it on.
     */
    public static final boolean FOREGROUND_CHECK = false;
    /**
     * Set by onRender when the foreground check defers location; onWebViewResume replays the
     * deferral and resets the flag.
     */
    private boolean pendingLocationOnResume;
    /**
     * Null until setLocation first places the marker; it is cleared together with
     * mH5LocationMarker.
     */
    protected RVMarker mLocationMarker;
    protected SensorEventHelper mSensorEventHelper;
    protected RVLocationSource.OnLocationChangedListener mListener;
    protected H5MapLocation mLocation;
    protected H5MapMarker mH5LocationMarker;
    /**
     * Makes sure the time from mStartLocationTime to the first fix is reported only once per
     * controller.
     */
    protected volatile boolean mHasReportLocationTime;
    /**
     * Wall-clock milliseconds when location was last started or resumed; 0 means never, which
     * suppresses the latency report.
     */
    protected long mStartLocationTime;
    protected boolean mShowLocation;
    protected boolean mDestroyed;
    /**
     * Created lazily under double-checked locking, which the volatile modifier makes correct in
     * Java.
     */
    protected volatile List<OnLocationChangedListener> mLocationChangeListeners;

    public LocationController(H5MapContainer mapContainer) {
        super(mapContainer);
    }

    /**
     * Drops both marker references so the next setLocation builds a fresh marker, and stops any
     * running marker animation.
     */
    private void clearLocationMarker() {
        if (mLocationMarker != null) {
            mLocationMarker.remove();
            mLocationMarker = null;
            mH5LocationMarker = null;
            mMapContainer.locationMarkerAnimController.clearAnim();
        }
    }

    /**
     * Returns false here, so unless a subclass overrides it, the map's own location layer started
     * by openLocation supplies the fixes.
     */
    protected boolean hasLocationClient() {
        return false;
    }

    protected boolean doStartLocation() {
        return false;
    }

    protected boolean doStopLocation() {
        return false;
    }

    protected boolean doActive() {
        return false;
    }

    private boolean isSensorEventEnabled() {
        // Needs both a created helper (activate creates it) and the remote config switch, which
        // defaults to off.
        return mSensorEventHelper != null && RVMapConfigUtils.getConfigBooleanOfIntString("ta_map_en_use_sensor_event", false);
    }

    protected boolean doDeactivate() {
        return false;
    }

    @Override
    public void activate(RVLocationSource.OnLocationChangedListener listener) {
        RVLogger.d("RVMap:RVEmbedMapView", "activate");
        mListener = listener;
        Context context = mMapContainer.getContext();
        if (context != null) {
            // Activation aborts only when the check is configured and neither coarse nor fine
            // location is granted; mListener is already stored at that point.
            if (mMapContainer.configController.isShowLocationByCheck()
                && ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                RVLogger.w("RVMap:RVEmbedMapView", "activate with no location permission");
                return;
            }
            doActive();
            // The helper is built once per controller, with its multi-sensor mode fixed at
            // creation; later activations reuse it.
            if (mSensorEventHelper == null) {
                boolean isMultiSensor = mMapContainer.configController.isMapMultiSensorsEnabled();
                mSensorEventHelper = new SensorEventHelper(context, isMultiSensor);
                mSensorEventHelper.registerSensorListener();
            }
            if (isSensorEventEnabled()) {
                mSensorEventHelper.registerSensorListener();
            }
        }
    }

    /**
     * Stops location updates: unregisters the sensor listener and removes the location marker.
     */
    @Override
    public void deactivate() {
        RVLogger.d("RVMap:RVEmbedMapView", "deactivate");
        // With mListener cleared, onLocationChange ignores any fix that arrives after
        // deactivation.
        mListener = null;
        if (mSensorEventHelper != null) {
            mSensorEventHelper.unRegisterSensorListener();
        }
        doDeactivate();

        clearLocationMarker();
        // Dropping the stored fix makes the next onRender start location again instead of
        // redrawing the old fix.
        mLocation = null;
    }


    public void addLocationChangeLister(OnLocationChangedListener listener) {
        if (listener == null) {
            return;
        }
        // The outer check skips the lock once the list exists; the inner check stops two threads
        // from each creating a list.
        if (mLocationChangeListeners == null) {
            synchronized (this) {
                if (mLocationChangeListeners == null) {
                    mLocationChangeListeners = new CopyOnWriteArrayList<OnLocationChangedListener>();
                }
            }
        }
        mLocationChangeListeners.add(listener);
    }

    /**
     * Forgets the marker references without removing the marker from the map, and leaves the
     * animation untouched.
     */
    public void clear() {
        mLocationMarker = null;
        mH5LocationMarker = null;
    }

    /**
     * A null listener or a list that was never created makes this a no-op.
     */
    public void removeLocationChangeLister(OnLocationChangedListener listener) {
        if (listener == null) {
            return;
        }
        if (mLocationChangeListeners == null) {
            return;
        }
        mLocationChangeListeners.remove(listener);
    }

    /**
     * The last successful fix; null before one arrives or after deactivate.
     */
    public H5MapLocation getLocation() {
        return mLocation;
    }


    /**
     * Failed fixes reach the listeners too, since onLocationChange calls this before checking the
     * error code. Each notified listener is removed, so every waiter gets exactly one answer.
     */
    public void notifyAllLocationChangeListeners(H5MapLocation aMapLocation) {
        if (mLocationChangeListeners != null) {
            // Iteration runs over the copy-on-write snapshot, so removing entries inside the loop
            // is allowed, and listeners added during a callback wait for the next notification.
            for (OnLocationChangedListener han : mLocationChangeListeners) {
                mLocationChangeListeners.remove(han);
                han.onLocationChanged(aMapLocation);
            }
        }
    }


    public void onDestroy() {
        mDestroyed = true;
        // Pending waiters are released with the last fix, which may be null, so none is left
        // waiting.
        notifyAllLocationChangeListeners(mLocation);
    }


    public void onLocationChange(H5MapLocation aMapLocation) {
        // Nothing is accepted until activate has set mListener; a null fix is dropped.
        if (mListener == null) {
            return;
        }
        if (aMapLocation == null) {
            return;
        }
        // Waiters are notified before the context check, so they still get an answer when the
        // container has no context.
        notifyAllLocationChangeListeners(aMapLocation);
        Context context = mMapContainer.getContext();
        if (context == null) {
            return;
        }
        if (aMapLocation.getErrorCode() == 0) {
            // 防止多次回调相同位置
            if (mLocation != null && mLocation.getLatitude() == aMapLocation.getLatitude()
                && mLocation.getLongitude() == aMapLocation.getLongitude()) {
                return;
            }
            this.mLocation = aMapLocation;

            setLocation();

            mMapContainer.reportController.reportLocation(true);
        } else {
            // A failed fix keeps the previous mLocation, so the latency report below can still
            // flag that a location exists.
            RVLogger.e("RVMap:RVEmbedMapView", "location failed," + aMapLocation.getErrorCode() + ": "
                + aMapLocation.getErrorInfo());
            mMapContainer.reportController.reportLocation(false);
        }

        // Latency is measured from the last start to the first fix that gets past the duplicate
        // check; a start at 1000 ms answered at 1850 ms reports 850.
        if (!mHasReportLocationTime && mStartLocationTime != 0) {
            mHasReportLocationTime = true;
            long time = System.currentTimeMillis();
            mMapContainer.reportController.reportLocationTime(time - mStartLocationTime, mLocation != null);
        }
    }


    public void onRender() {
        if (mShowLocation) {
            // When the foreground check is on and the app is in the background, starting location
            // is deferred to onWebViewResume.
            if (RVMapConfigUtils.getConfigBooleanOfJSONObject("ta_map_enable_application_foreground_check", mMapContainer.getAppId(), FOREGROUND_CHECK)) {
                if (!mMapContainer.rvForegroundMonitorController.isForeground()) {
                    RVLogger.d("RVMap:RVEmbedMapView", "cn:LocationController mn:onRender current is not foreground");
                    pendingLocationOnResume = true;
                    return;
                }
            }
            // Without a separate client, a fix that is already known is redrawn instead of
            // restarting the map's location layer.
            if (!hasLocationClient()) {
                if (mLocation != null) {
                    setLocation();
                    return;
                }
            }
            openLocation();
        } else {
            // 是否要关闭本地定位
            RVLogger.d("RVMap:RVEmbedMapView", "closeLocation");
            // Turning location off always goes through deactivate, which tolerates a missing
            // helper and a missing marker.
            deactivate();
        }
    }

    /**
     * The first call builds the marker at mLocation and later calls only move it; it returns
     * silently when there is no fix, map or context.
     */
    protected void setLocation() {
        if (mLocation == null) {
            return;
        }
        RVLogger.d("RVMap:RVEmbedMapView", "setLocation");
        RVAMap aMap = mMapContainer.getMap();
        if (aMap == null) {
            return;
        }
        if (mLocationMarker == null) {
            Context context = mMapContainer.getContext();
            if (context == null) {
                return;
            }
            RVMarkerOptions locationMarkerOption = new RVMarkerOptions(aMap);
            Bitmap b = mMapContainer.resourceLoader.decodeResource(R.drawable.location);
            // The icon is 30 dp converted to pixels, about 90 px on a density-3 screen.
            final int locationSize = DimensionUtil.dip2px(context, 30);

            final int widthAndHeight = locationSize;
            Bitmap bitmap;
            // In memory-optimized mode the resize draws from the shared BitmapPool, and the bitmap
            // is then tied to its descriptor in the pool.
            if (mMapContainer.configController.isOptimizeMemory()) {
                bitmap = H5MapUtils.resizeBitmap(BitmapPool.INSTANCE, b, widthAndHeight, widthAndHeight);
            } else {
                bitmap = H5MapUtils.resizeBitmap(b, widthAndHeight, widthAndHeight);
            }
            final RVBitmapDescriptor bitmapDescriptor = RVBitmapDescriptorFactory.fromBitmap(aMap, bitmap);
            if (mMapContainer.configController.isOptimizeMemory()) {
                BitmapPool.INSTANCE.putBitmapByDescriptor(bitmap, bitmapDescriptor);
            }
            // The centre anchor puts the middle of the icon on the fix; the flat setting keeps it
            // on the map plane.
            locationMarkerOption
                .icon(bitmapDescriptor)
                .anchor(0.5f, 0.5f)
                .setFlat(true)
                .position(new RVLatLng(aMap, mLocation.getLatitude(), mLocation.getLongitude()));
            mLocationMarker = aMap.addMarker(locationMarkerOption);
            mH5LocationMarker = new H5MapMarker(null, mLocationMarker);
            //check set locationMarker
            MapData mapData = mMapContainer.renderController.getMapData();
            if (mapData != null) {
                MapSetting mapSetting = mapData.setting;
                if (mapSetting != null && mapSetting.locationMarker != null) {
                    updateLocationMarker(aMap, mapSetting);
                }
            }
            RVLogger.d("RVMap:RVEmbedMapView", "add locationMarker");
        } else {
            mLocationMarker.setPosition(new RVLatLng(aMap, mLocation.getLatitude(), mLocation.getLongitude()));
        }
        if (mSensorEventHelper != null) {
            if (mLocationMarker != null) {
                // Each call hands the helper the current location marker and user markers, so
                // rotation covers the markers that exist right now.
                mSensorEventHelper.setCurrentMarker(mH5LocationMarker);// 定位图标旋转
            }
            mSensorEventHelper.setRotateMarker(mMapContainer.markerController.h5MapMarkers);
        }
    }


    /**
     * 启动定位
     */
    protected void openLocation() {
        RVAMap aMap = mMapContainer.getMap();
        // Without a map nothing starts and the start time stays unchanged.
        if (aMap == null) {
            return;
        }
        // Stamped here so onLocationChange can report the time to the first fix.
        mStartLocationTime = System.currentTimeMillis();
        RVLogger.d("RVMap:RVEmbedMapView", "openLocation");
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setMyLocationEnabled(true);// 显示定位层并可触发定位
        aMap.setMyLocationType(RVAMap.LOCATION_TYPE_LOCATE(aMap));// 设置定位模式
    }


    public void onWebViewPause() {
        if (hasLocationClient()) {
            RVLogger.d("RVMap:RVEmbedMapView", "onWebViewPause stopLocation");
            doStopLocation();
        }
        // Resume registers the sensor again only while location is shown.
        if (isSensorEventEnabled() && (hasLocationClient() || mShowLocation)) {
            mSensorEventHelper.unRegisterSensorListener();
        }
    }

    public void onWebViewResume() {
        // This returns before pendingLocationOnResume is reset, so a deferral survives until a
        // resume with location shown.
        if (!mShowLocation) {
            return;
        }
        if (hasLocationClient()) {
            RVLogger.d("RVMap:RVEmbedMapView", "onWebViewResume startLocation");
            mStartLocationTime = System.currentTimeMillis();
            doStartLocation();
        } else {
            // The deferral is replayed only while the foreground check is enabled: location opens
            // when no fix is known, otherwise the known fix is redrawn.
            if (RVMapConfigUtils.getConfigBooleanOfJSONObject("ta_map_enable_application_foreground_check", mMapContainer.getAppId(), FOREGROUND_CHECK)) {
                if (pendingLocationOnResume) {
                    if (mLocation == null) {
                        openLocation();
                    } else {
                        setLocation();
                    }
                }
            }
        }
        // Cleared whether or not it was used, so one deferral triggers at most one replay.
        pendingLocationOnResume = false;

        if (isSensorEventEnabled()) {
            mSensorEventHelper.registerSensorListener();
        }
    }

    public boolean isShowLocation() {
        return mShowLocation;
    }

    /**
     * Only records the flag and has the permission check run; onRender and the resume hook act on
     * the flag, and verification errors are just logged.
     */
    public void setShowLocation(boolean showLocation, boolean manual) {
        this.mShowLocation = showLocation;
        // verify the location permissions
        try {
            mMapContainer.showLocationAuthController.verifyLocationAuth(mMapContainer.getExtraJsCallback(), mShowLocation, manual);
        } catch (Exception e) {
            RVLogger.e("RVMap:RVEmbedMapView", e);
        }
    }

    /**
     * Applies the custom marker from the settings to the existing marker, or restores the default
     * icon when none is set; does nothing until setLocation has built the marker.
     */
    public void updateLocationMarker(RVAMap aMap, MapSetting setting) {
        final Marker localMarkerData = setting.locationMarker;
        Context context = mMapContainer.getContext();
        if (context == null) {
            return;
        }
        if (mH5LocationMarker == null || mLocationMarker == null) {
            return;
        }
        // Assigned even when null, so the wrapper never keeps a stale custom marker.
        mH5LocationMarker.marker = localMarkerData;
        if (localMarkerData == null) {
            Bitmap b = mMapContainer.resourceLoader.decodeResource(R.drawable.location);
            final int locationSize = DimensionUtil.dip2px(context, 30);
            Bitmap bitmap;
            if (mMapContainer.configController.isOptimizeMemory()) {
                bitmap = H5MapUtils.resizeBitmap(BitmapPool.INSTANCE, b, locationSize, locationSize);
            } else {
                bitmap = H5MapUtils.resizeBitmap(b, locationSize, locationSize);
            }
            final RVBitmapDescriptor bitmapDescriptor = RVBitmapDescriptorFactory.fromBitmap(mLocationMarker, bitmap);
            if (mMapContainer.configController.isOptimizeMemory()) {
                BitmapPool.INSTANCE.putBitmapByDescriptor(bitmap, bitmapDescriptor);
            }
            mLocationMarker.setFlat(true);
            mLocationMarker.setIcon(bitmapDescriptor);
            // Strips the title, snippet, object and info window that a previous custom marker may
            // have left on the shared marker.
            mLocationMarker.setTitle(null);
            mLocationMarker.setSnippet(null);
            mLocationMarker.setObject(null);
            mLocationMarker.hideInfoWindow();
        } else {
            // The marker follows the fix, so the custom data's own coordinates and fixed point are
            // reset to -1 and null before the data goes to updateMarker.
            localMarkerData.latitude = -1d;
            localMarkerData.longitude = -1d;
            localMarkerData.fixedPoint = null;
            // A rotate value stands the icon upright and resets the wrapper's angle to 0; without
            // one the icon lies flat.
            if (localMarkerData.rotate != null) {
                // not flat
                mLocationMarker.setFlat(false);
                mH5LocationMarker.setRotateAngle(0);
            } else {
                // flat
                mLocationMarker.setFlat(true);
            }
            mMapContainer.markerController.updateMarker(mH5LocationMarker);
        }
        startLocationMarkerAnim(aMap, setting);
    }


    private void startLocationMarkerAnim(RVAMap aMap, MapSetting setting) {
        // When the remote switch (default on) is off, any current animation keeps running; a
        // settings entry without an animation clears it instead.
        boolean enableLocationMarkerAnim = RVMapConfigUtils.getConfigBooleanOfIntString("ta_map_location_anim_enable", true);
        if (!enableLocationMarkerAnim) {
            RVLogger.d("RVMap:RVEmbedMapView", " enableLocationMarkerAnim:false");
            return;
        }
        LocationMarkerAnim anim = setting.locationMarkerAnim;
        if (anim == null) {
            mMapContainer.locationMarkerAnimController.clearAnim();
            return;
        }
        RVLogger.d("RVMap:RVEmbedMapView", "cn:LocationController mn:checkStartLocationAnim ");
        try {
            mMapContainer.locationMarkerAnimController.setLocationMarkerAnim(aMap, anim);
        } catch (Exception e) {
            RVLogger.e("RVMap:RVEmbedMapView", e);
        }
    }


}
