/*
 * Forwards edits to a Google Maps Circle; each setter silently does nothing when the wrapped
 * circle is null.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.google.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.ICircle;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.impl.google.GoogleMapSDKNode;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;

public class CircleImpl extends GoogleMapSDKNode<Circle> implements ICircle<Circle> {
    public CircleImpl(Circle sdkNode) {
        super(sdkNode);
    }

    @Override
    public void remove() {
        if (mSDKNode != null) {
            mSDKNode.remove();
        }
    }

    @Override
    public void setCenter(ILatLng center) {
        // The center is applied only if the given wrapper holds a Google LatLng; a null center or
        // one backed by another type is ignored.
        if (mSDKNode != null && center != null) {
            Object object = center.getSDKNode();
            if (object instanceof LatLng) {
                mSDKNode.setCenter((LatLng)object);
            }
        }
    }

    @Override
    public void setFillColor(int color) {
        if (mSDKNode != null) {
            // Colors go to the SDK as ARGB ints, the format Google Maps circles use for fill and
            // stroke.
            mSDKNode.setFillColor(color);
        }
    }

    @Override
    public void setRadius(double radius) {
        if (mSDKNode != null) {
            mSDKNode.setRadius(radius);
        }
    }

    @Override
    public void setStrokeColor(int color) {
        if (mSDKNode != null) {
            mSDKNode.setStrokeColor(color);
        }
    }
}
