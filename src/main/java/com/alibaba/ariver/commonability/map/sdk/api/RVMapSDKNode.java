/*
 * Generic holder that pairs an SDK-specific object, mSDKNode, with the map SDK kept by
 * RVMapSDKContext. Subclasses read the object through getSDKNode, and each constructor sets the
 * SDK, the object, both, or neither.
 */
package com.alibaba.ariver.commonability.map.sdk.api;

import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;
import com.alibaba.ariver.commonability.map.sdk.utils.RVMapSDKContext;

public class RVMapSDKNode<T> extends RVMapSDKContext implements IMapSDKNode<T> {
    protected T mSDKNode;

    public RVMapSDKNode() {
    }

    @Override
    public T getSDKNode() {
        return mSDKNode;
    }

    public RVMapSDKNode(MapSDKContext.MapSDK mapSDK) {
        super(mapSDK);
    }
    public RVMapSDKNode(MapSDKContext.MapSDK mapSDK, T sdkNode) {
        super(mapSDK);
        mSDKNode = sdkNode;
    }
    public RVMapSDKNode(MapSDKContext mapSDKContext) {
        super(mapSDKContext);
    }

    public RVMapSDKNode(MapSDKContext mapSDKContext, T sdkNode) {
        super(mapSDKContext);
        mSDKNode = sdkNode;
    }
    /**
     * mMapSDK is copied only when the node is itself a MapSDKContext; otherwise it stays as the
     * no-argument parent constructor leaves it.
     */
    public RVMapSDKNode(T sdkNode) {
        mSDKNode = sdkNode;
        if (sdkNode instanceof MapSDKContext) {
            mMapSDK = ((MapSDKContext) sdkNode).getMapSDK();
        }
    }
}
