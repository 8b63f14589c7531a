package com.alibaba.ariver.commonability.map.api;

import com.alibaba.ariver.commonability.map.app.core.controller.LocationController;
import com.alibaba.ariver.commonability.map.app.core.controller.RenderController;
import com.alibaba.ariver.commonability.map.app.core.controller.RouteSearchController;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.kernel.common.Proxiable;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Factory for the map controllers bound to one H5MapContainer, plus the restore-time map view
 * reuse check. Being Proxiable, it is reached through a proxy rather than a direct instance.
 */
public interface RVEmbedMapService extends Proxiable{

    /**
     * build RenderController.
     *
     * @param container
     * @return
     */
    RenderController createRenderController(H5MapContainer container);

    /**
     * build LocationController.
     *
     * @param container
     * @return
     */
     LocationController createLocationController(H5MapContainer container);

    /**
     * build RouteSearchController.
     *
     * @param container
     * @return
     */
     RouteSearchController createRouteSearchController(H5MapContainer container);

    /**
     * used to check if we create a new mapview instance when android destroy & restore all activities
     *
     * @param isChanged
     */
    void checkReuseMapViewOnRestore(AtomicBoolean isChanged);
}
