/*
 * Removes one ground overlay from an embedded map in response to a bridge call. The request is
 * bound to a GroundOverlay, and only an id that groundOverlayController already knows goes on to
 * removal. The overlay the controller returns is then dropped from the shared MapData list. The
 * updated list is recorded under the "ground-overlays" key before the render controller checks for
 * changes.
 */
package com.alibaba.ariver.commonability.map.app.api;

import com.alibaba.ariver.commonability.map.app.bridge.H5JsCallback;
import com.alibaba.ariver.commonability.map.app.core.H5GroundOverlay;
import com.alibaba.ariver.commonability.map.app.data.GroundOverlay;
import com.alibaba.ariver.commonability.map.app.data.MapData;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * inner use removeGroundOverlay api.delete exist ground overlay.
 */
public class RemoveGroundOverlayAPI extends H5MapAPI {
    @Override
    public void call(H5MapContainer container, JSONObject params, H5JsCallback callback) {
        GroundOverlay groundOverlay = JSON.toJavaObject(params, GroundOverlay.class);
        // An unknown id ends the call with INVALID_PARAM and leaves both the map and MapData
        // untouched.
        if (!container.groundOverlayController.contains(groundOverlay.id)) {
            callback.sendBridgeResponse(BridgeResponse.INVALID_PARAM);
            return;
        }

        H5GroundOverlay removedGroundOverlay = container.groundOverlayController.removeGroundOverlay(groundOverlay);
        // A null result from the controller skips the MapData update, but the caller is still sent
        // success.
        if (removedGroundOverlay != null) {
            MapData mapData = container.renderController.getMapData();
            if (mapData.groundOverlays != null) {
                mapData.groundOverlays.remove(removedGroundOverlay.groundOverlay);
            }

            container.renderController.invalidateMapData();
            container.renderOptimizer.put("ground-overlays", JSON.toJSON(mapData.groundOverlays));
            container.renderController.checkMapDataChanged();
        }

        callback.sendSuccess();
    }
}
