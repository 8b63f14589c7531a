/*
 * Keeps one process-wide map camera in memory, filled either from storage or by explicit puts.
 * initCamera asks MapStorageClient for the stored camera. The callback copies it into the cache,
 * or a default camera when none is stored, unless putMapCamera has already filled it. getMapCamera
 * returns null until one of these has happened.
 */
package com.alibaba.ariver.commonability.map.app.core;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.commonability.map.app.bridge.H5DataCallback;
import com.alibaba.ariver.commonability.map.app.storage.MapStorageClient;

/**
 * for map camera storage
 */
public class StorageCache {

    /**
     * static instance
     */
    public static final StorageCache INSTANCE = new StorageCache();

    /**
     * cache for camera
     */
    private volatile H5MapCamera cachedCamera;
    /**
     * Set by the first storage callback. Together with a non-null cache it stops further requests,
     * but calls made before any callback arrives each send a new request.
     */
    private boolean cameraLoaded;

    /**
     * get cached camera
     */
    public H5MapCamera getMapCamera() {
        return cachedCamera;
    }

    /**
     * init map camera
     */
    public void initCamera(App app) {
        if (!cameraLoaded && cachedCamera == null) {
            MapStorageClient.INSTANCE.requestMapCamera(app, new H5DataCallback<H5MapCamera>() {
                @Override
                public void callback(H5MapCamera mapCamera) {
                    cameraLoaded = true;
                    // Locking against putMapCamera ensures that a camera put explicitly wins over
                    // a stored one arriving later.
                    synchronized (StorageCache.this) {
                        if (cachedCamera != null) {
                            // put has been invoked
                            return;
                        }
                        if (mapCamera != null) {
                            cachedCamera = new H5MapCamera(mapCamera.latitude, mapCamera.longitude, mapCamera.zoom);
                        } else {
                            // A missing stored camera still fills the cache with a default, so
                            // later initCamera calls send no request.
                            cachedCamera = new H5MapCamera();
                        }
                    }
                }
            });
        }
    }

    /**
     * put map camera
     */
    public void putMapCamera(double latitude, double longitude, float zoom) {
        synchronized (this) {
            cachedCamera = new H5MapCamera(latitude, longitude, zoom);
        }
    }
}
