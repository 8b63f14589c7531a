package com.alibaba.ariver.commonability.map.sdk.api.model;

import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKNode;

/**
 * A point of interest a map SDK reports a tap on, written from its callers (the SDKs' PoiImpl, the
 * map's POI click listener).
 */
public interface IPoi<T> extends IMapSDKNode<T> {
    int describeContents();

    ILatLng getCoordinate();

    String getName();

    String getPoiId();
}
