/*
 * Returns the map's projection matrix as a float array under "projectionMatrix". UNKNOWN_ERROR is
 * answered when either the map or the matrix is absent.
 */
package com.alibaba.ariver.commonability.map.app.api;

import com.alibaba.ariver.commonability.map.app.bridge.H5JsCallback;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.sdk.api.RVAMap;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

public class GetProjectionMatrixAPI extends H5MapAPI{

    @Override
    public void call(H5MapContainer mapContainer, JSONObject data, H5JsCallback callback) {
        RVAMap aMap = mapContainer.getMap();
        if (null == aMap) {
            callback.sendBridgeResponse(BridgeResponse.UNKNOWN_ERROR);
            return;
        }
        float[] projectionMatrix = aMap.getProjectionMatrix();
        // A null matrix is logged as an error before answering, while the missing-map case above
        // answers without logging.
        if (null == projectionMatrix) {
            RVLogger.e("RVMap:RVEmbedMapView","cn:GetProjectionMatrixAPI mn:call viewMatrix is null ");
            callback.sendBridgeResponse(BridgeResponse.UNKNOWN_ERROR);
            return;
        }
        // The array is handed to BridgeResponse.newValue as it is; no length check or copy is made
        // here.
        callback.sendBridgeResponse(BridgeResponse.newValue("projectionMatrix",projectionMatrix));
    }
}
