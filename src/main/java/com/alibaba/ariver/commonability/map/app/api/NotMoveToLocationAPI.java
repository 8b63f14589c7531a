/*
 * Variant of MoveToLocationAPI that manages location authorization and the location controller's
 * active state without moving the camera. Its override of the four-argument call runs the
 * inherited authorization. On success it activates location updates; on failure it answers 2001
 * and deactivates them. verifyLocationAuthOnRestore reads the page's getSetting result through the
 * bridge and activates or deactivates location to match its authSetting.location flag. Bridge
 * results reach the given callbacks on the main thread, with null standing for failure.
 */
package com.alibaba.ariver.commonability.map.app.api;

import android.location.Location;

import androidx.annotation.NonNull;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.commonability.map.app.bridge.H5DataCallback;
import com.alibaba.ariver.commonability.map.app.bridge.H5JsCallback;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.sdk.api.RVLocationSource;
import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.engine.api.bridge.model.SendToNativeCallback;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

public class NotMoveToLocationAPI extends MoveToLocationAPI {
    /**
     * Sends getSetting with empty params and a fresh unique id; error 5, 2001 or
     * ERROR_CODE_SILENT_DENY becomes a null result, and any other answer is passed through
     * unchanged.
     */
    private void queryLocationSetting(final H5MapContainer mapContainer, final H5DataCallback<JSONObject> callback) {
        try {
            final Page page = mapContainer.getPage();
            NativeCallContext context = new NativeCallContext.Builder()
                    .node(page)
                    .name("getSetting")
                    .params(new JSONObject())
                    .id(String.valueOf(NativeCallContext.generateUniqueId()))
                    .build();
            final SendToNativeCallback callback2 = new SendToNativeCallback() {
                @Override
                public void onCallback(final JSONObject result, boolean keepCallback) {
                    if (mapContainer.debuggable) {
                        if (result == null) {
                            ExecutorUtils.runOnMain(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) {
                                        callback.callback(null);
                                    }
                                }
                            });
                            return;
                        }
                        RVLogger.d("RVMap:RVEmbedMapView", "getSetting: " + result.toString());
                    }
                    int errCode = JSONUtils.getInt(result, "error", 0);
                    // error codes 5, 2001 and 2002 mean the query failed
                    if (errCode == 5 ||
                            errCode == 2001 ||
                            errCode == MoveToLocationAPI.ERROR_CODE_SILENT_DENY) {
                        RVLogger.d("RVMap:RVEmbedMapView", "authLocation failed");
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
            // Failures while building or sending the request are only logged, and the callback is
            // not called for them.
            page.getApp().getEngineProxy().getBridge().sendToNative(context, callback2, false);
        } catch (Throwable t) {
            RVLogger.e("RVMap:RVEmbedMapView", t);
        }
    }

    /**
     * Only the authed=true entry does any work; with false, including the re-entry from the
     * success branch below, the method returns without doing anything.
     */
    @Override
    public void call(final H5MapContainer mapContainer, final JSONObject data, final H5JsCallback callback, final boolean authed) {
        if (authed) {
            authLocation(mapContainer, new H5DataCallback<JSONObject>() {
                @Override
                public void callback(JSONObject result) {
                    if (result == null) {
                        callback.sendError(2001, "user not grant");
                        // Denial also deactivates the location controller after the 2001 error is
                        // sent.
                        deactivateLocationController(mapContainer);
                        return;
                    }

                    call(mapContainer, data, callback, false);

                    // On success, updates are activated directly rather than through
                    // activateLocationIfAllowed, so ta_map_en_show_location_auth is not consulted
                    // here.
                    mapContainer.locationController.activate(new RVLocationSource.OnLocationChangedListener() {
                        @Override
                        public void onLocationChanged(Location location) {}
                    });
                }
            });
        }
    }

    /**
     * Shared by the denial path of call and by the restore check.
     */
    public void deactivateLocationController(@NonNull H5MapContainer h5MapContainer) {
        h5MapContainer.locationController.deactivate();
    }

    /**
     * Checks the saved location authorization and switches location updates to match; only a null
     * setting answers the callback, with 2001, while a missing authSetting just logs.
     */
    public void verifyLocationAuthOnRestore(final H5MapContainer mapContainer, final H5JsCallback callback) {
        queryLocationSetting(mapContainer, new H5DataCallback<JSONObject>() {
            @Override
            public void callback(JSONObject result) {
                if (result == null) {
                    RVLogger.e("RVMap:RVEmbedMapView", "result==null");
                    callback.sendError(2001, "user not grant");
                    return;
                }
                JSONObject authSetting = JSONUtils.getJSONObject(result, "authSetting", null);
                if (authSetting == null) {
                    RVLogger.e("RVMap:RVEmbedMapView", "authSetting:" + authSetting);
                    return;
                }
                // A missing location flag reads as false and leads to deactivation.
                boolean locationAuthResult = JSONUtils.getBoolean(authSetting, "location", false);
                RVLogger.d("RVMap:RVEmbedMapView", "locationAuthResult:" + locationAuthResult);
                if (locationAuthResult) {
                    // activeLocationController is used directly, so ta_map_en_show_location_auth
                    // is not checked on this path.
                    activeLocationController(mapContainer);
                } else {
                    deactivateLocationController(mapContainer);
                }
            }
        });
    }
}
