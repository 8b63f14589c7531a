package com.alibaba.ariver.commonability.map.sdk.api;

import android.graphics.Point;

import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.IVisibleRegion;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVLatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVVisibleRegion;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

/**
 * Converts between the geographical coordinates of a location and screen coordinates, using the map SDK's projection.
 */
public class RVProjection extends RVMapSDKNode<IProjection> {
    public RVProjection(IProjection iProjection) {
        // The projection serves as both the context and the node. A null projection is allowed,
        // and every method then returns null.
        super(iProjection, iProjection);
        if (mSDKNode == null) {
            RVLogger.w("RVProjection", "sdk node is null");
        }
    }

    /**
     * Converts a position on the device's screen into a geographical coordinate.
     *
     * @param point the point on screen to convert into a geographical coordinate
     */
    public RVLatLng fromScreenLocation(Point point) {
        // A null point or a missing SDK projection yields null rather than throwing.
        if (mSDKNode == null || point == null) {
            return null;
        }

        ILatLng iLatLng = mSDKNode.fromScreenLocation(point);
        if (iLatLng != null) {
            return new RVLatLng(iLatLng);
        }

        return null;
    }

    /**
     * Returns the geographical region that is currently visible in the map view.
     */
    public RVVisibleRegion getVisibleRegion() {
        if (mSDKNode == null) {
            return null;
        }
        IVisibleRegion iVisibleRegion = mSDKNode.getVisibleRegion();
        if (iVisibleRegion != null) {
            return new RVVisibleRegion(iVisibleRegion);
        }
        return null;
    }

    /**
     * Converts a geographical coordinate into a position on the device's screen.
     *
     * @param iLatLng the geographical coordinate to convert.
     */
    public Point toScreenLocation(RVLatLng iLatLng) {
        if (mSDKNode == null || iLatLng == null) {
            return null;
        }

        // The coordinate's SDK node is passed unconverted, so it must come from the same SDK as
        // this projection.
        return mSDKNode.toScreenLocation((ILatLng) iLatLng.getSDKNode());
    }

}
