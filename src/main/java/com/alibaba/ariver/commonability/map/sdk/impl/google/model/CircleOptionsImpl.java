/*
 * Builds Google Maps CircleOptions fluently: the constructor creates an empty options object, and
 * each method sets one property on it and returns this wrapper so calls can be chained.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.google.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.ICircleOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.impl.google.GoogleMapSDKNode;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;

public class CircleOptionsImpl extends GoogleMapSDKNode<CircleOptions> implements ICircleOptions<CircleOptions> {
    public CircleOptionsImpl() {
        super(new CircleOptions());
    }

    @Override
    public ICircleOptions<CircleOptions> center(ILatLng center) {
        if (center != null) {
            Object object = center.getSDKNode();
            // A center not backed by a Google LatLng is dropped, which leaves any earlier center
            // in place.
            if (object instanceof LatLng) {
                mSDKNode.center((LatLng)object);
            }
        }
        return this;
    }

    @Override
    public ICircleOptions fillColor(int color) {
        // Unlike CircleImpl, these setters do not null-check mSDKNode, since the constructor
        // always passes a new CircleOptions.
        mSDKNode.fillColor(color);
        return this;
    }

    @Override
    public ICircleOptions<CircleOptions> radius(double radius) {
        mSDKNode.radius(radius);
        return this;
    }

    @Override
    public ICircleOptions<CircleOptions> setZIndex(float zIndex) {
        // The interface's setZIndex maps onto the SDK builder method zIndex.
        mSDKNode.zIndex(zIndex);
        return this;
    }

    @Override
    public ICircleOptions strokeColor(int color) {
        mSDKNode.strokeColor(color);
        return this;
    }

    @Override
    public ICircleOptions<CircleOptions> strokeWidth(float strokeWidth) {
        mSDKNode.strokeWidth(strokeWidth);
        return this;
    }
}
