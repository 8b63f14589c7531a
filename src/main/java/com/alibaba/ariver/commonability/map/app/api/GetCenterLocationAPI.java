/*
 * Reads the map camera's current target and zoom and returns them as longitude, latitude and
 * scale. A missing map or missing camera data gives error 3 instead.
 */
package com.alibaba.ariver.commonability.map.app.api;

import com.alibaba.ariver.commonability.map.app.bridge.H5JsCallback;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.sdk.api.RVAMap;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVCameraPosition;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

public class GetCenterLocationAPI extends H5MapAPI {
    @Override
    public void call(H5MapContainer mapContainer, JSONObject data, H5JsCallback callback) {
        RVAMap map = mapContainer.getMap();
        // With no map, error 3 is sent without a report, unlike the missing-camera case below,
        // which also reports to the report controller.
        if (map == null) {
            callback.sendError(3, "unknown");
            return;
        }
        RVCameraPosition position = map.getCameraPosition();
        if (position == null || position.target == null) {
            callback.sendError(3, "unknown");
            mapContainer.reportController.reportJsApiError("getCenterLocation", 3,
                "unknown");
            return;
        }
        JSONObject resultData = new JSONObject();
        resultData.put("longitude", position.target.getLongitude());
        resultData.put("latitude", position.target.getLatitude());
        // scale is the camera zoom passed through unchanged, with no conversion.
        resultData.put("scale", position.zoom);
        callback.sendBridgeResult(resultData);
        RVLogger.d("RVMap:RVEmbedMapView","getCenterLocation " + resultData.toJSONString());
    }
}
