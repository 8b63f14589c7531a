/*
 * Chainable polyline options: points are appended with add or addAll. The line's look is set by a
 * single color or a list of color values, by custom textures with texture indexes, and by dotting,
 * width and stacking order.
 */
package com.alibaba.ariver.commonability.map.sdk.api.model;

import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKNode;

import java.util.List;

public interface IPolylineOptions<T> extends IMapSDKNode<T> {

    IPolylineOptions<T> add(ILatLng point);

    IPolylineOptions<T> addAll(List<ILatLng> points);

    IPolylineOptions<T> color(int color);

    IPolylineOptions<T> colorValues(List<Integer> colors);

    IPolylineOptions<T> setCustomTexture(IBitmapDescriptor texture);

    IPolylineOptions<T> setCustomTextureIndex(List<Integer> textureIndex);

    IPolylineOptions<T> setCustomTextureList(List<IBitmapDescriptor> textures);

    IPolylineOptions<T> setDottedLine(boolean dottedLine);

    IPolylineOptions<T> width(float width);

    IPolylineOptions<T> zIndex(float zIndex);

}
