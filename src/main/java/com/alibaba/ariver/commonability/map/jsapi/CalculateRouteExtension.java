/*
 * Handles the calculateRoute bridge action by handing the API context, request JSON and callback
 * to a route-calculation service taken from the shared proxy pool. This class replies with
 * UNKNOWN_ERROR itself only when the call has no app context or the pool holds no service. Once
 * the request is forwarded it sends nothing more, so any later reply comes from the service.
 */
package com.alibaba.ariver.commonability.map.jsapi;

import androidx.annotation.Keep;

import com.alibaba.ariver.commonability.map.MapProxyPool;
import com.alibaba.ariver.commonability.map.api.jsapi.RVCalculateRouteService;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.annotation.NativeActionFilter;
import com.alibaba.ariver.kernel.api.extension.bridge.SimpleBridgeExtension;
import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.List;

@Keep
public class CalculateRouteExtension extends SimpleBridgeExtension {

    private static final String TAG = "RVMap:CalculateRouteExtension";

    public static final String ACTION_CALCULATE_ROUTE = "calculateRoute";

    private static final String KEY_EXPORT_DETAIL = "exportDetail";

    @ActionFilter(ACTION_CALCULATE_ROUTE)
    @NativeActionFilter
    public void calculateRoute(@BindingApiContext ApiContext apiContext, @BindingRequest JSONObject param, @BindingCallback BridgeCallback bridgeCallback) {
        // Checked before the service lookup, so a call without an app context fails at once with
        // UNKNOWN_ERROR and never reaches the service.
        if (null == apiContext.getAppContext()) {
            bridgeCallback.sendBridgeResponse(BridgeResponse.UNKNOWN_ERROR);
            return;
        }

        // The pool may hold no implementation, so a null result is still answered with
        // UNKNOWN_ERROR and the caller is not left waiting.
        RVCalculateRouteService service = MapProxyPool.INSTANCE.mapCalculateRouteService.get();
        if (null != service) {
            service.calculateRoute(apiContext, param, bridgeCallback);
        } else {
            bridgeCallback.sendBridgeResponse(BridgeResponse.UNKNOWN_ERROR);
        }
    }

    /**
     * Returns an immutable one-element list whose literal equals ACTION_CALCULATE_ROUTE.
     */
    public static List<String> getJSAPIList() {
        return Collections.singletonList("calculateRoute");
    }

}
