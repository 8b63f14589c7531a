/*
 * Wraps a Google Maps TileOverlay and exposes only removal, which does nothing when no overlay is
 * wrapped.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.google.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.ITileOverlay;
import com.alibaba.ariver.commonability.map.sdk.impl.google.GoogleMapSDKNode;
import com.google.android.gms.maps.model.TileOverlay;

public class TileOverlayImpl extends GoogleMapSDKNode<TileOverlay> implements ITileOverlay<TileOverlay> {
    public TileOverlayImpl(TileOverlay sdkNode) {
        super(sdkNode);
    }

    @Override
    public void remove() {
        if (null != mSDKNode) {
            mSDKNode.remove();
        }
    }
}
