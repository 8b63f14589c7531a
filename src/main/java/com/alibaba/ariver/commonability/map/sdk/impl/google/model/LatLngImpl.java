/*
 * Wraps a Google LatLng, built either from an existing one or from a latitude and longitude in
 * degrees.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.google.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.impl.google.GoogleMapSDKNode;
import com.google.android.gms.maps.model.LatLng;

public class LatLngImpl extends GoogleMapSDKNode<LatLng> implements ILatLng<LatLng> {

    public LatLngImpl(LatLng location) {
        super(location);
    }

    public LatLngImpl(double latitude, double longitude) {
        super(new LatLng(latitude, longitude));
    }

    @Override
    public double latitude() {
        // A missing node reads as 0, which cannot be told apart from a point on the equator or the
        // prime meridian.
        return mSDKNode != null ? mSDKNode.latitude : 0;
    }

    @Override
    public double longitude() {
        return mSDKNode != null ? mSDKNode.longitude : 0;
    }
}
