package com.alibaba.ariver.commonability.map.sdk.api.model;

import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKNode;

/**
 * A map SDK's ground overlay (an image laid on the map), written from its callers (the SDKs'
 * GroundOverlayImpl, RVGroundOverlay).
 */
public interface IGroundOverlay<T> extends IMapSDKNode<T> {
    boolean isVisible();

    void remove();

    void setImage(IBitmapDescriptor image);

    void setPositionFromBounds(ILatLngBounds bounds);

    void setTransparency(float transparency);

    void setVisible(boolean visible);

    void setZIndex(float zIndex);
}
