/*
 * Removes markers by id. The required "markerIds" array is turned into Marker objects that carry
 * only an id. These go to ChangeMarkersAPI.changeMarkers in its fourth argument slot, with the
 * other list arguments null, and success is then sent.
 */
package com.alibaba.ariver.commonability.map.app.api;

import com.alibaba.ariver.commonability.map.app.bridge.H5JsCallback;
import com.alibaba.ariver.commonability.map.app.data.Marker;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class RemoveMarkersAPI extends H5MapAPI {
    @Override
    public void call(H5MapContainer container, JSONObject params, H5JsCallback callback) {
        JSONArray markerIds = JSONUtils.getJSONArray(params, "markerIds", null);
        // A missing array is rejected, while an empty array still goes through and succeeds with
        // no markers listed.
        if (markerIds == null) {
            callback.sendBridgeResponse(BridgeResponse.INVALID_PARAM);
            return;
        }
        List<Marker> markerList = new ArrayList<Marker>();
        for (int i=0, size=markerIds.size(); i<size; i++) {
            Marker marker = new Marker();
            marker.id = markerIds.getString(i);
            markerList.add(marker);
        }
        new ChangeMarkersAPI().changeMarkers(container, container.getMap(), null, markerList, null);
        callback.sendSuccess();
    }
}
