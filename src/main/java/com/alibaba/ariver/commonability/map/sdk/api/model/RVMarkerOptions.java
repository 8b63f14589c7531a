/*
 * Collects the settings for a new map marker in an SDK options object, created by the factory that
 * MapSDKManager selects for the given context. Each setter forwards its value and returns this, so
 * calls can be chained in any order. With no context or no factory, the options object stays null
 * and the whole chain runs without effect. Position and icon take RV wrappers and pass on their
 * SDK nodes, skipping null arguments.
 */
package com.alibaba.ariver.commonability.map.sdk.api.model;

import com.alibaba.ariver.commonability.map.api.sdk.MapSDKManager;
import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKFactory;
import com.alibaba.ariver.commonability.map.sdk.api.RVMapSDKNode;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class RVMarkerOptions extends RVMapSDKNode<IMarkerOptions> {
    public RVMarkerOptions(MapSDKContext mapSDKContext) {
        super(mapSDKContext);
        // Returning here skips the factory lookup entirely, so options built without a context can
        // never hold any settings.
        if (mapSDKContext == null) {
            RVLogger.w("RVMarkerOptions", "sdk context is null for default");
            return;
        }
        IMapSDKFactory factory = MapSDKManager.INSTANCE.getFactoryByContext(mapSDKContext);
        mSDKNode = factory != null ? factory.newMarkerOptions() : null;
    }

    /**
     * Both anchor values are passed through unchanged; no range is checked here.
     */
    public RVMarkerOptions anchor(float anchorU, float anchorV) {
        if(mSDKNode != null){
            mSDKNode.anchor(anchorU, anchorV);
        }
        return this;
    }

    public RVMarkerOptions draggable(boolean draggable) {
        if(mSDKNode != null){
            mSDKNode.draggable(draggable);
        }
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if(mSDKNode != null){
            mSDKNode.equals(o);
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        int hashCode = 0;
        if(mSDKNode != null){
            hashCode = mSDKNode.hashCode();
        }
        return super.hashCode();
    }

    public RVMarkerOptions icon(RVBitmapDescriptor iconDescriptor) {
        if(mSDKNode != null && iconDescriptor != null){
            mSDKNode.icon(iconDescriptor.getSDKNode());
        }
        return this;
    }

    /**
     * A null point is ignored and no SDK call is made, so the SDK options keep whatever position
     * they already had.
     */
    public RVMarkerOptions position(RVLatLng rvLatLng) {
        if(mSDKNode != null && rvLatLng != null){
            mSDKNode.position(rvLatLng.getSDKNode());
        }
        return this;
    }

    public RVMarkerOptions setFlat(boolean flat) {
        if(mSDKNode != null){
            mSDKNode.setFlat(flat);
        }
        return this;
    }

    public RVMarkerOptions snippet(String snippet) {
        if(mSDKNode != null){
            mSDKNode.snippet(snippet);
        }
        return this;
    }

    public RVMarkerOptions title(String title) {
        if(mSDKNode != null){
            mSDKNode.title(title);
        }
        return this;
    }

    public RVMarkerOptions visible(boolean visible) {
        if(mSDKNode != null){
            mSDKNode.visible(visible);
        }
        return this;
    }

    public RVMarkerOptions zIndex(float zIndex) {
        if(mSDKNode != null){
            mSDKNode.zIndex(zIndex);
        }
        return this;
    }
}
