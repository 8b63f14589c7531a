package com.alibaba.ariver.commonability.map.sdk.api.model;

import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKNode;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;

/**
 * A map SDK's latitude/longitude point, written from its callers (RVLatLng, which takes the point
 * as its SDK context too, and the sdk.api interfaces).
 */
public interface ILatLng<T> extends IMapSDKNode<T>, MapSDKContext {
    double latitude();

    double longitude();
}
