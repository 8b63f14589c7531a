/*
 * Forwards circle edits to a Huawei `Circle`, doing nothing when no circle is held. The center is
 * accepted only as a generic point whose SDK node is a Huawei `LatLng`.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.huawei.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.ICircle;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.impl.huawei.HWMapSDKNode;
import com.huawei.hms.maps.model.Circle;
import com.huawei.hms.maps.model.LatLng;

public class CircleImpl extends HWMapSDKNode<Circle> implements ICircle<Circle> {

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
    public void setCenter(ILatLng latLng) {
        if (mSDKNode != null && latLng != null) {
            // Points backed by any other SDK type are ignored without error.
            Object sdkNode = latLng.getSDKNode();
            if (sdkNode instanceof LatLng) {
                mSDKNode.setCenter((LatLng) sdkNode);
            }
        }
    }

    @Override
    public void setFillColor(int color) {
        if (mSDKNode != null) {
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
