package com.alibaba.ariver.commonability.map.sdk.api.model;

import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKNode;

import java.util.List;

/**
 * A map SDK's polyline, written from its callers (the SDKs' PolylineImpl).
 */
public interface IPolyline<T> extends IMapSDKNode<T> {
    List<ILatLng> getPoints();

    boolean isVisible();

    void remove();

    void setCustomTexture(IBitmapDescriptor customTexture);

    void setPoints(List<ILatLng> points);

    void setVisible(boolean visible);
}
