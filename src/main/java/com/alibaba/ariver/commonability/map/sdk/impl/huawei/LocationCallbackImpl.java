/*
 * Bridges HMS location events to an onLocationCallback listener: init builds the HMS
 * LocationCallback that a location client calls, and each event is wrapped in the matching Impl
 * before it reaches the listener.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.huawei;

import com.alibaba.ariver.commonability.map.sdk.api.ILocationAvailability;
import com.alibaba.ariver.commonability.map.sdk.api.ILocationCallback;
import com.alibaba.ariver.commonability.map.sdk.api.ILocationResult;
import com.huawei.hms.location.LocationAvailability;
import com.huawei.hms.location.LocationCallback;
import com.huawei.hms.location.LocationResult;

public class LocationCallbackImpl extends HWMapSDKNode<LocationCallback> implements ILocationCallback<LocationCallback> {

    public LocationCallbackImpl() {
        // The base node starts out null; only init supplies the HMS callback.
        super(null);
    }

    /**
     * The listener is captured by the anonymous callback and dereferenced on every event, so it
     * must be non-null.
     */
    public void init(final onLocationCallback listener) {
        mSDKNode = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                ILocationResult locationResultImpl = new LocationResultImpl(locationResult);
                // A new LocationResultImpl is made per event, and the listener also receives this
                // wrapper rather than the inner HMS callback, so it can tell which callback fired.
                listener.onLocationResult(locationResultImpl, LocationCallbackImpl.this);
            }

            @Override
            public void onLocationAvailability(LocationAvailability locationAvailability) {
                ILocationAvailability locationAvailabilityImpl = new LocationAvailabilityImpl(locationAvailability);
                listener.onLocationAvailability(locationAvailabilityImpl, LocationCallbackImpl.this);
            }
        };
    }
}
