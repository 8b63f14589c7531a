package com.alibaba.ariver.commonability.map.sdk.api;

import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;

/**
 * The map abstraction's wrapper of one map SDK object, written from its callers (RVMapSDKNode and
 * the sdk.api interfaces): the SDK object it wraps, and (as the wrappers pass a node where a
 * context is taken, RVLatLng, RVCircle, RVLatLngBounds) the SDK it belongs to.
 */
public interface IMapSDKNode<T> extends MapSDKContext {
    T getSDKNode();
}
