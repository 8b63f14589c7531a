/*
 * Moves the map camera so that a list of points is in view. A single point just recenters the
 * camera; several points are folded into a lat/lng bounds and fitted with padding taken from the
 * last map command, the explicit argument, or a 48dp default that a config switch turns to 0. When
 * the command asks to keep skew or rotation, zoom and center are computed from the bounds and the
 * current tilt or bearing is kept; otherwise a plain bounds update is used. The update is animated
 * or applied at once, and renderController is then told the points changed.
 */
package com.alibaba.ariver.commonability.map.app.core.controller;

import android.content.Context;
import android.util.Pair;

import com.alibaba.ariver.commonability.map.api.uitls.RVMapConfigUtils;
import com.alibaba.ariver.commonability.map.app.data.IncludePadding;
import com.alibaba.ariver.commonability.map.app.data.IncludePointsCMD;
import com.alibaba.ariver.commonability.map.app.data.MapCommand;
import com.alibaba.ariver.commonability.map.app.data.Point;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.sdk.api.RVAMap;
import com.alibaba.ariver.commonability.map.sdk.api.RVCameraUpdate;
import com.alibaba.ariver.commonability.map.sdk.api.RVCameraUpdateFactory;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVCameraPosition;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVLatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVLatLngBounds;
import com.alibaba.ariver.kernel.common.utils.DimensionUtil;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.util.List;

public class IncludePointsController extends H5MapController {

    public IncludePointsController(H5MapContainer mapContainer) {
        super(mapContainer);
    }

    /**
     * Returns without doing anything, not even notifying renderController, when the list is null
     * or empty or there is no context or map; lastMapCmd overrides animate and padding only when
     * two or more points are given.
     */
    public void setIncludePoints(List<Point> includePoints,
                                 IncludePadding includePadding,
                                 boolean animate,
                                 MapCommand lastMapCmd) {
        if (includePoints == null || includePoints.size() == 0) {
            return;
        }
        Context context = mMapContainer.getContext();
        if (context == null) {
            return;
        }
        RVAMap aMap = mMapContainer.getMap();
        if (aMap == null) {
            return;
        }

        RVCameraUpdate cv = null;

        int paddingLeft = 0;
        int paddingTop = 0;
        int paddingRight = 0;
        int paddingBottom = 0;

        // One point cannot form a useful bounds, so only the center moves and the zoom is kept;
        // padding and lastMapCmd are ignored here.
        if (includePoints.size() == 1) {
            cv = RVCameraUpdateFactory.changeLatLng(includePoints.get(0).getLatLng(aMap));
        } else {
            boolean keepScaleOfTilt = false;
            boolean keepScaleOfBearing = false;

            // When the last command carries includePoints, its animate flag always replaces the
            // argument, but its padding replaces includePadding only when non-null.
            if (lastMapCmd != null && lastMapCmd.includePoints != null) {
                keepScaleOfTilt = lastMapCmd.includePoints.keepSkew;
                keepScaleOfBearing = lastMapCmd.includePoints.keepRotate;
                animate = lastMapCmd.includePoints.animate;
                if (lastMapCmd.includePoints.padding != null) {
                    includePadding = lastMapCmd.includePoints.padding;
                }
            }
            // The builder grows the bounds to cover every point; its southwest and northeast
            // corners feed the zoom calculation below.
            RVLatLngBounds.Builder builder = new RVLatLngBounds.Builder(aMap);
            for (Point includePoint : includePoints) {
                RVLatLng point = includePoint.getLatLng(aMap);
                builder.include(point);
            }
            RVLatLngBounds rvLatLngBounds = builder.build();

            if (includePadding == null) {
                if (keepScaleOfTilt || keepScaleOfBearing) {
                    // 48dp by default, 0 when the app's config switch is on, then converted to
                    // pixels and applied equally to all four sides.
                    int paddingValue = 48;
                    if (RVMapConfigUtils.getConfigBooleanOfJSONObject("ta_map_include_pointer_use_default_padding", mMapContainer.getAppId(), false)) {
                        paddingValue = 0;
                    }
                    paddingValue = (int) DimensionUtil.dip2px(context, paddingValue);
                    // The map returns the zoom and center that fit the bounds inside the padding;
                    // the new position keeps the current tilt or bearing only for the flag that is
                    // set and resets the other to 0, for example keepRotate alone gives tilt 0 and
                    // the current bearing.
                    Pair<Float, RVLatLng> result = aMap.calculateZoomToSpanLevel(
                            paddingValue, paddingValue, paddingValue, paddingValue,
                            rvLatLngBounds.southwest(), rvLatLngBounds.northeast());
                    RVCameraPosition cameraPosition = aMap.getCameraPosition();
                    if (result != null && cameraPosition != null) {
                        float zoomLevel = result.first;
                        RVLatLng center = result.second;
                        float bearing = 0;
                        float tilt = 0;
                        if (keepScaleOfTilt) {
                            tilt = cameraPosition.tilt;
                        }
                        if (keepScaleOfBearing) {
                            bearing = cameraPosition.bearing;
                        }
                        RVCameraPosition rvCameraPosition = new RVCameraPosition(center, zoomLevel, tilt, bearing);
                        cv = RVCameraUpdateFactory.newCameraPosition(rvCameraPosition);
                    }
                }

                // Reached when no keep flag is set, or when the zoom calculation or current camera
                // position is null.
                if (cv == null) {
                    int paddingValue = 48;
                    if (RVMapConfigUtils.getConfigBooleanOfJSONObject("ta_map_include_pointer_use_default_padding", mMapContainer.getAppId(), false)) {
                        paddingValue = 0;
                    }
                    paddingValue = (int) DimensionUtil.dip2px(context, paddingValue);
                    cv = RVCameraUpdateFactory.newLatLngBounds(rvLatLngBounds, paddingValue);
                }
            } else {
                // Each side is converted to pixels on its own, so unequal padding is kept.
                paddingLeft = (int) DimensionUtil.dip2px(context, (float) includePadding.left);
                paddingRight = (int) DimensionUtil.dip2px(context, (float) includePadding.right);
                paddingTop = (int) DimensionUtil.dip2px(context, (float) includePadding.top);
                paddingBottom = (int) DimensionUtil.dip2px(context, (float) includePadding.bottom);

                if (keepScaleOfTilt || keepScaleOfBearing) {
                    // Argument order here is left, right, top, bottom, the same order passed to
                    // newLatLngBoundsRect below.
                    Pair<Float, RVLatLng> result = aMap.calculateZoomToSpanLevel(
                            paddingLeft, paddingRight, paddingTop, paddingBottom,
                            rvLatLngBounds.southwest(), rvLatLngBounds.northeast());
                    RVCameraPosition cameraPosition = aMap.getCameraPosition();
                    if (result != null && cameraPosition != null) {
                        float zoomLevel = result.first;
                        RVLatLng center = result.second;
                        float bearing = 0;
                        float tilt = 0;
                        if (keepScaleOfTilt) {
                            tilt = cameraPosition.tilt;
                        }
                        if (keepScaleOfBearing) {
                            bearing = cameraPosition.bearing;
                        }
                        RVCameraPosition rvCameraPosition = new RVCameraPosition(center, zoomLevel, tilt, bearing);
                        cv = RVCameraUpdateFactory.newCameraPosition(rvCameraPosition);
                    }
                }

                if (cv == null) {
                    cv = RVCameraUpdateFactory.newLatLngBoundsRect(rvLatLngBounds, paddingLeft, paddingRight, paddingTop, paddingBottom);
                }
            }
        }
        // If no update could be built, the error is logged and the camera stays put, but
        // renderController is still notified.
        if (cv != null) {
            if (animate) {
                aMap.animateCamera(cv);
            } else {
                aMap.moveCamera(cv);
            }
        } else {
            RVLogger.e("RVMap:RVEmbedMapView", "no camera update for include points");
        }
        mMapContainer.renderController.onIncludePointsChange();
        RVLogger.d("RVMap:RVEmbedMapView", "setIncludePoints");
    }

}
