/*
 * Adds markers from a request by handing them to ChangeMarkersAPI, clearing the marker controller
 * first when the clear flag is set. The only validation is that a markers list is present.
 */
package com.alibaba.ariver.commonability.map.app.api;

import com.alibaba.ariver.commonability.map.app.bridge.H5JsCallback;
import com.alibaba.ariver.commonability.map.app.data.AddMarkers;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class AddMarkersAPI extends H5MapAPI {
    
    @Override
    public void call(H5MapContainer mapContainer, JSONObject data, final H5JsCallback callback) {
        
        AddMarkers addMarkers = JSON.toJavaObject(data, AddMarkers.class);
        // A payload without a markers list answers INVALID_PARAM and leaves existing markers
        // untouched, even when clear is set.
        if (addMarkers.markers == null) {
            callback.sendBridgeResponse(BridgeResponse.INVALID_PARAM);
            return;
        }
        /**
         * 如果清理存在的marker先移除
         */
        if (addMarkers.clear) {
            mapContainer.markerController.clear();
        }
        /**
         * 调用changeMarkersAPI来添加
         */
        ChangeMarkersAPI changeMarkersAPI = new ChangeMarkersAPI();
        // The last two arguments are null, so only the new markers are passed in; success is sent
        // without checking the outcome of changeMarkers.
        changeMarkersAPI.changeMarkers(mapContainer, mapContainer.getMap(), addMarkers.markers, null, null);
        callback.sendSuccess();
    }
    
}
