/*
 * Computes map helper values for the Huawei SDK on top of Android's Location class. It needs no
 * SDK object of its own.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.huawei;

import android.location.Location;

import com.alibaba.ariver.commonability.map.sdk.api.IAMapUtils;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.huawei.hms.maps.model.LatLng;

public class HWMapUtilsImpl extends HWMapSDKNode<Object> implements IAMapUtils<Object> {

    public HWMapUtilsImpl(Object node) {
        super(node);
    }

    @Override
    public float calculateLineDistance(ILatLng start, ILatLng end) {
        if (start != null && end != null) {
            Object startNode = start.getSDKNode();
            Object endNode = end.getSDKNode();
            // The SDK objects are only checked for their type; the coordinates themselves are read
            // through latitude() and longitude().
            if (startNode instanceof LatLng && endNode instanceof LatLng) {
                Location locationA = new Location("");
                locationA.setLatitude(start.latitude());
                locationA.setLongitude(start.longitude());
                Location locationB = new Location("");
                locationB.setLatitude(end.latitude());
                locationB.setLongitude(end.longitude());
                // distanceTo gives the distance over the earth's surface in metres; points one
                // degree of latitude apart come out at roughly 111 km.
                return locationA.distanceTo(locationB);
            }
        }
        // A missing or non-Huawei point gives 0, which looks the same as two identical points.
        return 0;
    }
}
