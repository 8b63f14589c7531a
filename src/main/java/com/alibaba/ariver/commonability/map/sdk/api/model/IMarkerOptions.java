package com.alibaba.ariver.commonability.map.sdk.api.model;

import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKNode;

/**
 * A map SDK's options for a new marker, written from its callers (the SDKs' MarkerOptionsImpl,
 * RVMarkerOptions); each setter returns the same options.
 */
public interface IMarkerOptions<T> extends IMapSDKNode<T> {
    IMarkerOptions<T> anchor(float anchorU, float anchorV);

    IMarkerOptions<T> draggable(boolean draggable);

    IMarkerOptions<T> icon(IBitmapDescriptor icon);

    IMarkerOptions<T> position(ILatLng position);

    IMarkerOptions<T> setFlat(boolean flat);

    IMarkerOptions<T> snippet(String snippet);

    IMarkerOptions<T> title(String title);

    IMarkerOptions<T> visible(boolean visible);

    IMarkerOptions<T> zIndex(float zIndex);
}
