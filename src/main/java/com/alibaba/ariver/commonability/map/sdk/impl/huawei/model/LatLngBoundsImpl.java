/*
 * Wraps an HMS LatLngBounds and answers containment and corner queries. The constructor stores
 * whatever it is given, so each method first checks the wrapped bounds for null. The corner
 * getters return new LatLngImpl wrappers around the native corner points.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.huawei.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLngBounds;
import com.alibaba.ariver.commonability.map.sdk.impl.huawei.HWMapSDKNode;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.LatLngBounds;

public class LatLngBoundsImpl extends HWMapSDKNode<LatLngBounds> implements ILatLngBounds<LatLngBounds> {

    public LatLngBoundsImpl(LatLngBounds latLngBounds) {
        super(latLngBounds);
    }

    @Override
    public boolean contains(ILatLng point) {
        if (mSDKNode == null) {
            return false;
        }
        Object pointObject = point.getSDKNode();
        // A point whose native object is not an HMS LatLng is reported as outside the bounds.
        if (pointObject instanceof LatLng) {
            return mSDKNode.contains((LatLng) pointObject);
        }
        return false;
    }

    @Override
    public ILatLng northeast() {
        if (mSDKNode == null) {
            return null;
        }
        // A missing bounds object and a missing corner both give null, so callers cannot tell the
        // two apart.
        if (mSDKNode.northeast != null) {
            return new LatLngImpl(mSDKNode.northeast);
        }
        return null;
    }

    @Override
    public ILatLng southwest() {
        if (mSDKNode == null) {
            return null;
        }
        if (mSDKNode.southwest != null) {
            return new LatLngImpl(mSDKNode.southwest);
        }
        return null;
    }
}
