/*
 * Wraps a Google Maps GroundOverlay, an image laid over a geographic rectangle, and forwards
 * visibility, image, bounds, transparency and z-index changes to it. Each method first checks the
 * wrapped overlay and does nothing, or reports not visible, when it is null.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.google.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.IBitmapDescriptor;
import com.alibaba.ariver.commonability.map.sdk.api.model.IGroundOverlay;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLngBounds;
import com.alibaba.ariver.commonability.map.sdk.impl.google.GoogleMapSDKNode;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.LatLngBounds;

public class GroundOverlayImpl extends GoogleMapSDKNode<GroundOverlay> implements IGroundOverlay<GroundOverlay> {
    public GroundOverlayImpl(GroundOverlay sdkNode) {
        super(sdkNode);
    }

    @Override
    public boolean isVisible() {
        return mSDKNode != null && mSDKNode.isVisible();
    }

    @Override
    public void remove() {
        if (mSDKNode != null) {
            mSDKNode.remove();
        }
    }

    @Override
    public void setImage(IBitmapDescriptor image) {
        // The new image is applied only when the descriptor wraps a Google BitmapDescriptor; a
        // null or foreign descriptor leaves the current image unchanged.
        if (mSDKNode != null && image != null) {
            Object object = image.getSDKNode();
            if (object instanceof BitmapDescriptor) {
                mSDKNode.setImage((BitmapDescriptor) object);
            }
        }
    }

    @Override
    public void setPositionFromBounds(ILatLngBounds bounds) {
        if (mSDKNode != null && bounds != null) {
            Object object = bounds.getSDKNode();
            // Bounds backed by anything other than Google LatLngBounds are ignored, so the overlay
            // keeps its previous position.
            if (object instanceof LatLngBounds) {
                mSDKNode.setPositionFromBounds((LatLngBounds) object);
            }
        }
    }

    @Override
    public void setTransparency(float transparency) {
        if (mSDKNode != null) {
            // In the Google SDK, transparency runs from 0 (opaque) to 1 (fully clear), which is
            // the reverse of an alpha value.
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
