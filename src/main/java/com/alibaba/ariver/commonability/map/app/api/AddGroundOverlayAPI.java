/*
 * Handles a request to add one ground overlay. The JSON payload is mapped to a GroundOverlay and
 * refused if the overlay controller already holds its id. Otherwise the overlay is drawn on the
 * map and also recorded in the render controller's map data, so later renders and change checks
 * include it.
 */
package com.alibaba.ariver.commonability.map.app.api;

import com.alibaba.ariver.commonability.map.app.bridge.H5JsCallback;
import com.alibaba.ariver.commonability.map.app.data.GroundOverlay;
import com.alibaba.ariver.commonability.map.app.data.MapData;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

public class AddGroundOverlayAPI extends H5MapAPI{
        @Override
        public void call(H5MapContainer mapContainer, JSONObject data, H5JsCallback callback) {
            GroundOverlay myGroundOverlay = JSON.toJavaObject(data, GroundOverlay.class);
            // A duplicate id is refused with INVALID_PARAM before anything is drawn, so the map
            // and the recorded overlay list stay in step.
            if (mapContainer.groundOverlayController.contains(myGroundOverlay.id)) {
                callback.sendBridgeResponse(BridgeResponse.INVALID_PARAM);
                return;
            }
            boolean result = mapContainer.groundOverlayController.addGroundOverlay(mapContainer.getMap(), myGroundOverlay);
            if (result) {
                MapData mapData = mapContainer.renderController.getMapData();
                if (mapData.groundOverlays == null) {
                    mapData.groundOverlays = new ArrayList<>();
                }
                mapData.groundOverlays.add(myGroundOverlay);
                // The list is appended first, so the optimizer's JSON copy under "ground-overlays"
                // and the change check that follows both include the new overlay.
                mapContainer.renderController.invalidateMapData();
                mapContainer.renderOptimizer.put("ground-overlays", JSON.toJSON(mapData.groundOverlays));
                mapContainer.renderController.checkMapDataChanged();
                callback.sendSuccess();
                return;
            }
            callback.sendBridgeResponse(BridgeResponse.UNKNOWN_ERROR);
        }
}
