/*
 * Wraps a Play services LocationResult and exposes its most recent location, returning null when
 * no result is wrapped.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.google;

import android.location.Location;

import com.alibaba.ariver.commonability.map.sdk.api.ILocationResult;
import com.google.android.gms.location.LocationResult;

public class LocationResultImpl extends GoogleMapSDKNode<LocationResult> implements ILocationResult<LocationResult> {

    public LocationResultImpl(LocationResult locationResult) {
        super(locationResult);
    }

    @Override
    public Location getLastLocation() {
        if (mSDKNode != null) {
            return mSDKNode.getLastLocation();
        }
        return null;
    }
}
