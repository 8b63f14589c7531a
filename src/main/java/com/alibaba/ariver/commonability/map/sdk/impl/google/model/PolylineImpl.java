/*
 * Forwards IPolyline calls to a Google Maps Polyline, converting between ILatLng wrappers and
 * LatLng values in both directions. Calls do nothing, or report an empty or invisible result, when
 * no polyline is wrapped.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.google.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.IBitmapDescriptor;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.IPolyline;
import com.alibaba.ariver.commonability.map.sdk.impl.google.GoogleMapSDKNode;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;

import java.util.ArrayList;
import java.util.List;

public class PolylineImpl extends GoogleMapSDKNode<Polyline> implements IPolyline<Polyline> {
    public PolylineImpl(Polyline sdkNode) {
        super(sdkNode);
    }

    @Override
    public List<ILatLng> getPoints() {
        List<ILatLng> ILatLngs = new ArrayList<>();
        if (null != mSDKNode) {
            List<LatLng> latLngs = mSDKNode.getPoints();
            if (null != latLngs) {
                for (LatLng latLng : latLngs) {
                    if (null != latLng) {
                        ILatLngs.add(new LatLngImpl(latLng));
                    }
                }
            }
        }
        return ILatLngs;
    }

    @Override
    public boolean isVisible() {
        return null != mSDKNode && mSDKNode.isVisible();
    }

    @Override
    public void remove() {
        if (null != mSDKNode) {
            mSDKNode.remove();
        }
    }

    @Override
    public void setCustomTexture(IBitmapDescriptor customTexture) {
        //TODO: 在google图中未实现
    }

    /**
     * Casts each element's SDK node to LatLng with no type check, so a wrapper around anything
     * else throws ClassCastException. A null list leaves the existing points as they are.
     */
    @Override
    public void setPoints(List<ILatLng> points) {
        if (null != mSDKNode&& null != points) {
            List<LatLng> latLngs = new ArrayList<>();
            for (ILatLng latLng : points) {
                latLngs.add((LatLng)latLng.getSDKNode());
            }
            mSDKNode.setPoints(latLngs);
        }
    }

    @Override
    public void setVisible(boolean visible) {
        if (null != mSDKNode) {
            mSDKNode.setVisible(visible);
        }
    }
}
