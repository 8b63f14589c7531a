package com.alibaba.ariver.commonability.map.sdk.api;

/**
 * The map abstraction's wrapper of one map SDK object, written from its callers (RVMapSDKNode and
 * the sdk.api interfaces): the SDK object it wraps.
 */
public interface IMapSDKNode<T> {
    T getSDKNode();
}
