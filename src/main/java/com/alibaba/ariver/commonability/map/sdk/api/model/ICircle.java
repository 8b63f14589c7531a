/*
 * Live map circle whose center, colors and radius can be changed after drawing, and which can be
 * removed.
 */
package com.alibaba.ariver.commonability.map.sdk.api.model;

import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKNode;

public interface ICircle<T> extends IMapSDKNode<T> {

    // ---------- Setter ----------
    void setCenter(ILatLng latLng);

    void setFillColor(int color);

    void setRadius(double radius);

    void setStrokeColor(int color);

    // ---------- methods ----------

    void remove();
}
