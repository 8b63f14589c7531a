/*
 * Wraps an HMS LocationRequest behind ILocationRequest; instances come only from create(), and
 * each setter forwards to the wrapped request and returns this so calls chain, for example
 * create().setInterval(5000).setFastestInterval(1000).
 */
package com.alibaba.ariver.commonability.map.sdk.impl.huawei;

import com.alibaba.ariver.commonability.map.sdk.api.ILocationRequest;
import com.huawei.hms.location.LocationRequest;

public final class LocationRequestImpl extends HWMapSDKNode<LocationRequest> implements ILocationRequest<LocationRequest> {

    private LocationRequestImpl(LocationRequest instance) {
        super(instance);
    }

    public static ILocationRequest create() {
        ILocationRequest locationRequest = new LocationRequestImpl(LocationRequest.create());
        return locationRequest;
    }

    @Override
    public ILocationRequest setPriority(int priority) {
        // When nothing is wrapped the setter becomes a no-op, yet this is still returned so a
        // chain keeps going.
        if (mSDKNode != null) {
            mSDKNode.setPriority(priority);
        }
        return this;
    }

    @Override
    public ILocationRequest setFastestInterval(long interval) {
        if (mSDKNode != null) {
            mSDKNode.setFastestInterval(interval);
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
    public int PRIORITY_BALANCED_POWER_ACCURACY() {
        return 102;
    }

    @Override
    public ILocationRequest setMaxWaitTime(long millis) {
        if (mSDKNode != null) {
            mSDKNode.setMaxWaitTime(millis);
        }
        return this;
    }
}
