package com.alibaba.ariver.commonability.map.sdk.api.model;

import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKNode;

import java.util.List;

/**
 * A map SDK's polygon, written from its callers (the SDKs' PolygonImpl).
 */
public interface IPolygon<T> extends IMapSDKNode<T> {
    boolean isVisible();

    void remove();

    void setFillColor(int color);

    void setPoints(List<ILatLng> points);

    void setStrokeColor(int color);

    void setStrokeWidth(float width);

    void setVisible(boolean visible);

    void setZIndex(float zIndex);
}
