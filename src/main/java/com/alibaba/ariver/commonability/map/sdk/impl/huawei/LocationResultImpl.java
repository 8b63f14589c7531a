/*
 * Adapts an HMS LocationResult to ILocationResult, exposing its last Android Location.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.huawei;

import android.location.Location;

import com.alibaba.ariver.commonability.map.sdk.api.ILocationResult;
import com.huawei.hms.location.LocationResult;

public class LocationResultImpl extends HWMapSDKNode<LocationResult> implements ILocationResult<LocationResult> {

    public LocationResultImpl(LocationResult locationResult) {
        super(locationResult);
    }

    @Override
    public Location getLastLocation() {
        // Returns null when no result is wrapped; otherwise the HMS value is passed through as is.
        if (mSDKNode != null) {
            return mSDKNode.getLastLocation();
        }
        return null;
    }
}
