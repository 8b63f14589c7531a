package com.alibaba.ariver.commonability.map.sdk.utils;

/**
 * The base of the map abstraction's wrappers, written from its callers (RVMapSDKNode and its
 * subclasses, the map preload and distance APIs): the SDK a wrapper belongs to, taken from the one
 * given or from another context; none until one is given.
 */
public class RVMapSDKContext implements MapSDKContext {

    protected MapSDK mMapSDK;

    public RVMapSDKContext() {
    }

    public RVMapSDKContext(MapSDK mapSDK) {
        mMapSDK = mapSDK;
    }

    public RVMapSDKContext(MapSDKContext mapSDKContext) {
        if (mapSDKContext != null) {
            mMapSDK = mapSDKContext.getMapSDK();
        }
    }

    @Override
    public MapSDK getMapSDK() {
        return mMapSDK;
    }

    public boolean is2dMapSdk() {
        return mMapSDK == MapSDK.AMap2D;
    }

    public boolean is3dMapSdk() {
        return mMapSDK == MapSDK.AMap3D;
    }

    public boolean isGoogleMapSdk() {
        return mMapSDK == MapSDK.Google;
    }

    public boolean isHWMapSdk() {
        return mMapSDK == MapSDK.HuaWei;
    }

    public boolean isWebMapSdk() {
        return mMapSDK == MapSDK.WebMap;
    }
}
