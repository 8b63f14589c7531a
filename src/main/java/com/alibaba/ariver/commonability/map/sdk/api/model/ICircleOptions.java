/*
 * Describes a circle before it is drawn; each setter returns an options object, so calls can be
 * chained.
 */
package com.alibaba.ariver.commonability.map.sdk.api.model;

import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKNode;

public interface ICircleOptions<T> extends IMapSDKNode<T> {

    ICircleOptions<T> center(ILatLng latLng);

    ICircleOptions<T> fillColor(int color);

    ICircleOptions<T> radius(double radius);

    ICircleOptions<T> strokeColor(int color);

    ICircleOptions<T> strokeWidth(float width);

    ICircleOptions<T> setZIndex(float zIndex);

}
