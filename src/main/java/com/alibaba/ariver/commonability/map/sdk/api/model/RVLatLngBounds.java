/*
 * Represents a rectangular latitude/longitude area backed by an SDK bounds object, plus a Builder
 * that grows such an area one point at a time. The Builder forwards each included point to the SDK
 * builder and keeps its own list of the same wrappers. build then asks the SDK for the finished
 * bounds and wraps it in a new RVLatLngBounds. Corner queries wrap the SDK's points in new
 * RVLatLng objects on every call.
 */
package com.alibaba.ariver.commonability.map.sdk.api.model;

import com.alibaba.ariver.commonability.map.api.sdk.MapSDKManager;
import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKFactory;
import com.alibaba.ariver.commonability.map.sdk.api.RVMapSDKNode;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.util.ArrayList;
import java.util.List;

public class RVLatLngBounds extends RVMapSDKNode<ILatLngBounds> {

    public RVLatLngBounds(ILatLngBounds sdkNode){
        super(sdkNode, sdkNode);
        if(mSDKNode == null){
            RVLogger.w("RVLatLngBounds", "sdk node is null");
        }

    }

    /**
     * Returns false both when this bounds has no SDK node and when the point is null, so false
     * alone does not prove the point lies outside.
     */
    public boolean contains(RVLatLng northEast) {
        if (mSDKNode == null) {
            return false;
        }
        if (northEast == null) {
            return false;
        }
        ILatLng sdkNorthEast = northEast.getSDKNode();
        return mSDKNode.contains(sdkNorthEast);
    }

    /**
     * Returns null when either the SDK node or its corner is missing; southwest follows the same
     * rule.
     */
    public RVLatLng northeast(){
        RVLatLng latLng = null;
        if(mSDKNode != null){
            ILatLng sdkLatLng = mSDKNode.northeast();
            if(sdkLatLng != null){
                latLng = new RVLatLng(sdkLatLng);
            }
        }
        return latLng;
    }

    public RVLatLng southwest(){
        RVLatLng latLng = null;
        if(mSDKNode != null){
            ILatLng sdkLatLng = mSDKNode.southwest();
            if(sdkLatLng != null){
                latLng = new RVLatLng(sdkLatLng);
            }
        }
        return latLng;
    }

    public static class Builder extends RVMapSDKNode<ILatLngBounds.IBuilder> {
        /**
         * Holds only points that were actually passed to the SDK builder, in include order, with
         * duplicates kept.
         */
        private List<RVLatLng> rvLatLngList;

        public Builder(MapSDKContext mapSDKContext) {
            super(mapSDKContext);
            IMapSDKFactory factory = MapSDKManager.INSTANCE.getFactoryByContext(mapSDKContext);
            mSDKNode = factory != null ? factory.newLatLngBoundsBuilder() : null;
            rvLatLngList = new ArrayList<>();
        }

        /**
         * Returns null if the factory supplied no SDK builder or if the SDK builder produced no
         * bounds.
         */
        public RVLatLngBounds build() {
            ILatLngBounds sdkBounds = null;
            RVLatLngBounds latLngBounds = null;
            if(mSDKNode != null){
                sdkBounds = mSDKNode.build();
                if(sdkBounds != null){
                    latLngBounds = new RVLatLngBounds(sdkBounds);
                }
            }
            return latLngBounds;
        }

        public List<RVLatLng> getRvLatLngList() {
            return rvLatLngList;
        }

        public Builder include(RVLatLng latLng){
            if(mSDKNode != null && latLng != null){
                ILatLng sdkLatLng = latLng.getSDKNode();
                mSDKNode.include(sdkLatLng);
                rvLatLngList.add(latLng);
            }
            return this;
        }
    }
}
