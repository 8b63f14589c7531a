/*
 * Base for map controllers: it keeps the container given at construction, which subclasses reach
 * through the protected field or the getter.
 */
package com.alibaba.griver.map.embedview.mapbiz.core.controller;

import com.alibaba.griver.map.embedview.mapbiz.ui.H5MapContainer;

public abstract class H5MapController {

    protected H5MapContainer mMapContainer;

    public H5MapController(H5MapContainer mapContainer) {
        this.mMapContainer = mapContainer;
    }

    public H5MapContainer getMapContainer() {
        return mMapContainer;
    }
}
