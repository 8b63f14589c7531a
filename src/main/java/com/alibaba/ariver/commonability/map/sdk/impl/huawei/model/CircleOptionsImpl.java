/*
 * Builds a Huawei `CircleOptions` through chained calls that each return this wrapper. The options
 * object is created in the constructor, so `mSDKNode` is never null here and the methods skip null
 * checks.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.huawei.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.ICircleOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.impl.huawei.HWMapSDKNode;
import com.huawei.hms.maps.model.CircleOptions;
import com.huawei.hms.maps.model.LatLng;

public class CircleOptionsImpl extends HWMapSDKNode<CircleOptions> implements ICircleOptions<CircleOptions> {

    public CircleOptionsImpl() {
        super(new CircleOptions());
    }

    @Override
    public ICircleOptions<CircleOptions> center(ILatLng center) {
        // A null center, or one not backed by a Huawei `LatLng`, leaves the center unset while
        // chaining continues.
        if (center != null) {
            Object sdkNode = center.getSDKNode();
            if (sdkNode instanceof LatLng) {
                mSDKNode.center((LatLng) sdkNode);
            }
        }
        return this;
    }

    @Override
    public ICircleOptions fillColor(int color) {
        mSDKNode.fillColor(color);
        return this;
    }

    @Override
    public ICircleOptions<CircleOptions> radius(double radius) {
        mSDKNode.radius(radius);
        return this;
    }

    @Override
    public ICircleOptions<CircleOptions> setZIndex(float zIndex) {
        mSDKNode.zIndex(zIndex);
        return this;
    }

    @Override
    public ICircleOptions strokeColor(int color) {
        mSDKNode.strokeColor(color);
        return this;
    }

    @Override
    public ICircleOptions<CircleOptions> strokeWidth(float width) {
        mSDKNode.strokeWidth(width);
        return this;
    }
}
