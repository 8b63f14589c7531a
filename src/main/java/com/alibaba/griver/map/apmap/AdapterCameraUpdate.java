/*
 * Holds a Google Maps CameraUpdate, fixed at construction and read back by the getter, so adapter
 * code passes camera moves as its own type.
 */
package com.alibaba.griver.map.apmap;

import com.google.android.gms.maps.CameraUpdate;

public class AdapterCameraUpdate {
    private static final String TAG = "AdapterCameraUpdate";
    private CameraUpdate mGoogleMapCameraUpdate;

    public CameraUpdate getGoogleMapCameraUpdate() {
        return mGoogleMapCameraUpdate;
    }

    public AdapterCameraUpdate(CameraUpdate cameraUpdate) {
        mGoogleMapCameraUpdate=cameraUpdate;
    }
}
