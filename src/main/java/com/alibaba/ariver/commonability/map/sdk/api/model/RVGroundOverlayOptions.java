/*
 * Builds ground-overlay settings through a fluent wrapper around an SDK options object, created by
 * the factory that MapSDKManager picks for the given map context. Each setter forwards its value
 * to that SDK object and returns this, so calls can be chained. When there is no context or no
 * factory, the SDK object stays null and every setter silently does nothing.
 */
package com.alibaba.ariver.commonability.map.sdk.api.model;

import com.alibaba.ariver.commonability.map.api.sdk.MapSDKManager;
import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKFactory;
import com.alibaba.ariver.commonability.map.sdk.api.RVMapSDKNode;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class RVGroundOverlayOptions extends RVMapSDKNode<IGroundOverlayOptions> {
    public RVGroundOverlayOptions(MapSDKContext mapSDKContext) {
        super(mapSDKContext);
        // A null context returns before any factory lookup, leaving mSDKNode as the base
        // constructor set it.
        if (mapSDKContext == null) {
            RVLogger.w("RVGroundOverlayOptions", "sdk context is null for default");
            return;
        }
        IMapSDKFactory factory = MapSDKManager.INSTANCE.getFactoryByContext(mapSDKContext);
        mSDKNode = factory != null ? factory.newGroundOverlayOptions() : null;
    }

    public RVGroundOverlayOptions anchor(float u, float v){
        if(mSDKNode != null){
            mSDKNode.anchor(u, v);
        }
        return this;
    }

    public RVGroundOverlayOptions bearing(float bearing){
        if(mSDKNode != null){
            mSDKNode.bearing(bearing);
        }
        return this;
    }

    public RVGroundOverlayOptions image(RVBitmapDescriptor image){
        // A null image is skipped rather than forwarded, so the call leaves the options unchanged;
        // positionFromBounds treats a null bounds the same way.
        if(mSDKNode != null && image != null){
            mSDKNode.image(image.getSDKNode());
        }
        return this;
    }

    public RVGroundOverlayOptions positionFromBounds(RVLatLngBounds bounds){
        if(mSDKNode != null && bounds != null){
            mSDKNode.positionFromBounds(bounds.getSDKNode());
        }
        return this;
    }

    public RVGroundOverlayOptions transparency(float transparency){
        if(mSDKNode != null){
            mSDKNode.transparency(transparency);
        }
        return this;
    }

    public RVGroundOverlayOptions visible(boolean visible){
        if(mSDKNode != null){
            mSDKNode.visible(visible);
        }
        return this;
    }

    public RVGroundOverlayOptions zIndex(float zIndex){
        if(mSDKNode != null){
            mSDKNode.zIndex(zIndex);
        }
        return this;
    }
}
