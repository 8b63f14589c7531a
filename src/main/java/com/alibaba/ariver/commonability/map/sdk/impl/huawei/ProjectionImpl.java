/*
 * Converts between map coordinates and screen pixels through an HMS Projection, translating the
 * interface types on the way in and out: ILatLng is unwrapped to an HMS LatLng, and HMS LatLng and
 * VisibleRegion results are wrapped in LatLngImpl and VisibleRegionImpl. Each method returns null
 * when the projection, the argument or the HMS result it depends on is null.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.huawei;

import android.graphics.Point;

import com.alibaba.ariver.commonability.map.sdk.api.IProjection;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.IVisibleRegion;
import com.alibaba.ariver.commonability.map.sdk.impl.huawei.model.LatLngImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.huawei.model.VisibleRegionImpl;
import com.huawei.hms.maps.Projection;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.VisibleRegion;

public class ProjectionImpl extends HWMapSDKNode<Projection> implements IProjection<Projection> {

    public ProjectionImpl(Projection projection) {
        super(projection);
    }

    @Override
    public Point toScreenLocation(ILatLng latLng) {
        if (mSDKNode != null && latLng != null) {
            Object object = latLng.getSDKNode();
            // Only an ILatLng whose SDK node is an HMS LatLng can be projected; any other node
            // type yields null instead of a Point.
            if (object instanceof com.huawei.hms.maps.model.LatLng) {
                return mSDKNode.toScreenLocation((LatLng) object);
            }
        }
        return null;
    }

    @Override
    public ILatLng fromScreenLocation(Point point) {
        if (mSDKNode != null && point != null) {
            LatLng latLng = mSDKNode.fromScreenLocation(point);
            if (latLng != null) {
                // A fresh LatLngImpl is made on each call, wrapping the HMS LatLng found for this
                // pixel Point.
                ILatLng latLngImpl = new LatLngImpl(latLng);
                return latLngImpl;
            }
        }
        return null;
    }

    @Override
    public IVisibleRegion getVisibleRegion() {
        if (mSDKNode != null) {
            VisibleRegion visibleRegion = mSDKNode.getVisibleRegion();
            if (visibleRegion != null) {
                // The HMS VisibleRegion is wrapped anew on each call, so the result reflects the
                // camera at the moment of the call.
                IVisibleRegion visibleRegionImpl = new VisibleRegionImpl(visibleRegion);
                return visibleRegionImpl;
            }
        }
        return null;
    }
}
