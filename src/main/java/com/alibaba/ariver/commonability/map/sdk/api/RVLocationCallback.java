package com.alibaba.ariver.commonability.map.sdk.api;

import com.alibaba.ariver.commonability.map.api.sdk.MapSDKManager;
import com.alibaba.ariver.commonability.map.sdk.utils.RVMapSDKUtils;

/**
 * The callback for the location result, created by the current map SDK.
 */
public class RVLocationCallback extends RVMapSDKNode<ILocationCallback> {
    public RVLocationCallback(ILocationCallback.onLocationCallback locationCallback) {
        // The SDK kind is fixed from the current SDK before the factory lookup below uses mMapSDK.
        super(RVMapSDKUtils.getCurrentSDK());
        mSDKNode = MapSDKManager.INSTANCE.getFactoryBySDK(mMapSDK).newLocationCallback(locationCallback);
    }
}
