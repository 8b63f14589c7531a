package com.alibaba.ariver.commonability.map.sdk.api;

/**
 * The result of a location request, wrapping the SDK's location result.
 */
public class RVLocationResult extends RVMapSDKNode<ILocationResult> {
    /**
     * The SDK kind is taken from the result only if the result itself is a MapSDKContext.
     */
    public RVLocationResult(ILocationResult iLocationResult) {
        super(iLocationResult);
    }
}
