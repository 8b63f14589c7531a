package com.alibaba.ariver.commonability.map.sdk.api.model;

import android.graphics.Bitmap;

import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKNode;

/**
 * A map SDK's marker/overlay image, written from its callers (RVBitmapDescriptor and the SDKs'
 * wrappers): the bitmap behind it.
 */
public interface IBitmapDescriptor<T> extends IMapSDKNode<T> {
    Bitmap getBitmap();
}
