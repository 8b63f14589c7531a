/*
 * Handles camera storage requests on the process that owns MapStorageServer. It reads a method
 * name from the incoming parameters. For get, it replies with the stored camera or the defaults.
 * For set, it checks the coordinates, stores the camera and replies with an error code. Any other
 * method name gets ERROR_UNKNOWN. Every branch sends exactly one reply, some from inside a server
 * callback.
 */
package com.alibaba.ariver.commonability.map.app.storage;

import android.os.Bundle;

import com.alibaba.ariver.commonability.core.ipc.RemoteHandler;
import com.alibaba.ariver.commonability.map.app.bridge.H5DataCallback;
import com.alibaba.ariver.commonability.map.app.core.H5MapCamera;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.kernel.ipc.IpcMessage;

public class MapStorageHandler extends RemoteHandler {
    /**
     * Codes sent under KEY_ERROR; the get reply leaves this key out.
     */
    public static final int    ERROR_SUCCESS                 = 0;
    public static final int    ERROR_INVALID_PARAM           = 2;
    public static final int    ERROR_UNKNOWN                 = 3;

    public static final String KEY_METHOD                    = "method";
    public static final String KEY_ERROR                     = "error";


    public static final String KEY_X = "x";
    public static final String KEY_Y = "y";
    public static final String KEY_Z = "z";

    /**
     * Method names that MapStorageClient writes under KEY_METHOD.
     */
    public static final String METHOD_SET_CAMERA = "setC";
    public static final String METHOD_GET_CAMERA = "getC";

    @Override
    public void handleMessage(IpcMessage iMsg) {
        super.handleMessage(iMsg);
        // mParams is read only after super.handleMessage has run.
        String method = BundleUtils.getString(mParams, KEY_METHOD);

        if (METHOD_GET_CAMERA.equals(method)) {
            MapStorageServer.INSTANCE.getCamera(new H5DataCallback<H5MapCamera>() {
                @Override
                public void callback(H5MapCamera camera) {
                    Bundle message = new Bundle();
                    if(camera != null) {
                        message.putDouble(KEY_X, camera.longitude);
                        message.putDouble(KEY_Y, camera.latitude);
                        message.putFloat(KEY_Z, camera.zoom);
                    }else{
                        message.putDouble(KEY_X, H5MapCamera.LONGITUDE_DEFAULT);
                        message.putDouble(KEY_Y, H5MapCamera.LATITUDE_DEFAULT);
                        message.putDouble(KEY_Z, H5MapCamera.ZOOM_DEFAULT);
                    }
                    // The reply is sent from inside the server callback, which may run on a
                    // background thread after the stored camera has been loaded.
                    replay(message);
                }
            });
            return;
        }

        if (METHOD_SET_CAMERA.equals(method)) {
            // -1 is the missing-value sentinel, so a real longitude or latitude of exactly -1.0 is
            // also rejected as invalid.
            double longitude = mParams.getDouble(KEY_X, -1);
            double latitude = mParams.getDouble(KEY_Y, -1);
            float zoom = mParams.getFloat(KEY_Z, -1);
            if (latitude == -1 || longitude == -1 || zoom == -1) {
                Bundle message = new Bundle();
                message.putInt(KEY_ERROR, ERROR_INVALID_PARAM);
                replay(message);
                return;
            }
            H5MapCamera camera = new H5MapCamera(latitude,longitude,zoom);
            MapStorageServer.INSTANCE.setCamera(camera,new H5DataCallback<Boolean>() {
                @Override
                public void callback(Boolean aBoolean) {
                    Bundle message = new Bundle();
                    message.putInt(KEY_ERROR,
                            Boolean.TRUE.equals(aBoolean) ? ERROR_SUCCESS : ERROR_UNKNOWN);
                    replay(message);
                }
            });
            return;
        }

        Bundle message = new Bundle();
        message.putInt(KEY_ERROR, ERROR_UNKNOWN);
        replay(message);
    }

}
