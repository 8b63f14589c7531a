package com.alibaba.ariver.commonability.map.sdk.api.model;

import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKNode;

/**
 * A map SDK's latitude/longitude point, written from its callers (RVLatLng and the sdk.api
 * interfaces).
 */
public interface ILatLng<T> extends IMapSDKNode<T> {
    double latitude();

    double longitude();
}
