/*
 * Parses the call parameters into IncludePoints and turns the optional padding list into a
 * four-sided IncludePadding. It then hands the points, the padding and the render controller's
 * current command to the include-points controller, which fits the view to them. Stricter checks
 * of points and padding run only while the container's first quality switch is on. JSON mapping
 * errors answer INVALID_PARAM, and every other throwable answers UNKNOWN_ERROR.
 */
package com.alibaba.ariver.commonability.map.app.api;

import com.alibaba.ariver.commonability.map.app.bridge.H5JsCallback;
import com.alibaba.ariver.commonability.map.app.data.IncludePadding;
import com.alibaba.ariver.commonability.map.app.data.IncludePoints;
import com.alibaba.ariver.commonability.map.app.data.Point;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * 缩放视野展示所有经纬度
 */
public class IncludePointsAPI extends H5MapAPI {
    @Override
    public void call(H5MapContainer mapContainer, JSONObject params, H5JsCallback callback) {
        try {
            IncludePoints includePoints = JSON.toJavaObject(params,IncludePoints.class);
            // With the switch on, a null or empty points list is rejected before anything else;
            // with it off, such lists go through unchanged.
            if(	mapContainer.configController.enInterfaceQualitySwitch1()) {
                List<Point> points = includePoints.points;
                if(points == null||points.size() == 0) {
                    callback.sendBridgeResponse(BridgeResponse.INVALID_PARAM);
                    return ;
                }
            }
            // Stays null when padding is missing or empty, and that null is what is passed on.
            IncludePadding includePadding = null;
            if(includePoints.padding!=null&&includePoints.padding.size()!=0) {
                if(mapContainer.configController.enInterfaceQualitySwitch1()) {
                    // Null entries are refused here; with the switch off, a null first entry
                    // instead fails when it is unboxed below and lands in the Throwable branch.
                    for(Double padding:includePoints.padding) {
                        if(padding == null) {
                            callback.sendBridgeResponse(BridgeResponse.INVALID_PARAM);
                            return ;
                        }
                    }
                }
                includePadding = new IncludePadding();
                // Four or more values map in order to top, right, bottom and left, and any extra
                // values are ignored; fewer than four use only the first value for every side, so
                // [8, 16] gives 8 on all four sides.
                if(includePoints.padding.size()>=4) {
                    includePadding.top = includePoints.padding.get(0);
                    includePadding.right = includePoints.padding.get(1);
                    includePadding.bottom = includePoints.padding.get(2);
                    includePadding.left = includePoints.padding.get(3);

                }else {
                    double padding = includePoints.padding.get(0);
                    includePadding.top = padding;
                    includePadding.right = padding;
                    includePadding.bottom = padding;
                    includePadding.left = padding;
                }
            }
            mapContainer.includePointsController.setIncludePoints(includePoints.points, includePadding, false, mapContainer.renderController.getMapData().command);
            callback.sendSuccess();
        } catch (JSONException e) {
            callback.sendBridgeResponse(BridgeResponse.INVALID_PARAM);
            RVLogger.e("RVMap:RVEmbedMapView", "json exception", e);
        } catch (Throwable e) {
            callback.sendBridgeResponse(BridgeResponse.UNKNOWN_ERROR);
            RVLogger.e("RVMap:RVEmbedMapView", "throwable", e);
        }
    }
}
