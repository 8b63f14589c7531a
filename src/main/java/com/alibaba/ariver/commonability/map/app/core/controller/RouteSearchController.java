/*
 * Draws planned routes on the map for showRoute requests, keeping one RouteSearchHelper per route.
 * Each request first cancels any pending delayed report and clears all earlier routes. It then
 * builds a single helper from the whole JSON, or one helper per object in "routes", and tells
 * every helper to show its route. In multi-route mode the helpers get this controller, and the
 * controller posts itself on the container's main handler. When that timer fires, run reports the
 * collected results to the stored callback, adding an error entry for each route id that has no
 * result, and then clears the helpers that got none.
 */
package com.alibaba.ariver.commonability.map.app.core.controller;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.ariver.commonability.map.api.uitls.RVMapConfigUtils;
import com.alibaba.ariver.commonability.map.app.bridge.H5JsCallback;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVLatLng;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class RouteSearchController extends H5MapController implements Runnable {
    /**
     * Helpers built by the latest showRoute; they are removed only by resetRouteSearch, so helpers
     * cleared one at a time stay in the list.
     */
    private final List<RouteSearchHelper> routeSearchHelpers = new ArrayList<>();
    /**
     * 多线路规划返回小程序
     */
    protected JSONObject mMultiRouteResult = new JSONObject();
    /**
     * Together with the two lists below, this is public state that this class only reads and
     * clears, so whoever fills it must share this controller.
     */
    public final List<RVLatLng> mRouteSearchIncludePointList = new ArrayList<>();
    /**
     * 多路线规划结果 "routes": [
     * {"routeId":"route1","error": ..., "errorMessage": ...},
     * ...
     * ]
     */
    public final JSONArray mMultiSearchResultJSONArray = new JSONArray();
    /**
     * Ids of the routes in a multi-route request; addMissingRouteErrors removes the ids that have
     * results, so after a report it holds the ids with no result.
     */
    public final List<String> mRouteIdList = new ArrayList<>();

    /**
     * Set by showRoute and reused later by the delayed report and the clearing steps, so it
     * belongs to the latest request.
     */
    private H5JsCallback jsCallback;

    public RouteSearchController(H5MapContainer container) {
        super(container);
    }

    /**
     * 清除所有规划线路
     */
    public void clearRoute(H5JsCallback jsCallback) {
        // A null callback ends the call at once, and no route is cleared.
        if (jsCallback == null) {
            return;
        }
        // With no helpers there is nothing to clear, so success is sent at once.
        if (routeSearchHelpers.size() == 0)  {
            jsCallback.sendSuccess();
            return;
        }

        for (RouteSearchHelper routeSearchHelper : routeSearchHelpers) {
            clearRouteSearchHelper(jsCallback, routeSearchHelper);
        }
        // The helpers are cleared one by one first, then all shared lists are emptied, so the next
        // showRoute starts from nothing.
        resetRouteSearch();
        jsCallback.sendSuccess();
    }

    public void onCreate() {
        // Binds the container's current context and map again to the existing helpers, passing
        // null route data and a null callback.
        if (routeSearchHelpers.size() != 0) {
            for (RouteSearchHelper routeSearchHelper : routeSearchHelpers) {
                routeSearchHelper.setEnv(mMapContainer.getContext(), mMapContainer.getMap(), null, null);
            }
        }
    }

    public void onDestroy() {
        removeMultiRouteDelay();
    }

    /**
     * Cancels a pending delayed run of this controller; doing so when nothing is pending has no
     * effect.
     */
    public void removeMultiRouteDelay() {
        if (mMapContainer != null) {
            Handler handler = mMapContainer.mainHandler;
            if (handler != null) {
                handler.removeCallbacks(this);
            }
        }
    }

    public void reportMultiResult() {
        // Without a callback nothing is reported, and mRouteIdList is left as it was.
        if (jsCallback == null) {
            RVLogger.e("RVMap:RVEmbedMapView", "Multi Route Send to Applet call back is null");
            return;
        }
        // Cleared first so each report holds only the current "routes" key.
        mMultiRouteResult.clear();
        addMissingRouteErrors();
        mMultiRouteResult.put("routes", mMultiSearchResultJSONArray);
        RVLogger.d("RVMap:RVEmbedMapView", "Multi Route Send to Applet jsonString:" + mMultiRouteResult.toJSONString());
        jsCallback.sendBridgeResult(mMultiRouteResult);
    }

    public void restoreRoute() {
        if(routeSearchHelpers.size() != 0) {
            for(RouteSearchHelper routeSearchHelper : routeSearchHelpers) {
                routeSearchHelper.restoreRoute();
            }
        }
    }

    @Override
    public void run() {
        RVLogger.d("RVMap:RVEmbedMapView", "multi route search delay");
        try {
            // The report must come before invalidateNoCallbackRoutes, because
            // addMissingRouteErrors trims mRouteIdList down to the ids that have no result.
            reportMultiResult();
            invalidateNoCallbackRoutes();
        } catch (Exception e) {
            RVLogger.e("RVMap:RVEmbedMapView", e);
        }
    }

    public void showRoute(JSONObject jsonObj, H5JsCallback jsCallback) {
        this.jsCallback = jsCallback;
        if (mMapContainer.debuggable) {
            RVLogger.d("RVMap:RVEmbedMapView", "showRoute " + jsonObj.toJSONString());
        }
        try {
            Context context = mMapContainer.getContext();
            // With no context nothing is drawn and no callback is sent.
            if (context != null) {
                // Old routes and any pending report are cleared before the new ones are built.
                invalidateAllRoutes();

                JSONArray routes = JSONUtils.getJSONArray(jsonObj, "routes", null);
                // A missing or empty "routes" array means the whole object describes one route.
                if (routes == null || routes.size() == 0) {
                    addSingleRoute(context, jsonObj, jsCallback);
                } else {
                    addMultiRoutes(context, routes, jsCallback);
                }

                for (RouteSearchHelper routeSearchHelper : routeSearchHelpers) {
                    routeSearchHelper.showRoute();
                }
            }
        } catch (Exception e) {
            RVLogger.e("RVMap:RVEmbedMapView", "showRoute error ", e);
        }
    }

    private void addSingleRoute(Context context, JSONObject jsonObj, H5JsCallback jsCallback) {
        RouteSearchHelper helper = new RouteSearchHelper(mMapContainer);
        helper.setEnv(context, mMapContainer.getMap(), jsonObj, jsCallback);
        routeSearchHelpers.add(helper);
    }

    private void addMultiRoutes(Context context, JSONArray routes, H5JsCallback jsCallback) {
        int size = routes.size();
        // Entries that are not JSON objects are skipped, but each helper still gets the full
        // count. For example, three entries with one string give two helpers that are each told 3.
        for (int i = 0; i < size; i++) {
            Object obj = routes.get(i);
            if (obj instanceof JSONObject) {
                JSONObject routeObj = (JSONObject) obj;
                RouteSearchHelper helper = new RouteSearchHelper(mMapContainer);
                helper.setMultiRoute(true, this, size);
                helper.setEnv(context, mMapContainer.getMap(), routeObj, jsCallback);
                routeSearchHelpers.add(helper);
            }
        }
        // The timer is posted even if no entry made a helper.
        scheduleMultiRouteCallback();
    }

    /**
     * 将没有 routeId 或者没有返回结果的规划线路置为无效并清除
     */
    private void invalidateNoCallbackRoutes() {
        // Clears helpers with an empty routeId, and helpers whose id is still in mRouteIdList.
        if (routeSearchHelpers.size() != 0) {
            for (RouteSearchHelper routeSearchHelper : routeSearchHelpers) {
                String routeId = routeSearchHelper.routeId;
                RVLogger.d("RVMap:RVEmbedMapView", "setNoCallbackRouteInvalid routeid:" + routeId);
                if (!TextUtils.isEmpty(routeId)) {
                    if (mRouteIdList.contains(routeId)) {  //规划id列表中有，是进行多路线规划，而没有返回回调的
                        clearRouteSearchHelper(jsCallback, routeSearchHelper);
                    }
                } else {
                    clearRouteSearchHelper(jsCallback, routeSearchHelper);
                }
            }
        }
    }

    private void clearRouteSearchHelper(H5JsCallback jsCallback, RouteSearchHelper routeSearchHelper) {
        if (routeSearchHelper == null) {
            RVLogger.e("RVMap:RVEmbedMapView", "clearRouteSearchHelper routeSearchHelper is null");
            return;
        }
        // The helper is marked not valid before it is cleared, and it stays in routeSearchHelpers.
        routeSearchHelper.setRouteSearchNotValid(true);
        routeSearchHelper.clearRoute();
        // Drops the context, map and route data but keeps the callback.
        routeSearchHelper.setEnv(null, null, null, jsCallback);
    }

    private void invalidateAllRoutes() {
        removeMultiRouteDelay();
        for (RouteSearchHelper routeSearchHelper : routeSearchHelpers) {
            routeSearchHelper.setRouteSearchNotValid(true);
            routeSearchHelper.clearRoute();
        }
        resetRouteSearch();
    }

    /**
     * Leaves mMultiRouteResult and jsCallback as they are.
     */
    private void resetRouteSearch() {
        routeSearchHelpers.clear();
        mRouteSearchIncludePointList.clear();
        mMultiSearchResultJSONArray.clear();
        mRouteIdList.clear();
    }

    private void addMissingRouteErrors() {
        int jsonArraySize = mMultiSearchResultJSONArray.size();
        // For example, ids [r1, r2, r3] with results for r1 and r3 give 2 ≠ 3. r1 and r3 are
        // removed, and an error entry for r2 is added, making the array 3 long. When the counts
        // match, nothing is changed.
        if (mRouteIdList.size() != jsonArraySize) {    //有没有道路规划结果的，需要添加
            for (int i = 0; i < jsonArraySize; i++) {
                Object obj = mMultiSearchResultJSONArray.get(i);
                if (obj instanceof JSONObject) {
                    String routeId = ((JSONObject) obj).getString("routeId");
                    if (!TextUtils.isEmpty(routeId)) {
                        mRouteIdList.remove(routeId);
                    }
                }
            }
            if (mRouteIdList.size() != 0) {
                for (String routeId : mRouteIdList) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("routeId", routeId);
                    jsonObject.put("error", 60001);
                    jsonObject.put("errorMessage", "\u8def\u7ebf\u89c4\u5212\u5931\u8d25");
                    mMultiSearchResultJSONArray.add(jsonObject);
                }
            }
        }
    }

    private void scheduleMultiRouteCallback() {
        // Only one delayed report is pending at a time; a new request replaces the old timer.
        removeMultiRouteDelay();
        // 如果超过一定时间还没有全部结果，把已有结果返回小程序
        int delayMillis = RVMapConfigUtils.getConfigInt("ta_map_multi_route_js_call_back_delay", 3000);
        RVLogger.d("RVMap:RVEmbedMapView", "multi_route_js_call_back_delay delayMillis:" + delayMillis);
        mMapContainer.mainHandler.postDelayed(this, delayMillis);
    }
}
