/*
 * Wraps a Play services LocationRequest created with SDK defaults and exposes its setters as
 * chainable calls that each return this. Instances come only from create, since the constructor is
 * private.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.google;

import com.alibaba.ariver.commonability.map.sdk.api.ILocationRequest;
import com.google.android.gms.location.LocationRequest;

public final class LocationRequestImpl extends GoogleMapSDKNode<LocationRequest> implements ILocationRequest<LocationRequest> {

    public static ILocationRequest create() {
        return new LocationRequestImpl(LocationRequest.create());
    }

    private LocationRequestImpl(LocationRequest request) {
        super(request);
    }

    /**
     * The constant is read from the SDK so callers can pass it to setPriority without referring to
     * Google classes.
     */
    @Override
    public int PRIORITY_BALANCED_POWER_ACCURACY() {
        return LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY;
    }

    @Override
    public ILocationRequest setFastestInterval(long millis) {
        // The fastest interval limits how often updates may arrive when other requests produce
        // locations sooner than the interval set by setInterval.
        if (mSDKNode != null) {
            mSDKNode.setFastestInterval(millis);
        }

        return this;
    }

    @Override
    public ILocationRequest setInterval(long millis) {
        if (mSDKNode != null) {
            mSDKNode.setInterval(millis);
        }
        return this;
    }

    @Override
    public ILocationRequest setMaxWaitTime(long millis) {
        if (mSDKNode != null) {
            mSDKNode.setMaxWaitTime(millis);
        }
        return this;
    }

    @Override
    public ILocationRequest setPriority(int priority) {
        if (mSDKNode != null) {
            mSDKNode.setPriority(priority);
        }
        return this;
    }
}
