/*
 * Chainable circle options that forward each setting to an SDK options node created by the factory
 * registered for the given context. Each setter returns this even when no node exists. A chain
 * built without a factory therefore runs to the end but records nothing.
 */
package com.alibaba.ariver.commonability.map.sdk.api.model;

import com.alibaba.ariver.commonability.map.api.sdk.MapSDKManager;
import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKFactory;
import com.alibaba.ariver.commonability.map.sdk.api.RVMapSDKNode;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

/**
 * MapSDK CircleOptions
 */
public class RVCircleOptions extends RVMapSDKNode<ICircleOptions> {

    /**
     * 构造实例
     */
    public RVCircleOptions(MapSDKContext sdkContext) {
        super(sdkContext);

        if (sdkContext == null) {
            RVLogger.w("RVCircleOptions", "sdk context is null for default");
            // With a null context no factory lookup is attempted, and the node is left as the
            // parent constructor set it.
            return;
        }

        IMapSDKFactory factory = MapSDKManager.INSTANCE.getFactoryByContext(sdkContext);

        mSDKNode = factory != null ? factory.newCircleOptions() : null;
    }

    public RVCircleOptions center(RVLatLng latLng) {
        if (mSDKNode != null && latLng != null) {
            // A null latLng is skipped, leaving any earlier center in place.
            mSDKNode.center((ILatLng) latLng.getSDKNode());
        }

        return this;
    }

    public RVCircleOptions fillColor(int color) {
        if (mSDKNode != null) {
            mSDKNode.fillColor(color);
        }

        return this;
    }

    public RVCircleOptions radius(double radius) {
        if (mSDKNode != null) {
            mSDKNode.radius(radius);
        }

        return this;
    }

    public RVCircleOptions setZIndex(double zIndex) {
        if (mSDKNode != null) {
            // The double z-index is narrowed to float, because the SDK interface takes a float.
            mSDKNode.setZIndex((float)zIndex);
        }

        return this;
    }

    public RVCircleOptions strokeColor(int color) {
        if (mSDKNode != null) {
            mSDKNode.strokeColor(color);
        }

        return this;
    }

    public RVCircleOptions strokeWidth(float width) {
        if (mSDKNode != null) {
            mSDKNode.strokeWidth(width);
        }

        return this;
    }

}
