/*
 * Replaces an existing ground overlay on the map with new settings. The request is bound to a
 * GroundOverlay, and its id must be known to groundOverlayController. The controller's updated
 * overlay replaces the entry with the same id in the shared MapData list. That list is then
 * recorded under the "ground-overlays" key before the render controller checks for changes.
 */
package com.alibaba.ariver.commonability.map.app.api;

import android.text.TextUtils;

import com.alibaba.ariver.commonability.map.app.bridge.H5JsCallback;
import com.alibaba.ariver.commonability.map.app.core.H5GroundOverlay;
import com.alibaba.ariver.commonability.map.app.data.GroundOverlay;
import com.alibaba.ariver.commonability.map.app.data.MapData;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * inner use updateGroundOverlay api.update exist ground overlay.
 */
public class UpdateGroundOverlayAPI extends H5MapAPI {
    @Override
    public void call(H5MapContainer container, JSONObject params, H5JsCallback callback) {
        GroundOverlay groundOverlay = JSON.toJavaObject(params, GroundOverlay.class);
        // An unknown id is rejected with INVALID_PARAM before anything changes.
        if (!container.groundOverlayController.contains(groundOverlay.id)) {
            callback.sendBridgeResponse(BridgeResponse.INVALID_PARAM);
            return;
        }

        H5GroundOverlay updatedGroundOverlay = container.groundOverlayController.updateGroundOverlay(groundOverlay);
        if (updatedGroundOverlay != null) {
            MapData mapData = container.renderController.getMapData();
            if (mapData.groundOverlays != null) {
                int size = mapData.groundOverlays.size();
                int index = -1;
                // The loop does not stop at the first match, so if two entries share an id the
                // later one is replaced; with no match the list is left as it is.
                for (int i = 0; i < size; i++) {
                    if (TextUtils.equals(mapData.groundOverlays.get(i).id, groundOverlay.id)) {
                        index = i;
                    }
                }
                if (index != -1) {
                    mapData.groundOverlays.set(index, updatedGroundOverlay.groundOverlay);
                }
            }

            container.renderController.invalidateMapData();
            container.renderOptimizer.put("ground-overlays", JSON.toJSON(mapData.groundOverlays));
            container.renderController.checkMapDataChanged();
        }

        callback.sendSuccess();
    }
}
