/*
 * Forwards a components update to updateComponentsController after removing "scale" whenever
 * "include-points" is present. Any Throwable is answered with error 3, logged and reported under
 * "updateComponents".
 */
package com.alibaba.ariver.commonability.map.app.api;

import com.alibaba.ariver.commonability.map.app.bridge.H5JsCallback;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

/**
 * update map components api.
 */
public class UpdateComponentsAPI extends H5MapAPI {

    /**
     * Edits the given object in place and returns that same object. Null passes through unchanged,
     * and a request without include-points keeps its scale.
     */
    private JSONObject removeScaleIfIncludePoints(JSONObject jsonObject) {
        if (jsonObject == null) {
            return jsonObject;
        }
        if (jsonObject.containsKey("include-points")) {
            // remove key 'scale' if 'include-points' contains
            jsonObject.remove("scale");
        }
        return jsonObject;
    }

    @Override
    public void call(H5MapContainer container, JSONObject params, H5JsCallback callback) {
        try {
            // 支持同时更新 scale 和 include-points 参数。如果同时更新，以 include-points 为准
            params = removeScaleIfIncludePoints(params);
            container.updateComponentsController.updateComponents(params, callback);
        } catch (Throwable e) {
            callback.sendError(3, "unknown");
            RVLogger.e("RVMap:RVEmbedMapView", e);
            container.reportController.reportJsApiError("updateComponents", -1, e.getMessage());
        }
    }
}
