/*
 * Builds an HMS MarkerOptions through a chain of setters. Each setter forwards to the native
 * options created in the constructor and returns this. Icon and position take API wrappers and are
 * applied only when the wrapped object is the HMS type, and a null argument leaves the option
 * unchanged.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.huawei.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.IBitmapDescriptor;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.IMarkerOptions;
import com.alibaba.ariver.commonability.map.sdk.impl.huawei.HWMapSDKNode;
import com.huawei.hms.maps.model.BitmapDescriptor;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.MarkerOptions;

public class MarkerOptionsImpl extends HWMapSDKNode<MarkerOptions> implements IMarkerOptions<MarkerOptions> {

    public MarkerOptionsImpl() {
        super(new MarkerOptions());
    }

    @Override
    public IMarkerOptions<MarkerOptions> anchor(float anchorU, float anchorV) {
        mSDKNode.anchor(anchorU, anchorV);
        return this;
    }

    @Override
    public IMarkerOptions<MarkerOptions> draggable(boolean draggable) {
        mSDKNode.draggable(draggable);
        return this;
    }

    @Override
    public IMarkerOptions<MarkerOptions> icon(IBitmapDescriptor iBitmapDescriptor) {
        if (iBitmapDescriptor == null) {
            return this;
        }
        // An icon wrapper whose native object is not an HMS BitmapDescriptor is ignored, so any
        // icon set earlier is kept.
        Object object = iBitmapDescriptor.getSDKNode();
        if (object instanceof BitmapDescriptor) {
            mSDKNode.icon((BitmapDescriptor) object);
        }
        return this;
    }

    @Override
    public IMarkerOptions<MarkerOptions> position(ILatLng position) {
        // A null or non-HMS position is skipped, so the options keep whatever position was set
        // before.
        if (position != null) {
            Object object = position.getSDKNode();
            if (object instanceof LatLng) {
                mSDKNode.position((LatLng) object);
            }
        }
        return this;
    }

    @Override
    public IMarkerOptions<MarkerOptions> setFlat(boolean flat) {
        // The API name setFlat maps onto the native flat option.
        mSDKNode.flat(flat);
        return this;
    }

    @Override
    public IMarkerOptions<MarkerOptions> snippet(String snippet) {
        // Snippet and title reach the native options exactly as given, null included.
        mSDKNode.snippet(snippet);
        return this;
    }

    @Override
    public IMarkerOptions<MarkerOptions> title(String title) {
        mSDKNode.title(title);
        return this;
    }

    @Override
    public IMarkerOptions<MarkerOptions> visible(boolean visible) {
        mSDKNode.visible(visible);
        return this;
    }

    @Override
    public IMarkerOptions<MarkerOptions> zIndex(float zIndex) {
        mSDKNode.zIndex(zIndex);
        return this;
    }

}
