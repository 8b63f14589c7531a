/*
 * Collects polyline settings in a PolylineOptions created in the constructor, following the
 * builder style: each method returns this so that calls can be chained. Because the options object
 * is created up front and never replaced, no method needs a null check on it. Points are appended
 * in the order they are given, whether one at a time through add or as a batch through addAll.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.google.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.IBitmapDescriptor;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.IPolylineOptions;
import com.alibaba.ariver.commonability.map.sdk.impl.google.GoogleMapSDKNode;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptionsImpl extends GoogleMapSDKNode<PolylineOptions> implements IPolylineOptions<PolylineOptions> {
    public PolylineOptionsImpl() {
        super(new PolylineOptions());
    }

    /**
     * Silently skips a null point or one whose SDK node is not a LatLng, so the chain continues
     * and the point is simply left out.
     */
    @Override
    public IPolylineOptions<PolylineOptions> add(ILatLng point) {
        if (null != point) {
            Object latLng = point.getSDKNode();
            if (latLng instanceof LatLng) {
                mSDKNode.add((LatLng) latLng);
            }
        }
        return this;
    }

    @Override
    public IPolylineOptions<PolylineOptions> addAll(List<ILatLng> points) {
        // Unlike add, this casts without an instanceof check, so one element that does not wrap a
        // LatLng throws ClassCastException, and a null element throws NullPointerException. All
        // points are converted before addAll is called, so the options are not changed when a cast
        // fails.
        if (null != points) {
            List<LatLng> latLngs = new ArrayList<>();
            for (ILatLng latLng : points) {
                latLngs.add((LatLng)latLng.getSDKNode());
            }
            mSDKNode.addAll(latLngs);
        }
        return this;
    }

    @Override
    public IPolylineOptions<PolylineOptions> color(int color) {
        mSDKNode.color(color);
        return this;
    }

    @Override
    public IPolylineOptions<PolylineOptions> colorValues(List<Integer> colorValues) {
        return this;
    }

    @Override
    public IPolylineOptions<PolylineOptions> setCustomTexture(IBitmapDescriptor customTexture) {
        return this;
    }

    @Override
    public IPolylineOptions<PolylineOptions> setCustomTextureIndex(List<Integer> customTextureIndex) {
        return this;
    }

    @Override
    public IPolylineOptions<PolylineOptions> setCustomTextureList(List<IBitmapDescriptor> customTextureList) {
        return this;
    }

    @Override
    public IPolylineOptions<PolylineOptions> setDottedLine(boolean dottedLine) {
        return this;
    }

    @Override
    public IPolylineOptions<PolylineOptions> width(float width) {
        // Width, color and zIndex are forwarded as given. Calling any of them again overwrites the
        // value set earlier, because each one sets a single value on the same options object.
        mSDKNode.width(width);
        return this;
    }

    @Override
    public IPolylineOptions<PolylineOptions> zIndex(float zIndex) {
        mSDKNode.zIndex(zIndex);
        return this;
    }
}
