/*
 * Adapts a Google Maps PointOfInterest to the IPoi interface, reading its latLng, name and placeId
 * fields directly. Each accessor falls back to null, or to 0 for describeContents, when no point
 * of interest is wrapped.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.google.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.IPoi;
import com.alibaba.ariver.commonability.map.sdk.impl.google.GoogleMapSDKNode;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PointOfInterest;

public class PoiImpl extends GoogleMapSDKNode<PointOfInterest> implements IPoi<PointOfInterest> {
    public PoiImpl(PointOfInterest sdkNode) {
        super(sdkNode);
    }

    @Override
    public int describeContents() {
        return null != mSDKNode ? mSDKNode.describeContents() : 0;
    }

    @Override
    public ILatLng getCoordinate() {
        LatLng latLng = null != mSDKNode ? mSDKNode.latLng : null;
        // Wraps the position in a new LatLngImpl on each call, and returns null rather than an
        // empty wrapper when the point of interest has no latLng.
        return null != latLng ? new LatLngImpl(latLng) : null ;
    }

    @Override
    public String getName() {
        return null != mSDKNode ? mSDKNode.name : null ;
    }

    @Override
    public String getPoiId() {
        return null != mSDKNode ? mSDKNode.placeId : null;
    }
}
