/*
 * Answers a bridge call with the map's current view matrix, read from the RVAMap held by the
 * container and returned under the key viewMatrix; a missing map and a null matrix both end in
 * UNKNOWN_ERROR.
 */
package com.alibaba.ariver.commonability.map.app.api;

import com.alibaba.ariver.commonability.map.app.bridge.H5JsCallback;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.sdk.api.RVAMap;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

/**
 *
 * 获取视角位移矩阵
 *
 */
public class GetViewMatrixAPI extends H5MapAPI {
    @Override
    public void call(H5MapContainer mapContainer, JSONObject params, H5JsCallback callback) {
        RVAMap map = mapContainer.getMap();
        if (map == null) {
            callback.sendBridgeResponse(BridgeResponse.UNKNOWN_ERROR);
            return;
        }
        float[] viewMatrix = map.getViewMatrix();
        // A null matrix is logged before failing, unlike the missing-map case, so the two failures
        // can be told apart in the logs.
        if(viewMatrix == null) {
            RVLogger.e("RVMap:RVEmbedMapView", "cn:GetViewMatrixAPI mn:call viewMatrix is null ");
            callback.sendBridgeResponse(BridgeResponse.UNKNOWN_ERROR);
            return;
        }
        callback.sendBridgeResponse(BridgeResponse.newValue("viewMatrix", viewMatrix));
    }
}
