/*
 * Forwards IPolygon calls to a Google Maps Polygon. Every method first checks that a polygon is
 * wrapped and does nothing, or reports not visible, when none is.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.google.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.IPolygon;
import com.alibaba.ariver.commonability.map.sdk.impl.google.GoogleMapSDKNode;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polygon;

import java.util.ArrayList;
import java.util.List;

public class PolygonImpl extends GoogleMapSDKNode<Polygon> implements IPolygon<Polygon> {
    public PolygonImpl(Polygon sdkNode) {
        super(sdkNode);
    }

    @Override
    public boolean isVisible() {
        return null != mSDKNode && mSDKNode.isVisible();
    }

    @Override
    public void remove() {
        if (null != mSDKNode) {
            mSDKNode.remove();
        }
    }

    @Override
    public void setFillColor(int color) {
        if (null != mSDKNode) {
            mSDKNode.setFillColor(color);
        }
    }

    /**
     * Unwraps each ILatLng by casting its getSDKNode() to LatLng and then replaces every point at
     * once. A null list or an unbound polygon leaves the shape untouched. A null element, or a
     * wrapper whose node is not a LatLng, throws before the polygon is changed.
     */
    @Override
    public void setPoints(List<ILatLng> points) {
        if (points != null && mSDKNode != null) {
            List<LatLng> latLngs = new ArrayList<>();
            for (ILatLng latLng : points) {
                latLngs.add((LatLng)latLng.getSDKNode());
            }
            mSDKNode.setPoints(latLngs);
        }
    }

    @Override
    public void setStrokeColor(int color) {
        if (null != mSDKNode) {
            mSDKNode.setStrokeColor(color);
        }
    }

    @Override
    public void setStrokeWidth(float width) {
        if (null != mSDKNode) {
            mSDKNode.setStrokeWidth(width);
        }
    }

    @Override
    public void setVisible(boolean invisible) {
        // The value is passed through unchanged despite the parameter name: true makes the polygon
        // visible.
        if (null != mSDKNode) {
            mSDKNode.setVisible(invisible);
        }
    }

    @Override
    public void setZIndex(float zIndex) {
        if (null != mSDKNode) {
            mSDKNode.setZIndex(zIndex);
        }
    }

}
