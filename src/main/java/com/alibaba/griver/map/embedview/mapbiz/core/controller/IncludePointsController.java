/*
 * Fits the map camera to a list of points, moving or animating it, then tells the container's
 * render controller the include points changed. A single point only recentres the camera. Several
 * points are fitted to their bounding box with padding in dp.
 */
package com.alibaba.griver.map.embedview.mapbiz.core.controller;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.griver.map.apmap.AdapterAMap;
import com.alibaba.griver.map.apmap.AdapterCameraUpdate;
import com.alibaba.griver.map.apmap.AdapterCameraUpdateFactory;
import com.alibaba.griver.map.apmap.model.AdapterLatLngBounds;
import com.alibaba.griver.map.embedview.mapbiz.data.IncludePadding;
import com.alibaba.griver.map.embedview.mapbiz.data.Point;
import com.alibaba.griver.map.embedview.mapbiz.ui.H5MapContainer;

import java.util.List;

public class IncludePointsController extends H5MapController {

    public IncludePointsController(H5MapContainer mapContainer) {
        super(mapContainer);
    }

    public void setIncludePoints(List<Point> includePoints, IncludePadding padding, boolean animate) {
        // A null or empty list returns here, so the render controller is not notified.
        if (includePoints == null || includePoints.size() == 0) {
            return;
        }

        AdapterAMap map = mMapContainer.getMap();
        // With no map yet, the call also ends without notifying the render controller.
        if (map == null) {
            return;
        }

        AdapterCameraUpdate cameraUpdate;

        // With one point there are no bounds to fit, so the camera just moves its centre there and
        // the padding argument is ignored.
        if (includePoints.size() == 1) {
            cameraUpdate = AdapterCameraUpdateFactory.changeLatLng(includePoints.get(0).getLatLng());
        } else {
            AdapterLatLngBounds bounds = new AdapterLatLngBounds();
            for (Point point : includePoints) {
                bounds.include(point.getLatLng());
            }

            AdapterLatLngBounds latLngBounds = bounds.build();

            // Without padding, every side gets the same 48 dp margin, converted by
            // metricsController and truncated to int.
            if (padding == null) {
                cameraUpdate = AdapterCameraUpdateFactory.newLatLngBounds(latLngBounds,
                        (int) mMapContainer.metricsController.convertDp(48.0));
            } else {
                // Sides are passed in the order left, right, top, bottom, each converted from dp
                // and truncated to int.
                cameraUpdate = AdapterCameraUpdateFactory.newLatLngBoundsRect(latLngBounds,
                        (int) mMapContainer.metricsController.convertDp(padding.left),
                        (int) mMapContainer.metricsController.convertDp(padding.right),
                        (int) mMapContainer.metricsController.convertDp(padding.top),
                        (int) mMapContainer.metricsController.convertDp(padding.bottom));
            }
        }

        if (cameraUpdate != null) {
            if (animate) {
                map.animateCamera(cameraUpdate);
            } else {
                map.moveCamera(cameraUpdate);
            }
        } else {
            // A null update is logged instead of thrown.
            RVLogger.e("H5EmbedMapView", "no camera update for include points");
        }

        // Reached whether or not the camera moved, as long as the list was non-empty and the map
        // existed.
        mMapContainer.renderController.onIncludePointsChange();
    }

}
