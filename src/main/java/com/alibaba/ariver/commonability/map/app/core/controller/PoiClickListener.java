/*
 * Turns a tap on a map point of interest into an event for the web page. It builds a data object
 * from the tapped POI (coordinates, name, id) plus the container's element id, and sends it under
 * an event name that depends on the container kind. It then writes a readable debug log line and
 * hides every marker info window. Any failure while building or sending is logged and reported
 * rather than thrown.
 */
package com.alibaba.ariver.commonability.map.app.core.controller;

import android.text.TextUtils;

import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.sdk.api.RVAMap;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVLatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVPoi;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

/**
 * 点击事件处理器
 */
public class PoiClickListener extends H5MapController implements RVAMap.OnPOIClickListener {

    public PoiClickListener(H5MapContainer mapContainer) {
        super(mapContainer);
    }

    @Override
    public void onPOIClick(RVPoi rvPoi) {
        RVLogger.d("RVMap:RVEmbedMapView", "onPoiClick");
        try {
            JSONObject param = new JSONObject();
            JSONObject data = new JSONObject();
            // A null POI still sends the event, with data holding only the element id.
            if (rvPoi != null) {
                RVLatLng latLng = rvPoi.getCoordinate();
                if (latLng != null) {
                    data.put("latitude", latLng.getLatitude());
                    data.put("longitude", latLng.getLongitude());
                }
                data.put("name", rvPoi.getName());
                data.put("poiId", rvPoi.getPoiId());
            }
            data.put("element", mMapContainer.getElementId());
            param.put("data", data);
            // Cube containers get "poiTap" and all others get "nbcomponent.map.bindpoitap"; in
            // both cases the payload sits under "data".
            mMapContainer.sendToWeb(mMapContainer.isCubeContainer() ? "poiTap" : "nbcomponent.map.bindpoitap", param);
            final StringBuilder mapLogInfo = new StringBuilder("onPoiTap");
            if (rvPoi != null) {
                mapLogInfo.append(" ");
                RVLatLng latLng = rvPoi.getCoordinate();
                if (latLng != null) {
                    // The log puts longitude first, e.g. a POI at latitude 30.2, longitude 120.1
                    // named "Park" logs "onPoiTap at 120.1,30.2 Park".
                    mapLogInfo.append("at ").append(latLng.getLongitude()).append(",").append(latLng.getLatitude()).append(" ");
                }
                String content = rvPoi.getName();
                if (!TextUtils.isEmpty(content)) {
                    mapLogInfo.append(content);
                }
            }
            mMapContainer.debugLogger.d("MapContext", mapLogInfo.toString());
        } catch (Throwable exception) {
            RVLogger.e("RVMap:RVEmbedMapView", exception);
            mMapContainer.reportController.reportException("PoiClickListener#onPOIClick", exception.getMessage());
        }
        // This sits outside the try, so info windows are hidden even when sending the event
        // failed.
        mMapContainer.markerController.hideAllInfoWindow();
    }
}
