/*
 * Picks the map SDK and starts it: Google is used when no config service is registered or it
 * returns true, HuaWei otherwise. The chosen SDK is then handed to RVMapsInitializer with the
 * context and logged.
 */
package com.alibaba.ariver.commonability.map.app.utils;

import android.content.Context;

import com.alibaba.ariver.commonability.map.MapProxyPool;
import com.alibaba.ariver.commonability.map.api.config.RVMapSdkConfigService;
import com.alibaba.ariver.commonability.map.sdk.api.RVMapsInitializer;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;
import com.alibaba.ariver.commonability.map.sdk.utils.RVMapSDKUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class AdapterUtil {

    public static final String TAG = "AdapterUtil";

    /**
     * With no config service registered this returns true, so Google is the default; otherwise the
     * service's userGoogleMapSdk answer decides.
     */
    public static boolean checkGoogleMapEnabled() {
        RVMapSdkConfigService configService = MapProxyPool.INSTANCE.mapSdkConfigService.get();
        if(configService != null) {
            return configService.userGoogleMapSdk();
        }
        return true;
    }

    public static void initMapSDK(Context context) {
        // use the Google map SDK unless the config service disables it, otherwise fall back to HuaWei
        if(checkGoogleMapEnabled()) {
            RVMapSDKUtils.setCurrentSDK(MapSDKContext.MapSDK.Google);
        } else {
            RVMapSDKUtils.setCurrentSDK(MapSDKContext.MapSDK.HuaWei);
        }
        // The SDK is read back through RVMapSDKUtils rather than a local, so setCurrentSDK must
        // run before this call.
        RVMapsInitializer.initialize(RVMapSDKUtils.getCurrentSDK(), context);
        RVLogger.d(TAG, "initMapSDK: " + RVMapSDKUtils.getCurrentSDK());
    }
}
