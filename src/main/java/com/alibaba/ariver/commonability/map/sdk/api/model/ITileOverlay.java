package com.alibaba.ariver.commonability.map.sdk.api.model;

import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKNode;

/**
 * A map SDK's tile overlay, written from its callers (the SDKs' TileOverlayImpl).
 */
public interface ITileOverlay<T> extends IMapSDKNode<T> {
    void remove();
}
