package com.alibaba.ariver.commonability.map.sdk.api;

import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;

/**
 * A map SDK's geometry helpers, written from its callers (the SDKs' map-utils wrappers and their
 * factories' staticAMapUtils).
 */
public interface IAMapUtils<T> extends IMapSDKNode<T> {
    /** The distance in metres between two points. */
    float calculateLineDistance(ILatLng start, ILatLng end);
}
