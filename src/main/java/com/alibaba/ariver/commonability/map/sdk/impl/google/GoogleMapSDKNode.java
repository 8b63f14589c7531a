package com.alibaba.ariver.commonability.map.sdk.impl.google;

import com.alibaba.ariver.commonability.map.sdk.api.RVMapSDKNode;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;

/**
 * Base of the Google wrappers, written from its callers (the wrappers in this package and its
 * animations): tags every wrapper with the Google SDK marker, as HWMapSDKNode does for HuaWei.
 */
public class GoogleMapSDKNode<T> extends RVMapSDKNode<T> {

    public GoogleMapSDKNode(T node) {
        super(MapSDKContext.MapSDK.Google, node);
    }

}
