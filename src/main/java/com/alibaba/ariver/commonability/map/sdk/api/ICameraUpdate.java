package com.alibaba.ariver.commonability.map.sdk.api;

/**
 * A map SDK's camera move, written from its callers (RVCameraUpdate and the SDKs' wrappers): only
 * carried to the map.
 */
public interface ICameraUpdate<T> extends IMapSDKNode<T> {
}
