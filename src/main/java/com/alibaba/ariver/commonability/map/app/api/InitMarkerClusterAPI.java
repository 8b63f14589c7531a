/*
 * Validates marker-cluster parameters, then wraps them as {setting: {markerCluster: params}} and
 * delegates to UpdateComponentsAPI, which sends the response. Validation can be turned off through
 * the ta_map_fallback_validate_cluster_params config, in which case every input passes.
 */
package com.alibaba.ariver.commonability.map.app.api;

import com.alibaba.ariver.commonability.map.app.bridge.H5JsCallback;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;

/**
 *
 * 初始化聚合图
 *
 */
public class InitMarkerClusterAPI extends H5MapAPI {

    /**
     * Returns false when clusterDistance is present but not numeric, or when clusterRanges is
     * present but is not a non-empty array in which every entry is an object with numeric from and
     * to; keys that are absent are not checked.
     */
    private static boolean validateClusterParams(JSONObject params) {
        RVConfigService configService = RVProxy.get(RVConfigService.class);
        boolean disableFallbackValidate = configService.getConfigBoolean("ta_map_fallback_validate_cluster_params", false);
        if (disableFallbackValidate){
            return true;
        }
        if (params.containsKey("clusterDistance")) {
            String clusterDistance = params.getString("clusterDistance");
            if (!isNumber(clusterDistance)) {
                return false;
            }
        }
        if (params.containsKey("clusterRanges")) {
            // Any exception while reading the array, such as a value that cannot be converted to a
            // JSONArray, counts as invalid.
            try {
                JSONArray clusterRanges = params.getJSONArray("clusterRanges");
                if (clusterRanges.size() > 0) {
                    for (Object range : clusterRanges) {
                        if (range instanceof JSONObject) {
                            JSONObject jsonRange = (JSONObject) range;
                            boolean valid = isNumber(jsonRange.getString("from")) && isNumber(jsonRange.getString("to"));
                            if (!valid) {
                                return false;
                            }
                        } else {
                            return false;
                        }
                    }
                } else {
                    return false;
                }
            } catch (Exception e) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void call(H5MapContainer mapContainer, JSONObject params, H5JsCallback callback) {
        // Invalid input is answered here and never reaches UpdateComponentsAPI.
        if(!validateClusterParams(params)){
            callback.sendBridgeResponse(BridgeResponse.INVALID_PARAM);
            return;
        }
        JSONObject p = new JSONObject();
        p.put("markerCluster", params);
        JSONObject wrapper = new JSONObject();
        wrapper.put("setting", p);
        new UpdateComponentsAPI().call(mapContainer, wrapper, callback);
    }

    /**
     * check whether the given string is a number.
     */
    private static boolean isNumber(String str) {
        // Relies on BigDecimal parsing, so "12", "-0.5" and "1e3" pass, while "abc", "" and null
        // fail because the constructor throws for them.
        try {
            new BigDecimal(str);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

}
