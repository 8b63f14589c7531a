/*
 * A map container whose location, render and route-search controllers come from RVEmbedMapService
 * when that service exists and returns a non-null controller. Otherwise each falls back to
 * H5MapContainer's own factory method.
 */
package com.alibaba.ariver.commonability.map.app;

import com.alibaba.ariver.commonability.map.MapProxyPool;
import com.alibaba.ariver.commonability.map.api.RVEmbedMapService;
import com.alibaba.ariver.commonability.map.app.core.controller.AndroidLocationController;
import com.alibaba.ariver.commonability.map.app.core.controller.LocationController;
import com.alibaba.ariver.commonability.map.app.core.controller.RenderController;
import com.alibaba.ariver.commonability.map.app.core.controller.RouteSearchController;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;

public class CombineMapContainer extends H5MapContainer {
    public static final String TAG = "GoogleEmbedMapView";

    @Override
    protected LocationController createLocationController() {
        RVEmbedMapService embedMapService = MapProxyPool.INSTANCE.embedMapService.get();

        if (embedMapService != null) {
            LocationController controller = embedMapService.createLocationController(this);
            if (controller != null) {
                return controller;
            }
        }

        // Location is the only controller with a second fallback: if the base factory throws
        // anything, Errors included, an AndroidLocationController is built instead.
        try {
            return super.createLocationController();
        } catch (Throwable e) {
            return new AndroidLocationController(this);
        }

    }

    @Override
    protected RenderController createRenderController() {
        RVEmbedMapService embedMapService = MapProxyPool.INSTANCE.embedMapService.get();
        if (embedMapService != null) {
            RenderController controller = embedMapService.createRenderController(this);
            if (controller != null) {
                return controller;
            }
        }
        // Unlike location, a failure in the base factory here is not caught and reaches the
        // caller.
        return super.createRenderController();
    }

    @Override
    protected RouteSearchController createRouteSearchController() {
        RVEmbedMapService embedMapService = MapProxyPool.INSTANCE.embedMapService.get();
        if (embedMapService != null) {
            RouteSearchController controller = embedMapService.createRouteSearchController(this);
            if (controller != null) {
                return controller;
            }
        }
        return super.createRouteSearchController();
    }

}
