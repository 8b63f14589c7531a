/*
 * Wraps a Play services LocationAvailability so location callbacks can report whether a fix can
 * currently be obtained; a null wrapped value reads as unavailable.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.google;

import com.alibaba.ariver.commonability.map.sdk.api.ILocationAvailability;
import com.google.android.gms.location.LocationAvailability;

public class LocationAvailabilityImpl extends GoogleMapSDKNode<LocationAvailability> implements ILocationAvailability<LocationAvailability> {

    public LocationAvailabilityImpl(LocationAvailability locationAvailability) {
        super(locationAvailability);
    }

    @Override
    public boolean isLocationAvailable() {
        if (mSDKNode != null) {
            return mSDKNode.isLocationAvailable();
        }
        return false;
    }
}
