/*
 * Moves the map camera either to coordinates given in the call or to the device's current
 * location. With explicit latitude and longitude, the camera animates there directly. Otherwise
 * the four-argument call first asks the page bridge for location authorization, then checks
 * Android location permissions, then uses the location controller's cached fix or waits up to five
 * seconds for a new one. Only the first pass through that method runs authorization; later passes
 * skip it, so re-entry from callbacks does not loop. Config switches change zooming, timeouts,
 * error codes and parameter checks.
 */
package com.alibaba.ariver.commonability.map.app.api;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.commonability.map.MapProxyPool;
import com.alibaba.ariver.commonability.map.api.config.RVMapSdkConfigService;
import com.alibaba.ariver.commonability.map.api.uitls.RVMapConfigUtils;
import com.alibaba.ariver.commonability.map.app.bridge.H5DataCallback;
import com.alibaba.ariver.commonability.map.app.bridge.H5JsCallback;
import com.alibaba.ariver.commonability.map.app.core.H5MapLocation;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.app.utils.H5MapUtils;
import com.alibaba.ariver.commonability.map.sdk.api.RVAMap;
import com.alibaba.ariver.commonability.map.sdk.api.RVCameraUpdateFactory;
import com.alibaba.ariver.commonability.map.sdk.api.RVLocationSource;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVLatLng;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.engine.api.bridge.model.SendToNativeCallback;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

/**
 * 将地图中心移动到当前定位点
 */
public class MoveToLocationAPI extends H5MapAPI {

    /**
     * One of the error values that authLocation and the subclass's setting query treat as a failed
     * authorization.
     */
    public static final int ERROR_CODE_SILENT_DENY = 2002;

    /**
     * Activation is skipped, with only a log line, when ta_map_en_show_location_auth is off for
     * the app.
     */
    private void activateLocationIfAllowed(H5MapContainer h5MapContainer) {
        if (!enableShowLocationAuth(h5MapContainer)) {
            RVLogger.e("RVMap:RVEmbedMapView", "activateLocationController showLocationAuth false");
            return;
        }
        activeLocationController(h5MapContainer);
    }

    /**
     * Activates location updates with a listener that ignores every fix; the fix-waiting code in
     * call registers its own listener for real updates.
     */
    protected void activeLocationController(H5MapContainer h5MapContainer) {
        h5MapContainer.locationController.activate(new RVLocationSource.OnLocationChangedListener() {
            @Override
            public void onLocationChanged(Location location) {
            }
        });
    }

    /**
     * Returns true only when the authorization request was posted to the main handler, meaning the
     * answer arrives later through callback. False means authorization is disabled by config or
     * posting threw, and the caller should carry on without waiting.
     */
    protected boolean authLocation(final H5MapContainer mapContainer, final H5DataCallback<JSONObject> callback) {
        // if disable authLocation, return false.
        if (!mapContainer.configController.isMapAuthLocationEnabled()) {
            return false;
        }

        if (mapContainer.debuggable) {
            RVLogger.d("RVMap:RVEmbedMapView", "start authLocation");
        }
        try {
            mapContainer.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Config decides which bridge method is called: getCurrentLocation when
                        // authorization goes through LBS, authMapLocation otherwise; both are sent
                        // with empty params and a fresh unique id.
                        String method = mapContainer.configController.isMapAuthLocationByLbs() ? "getCurrentLocation" : "authMapLocation";
                        final Page page = mapContainer.getPage();
                        NativeCallContext context = new NativeCallContext.Builder()
                                .node(page)
                                .name(method)
                                .params(new JSONObject())
                                .id(String.valueOf(NativeCallContext.generateUniqueId()))
                                .build();
                        final SendToNativeCallback callback2 = new SendToNativeCallback() {
                            @Override
                            public void onCallback(final JSONObject result, boolean keepCallback) {
                                if (mapContainer.debuggable) {
                                    RVLogger.d("RVMap:RVEmbedMapView", "authLocation: " + result);
                                }
                                // A missing error field reads as 0, which falls into the success
                                // branch.
                                int errCode = JSONUtils.getInt(result, "error", 0);
                                // error codes 5, 2001, 2002 and, when enabled, 2003 mean the auth failed
                                if (errCode == 5 ||
                                        errCode == 2001 ||
                                        errCode == MoveToLocationAPI.ERROR_CODE_SILENT_DENY ||
                                        (mapContainer.configController.isMapAuthLocationUserNotGrantEnabled() && errCode == 2003)) {
                                    RVLogger.d("RVMap:RVEmbedMapView", "authLocation failed");
                                    // Failure is reported as a null result and is posted to the
                                    // main thread like success, so the callback runs there in both
                                    // cases.
                                    ExecutorUtils.runOnMain(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (callback != null) {
                                                callback.callback(null);
                                            }
                                        }
                                    });
                                } else {
                                    ExecutorUtils.runOnMain(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (callback != null) {
                                                callback.callback(result);
                                            }
                                        }
                                    });
                                }
                            }
                        };
                        // Exceptions from building or sending the request are caught inside the
                        // runnable and only logged; they do not change the true already returned.
                        page.getApp().getEngineProxy().getBridge().sendToNative(context, callback2, true);
                    } catch (Throwable t) {
                        RVLogger.e("RVMap:RVEmbedMapView", t);
                    }
                }
            });
            return true;
        } catch (Throwable t) {
            RVLogger.e("RVMap:RVEmbedMapView", t);
            return false;
        }
    }

    /**
     * Explicit coordinates move the camera without any authorization or permission step and
     * without changing zoom; only the current-location path below goes through call with first set
     * to true.
     */
    @Override
    public void call(H5MapContainer mapContainer, JSONObject data, H5JsCallback callback) {
        if (JSONUtils.contains(data, "latitude") && JSONUtils.contains(data, "longitude")) {
            double latitude = H5MapUtils.getDoubleValue(data, "latitude", Double.NaN);
            double longitude = H5MapUtils.getDoubleValue(data, "longitude", Double.NaN);
            // NaN is the fallback for unparsable input, and such input is rejected.
            if (Double.isNaN(latitude) || Double.isNaN(longitude)) {
                callback.sendBridgeResponse(BridgeResponse.INVALID_PARAM);
                return;
            }

            RVAMap map = mapContainer.getMap();
            if (map == null) {
                callback.sendBridgeResponse(BridgeResponse.UNKNOWN_ERROR);
                return;
            }
            map.animateCamera(RVCameraUpdateFactory.newLatLng(new RVLatLng(map, latitude, longitude)));
            callback.sendSuccess();
            RVLogger.d("RVMap:RVEmbedMapView", "moveToLocation: " + latitude + " " + longitude);
            return;
        }else {
            // A single coordinate is rejected: latitude alone always, longitude alone unless
            // ta_map_dis_move_2_loc_params_lost is off for the app, in which case the call falls
            // through to the current-location path.
            if ((RVMapConfigUtils.getConfigBooleanOfJSONObject("ta_map_dis_move_2_loc_params_lost", mapContainer.getAppId(), true) && JSONUtils.contains(data, "longitude")) || JSONUtils.contains(data, "latitude")) {
                RVLogger.w("RVMap:RVEmbedMapView", "MoveToLocationAPI params lost:" + JSONUtils.contains(data, "longitude"));
                callback.sendBridgeResponse(BridgeResponse.INVALID_PARAM);
                return;
            }
        }
        call(mapContainer, data, callback, true);
    }

    public boolean enableShowLocationAuth(H5MapContainer mapContainer) {
        return RVMapConfigUtils.getConfigBooleanOfJSONObject("ta_map_en_show_location_auth", mapContainer.getAppId(), true);
    }

    /**
     * Zooms to H5MapContainer.SCALE_DEFAULT while centering unless ta_map_dis_move_2_loc_zoom is
     * on, in which case the current zoom is kept; success is sent as soon as animateCamera
     * returns.
     */
    private void moveToLatLng(H5MapContainer mapContainer, double latitude, double longitude, H5JsCallback callback)
    {
        RVAMap map = mapContainer.getMap();
        RVLatLng center = new RVLatLng(map, latitude, longitude);
        boolean disMove2LocZoom = RVMapConfigUtils.getConfigBooleanOfJSONObject("ta_map_dis_move_2_loc_zoom", mapContainer.getAppId(), false);
        if (!disMove2LocZoom) {
            map.animateCamera(RVCameraUpdateFactory.newLatLngZoom(center, H5MapContainer.SCALE_DEFAULT));
        } else {
            map.animateCamera(RVCameraUpdateFactory.newLatLng(center));
        }

        callback.sendSuccess();
        RVLogger.d("RVMap:RVEmbedMapView", "moveToLocation: " + latitude + " " + longitude + " disMove2LocZoom:" +disMove2LocZoom);
    }

    /**
     * first is true only on the entry from the public call; callbacks re-enter with false, so
     * authorization runs at most once per request.
     */
    protected void call(final H5MapContainer mapContainer, final JSONObject data, final H5JsCallback callback, boolean first) {
        if (first) {
            boolean until = authLocation(mapContainer, new H5DataCallback<JSONObject>() {
                @Override
                public void callback(JSONObject result) {
                    // A null result means authorization failed, and the request ends with error
                    // 2001.
                    if (result == null) {
                        callback.sendError(2001, "user not grant");
                        return;
                    }
                    call(mapContainer, data, callback, false);
                }
            });
            // Once the request has been posted, this pass stops here and the flow continues only
            // from the callback above.
            if (until) {
                return;
            }
        }
        // Either coarse or fine permission is enough to use the location controller.
        if (ContextCompat.checkSelfPermission(mapContainer.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(mapContainer.getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            // A fix is looked up only while a map view exists and the location layer is shown;
            // otherwise the request fails with error 6000 or 3, depending on
            // ta_map_movetolocation_check.
            if (mapContainer.getMapView() != null && mapContainer.locationController.isShowLocation()) {
                final Location location = mapContainer
                        .locationController.getLocation();
                if (location != null) {
                    moveToLatLng(mapContainer, location.getLatitude(), location.getLongitude(), callback);
                } else {
                    // Without the timeout feature enabled, a missing fix fails at once instead of
                    // waiting.
                    if (!mapContainer.configController.isMoveToLocationByTimeout()) {
                        callback.sendError(3, "location is null");
                        return;
                    }
                    // This new main-looper handler holds only the timeout runnable, so clearing
                    // all of its callbacks later cancels just that timeout.
                    final Handler handler = new Handler(Looper.getMainLooper());
                    // Location updates are started so a fix can arrive, unless showing location
                    // auth is disabled for the app.
                    activateLocationIfAllowed(mapContainer);
                    final RVLocationSource.OnLocationChangedListener listener =
                            new RVLocationSource.OnLocationChangedListener() {
                                @Override
                                public void onLocationChanged(Location location) {
                                    // The listener is one-shot: it unregisters itself and cancels
                                    // the pending timeout before it looks at the fix.
                                    mapContainer.locationController.removeLocationChangeLister(this);
                                    handler.removeCallbacksAndMessages(null);
                                    // A null fix or a nonzero H5MapLocation error code ends with
                                    // error 3; only non-null failures are logged and reported with
                                    // their own code.
                                    if (location == null || H5MapLocation.getErrorCode(location) != 0) {
                                        if (location != null) {
                                            RVLogger.e("RVMap:RVEmbedMapView", "moveToLocation: "
                                                    + H5MapLocation.getErrorCode(location)
                                                    + " "
                                                    + H5MapLocation.getErrorInfo(location));
                                            mapContainer.reportController.reportJsApiError("moveToLocation",
                                                    H5MapLocation.getErrorCode(location),
                                                    "error");
                                        }
                                        callback.sendError(3, "location error");
                                        return;
                                    }
                                    moveToLatLng(mapContainer, location.getLatitude(), location.getLongitude(), callback);
                                }
                            };

                    // If no fix arrives within 5000 ms, the listener is removed, the timeout is
                    // reported and the request fails with error 3.
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            mapContainer.locationController.removeLocationChangeLister(listener);
                            mapContainer.reportController.reportJsApiError("moveToLocation",
                                    3,
                                    "timeout");
                            callback.sendError(3, "timeout");
                        }
                    };
                    handler.postDelayed(runnable, 5000);

                    // The listener is added after the timeout is scheduled, so a fix delivered
                    // right away still finds a timeout to cancel.
                    mapContainer.locationController
                            .addLocationChangeLister(listener);

                }
            } else {
                if (RVMapConfigUtils.getConfigBooleanOfIntString("ta_map_movetolocation_check", true)) {
                    callback.sendError(6000, "\u672a\u5141\u8bb8\u5b9a\u4f4d");
                } else {
                    callback.sendError(3, "mapView is null or not show location");
                }
            }
        } else {
            RVLogger.w("RVMap:RVEmbedMapView", "activate with no location permission");
            // Without permission, the decision is handed to the SDK config service's
            // checkPermission.
            RVMapSdkConfigService mapSdkConfigService = MapProxyPool.INSTANCE.mapSdkConfigService.get();
            // When no config service is available, the call fails as not granted.
            if (mapSdkConfigService == null) {
                callback.sendError(2001, "\u672a\u5141\u8bb8\u5b9a\u4f4d");
            } else {
                mapSdkConfigService.checkPermission(mapContainer, new RVMapSdkConfigService.OnPermissionCheckListener() {
                    @Override
                    public void onCheckResult(boolean isGranted) {
                        if (isGranted) {
                            activateLocationIfAllowed(mapContainer);
                            // After a grant, location is activated and the flow restarts with
                            // first set to false, so authorization is not asked again while the
                            // permission check is repeated.
                            call(mapContainer, data, callback, false);
                        } else {
                            callback.sendError(2001, "\u672a\u5141\u8bb8\u5b9a\u4f4d");
                        }
                    }
                });
            }
        }

    }
}
