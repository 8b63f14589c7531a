/*
 * Bridges Play services location callbacks to the abstraction's onLocationCallback listener. It
 * wraps each availability change and each location result, then forwards it together with this
 * wrapper. The wrapped LocationCallback is null until init runs.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.google;

import com.alibaba.ariver.commonability.map.sdk.api.ILocationCallback;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

public class LocationCallbackImpl extends GoogleMapSDKNode<LocationCallback> implements ILocationCallback<LocationCallback> {

    public LocationCallbackImpl() {
        super(null);
    }

    /**
     * Each call builds a new LocationCallback and replaces the previous one. The listener must be
     * non-null, because it is invoked without a check.
     */
    public void init(final ILocationCallback.onLocationCallback callback) {
        mSDKNode = new LocationCallback() {
            @Override
            public void onLocationAvailability(LocationAvailability locationAvailability) {
                callback.onLocationAvailability(new LocationAvailabilityImpl(locationAvailability), LocationCallbackImpl.this);
            }

            @Override
            public void onLocationResult(LocationResult locationResult) {
                callback.onLocationResult(new LocationResultImpl(locationResult), LocationCallbackImpl.this);
            }
        };
    }
}
