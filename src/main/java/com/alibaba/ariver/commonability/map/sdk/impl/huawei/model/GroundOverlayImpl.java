/*
 * Forwards ground overlay edits and queries to a Huawei `GroundOverlay`. Every method tolerates a
 * missing overlay: `isVisible` reports false and the setters do nothing. Image and bounds arrive
 * as generic wrappers and are unwrapped through `getSDKNode`. They are applied only when the
 * wrapped object is the matching Huawei type, so a descriptor or bounds from another SDK is
 * skipped without error.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.huawei.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.IBitmapDescriptor;
import com.alibaba.ariver.commonability.map.sdk.api.model.IGroundOverlay;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLngBounds;
import com.alibaba.ariver.commonability.map.sdk.impl.huawei.HWMapSDKNode;
import com.huawei.hms.maps.model.BitmapDescriptor;
import com.huawei.hms.maps.model.GroundOverlay;
import com.huawei.hms.maps.model.LatLngBounds;

public class GroundOverlayImpl extends HWMapSDKNode<GroundOverlay> implements IGroundOverlay<GroundOverlay> {

    public GroundOverlayImpl(GroundOverlay sdkNode) {
        super(sdkNode);
    }

    @Override
    public boolean isVisible() {
        // A missing overlay counts as invisible.
        return mSDKNode != null && mSDKNode.isVisible();
    }

    @Override
    public void remove() {
        if (mSDKNode != null) {
            mSDKNode.remove();
        }
    }

    @Override
    public void setImage(IBitmapDescriptor descriptor) {
        if (mSDKNode != null && descriptor != null) {
            // Only descriptors made by `BitmapDescriptorFactoryImpl`, which wrap Huawei
            // descriptors, pass this check.
            Object sdkNode = descriptor.getSDKNode();
            if (sdkNode instanceof BitmapDescriptor) {
                mSDKNode.setImage((BitmapDescriptor) sdkNode);
            }
        }
    }

    @Override
    public void setPositionFromBounds(ILatLngBounds bounds) {
        if (mSDKNode != null && bounds != null) {
            // Bounds must wrap a Huawei `LatLngBounds`; any other value leaves the overlay's
            // position unchanged.
            Object sdkNode = bounds.getSDKNode();
            if (sdkNode instanceof LatLngBounds) {
                mSDKNode.setPositionFromBounds((LatLngBounds) sdkNode);
            }
        }
    }

    @Override
    public void setTransparency(float transparency) {
        if (mSDKNode != null) {
            mSDKNode.setTransparency(transparency);
        }
    }

    @Override
    public void setVisible(boolean visible) {
        if (mSDKNode != null) {
            mSDKNode.setVisible(visible);
        }
    }

    @Override
    public void setZIndex(float zIndex) {
        if (mSDKNode != null) {
            mSDKNode.setZIndex(zIndex);
        }
    }
}
