/*
 * Contract for a route-calculation bridge call: the implementation receives the API context and
 * JSON parameters and reports its result through the callback.
 */
package com.alibaba.ariver.commonability.map.api.jsapi;

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.kernel.common.Proxiable;
import com.alibaba.fastjson.JSONObject;

public interface RVCalculateRouteService extends Proxiable {

    void calculateRoute(ApiContext apiContext, JSONObject param, BridgeCallback callback);

}
