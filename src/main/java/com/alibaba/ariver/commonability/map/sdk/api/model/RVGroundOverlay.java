/*
 * Wraps an SDK ground overlay and tolerates a null node. Visibility, image, bounds, transparency
 * and stacking order are forwarded to the wrapped node. When the node is null, each call does
 * nothing, and isVisible reports false.
 */
package com.alibaba.ariver.commonability.map.sdk.api.model;

import com.alibaba.ariver.commonability.map.sdk.api.RVMapSDKNode;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class RVGroundOverlay extends RVMapSDKNode<IGroundOverlay> {

    public RVGroundOverlay(IGroundOverlay sdkNode) {
        super(sdkNode, sdkNode);

        if (mSDKNode == null) {
            RVLogger.w("RVGroundOverlay", "sdk node is null");
        }
    }

    public boolean isVisible() {
        if (mSDKNode != null) {
            return mSDKNode.isVisible();
        }

        return false;
    }

    public void remove() {
        if (mSDKNode != null) {
            mSDKNode.remove();
        }
    }

    public void setImage(RVBitmapDescriptor image) {
        if (mSDKNode != null && image != null) {
            // The image is unwrapped to its SDK descriptor inside a try block, so any Throwable
            // from the cast or the SDK call is logged instead of propagating.
            try {
                mSDKNode.setImage((IBitmapDescriptor)image.getSDKNode());
            } catch (Throwable e) {
                RVLogger.e("RVGroundOverlay", e);
            }
        }
    }

    public void setPositionFromBounds(RVLatLngBounds latLngBounds) {
        if (mSDKNode != null && latLngBounds != null) {
            // The bounds wrapper is unwrapped to its SDK node; a null bounds argument is ignored.
            mSDKNode.setPositionFromBounds((ILatLngBounds) latLngBounds.getSDKNode());
        }
    }

    public void setTransparency(float transparency) {
        if (mSDKNode != null) {
            mSDKNode.setTransparency(transparency);
        }
    }

    public void setVisible(boolean visible) {
        if (mSDKNode != null) {
            mSDKNode.setVisible(visible);
        }
    }

    public void setZIndex(float zIndex) {
        if (mSDKNode != null) {
            mSDKNode.setZIndex(zIndex);
        }
    }


}
