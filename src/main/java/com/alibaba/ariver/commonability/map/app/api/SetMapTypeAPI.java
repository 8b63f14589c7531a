/*
 * Sets the base map type of an embedded map from a numeric request value. call validates "mapType"
 * and refuses the change once a custom map style has been rendered. It then applies the type
 * through setMapType and mirrors it into the shared MapData. The value is recorded under the
 * "map-type" key before the render controller checks for changes.
 */
package com.alibaba.ariver.commonability.map.app.api;

import com.alibaba.ariver.commonability.map.app.bridge.H5JsCallback;
import com.alibaba.ariver.commonability.map.app.data.MapData;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.app.utils.ConvertUtils;
import com.alibaba.ariver.commonability.map.sdk.api.RVAMap;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

public class SetMapTypeAPI extends H5MapAPI {
    /**
     * These are request-side type codes 0 to 4; setMapType translates each into the value RVAMap
     * gives for the map passed in.
     */
    public static final int MAP_TYPE_NORMAL = 0;
    public static final int MAP_TYPE_SATELLITE = 1;
    public static final int MAP_TYPE_NIGHT = 2;
    public static final int MAP_TYPE_NAVI = 3;
    public static final int MAP_TYPE_BUS = 4;

    /**
     * Codes outside 0 to 4 fall back to the normal type, so a request of 7 shows a normal map.
     */
    public static void setMapType(RVAMap aMap, int mapType) {
        int mapTypeNum;
        switch (mapType) {
            case MAP_TYPE_NORMAL:
                mapTypeNum = RVAMap.MAP_TYPE_NORMAL(aMap);
                break;
            case MAP_TYPE_SATELLITE:
                mapTypeNum = RVAMap.MAP_TYPE_SATELLITE(aMap);
                break;
            case MAP_TYPE_NIGHT:
                mapTypeNum = RVAMap.MAP_TYPE_NIGHT(aMap);
                break;
            case MAP_TYPE_NAVI:
                mapTypeNum = RVAMap.MAP_TYPE_NAVI(aMap);
                break;
            case MAP_TYPE_BUS:
                mapTypeNum = RVAMap.MAP_TYPE_BUS(aMap);
                break;
            default:
                mapTypeNum = RVAMap.MAP_TYPE_NORMAL(aMap);
                break;
        }
        aMap.setMapType(mapTypeNum);
    }

    @Override
    public void call(H5MapContainer container, JSONObject params, H5JsCallback callback) {
        int mapType;
        // With the quality switch on, a value ConvertUtils cannot read as an Integer is rejected
        // here; the value is still read again below.
        if (container.configController.enInterfaceQualitySwitch1()) {
            Integer xParam = ConvertUtils.getValue(params, "mapType", Integer.class);
            if (xParam == null) {
                callback.sendBridgeResponse(BridgeResponse.INVALID_PARAM);
                return;
            }
        }
        // -1 is also the default for a missing key, so an explicit -1 is rejected just like an
        // absent key.
        mapType = JSONUtils.getInt(params, "mapType", -1);
        if (mapType == -1) {
            callback.sendBridgeResponse(BridgeResponse.INVALID_PARAM);
            return;
        }
        RVAMap aMap = container.getMap();
        if (aMap == null) {
            callback.sendBridgeResponse(BridgeResponse.UNKNOWN_ERROR);
            return;
        }
        // the map type is not changed once a custom map style has been rendered
        if (container.renderController.hasRenderedCustomMapStyle()) {
            RVLogger.d("RVMap:RVEmbedMapView", "setMapType when customMapStyle rendered");
            callback.sendBridgeResponse(BridgeResponse.UNKNOWN_ERROR);
            return;
        }
        setMapType(aMap, mapType);
        MapData mapData = container.renderController.getMapData();
        // The raw request value is stored, not the translated one, so a code of 7 stays 7 in
        // MapData while the map shows the normal type.
        mapData.mapType = mapType;
        container.renderController.invalidateMapData();
        container.renderOptimizer.put("map-type", mapType);
        container.renderController.checkMapDataChanged();
        callback.sendSuccess();
    }

}
