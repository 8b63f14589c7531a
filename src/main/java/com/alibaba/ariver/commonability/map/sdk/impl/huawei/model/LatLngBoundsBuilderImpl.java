/*
 * Accumulates points into an HMS LatLngBounds.Builder. include adds each HMS-backed point and
 * returns this for chaining, and build then produces the native bounds and wraps them in a
 * LatLngBoundsImpl. Null points and points backed by other SDKs are skipped silently.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.huawei.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLngBounds;
import com.alibaba.ariver.commonability.map.sdk.impl.huawei.HWMapSDKNode;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.LatLngBounds;

public class LatLngBoundsBuilderImpl extends HWMapSDKNode<LatLngBounds.Builder> implements ILatLngBounds.IBuilder<LatLngBounds.Builder> {

    public LatLngBoundsBuilderImpl() {
        super(new LatLngBounds.Builder());
    }

    @Override
    public ILatLngBounds build() {
        // A null result from the native build is returned as null rather than wrapped.
        LatLngBounds bounds = mSDKNode.build();
        if (bounds != null) {
            return new LatLngBoundsImpl(bounds);
        }
        return null;
    }

    @Override
    public ILatLngBounds.IBuilder<LatLngBounds.Builder> include(ILatLng point) {
        if (point == null) {
            return this;
        }
        Object pointObject = point.getSDKNode();
        if (pointObject instanceof LatLng) {
            mSDKNode.include((LatLng) pointObject);
        }

        return this;
    }
}
