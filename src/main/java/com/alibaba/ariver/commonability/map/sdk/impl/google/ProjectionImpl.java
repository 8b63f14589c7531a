/*
 * Converts between screen pixel points and geographic coordinates using a Google Maps Projection,
 * and wraps the results in the neutral LatLngImpl and VisibleRegionImpl types. Each method returns
 * null instead of throwing when no Projection was given or the input is null.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.google;

import android.graphics.Point;

import com.alibaba.ariver.commonability.map.sdk.api.IProjection;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.IVisibleRegion;
import com.alibaba.ariver.commonability.map.sdk.impl.google.model.LatLngImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.google.model.VisibleRegionImpl;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;

public class ProjectionImpl extends GoogleMapSDKNode<Projection> implements IProjection<Projection> {

    public ProjectionImpl(Projection node){
        super(node);
    }

    @Override
    public ILatLng fromScreenLocation(Point point) {
        if( mSDKNode != null && point != null ) {
            LatLng latLng = mSDKNode.fromScreenLocation(point);
            return new LatLngImpl(latLng);
        }

        return null;
    }

    @Override
    public IVisibleRegion getVisibleRegion() {
        if( mSDKNode != null ) {
            VisibleRegion region = mSDKNode.getVisibleRegion();
            return new VisibleRegionImpl(region);
        }

        return null;
    }

    @Override
    public Point toScreenLocation(ILatLng latLng) {
        if( mSDKNode != null && latLng != null ) {
            Object sdkLatLng = latLng.getSDKNode();
            // A coordinate whose underlying node is not a Google LatLng yields null rather than
            // failing on the cast.
            if( sdkLatLng instanceof LatLng ) {
                return mSDKNode.toScreenLocation((LatLng)sdkLatLng);
            }
        }

        return null;
    }

}
