/*
 * Wraps an SDK camera update; a null node only logs a warning, so the wrapper is still built.
 */
package com.alibaba.ariver.commonability.map.sdk.api;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class RVCameraUpdate extends RVMapSDKNode<ICameraUpdate> {

    public RVCameraUpdate(ICameraUpdate sdkNode) {
        super(sdkNode, sdkNode);
        if (mSDKNode == null) {
            RVLogger.w("RVCameraUpdate", "sdk node is null");
        }
    }
}
