/*
 * Starts a marker translation animation: the request is bound to a TranslateMarker and passed,
 * with the callback, to markerAnimController.
 */
package com.alibaba.ariver.commonability.map.app.api;

import com.alibaba.ariver.commonability.map.app.bridge.H5JsCallback;
import com.alibaba.ariver.commonability.map.app.data.TranslateMarker;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class TranslateMarkerAPI extends H5MapAPI {
    @Override
    public void call(H5MapContainer container, JSONObject params, H5JsCallback callback) {
        try {
            TranslateMarker translateMarker = JSON.toJavaObject(params, TranslateMarker.class);
            // On the normal path this method sends no reply itself, because the callback is handed
            // to the animation controller.
            if (translateMarker != null) {
                container.markerAnimController.translateMarker(translateMarker, callback);
            }
        } catch (Throwable e) {
            // Any Throwable, from binding or from the controller, becomes error 3 "unknown", is
            // logged and is reported with code -1.
            callback.sendError(3, "unknown");
            RVLogger.e("RVMap:RVEmbedMapView", e);
            container.reportController.reportJsApiError("translateMarker", -1, e.getMessage());
        }
    }
}
