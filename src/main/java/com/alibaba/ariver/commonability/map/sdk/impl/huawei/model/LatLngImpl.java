/*
 * Wraps an HMS LatLng, either one passed in or one built from latitude and longitude, and exposes
 * its two coordinates.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.huawei.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.impl.huawei.HWMapSDKNode;
import com.huawei.hms.maps.model.LatLng;

public class LatLngImpl extends HWMapSDKNode<LatLng> implements ILatLng<LatLng> {

    public LatLngImpl(LatLng latLng) {
        super(latLng);
    }

    public LatLngImpl(double latitude, double longitude) {
        super(new LatLng(latitude, longitude));
    }

    @Override
    public double latitude() {
        // A null native point reads as 0 for both coordinates, which looks the same as a real
        // point at 0,0.
        if (mSDKNode != null) {
            return mSDKNode.latitude;
        }
        return 0;
    }

    @Override
    public double longitude() {
        if (mSDKNode != null) {
            return mSDKNode.longitude;
        }
        return 0;
    }
}
