/*
 * Maps a map SDK choice to its factory held in MapSDKProxyPool. getFactoryByContext reads the SDK
 * from the context and delegates to getFactoryBySDK, which switches over the enum. A null context,
 * a null SDK or an enum constant without a case yields null, and only that last case is logged.
 */
package com.alibaba.ariver.commonability.map.api.sdk;

import com.alibaba.ariver.commonability.map.MapSDKProxyPool;
import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKFactory;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class MapSDKManager {
    /**
     * Single shared instance; the private constructor keeps other code from creating more.
     */
    public static final MapSDKManager INSTANCE = new MapSDKManager();

    private MapSDKManager() {
    }

    public IMapSDKFactory getFactoryByContext(MapSDKContext mapSDKContext) {
        if (mapSDKContext != null) {
            return getFactoryBySDK(mapSDKContext.getMapSDK());
        }
        return null;
    }

    public IMapSDKFactory getFactoryBySDK(MapSDKContext.MapSDK mapSDK) {
        if (mapSDK == null) {
            return null;
        }
        switch (mapSDK) {
            case AMap3D: {
                return MapSDKProxyPool.INSTANCE.aMap3DSDKFactory.get(true);
            }
            case AMap2D: {
                return MapSDKProxyPool.INSTANCE.aMap2DSDKFactory.get(true);
            }
            case Google: {
                return MapSDKProxyPool.INSTANCE.googleSDKFactory.get(true);
            }
            case WebMap: {
                return MapSDKProxyPool.INSTANCE.webMapSDKFactory.get(true);
            }
            case HuaWei: {
                return MapSDKProxyPool.INSTANCE.hwSDKFactory.get(true);
            }
            default: {
                RVLogger.e("MapSDKManager", "map sdk factory is not found for default");
                return null;
            }
        }
    }
}
