/*
 * Converts a screen point, given in dp, to a map latitude and longitude. The map's projection and
 * the context must both exist, otherwise UNKNOWN_ERROR is sent. The x and y values are read,
 * scaled to pixels with dip2px and passed to fromScreenLocation. Its result is sent back as
 * "latitude" and "longitude" fields, and a null result is reported as UNKNOWN_ERROR.
 */
package com.alibaba.ariver.commonability.map.app.api;

import android.content.Context;
import android.graphics.Point;

import com.alibaba.ariver.commonability.map.app.bridge.H5JsCallback;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.app.utils.ConvertUtils;
import com.alibaba.ariver.commonability.map.sdk.api.RVAMap;
import com.alibaba.ariver.commonability.map.sdk.api.RVProjection;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVLatLng;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.kernel.common.utils.DimensionUtil;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.fastjson.JSONObject;

public class ScreenToMapAPI extends H5MapAPI {

    @Override
    public void call(final H5MapContainer container, JSONObject params, H5JsCallback callback) {
        Context context = container.getContext();
        RVAMap aMap = container.getMap();
        RVProjection projection = aMap != null ? aMap.getProjection() : null;
        // A missing map also leaves the projection null, so both cases share this one error reply.
        if (projection == null || context == null) {
            callback.sendBridgeResponse(BridgeResponse.UNKNOWN_ERROR);
            return;
        }

        // x and y are given in dp
        if (params.containsKey("x") && params.containsKey("y")) {
            int x;
            int y;
            // With the quality switch on, x and y go through ConvertUtils, and a null for either
            // is rejected with INVALID_PARAM. With it off they are read straight with
            // JSONUtils.getInt and no such check is made.
            if (container.configController.enInterfaceQualitySwitch1()) {
                Integer xParam = ConvertUtils.getValue(params, "x", Integer.class);
                Integer yParam = ConvertUtils.getValue(params, "y", Integer.class);
                if (xParam == null || yParam == null) {
                    callback.sendBridgeResponse(BridgeResponse.INVALID_PARAM);
                    return;
                }
                x = xParam.intValue();
                y = yParam.intValue();
            } else {
                x = JSONUtils.getInt(params, "x");
                y = JSONUtils.getInt(params, "y");
            }
            // fromScreenLocation takes a pixel Point, so the dp values are first scaled with the
            // context's display metrics.
            Point point = new Point(DimensionUtil.dip2px(context, x), DimensionUtil.dip2px(context, y));
            RVLatLng latLng = projection.fromScreenLocation(point);
            if (latLng == null) {
                callback.sendBridgeResponse(BridgeResponse.UNKNOWN_ERROR);
                return;
            }

            JSONObject result = new JSONObject();
            result.put("latitude", latLng.getLatitude());
            result.put("longitude", latLng.getLongitude());
            callback.sendBridgeResult(result);
        } else {
            callback.sendBridgeResponse(BridgeResponse.INVALID_PARAM);
        }
    }
}
