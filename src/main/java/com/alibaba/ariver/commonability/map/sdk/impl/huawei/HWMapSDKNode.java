/*
 * Base class for the Huawei wrappers: it stores the SDK object and tags it with the HuaWei SDK
 * kind through RVMapSDKNode.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.huawei;

import com.alibaba.ariver.commonability.map.sdk.api.RVMapSDKNode;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;

public class HWMapSDKNode<T> extends RVMapSDKNode<T> {

    public HWMapSDKNode(T node) {
        super(MapSDKContext.MapSDK.HuaWei, node);
    }

}
