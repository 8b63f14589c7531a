/*
 * Answers a bridge call that asks whether a point lies inside a polygon. polygonContainsPoint
 * first checks that the map, a non-empty "polygon" array and a "point" object are present,
 * replying INVALID_PARAM and stopping at the first that is missing. checkPolygonContains then
 * builds lat/lng bounds spanning the polygon's vertices and tests the point against those bounds.
 * The result goes back through the callback as a boolean under "success".
 */
package com.alibaba.ariver.commonability.map.app.core.controller;

import androidx.annotation.NonNull;

import com.alibaba.ariver.commonability.map.app.bridge.H5JsCallback;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.app.utils.H5MapUtils;
import com.alibaba.ariver.commonability.map.sdk.api.RVAMap;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVLatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVLatLngBounds;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class PolygonContainsPointController extends H5MapController {

    /**
     * Overwritten with the latest caller's callback on every polygonContainsPoint call.
     */
    private H5JsCallback callback;

    public PolygonContainsPointController(H5MapContainer mapContainer) {
        super(mapContainer);
    }

    /**
     * Each JSONObject entry of polygonArray adds one vertex and other entries are skipped; a
     * missing coordinate defaults to -1, which still widens the bounds. Example: vertices (lat 30,
     * lng 120) and (lat 31, lng 121) give bounds 30..31 by 120..121, so the point (30.5, 120.5)
     * yields true and (32, 120.5) yields false.
     */
    private void checkPolygonContains(@NonNull RVAMap map, @NonNull JSONArray polygonArray, @NonNull JSONObject pointObject, @NonNull H5JsCallback callback) {
        RVLatLngBounds.Builder builder = new RVLatLngBounds.Builder(map);
        for (Object object : polygonArray) {
            if (object instanceof JSONObject) {
                JSONObject jsonObject = (JSONObject) object;
                double latitude = H5MapUtils.getDoubleValue(jsonObject, "latitude", -1D);
                double longitude = H5MapUtils.getDoubleValue(jsonObject, "longitude", -1D);
                builder.include(new RVLatLng(map, latitude, longitude));
            }
        }
        RVLatLngBounds latLngBounds = builder.build();
        // Longitude is treated as X and latitude as Y, and both default to -1 when absent.
        double pointX = H5MapUtils.getDoubleValue(pointObject, "longitude", -1D);
        double pointY = H5MapUtils.getDoubleValue(pointObject, "latitude", -1D);
        RVLogger.d("RVMap:RVEmbedMapView", "PolygonContainsPointController longitude:" + pointX + " latitude" + pointY);
        // RVLatLng takes latitude first, so pointY is passed before pointX.
        RVLatLng pointLatLng = new RVLatLng(map, pointY, pointX);
        boolean contains = latLngBounds.contains(pointLatLng);
        RVLogger.d("RVMap:RVEmbedMapView", "polygonContainsPoint contains:" + contains);
        callback.sendBridgeResponse(BridgeResponse.newValue("success", contains));
    }

    /**
     * Every failed check replies INVALID_PARAM and returns, so the callback gets exactly one reply
     * per call.
     */
    public void polygonContainsPoint(JSONObject param, @NonNull H5JsCallback callback) {
        this.callback = callback;
        RVAMap map = mMapContainer.getMap();
        if (null == map) {
            RVLogger.d("RVMap:RVEmbedMapView", "polygon map is null");
            callback.sendBridgeResponse(BridgeResponse.INVALID_PARAM);
            return;
        }
        // The full request JSON is logged only when the container is debuggable.
        if (mMapContainer.debuggable) {
            RVLogger.d("RVMap:RVEmbedMapView", "polygonContainsPoint " + param.toJSONString());
        }
        JSONArray polygonArray = JSONUtils.getJSONArray(param, "polygon", null);
        // A missing "polygon" key yields null here, and an empty array is rejected the same way.
        if (polygonArray == null || polygonArray.size() == 0) {
            RVLogger.e("RVMap:RVEmbedMapView", "polygon array is empty");
            callback.sendBridgeResponse(BridgeResponse.INVALID_PARAM);
            return;
        }
        JSONObject pointObject = JSONUtils.getJSONObject(param, "point", null);
        if (pointObject == null) {
            RVLogger.e("RVMap:RVEmbedMapView", "polygon include point is empty");
            callback.sendBridgeResponse(BridgeResponse.INVALID_PARAM);
            return;
        }
        checkPolygonContains(map, polygonArray, pointObject, callback);
    }
}
