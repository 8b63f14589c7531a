/*
 * Wraps a Google Maps CameraPosition behind ICameraPosition, either around an existing position or
 * built from a target, zoom, tilt and bearing. Each getter reads the wrapped node and returns 0 or
 * null when it is absent, so a missing node looks the same as a zero value.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.google.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.ICameraPosition;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.impl.google.GoogleMapSDKNode;
import com.alibaba.ariver.commonability.map.sdk.impl.google.tools.RegionUtils;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public class CameraPositionImpl extends GoogleMapSDKNode<CameraPosition> implements ICameraPosition<CameraPosition> {
    public CameraPositionImpl(CameraPosition cameraPosition) {
        super(cameraPosition);
    }

    public CameraPositionImpl(ILatLng<LatLng> target, float zoom, float tilt, float bearing) {
        // target must be non-null, because its SDK LatLng is read directly.
        super(new CameraPosition(target.getSDKNode(), zoom, tilt, bearing));
    }

    @Override
    public float bearing() {
        return mSDKNode != null ? mSDKNode.bearing : 0;
    }

    @Override
    public boolean isAbroad() {
        // Abroad only when a target exists and RegionUtils.isChina rejects its coordinates; a
        // missing node or target counts as not abroad.
        return mSDKNode != null && mSDKNode.target != null && !RegionUtils.isChina(mSDKNode.target.latitude, mSDKNode.target.longitude);
    }

    @Override
    public ILatLng target() {
        if (mSDKNode != null && mSDKNode.target != null) {
            // A new LatLngImpl is created on each call.
            return new LatLngImpl(mSDKNode.target);
        }
        return null;
    }

    @Override
    public float tilt() {
        return mSDKNode != null ? mSDKNode.tilt : 0;
    }

    @Override
    public float zoom() {
        return mSDKNode != null ? mSDKNode.zoom : 0;
    }
}
