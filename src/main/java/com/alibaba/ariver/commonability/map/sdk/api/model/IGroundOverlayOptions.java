package com.alibaba.ariver.commonability.map.sdk.api.model;

import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKNode;

/**
 * A map SDK's options for a new ground overlay, written from its callers (the SDKs'
 * GroundOverlayOptionsImpl); each setter returns the same options.
 */
public interface IGroundOverlayOptions<T> extends IMapSDKNode<T> {
    IGroundOverlayOptions<T> anchor(float anchorU, float anchorV);

    IGroundOverlayOptions<T> bearing(float bearing);

    IGroundOverlayOptions<T> image(IBitmapDescriptor image);

    IGroundOverlayOptions<T> positionFromBounds(ILatLngBounds bounds);

    IGroundOverlayOptions<T> transparency(float transparency);

    IGroundOverlayOptions<T> visible(boolean visible);

    IGroundOverlayOptions<T> zIndex(float zIndex);
}
