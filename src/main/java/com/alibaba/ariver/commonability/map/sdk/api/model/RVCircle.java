/*
 * Wraps an SDK circle and tolerates a null node: each call forwards to the wrapped node and does
 * nothing when there is no node.
 */
package com.alibaba.ariver.commonability.map.sdk.api.model;

import com.alibaba.ariver.commonability.map.sdk.api.RVMapSDKNode;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

/**
 * Circle
 */
public class RVCircle extends RVMapSDKNode<ICircle> {
    /**
     * A null node is accepted but logged, which makes every later call a no-op.
     */
    public RVCircle(ICircle sdkNode) {
        super(sdkNode, sdkNode);

        if (mSDKNode == null) {
            RVLogger.w("RVCircle", "sdk node is null");
        }
    }

    public void remove() {
        if (mSDKNode != null) {
            mSDKNode.remove();
        }
    }

    public void setCenter(RVLatLng latLng) {
        if (mSDKNode == null || latLng == null) {
            return;
        }

        // The RVLatLng is unwrapped to its SDK node before forwarding; a null latLng is ignored
        // instead of clearing the center.
        ILatLng sdkLatLng = (ILatLng) latLng.getSDKNode();
        mSDKNode.setCenter(sdkLatLng);
    }

    public void setFillColor(int color) {
        if (mSDKNode == null) {
            return;
        }

        mSDKNode.setFillColor(color);
    }

    public void setRadius(double radius) {
        if (mSDKNode == null) {
            return;
        }

        mSDKNode.setRadius(radius);
    }

    public void setStrokeColor(int color) {
        if (mSDKNode == null) {
            return;
        }

        mSDKNode.setStrokeColor(color);
    }
}
