/*
 * Gives read access to a Huawei `CameraPosition`. Each accessor returns 0, false or null when the
 * node or its target is missing. The second constructor unwraps a generic target into a new SDK
 * camera position.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.huawei.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.ICameraPosition;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.impl.huawei.HWMapSDKNode;
import com.alibaba.ariver.commonability.map.sdk.impl.huawei.tools.RegionUtils;
import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.LatLng;

public class CameraPositionImpl extends HWMapSDKNode<CameraPosition> implements ICameraPosition<CameraPosition> {

    public CameraPositionImpl(CameraPosition sdkNode) {
        super(sdkNode);
    }

    public CameraPositionImpl(ILatLng<LatLng> target, float bearing, float tilt, float zoom) {
        // `target` must be non-null, because `getSDKNode` is called on it directly.
        super(new CameraPosition(target.getSDKNode(), bearing, tilt, zoom));
    }

    @Override
    public float bearing() {
        return mSDKNode != null ? mSDKNode.bearing : 0;
    }

    @Override
    public boolean isAbroad() {
        // True only when a target exists and `RegionUtils.isChina` rejects its coordinates; a
        // missing node or target counts as not abroad.
        return mSDKNode != null && mSDKNode.target != null && !RegionUtils.isChina(mSDKNode.target.latitude, mSDKNode.target.longitude);
    }

    @Override
    public ILatLng target() {
        // Builds a fresh wrapper on every call, so results should be compared by value, not
        // identity.
        return mSDKNode != null && mSDKNode.target != null ? new LatLngImpl(mSDKNode.target) : null;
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
