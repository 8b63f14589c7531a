/*
 * Sends the map camera to, or fetches it from, MapStorageServer. In the main process with no App,
 * it calls the server directly. Otherwise it sends an IPC Bundle to MapStorageHandler, keyed by
 * method name, with longitude, latitude and zoom under the x, y and z keys. Results come back
 * asynchronously through callbacks. The direct fetch and a successful IPC fetch each fill any
 * missing value with the H5MapCamera defaults before building the camera.
 */
package com.alibaba.ariver.commonability.map.app.storage;

import android.os.Bundle;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.commonability.core.ipc.RVRemoteUtils;
import com.alibaba.ariver.commonability.core.ipc.RemoteCallback;
import com.alibaba.ariver.commonability.map.app.bridge.H5DataCallback;
import com.alibaba.ariver.commonability.map.app.core.H5MapCamera;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.kernel.common.utils.ProcessUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class MapStorageClient {
    public static final MapStorageClient INSTANCE = new MapStorageClient();

    public void postMapCamera(App app, H5MapCamera camera) {
        if (camera == null) {
            return;
        }
        // The direct path needs both conditions; a non-null App always goes through IPC, even in
        // the main process.
        if (app == null && ProcessUtils.isMainProcess()) {
            MapStorageServer.INSTANCE.setCamera(camera, new H5DataCallback<Boolean>() {
                @Override
                public void callback(Boolean aBoolean) {
                    RVLogger.d("RVMap:MapStorageClient",
                            "postMapCamera: " + aBoolean);
                }
            });
        } else {
            Bundle message = new Bundle();
            message.putString(MapStorageHandler.KEY_METHOD, MapStorageHandler.METHOD_SET_CAMERA);
            // The keys must match the ones MapStorageHandler reads: x holds longitude and y holds
            // latitude.
            message.putDouble(MapStorageHandler.KEY_X,camera.longitude);
            message.putDouble(MapStorageHandler.KEY_Y,camera.latitude);
            message.putFloat(MapStorageHandler.KEY_Z,camera.zoom);

            RVRemoteUtils.call(app, message,MapStorageHandler.class, new RemoteCallback() {
                @Override
                public void callback(Bundle bundle) {
                    // A reply with no error key counts as success, so a get reply that carries
                    // only coordinates still passes.
                    int error = BundleUtils.getInt(bundle, MapStorageHandler.KEY_ERROR,
                            MapStorageHandler.ERROR_SUCCESS);

                    RVLogger.d("RVMap:MapStorageClient", "postMapCamera: callback "
                            + (error == MapStorageHandler.ERROR_SUCCESS));
                }
            });
        }
    }

    public void requestMapCamera(App app, final H5DataCallback<H5MapCamera> callback) {
        if (app == null && ProcessUtils.isMainProcess()) {
            MapStorageServer.INSTANCE.getCamera(new H5DataCallback<H5MapCamera>() {
                @Override
                public void callback(H5MapCamera Camera) {
                    if(callback != null) {
                        // A null stored camera becomes the default camera, so a non-null callback
                        // always gets a camera on this path.
                        double longtitude = Camera != null ? Camera.longitude
                                : H5MapCamera.LONGITUDE_DEFAULT;
                        double latitude = Camera != null ? Camera.latitude
                                : H5MapCamera.LATITUDE_DEFAULT;
                        float zoom = Camera != null ? Camera.zoom
                                : H5MapCamera.ZOOM_DEFAULT;
                        // The H5MapCamera constructor takes latitude first, then longitude, the
                        // reverse of the bundle keys.
                        callback.callback(new H5MapCamera(latitude,longtitude,zoom));
                    }
                }
            });
        } else {
            Bundle message = new Bundle();
            message.putString(MapStorageHandler.KEY_METHOD, MapStorageHandler.METHOD_GET_CAMERA);

            RVRemoteUtils.call(app, message,MapStorageHandler.class, new RemoteCallback() {
                @Override
                public void callback(Bundle bundle) {
                    int error = BundleUtils.getInt(bundle, MapStorageHandler.KEY_ERROR,
                            MapStorageHandler.ERROR_SUCCESS);

                    RVLogger.d("RVMap:MapStorageClient", "requestMapCamera: callback "
                            + (error == MapStorageHandler.ERROR_SUCCESS));

                    // On an error reply the callback is never invoked, so callers should not wait
                    // for it.
                    if (error == MapStorageHandler.ERROR_SUCCESS) {
                        if(callback != null) {
                            double longtitude = bundle.getDouble(MapStorageHandler.KEY_X,
                                    H5MapCamera.LONGITUDE_DEFAULT);
                            double latitude = bundle.getDouble(MapStorageHandler.KEY_Y,
                                    H5MapCamera.LATITUDE_DEFAULT);
                            float zoom = bundle.getFloat(MapStorageHandler.KEY_Z,
                                    H5MapCamera.ZOOM_DEFAULT);
                            callback.callback(new H5MapCamera(latitude,longtitude,zoom));
                        }
                    }
                }
            });
        }
    }
}
