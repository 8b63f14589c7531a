/*
 * Delegates the point-in-polygon check to the container's controller, which answers the callback
 * itself; an exception from it is answered with UNKNOWN_ERROR, logged, and reported as a
 * polygonContainsPoint error with code -1 and the exception message.
 */
package com.alibaba.ariver.commonability.map.app.api;

import com.alibaba.ariver.commonability.map.app.bridge.H5JsCallback;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

/**
 * 判断指定点是否在指定多边形内
 */
public class PolygonContainsPointAPI extends H5MapAPI {
    @Override
    public void call(H5MapContainer mapContainer, JSONObject params, H5JsCallback callback) {
        try {
            mapContainer.polygonContainsPointController.polygonContainsPoint(params, callback);
        } catch (Exception e) {
            callback.sendBridgeResponse(BridgeResponse.UNKNOWN_ERROR);
            RVLogger.e("RVMap:RVEmbedMapView", e);
            mapContainer.reportController.reportJsApiError("polygonContainsPoint", -1, e.getMessage());
        }
    }
}
