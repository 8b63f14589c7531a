package com.alibaba.ariver.commonability.map.sdk.api.model;

import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKNode;

/**
 * A map SDK's camera position, written from its callers (RVCameraPosition and the SDKs'
 * wrappers): where it looks, how near, tilted and turned, and whether the point is abroad.
 */
public interface ICameraPosition<T> extends IMapSDKNode<T> {
    ILatLng target();

    float zoom();

    float tilt();

    float bearing();

    boolean isAbroad();
}
