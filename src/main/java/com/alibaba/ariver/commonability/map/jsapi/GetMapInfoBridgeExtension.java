/*
 * Answers the getMapInfo bridge action with a JSON description of the map SDK in use: whether it
 * is 3D, its name and version, whether a MapBox SDK is present, and whether its version is above
 * 7.0.0. getMapInfo builds one RVMapSDKContext from the current SDK and passes it to each helper,
 * including needStyleV7, which repeats the version lookup. Any throwable raised while building the
 * reply is logged and answered with UNKNOWN_ERROR, so a failure still gets a response.
 */
package com.alibaba.ariver.commonability.map.jsapi;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.ariver.commonability.map.app.utils.H5MapRuntimeUtils;
import com.alibaba.ariver.commonability.map.sdk.api.RVMapsInitializer;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;
import com.alibaba.ariver.commonability.map.sdk.utils.RVMapSDKContext;
import com.alibaba.ariver.commonability.map.sdk.utils.RVMapSDKUtils;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.annotation.NativeActionFilter;
import com.alibaba.ariver.kernel.api.annotation.ThreadType;
import com.alibaba.ariver.kernel.api.extension.bridge.SimpleBridgeExtension;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.RVResourceUtils;
import com.alibaba.fastjson.JSONObject;

@Keep
public class GetMapInfoBridgeExtension extends SimpleBridgeExtension {

    private static final String TAG = "RVMap:GetMapInfoBridgeExtension";

    public static final String GET_MAP_INFO = "getMapInfo";

    /**
     * Needs a version strictly greater than 7.0.0: "7.1.0" gives true, while "7.0.0" itself or a
     * null or empty version gives false.
     */
    private boolean needStyleV7(MapSDKContext sdkContext) {
        final String ver = RVMapsInitializer.getVersion(sdkContext);
        if (TextUtils.isEmpty(ver)) {
            return false;
        }
        if (RVResourceUtils.compareVersion(ver, "7.0.0") > 0) {
            return true;
        } else {
            return false;
        }
    }

    @ThreadType(ExecutorType.URGENT)
    @ActionFilter(GET_MAP_INFO)
    @NativeActionFilter
    public void getMapInfo(@BindingCallback BridgeCallback bridgeCallback) {
        try {
            RVMapSDKContext sdkContext = new RVMapSDKContext(RVMapSDKUtils.getCurrentSDK());

            JSONObject data = new JSONObject();

            data.put("is3d", sdkContext.is3dMapSdk());
            // Set from the same check as is3d, so animation support is reported only for a 3D SDK.
            data.put("isSupportAnim", sdkContext.is3dMapSdk());
            data.put("sdkName", H5MapRuntimeUtils.getSdkName(sdkContext));
            // Uses the same lookup that needStyleV7 repeats, so both fields reflect one version
            // string.
            data.put("sdkVersion", RVMapsInitializer.getVersion(sdkContext));
            data.put("isSupportOversea", RVMapSDKUtils.isMapBoxExists());
            data.put("needStyleV7", needStyleV7(sdkContext));
            bridgeCallback.sendJSONResponse(data);
        } catch (Throwable throwable) {
            RVLogger.e(TAG, throwable);
            bridgeCallback.sendBridgeResponse(BridgeResponse.UNKNOWN_ERROR);
        }
    }

}
