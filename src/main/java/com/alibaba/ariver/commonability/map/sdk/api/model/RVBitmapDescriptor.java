/*
 * Wraps an SDK bitmap descriptor. A null node is accepted but logged, and getBitmap then returns
 * null instead of failing.
 */
package com.alibaba.ariver.commonability.map.sdk.api.model;

import android.graphics.Bitmap;

import com.alibaba.ariver.commonability.map.sdk.api.RVMapSDKNode;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class RVBitmapDescriptor extends RVMapSDKNode<IBitmapDescriptor> {

    public RVBitmapDescriptor(IBitmapDescriptor sdkNode) {
        super(sdkNode, sdkNode);

        if (mSDKNode == null) {
            RVLogger.w("RVBitmapDescriptor", "sdk node is null");
        }
    }

    public Bitmap getBitmap() {
        if (mSDKNode != null) {
            return mSDKNode.getBitmap();
        }
        return null;
    }
}
