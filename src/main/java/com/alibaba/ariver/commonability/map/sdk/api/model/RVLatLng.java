/*
 * Wraps a latitude/longitude point for the active map SDK, either by adopting an existing SDK
 * point or by asking the SDK's factory to create one. The getters fall back to 0 when there is no
 * SDK point, so callers cannot tell a missing point from the coordinate 0,0.
 */
package com.alibaba.ariver.commonability.map.sdk.api.model;

import com.alibaba.ariver.commonability.map.api.sdk.MapSDKManager;
import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKFactory;
import com.alibaba.ariver.commonability.map.sdk.api.RVMapSDKNode;
import com.alibaba.ariver.commonability.map.sdk.utils.MapCompat;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class RVLatLng extends RVMapSDKNode<ILatLng> {

    public RVLatLng(ILatLng latLng){
        super(latLng, latLng);
    }

    public RVLatLng(MapSDKContext mapSDKContext, double lat, double lon) {
        super(mapSDKContext);
        if (mapSDKContext == null) {
            RVLogger.w("RVLatLng", "sdk context is null for default");
            return;
        }
        // The factory is looked up from the inherited mMapSDK value, not from the context object
        // directly.
        IMapSDKFactory factory = MapSDKManager.INSTANCE.getFactoryBySDK(mMapSDK);
        try {
            // For 2D map SDKs both coordinates are first passed through MapCompat; other SDKs
            // receive them unchanged. Any throwable from the factory is logged, and the point is
            // left without a newly created SDK node.
            mSDKNode = factory != null ? factory.newLatLng(is2dMapSdk() ? MapCompat.wrapCompatLatitude(lat) : lat,
                    is2dMapSdk() ? MapCompat.wrapCompatLongitude(lon) : lon) : null;
        } catch (Throwable throwable) {
            RVLogger.e("RVLatLng", throwable);
        }
    }

    public double getLatitude() {
        double value = 0;
        if(mSDKNode != null){
            value = mSDKNode.latitude();
        }
        return value;
    }

    public double getLongitude() {
        double value = 0;
        if(mSDKNode != null){
            value = mSDKNode.longitude();
        }
        return value;
    }
}
