/*
 * Adapts an HMS LocationAvailability to ILocationAvailability, answering isLocationAvailable from
 * the wrapped object.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.huawei;

import com.alibaba.ariver.commonability.map.sdk.api.ILocationAvailability;
import com.huawei.hms.location.LocationAvailability;

public class LocationAvailabilityImpl extends HWMapSDKNode<LocationAvailability> implements ILocationAvailability<LocationAvailability> {

    public LocationAvailabilityImpl(LocationAvailability locationAvailability) {
        super(locationAvailability);
    }

    @Override
    public boolean isLocationAvailable() {
        // With no wrapped object, location is reported as unavailable instead of throwing.
        if (mSDKNode != null) {
            return mSDKNode.isLocationAvailable();
        }
        return false;
    }
}
