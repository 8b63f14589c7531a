/*
 * Wraps Google LatLngBounds, answering containment tests and returning its corners as fresh
 * LatLngImpl wrappers, or null whenever the bounds or a corner is absent.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.google.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLngBounds;
import com.alibaba.ariver.commonability.map.sdk.impl.google.GoogleMapSDKNode;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public class LatLngBoundsImpl extends GoogleMapSDKNode<LatLngBounds> implements ILatLngBounds<LatLngBounds> {
    public LatLngBoundsImpl(LatLngBounds sdkNode) {
        super(sdkNode);
    }

    @Override
    public boolean contains(ILatLng latLng) {
        if (mSDKNode == null) {
            return false;
        }
        // latLng must be non-null here; a point backed by another type counts as outside rather
        // than raising an error.
        Object object = latLng.getSDKNode();
        return object instanceof LatLng && mSDKNode.contains((LatLng) object);
    }

    @Override
    public ILatLng northeast() {
        // Each call builds a new wrapper, so two calls return distinct objects for the same
        // corner.
        return mSDKNode == null || mSDKNode.northeast == null ? null : new LatLngImpl(mSDKNode.northeast);
    }

    @Override
    public ILatLng southwest() {
        return mSDKNode == null || mSDKNode.southwest == null ? null : new LatLngImpl(mSDKNode.southwest);
    }
}
