/*
 * Wraps an HMS GroundOverlayOptions created in the constructor and forwards each fluent setter to
 * it, returning this so calls can chain. Image and bounds arrive as API wrappers whose native
 * object is unwrapped and applied only when it is the HMS type. A null argument, or a wrapper
 * carrying another SDK's object, leaves the options unchanged without error.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.huawei.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.IBitmapDescriptor;
import com.alibaba.ariver.commonability.map.sdk.api.model.IGroundOverlayOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLngBounds;
import com.alibaba.ariver.commonability.map.sdk.impl.huawei.HWMapSDKNode;
import com.huawei.hms.maps.model.BitmapDescriptor;
import com.huawei.hms.maps.model.GroundOverlayOptions;
import com.huawei.hms.maps.model.LatLngBounds;

public class GroundOverlayOptionsImpl extends HWMapSDKNode<GroundOverlayOptions> implements IGroundOverlayOptions<GroundOverlayOptions> {

    public GroundOverlayOptionsImpl() {
        super(new GroundOverlayOptions());
    }

    @Override
    public IGroundOverlayOptions<GroundOverlayOptions> anchor(float anchorU, float anchorV) {
        mSDKNode.anchor(anchorU, anchorV);
        return this;
    }

    @Override
    public IGroundOverlayOptions<GroundOverlayOptions> bearing(float bearing) {
        mSDKNode.bearing(bearing);
        return this;
    }

    @Override
    public IGroundOverlayOptions<GroundOverlayOptions> image(IBitmapDescriptor image) {
        if (image == null) {
            return this;
        }
        // getSDKNode returns the wrapped native object as Object, so the instanceof check is what
        // filters out descriptors that do not carry an HMS BitmapDescriptor.
        Object object = image.getSDKNode();
        if (object instanceof BitmapDescriptor) {
            mSDKNode.image((BitmapDescriptor) object);
        }
        return this;
    }

    @Override
    public IGroundOverlayOptions<GroundOverlayOptions> positionFromBounds(ILatLngBounds bounds) {
        if (bounds == null) {
            return this;
        }
        // Same unwrap-and-check as image: bounds from LatLngBoundsImpl carry an HMS LatLngBounds
        // and are applied, and anything else is ignored.
        Object object = bounds.getSDKNode();
        if (object instanceof LatLngBounds) {
            mSDKNode.positionFromBounds((LatLngBounds) object);
        }
        return this;
    }

    @Override
    public IGroundOverlayOptions<GroundOverlayOptions> transparency(float transparency) {
        mSDKNode.transparency(transparency);
        return this;
    }

    @Override
    public IGroundOverlayOptions<GroundOverlayOptions> visible(boolean visible) {
        mSDKNode.visible(visible);
        return this;
    }

    @Override
    public IGroundOverlayOptions<GroundOverlayOptions> zIndex(float zIndex) {
        mSDKNode.zIndex(zIndex);
        return this;
    }
}
