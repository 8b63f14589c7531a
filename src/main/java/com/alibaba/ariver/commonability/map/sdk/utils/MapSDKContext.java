package com.alibaba.ariver.commonability.map.sdk.utils;

/**
 * The map abstraction's note of which map SDK an object belongs to, written from its callers
 * (MapSDKManager, H5MapRuntimeUtils, RVMapSDKNode).
 */
public interface MapSDKContext {

    enum MapSDK {
        AMap2D, AMap3D, Google, HuaWei, WebMap
    }

    MapSDK getMapSDK();
}
