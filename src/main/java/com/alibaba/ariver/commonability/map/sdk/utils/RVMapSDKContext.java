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
}
