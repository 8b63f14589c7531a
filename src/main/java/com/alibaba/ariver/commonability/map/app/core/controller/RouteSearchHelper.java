/*
 * Plans a walk, ride, drive or bus route between two coordinates taken from a JSON request. It
 * draws the route on the map as polylines with start, end, boarding, alighting, transfer and
 * through-point markers, then reports distance and duration back through a JS callback. Callers
 * first supply the map, input and callback with setEnv (and setMultiRoute when several routes are
 * planned together), then call showRoute. showRoute fires an asynchronous search whose listener
 * clears the previous drawing and hands the result to one of four handlers. Each handler builds
 * Polyline data, draws it through the container's polyline controller, keeps the drawn objects and
 * the data for clearRoute and restoreRoute, fits the camera, and reports. In multi-route mode
 * results are gathered in a shared RouteSearchController rather than sent one by one.
 */
package com.alibaba.ariver.commonability.map.app.core.controller;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.alibaba.ariver.commonability.map.R;
import com.alibaba.ariver.commonability.map.api.uitls.RVMapConfigUtils;
import com.alibaba.ariver.commonability.map.app.bridge.H5JsCallback;
import com.alibaba.ariver.commonability.map.app.core.H5MapPolyline;
import com.alibaba.ariver.commonability.map.app.data.CustomCallout;
import com.alibaba.ariver.commonability.map.app.data.Marker;
import com.alibaba.ariver.commonability.map.app.data.Point;
import com.alibaba.ariver.commonability.map.app.data.Polyline;
import com.alibaba.ariver.commonability.map.app.data.RichTextInfo;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.app.utils.H5MapUtils;
import com.alibaba.ariver.commonability.map.app.utils.WGS;
import com.alibaba.ariver.commonability.map.sdk.api.RVAMap;
import com.alibaba.ariver.commonability.map.sdk.api.RVCameraUpdateFactory;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVBitmapDescriptorFactory;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVLatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVLatLngBounds;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVMarker;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVMarkerOptions;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RailwayStationItem;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RideStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteRailwayItem;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.TMC;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance holds the state of one displayed route: the request input, the drawn polylines and
 * markers, and the transfer points gathered while parsing a bus result. clearRoute resets that
 * state before each new result is drawn.
 */
public class RouteSearchHelper extends H5MapController {

    /**
     * Used as the default line width, and as the icon width when an iconPath is given; see
     * initPolyline.
     */
    protected static final float ROUTE_WIDTH = 8f;//缺省状态（使用图片）折线宽度

    /**
     * Default icon width when no iconPath is set; if the caller supplies iconWidth in that case,
     * initPolyline triples it instead of using this value.
     */
    protected static final float DEFAULT_ROUTE_WIDTH = 24f;//默认折线宽度
    protected Context mContext;

    protected RVAMap mAMap;
    /**
     * Raw request options. Marker, polyline and through-point code reads them again after setEnv,
     * so they must stay set for as long as the route is shown or restored.
     */
    protected JSONObject mInputData;
    /**
     * Latest callback. Each search captures the callback current at its start and compares it with
     * this field to tell whether a newer request has replaced it.
     */
    protected H5JsCallback mJsCallback;

    /**
     * When true, results go into the shared controller's array instead of straight to mJsCallback.
     */
    private boolean multiRoute;

    /**
     * Set from outside to discard this helper's multi-route result; the listener then returns
     * before clearing, drawing or reporting anything.
     */
    private boolean routeSearchInvalid;

    private RouteSearchController routeSearchController;

    /**
     * Number of results the shared array must reach before the combined report is sent.
     */
    private int multiRouteCount;

    /**
     * Copied into every result object, success or failure, so the page can match results to
     * requests.
     */
    public String routeId;

    protected List<H5MapPolyline> mSavedPolylines = new ArrayList<>(1);  //当前显示的polyline, 可能一个点击request有多个polyline，比如公交+步行
    /**
     * Plain polyline descriptions of the current route. They are kept so restoreRoute can redraw
     * them after the drawn objects in mSavedPolylines are gone.
     */
    protected List<Polyline> mSavedPolylinesData = new ArrayList<Polyline>(1);

    /**
     * Parsed in setEnv. These two points anchor the first and last point of every route type and
     * position both end markers.
     */
    protected WGS.LatLng mStartPoint;
    protected WGS.LatLng mEndPoint;

    //起点
    protected RVMarker mStartMarker;

    //终点
    protected RVMarker mEndMarker;
    //公交/地铁上车点
    protected WGS.LatLng mFirstUpPoint;
    /**
     * Marker for mFirstUpPoint, the first boarding point of a bus or railway leg found by
     * busRouteSearched.
     */
    protected RVMarker mUpMarker;
    //公交/地铁下车点
    protected WGS.LatLng mLastDownPoint;
    /**
     * Marker for mLastDownPoint. That point is overwritten by each later leg, so this marker ends
     * up on the last alighting point.
     */
    protected RVMarker mDownMarker;
    /**
     * Markers for the through points in the input, rebuilt by addThroughPointMarker and removed by
     * clearRoute.
     */
    protected List<RVMarker> mThroughPointMarkerList = new ArrayList<>();

    //已存储的所有换乘点
    protected List<WGS.LatLng> mSavedSwitchPointData = new ArrayList<WGS.LatLng>(1);
    /**
     * Maps a transfer coordinate to a title and snippet. Marker code looks up its text here and
     * falls back to generic labels when no key matches.
     */
    protected Map<WGS.LatLng, Pair<String, String>> mSavedSwitchPointDataMap = new HashMap<WGS.LatLng, Pair<String, String>>(1);
    /**
     * Drawn transfer markers, kept so clearRoute can remove them from the map.
     */
    protected List<RVMarker> mSwitchPointMarkerList = new ArrayList<>();

    /**
     * 蓝色，黄色和红色的loadResourceImage
     */
    public static List<Integer> sTextureIdList = new ArrayList<Integer>();

    /**
     * Index of the blue texture. Drive routes use it for unknown traffic statuses and for the
     * segments at the start and end of the main line.
     */
    private int getDefaultTextureIndex() {
        return sTextureIdList.indexOf(R.drawable.map_arr_blue);
    }

    /**
     * Each construction appends the three texture ids to the static list again. indexOf returns
     * the first match, so the blue, yellow and red indices stay 0, 1 and 2 however many helpers
     * are created.
     */
    public RouteSearchHelper(H5MapContainer mapContainer) {
        super(mapContainer);
        sTextureIdList.add(R.drawable.map_arr_blue);
        sTextureIdList.add(R.drawable.map_arr_yellow);
        sTextureIdList.add(R.drawable.map_arr_red);
    }

    /**
     * Markers are shown unless the input explicitly sets showMarkers; a missing key or missing
     * input gives true.
     */
    public boolean isShowMarkers() {
        if (mInputData != null && mInputData.containsKey("showMarkers")) {
            return mInputData.getBooleanValue("showMarkers");
        }
        return true;
    }

    /**
     * Null arguments leave the earlier value in place, so a partial update keeps the previous map,
     * input, context or callback. The routeId is recorded in the controller only if setMultiRoute
     * has already supplied a controller, so multi-route callers must call setMultiRoute first.
     */
    public void setEnv(Context context, RVAMap amap, JSONObject inputData, H5JsCallback jsCallBack) {
        if (amap != null) {
            mAMap = amap;
        }

        if (inputData != null) {
            mInputData = inputData;
            // Start and end are re-read from every non-null input, so they follow the latest
            // request even if the search for an older one is still running.
            mStartPoint = getStartPoint(inputData);
            mEndPoint = getEndPoint(inputData);
            //设置当前routeId
            routeId = getRouteId(inputData);
            //添加routeId
            if (routeSearchController != null &&  !TextUtils.isEmpty(routeId)) {
                routeSearchController.mRouteIdList.add(routeId);
            }
        }
        if (context != null) {
            mContext = context;
        }
        if (jsCallBack != null) {
            mJsCallback = jsCallBack;
        }
    }

    /**
     * 设置多路线规划参数
     *
     * @param isMultiRoute      多路线规划
     * @param searchController 多路线规划管理
     * @param multiRouteCount  多路线数目
     */
    public void setMultiRoute(boolean isMultiRoute, RouteSearchController searchController, int multiRouteCount) {
        this.multiRoute = isMultiRoute;
        this.routeSearchController = searchController;
        this.multiRouteCount = multiRouteCount;
    }

    /**
     * 设置路线规划是否无效
     *
     * @param invalid 是否无效
     */
    public void setRouteSearchNotValid(boolean invalid) {
        this.routeSearchInvalid = invalid;
    }

    /**
     * Requires setEnv to have set mInputData, mContext and both points. The search runs
     * asynchronously: this method returns at once, and drawing and reporting happen later in the
     * listener.
     */
    public void showRoute() {
        // Captured now so the listener can tell whether a later setEnv call replaced the callback
        // while this search was in flight.
        final H5JsCallback currentCallback = mJsCallback;
        final String routeType = mInputData.getString("searchType");
        // A missing or empty searchType means walk. Any value other than bus, drive or ride also
        // falls through to the walk query in the switch below.
        String type = TextUtils.isEmpty(routeType) ? "walk" : routeType;
        RVLogger.d("RVMap:RVEmbedMapView", "showRoute type = " + type);
        // A new RouteSearch and listener are created per call, so each pending search keeps its
        // own captured callback.
        RouteSearch routeSearch = new RouteSearch(mContext);
        // 起点终点坐标不用变
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(convertToLatLonPoint(mStartPoint),
                convertToLatLonPoint(mEndPoint));

        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int rCode) {
                // mJsCallback已被新的请求覆盖时，不再显示旧请求的路线
                if (currentCallback != mJsCallback && mMapContainer.configController.isShowRouteWithCheck()) {//无效的路线规划
                    return;
                }
                // An invalidated multi-route search is ignored silently, so no entry reaches the
                // controller's array for it.
                if (multiRoute && routeSearchInvalid) {//无效的多路线规划
                    return;
                }
                // Clearing first removes the previous route's polylines, markers and transfer
                // data, so the handler starts from empty collections.
                clearRoute();
                busRouteSearched(busRouteResult, rCode);
            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int rCode) {
                // mJsCallback已被新的请求覆盖时，不再显示旧请求的路线
                if (currentCallback != mJsCallback && mMapContainer.configController.isShowRouteWithCheck()) {//无效的路线规划
                    return;
                }
                if (multiRoute && routeSearchInvalid) {//无效的多路线规划
                    return;
                }
                clearRoute();
                driveRouteSearched(driveRouteResult, rCode);
            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int rCode) {
                // mJsCallback已被新的请求覆盖时，不再显示旧请求的路线
                if (currentCallback != mJsCallback && mMapContainer.configController.isShowRouteWithCheck()) {//无效的路线规划
                    return;
                }
                if (multiRoute && routeSearchInvalid) {//无效的多路线规划
                    return;
                }
                clearRoute();
                rideRouteSearched(rideRouteResult, rCode);
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int rCode) {
                // mJsCallback已被新的请求覆盖时，不再显示旧请求的路线
                if (currentCallback != mJsCallback && mMapContainer.configController.isShowRouteWithCheck()) {//无效的路线规划
                    return;
                }
                if (multiRoute && routeSearchInvalid) {//无效的多路线规划
                    return;
                }
                clearRoute();
                walkRouteSearched(walkRouteResult, rCode);
            }
        });

        switch (type) {
            case "bus":
                // Bus queries also carry the mode, city and night-bus flag from the input; mode
                // and nightBus are read as ints through H5MapUtils.
                RouteSearch.BusRouteQuery busRouteQuery = new RouteSearch.BusRouteQuery(fromAndTo, getMode(mInputData),
                        getCityCode(mInputData), getIsIncludeNightBus(mInputData));
                // Asks for the extended result form. The handlers read step geometry, station
                // items and, for drives, per-step TMC traffic segments from it.
                busRouteQuery.setExtensions("all");
                routeSearch.calculateBusRouteAsyn(busRouteQuery);
                break;
            case "drive":
                // Through points from the input become the drive query's waypoints; the last two
                // arguments are left as null and an empty string.
                RouteSearch.DriveRouteQuery driveRouteQuery = new RouteSearch.DriveRouteQuery(fromAndTo, getMode(mInputData),
                        convertToLatLonPoints(getThroughPoints(mInputData)), null, "");
                driveRouteQuery.setExtensions("all");
                routeSearch.calculateDriveRouteAsyn(driveRouteQuery);
                break;
            case "ride":
                RouteSearch.RideRouteQuery rideRouteQuery = new RouteSearch.RideRouteQuery(fromAndTo);
                rideRouteQuery.setExtensions("all");
                routeSearch.calculateRideRouteAsyn(rideRouteQuery);
                break;
            default:
                // Ride and walk queries carry only the start and end; mode, city and through
                // points play no part in them.
                RouteSearch.WalkRouteQuery walkRouteQuery = new RouteSearch.WalkRouteQuery(fromAndTo);
                walkRouteQuery.setExtensions("all");
                routeSearch.calculateWalkRouteAsyn(walkRouteQuery);
                break;
        }
    }

    /**
     * 公交路径规划结果
     *
     * @param busRouteResult 公交路径规划结果
     * @param rCode          公交路径规划结果代码
     */
    protected void busRouteSearched(BusRouteResult busRouteResult, int rCode) {
        // Builds one polyline list from the first transit path. For each step it first adds
        // connectors and transfer points for the change to the next step, then draws the step's
        // own walk, bus, railway or taxi geometry. Finally it draws everything and adds markers.
        // An exception is logged and the result is still reported, with success already true once
        // a non-null path was found.
        RVLogger.d("RVMap:RVEmbedMapView", "busRouteSearched errorCode = " + rCode);
        boolean success = false;
        float totalWalkDistance = 0f;
        float totalWalkDuration = 0f;

        // Only result code 1000 with a non-empty path list is drawn; anything else is reported
        // with success false and the raw code.
        if (rCode == 1000) {
            if (busRouteResult != null) {
                try {
                    if (busRouteResult.getPaths() != null && busRouteResult.getPaths().size() > 0) {
                        BusPath busPath = busRouteResult.getPaths().get(0); // 取第一条导航路线
                        if (busPath != null) {
                            success = true;
                            // The totals are the whole path's own distance and duration. No sum
                            // over walking parts is taken.
                            totalWalkDistance += busPath.getDistance();
                            totalWalkDuration += busPath.getDuration();

                            List<Polyline> allPolylines = new ArrayList<Polyline>(1);
                            List<BusStep> busSteps = busPath.getSteps();
                            // Becomes true at the first bus or railway leg that supplies a point,
                            // so mFirstUpPoint records only the first boarding point.
                            boolean firstLine = false;
                            for (int i = 0; i < busSteps.size(); i++) {
                                BusStep busStep = busSteps.get(i);
                                BusStep nextBusStep = null;
                                // Transitions are checked only while a next step exists. The last
                                // step checks just its own walk-to-bus change in the else branch.
                                if (i < busSteps.size() - 1) {
                                    nextBusStep = busSteps.get(i + 1);
                                    //step走路
                                    if (busStep.getWalk() != null && busStep.getBusLine() != null) {
                                        //如果是线-从步行到公交
                                        addToPolylinesIfNotNull(allPolylines, checkWalkToBusline(busStep));
                                        // Each connector check returns null when the two ends
                                        // already coincide, and addToPolylinesIfNotNull drops that
                                        // null. The transfer point is recorded either way.
                                        mSavedSwitchPointData.add(getFirstBuslinePoint(busStep));
                                    }
                                    //step当前为公交，下一个step步行
                                    if (busStep.getBusLine() != null && nextBusStep.getWalk() != null && nextBusStep.getWalk().getSteps().size() > 0) {
                                        // The next step must have at least one walk sub-step,
                                        // because checkBusLineToNextWalk reads that sub-step's
                                        // first point.
                                        addToPolylinesIfNotNull(allPolylines, checkBusLineToNextWalk(busStep, nextBusStep));
                                        mSavedSwitchPointData.add(getLastBuslinePoint(busStep));
                                    }
                                    //step当前为公交，下一个step为公交
                                    if (busStep.getBusLine() != null && nextBusStep.getWalk() == null && nextBusStep.getBusLine() != null) {
                                        // Bus to bus with no walk between: a solid connector joins
                                        // the two lines, and both the alighting and the boarding
                                        // end become transfer points.
                                        addToPolylinesIfNotNull(allPolylines, checkBusEndToNextBusStart(busStep, nextBusStep));
                                        mSavedSwitchPointData.add(getLastBuslinePoint(busStep));
                                        mSavedSwitchPointData.add(getFirstBuslinePoint(nextBusStep));
                                    }
                                    //step当前为公交，下一个step为地铁
                                    if (busStep.getBusLine() != null && nextBusStep.getRailway() != null) {
                                        // Bus to railway: a dashed connector runs to the departure
                                        // station. The station's location, not a polyline point,
                                        // is stored as the transfer point.
                                        addToPolylinesIfNotNull(allPolylines, checkBusLineToNextRailway(busStep, nextBusStep));
                                        mSavedSwitchPointData.add(getLastBuslinePoint(busStep));
                                        mSavedSwitchPointData.add(convertToLatLng(nextBusStep.getRailway().getDeparturestop().getLocation()));
                                    }
                                    //step当前地铁，下一个step步行
                                    if (nextBusStep.getWalk() != null && nextBusStep.getWalk().getSteps().size() > 0 && busStep.getRailway() != null) {
                                        // Railway to walk: the railway's arrival stop is the
                                        // transfer point, and a dashed connector bridges to the
                                        // first walk point if they differ.
                                        addToPolylinesIfNotNull(allPolylines, checkRailwayToNextWalk(busStep, nextBusStep));
                                        mSavedSwitchPointData.add(convertToLatLng(busStep.getRailway().getArrivalstop().getLocation()));
                                    }
                                    //step当前地铁，下一个step为地铁
                                    if (nextBusStep.getRailway() != null && busStep.getRailway() != null) {
                                        // Two consecutive railway legs record both this leg's
                                        // arrival and the next leg's departure, like the
                                        // bus-to-bus case.
                                        addToPolylinesIfNotNull(allPolylines, checkRailwayToNextRailway(busStep, nextBusStep));
                                        mSavedSwitchPointData.add(convertToLatLng(busStep.getRailway().getArrivalstop().getLocation()));
                                        mSavedSwitchPointData.add(convertToLatLng(nextBusStep.getRailway().getDeparturestop().getLocation()));
                                    }
                                    //step当前地铁，下一个step为打车
                                    if (busStep.getRailway() != null && nextBusStep.getTaxi() != null) {
                                        // Railway to taxi stores the arrival stop and the taxi
                                        // origin as transfer points and bridges them with a dashed
                                        // line when they differ.
                                        addToPolylinesIfNotNull(allPolylines, checkRailwayToNextTaxi(busStep, nextBusStep));
                                        mSavedSwitchPointData.add(convertToLatLng(busStep.getRailway().getArrivalstop().getLocation()));
                                        mSavedSwitchPointData.add(convertToLatLng(nextBusStep.getTaxi().getOrigin()));
                                    }

                                } else {//step走路
                                    // The last step has no successor, so only the walk-to-bus
                                    // connector applies here.
                                    if (busStep.getWalk() != null && busStep.getBusLine() != null) {
                                        //如果是线-从步行到公交
                                        addToPolylinesIfNotNull(allPolylines, checkWalkToBusline(busStep));
                                        mSavedSwitchPointData.add(getFirstBuslinePoint(busStep));
                                    }
                                }

                                // A step with walk sub-steps gets one dashed polyline per
                                // sub-step. A step with no walk, bus, railway or taxi falls back
                                // to one dashed line straight from the route's start to its end.
                                if (busStep.getWalk() != null && busStep.getWalk().getSteps().size() > 0) {
                                    allPolylines.addAll(addWalkPolyLinesByWalkSteps(busStep.getWalk().getSteps()));
                                } else if (busStep.getBusLine() == null && busStep.getRailway() == null && busStep.getTaxi() == null) {
                                    RVLogger.d("RVMap:RVEmbedMapView", "无规划信息，直接连接起点和终点");
                                    addToPolylinesIfNotNull(allPolylines, addWalkPolyLineByLatLonPoints(mStartPoint, mEndPoint));
                                }

                                //公交路段
                                if (busStep.getBusLine() != null) {
                                    RouteBusLineItem busLine = busStep.getBusLine();

                                    if (!firstLine) {
                                        List<LatLonPoint> polyList = busLine.getPolyline();
                                        if ((polyList != null && polyList.size() > 0)) {
                                            // Uses the bus polyline's first point. If that
                                            // polyline is empty the flag stays false, and a later
                                            // leg can still set the boarding point.
                                            mFirstUpPoint = convertToLatLng(polyList.get(0));
                                            firstLine = true;
                                        }
                                    }

                                    // Overwritten by every bus or railway leg, so after the loop
                                    // it holds the last leg's alighting point.
                                    mLastDownPoint = getLastBuslinePoint(busStep);
                                    //添加公交线路
                                    addToPolylinesIfNotNull(allPolylines, addBusPolyLineByLatLonPoints(busLine.getPolyline()));
                                    // When a bus leg is the final step, a dashed line closes the
                                    // gap from its last point to the route's end point.
                                    if (i == busSteps.size() - 1) {
                                        addToPolylinesIfNotNull(allPolylines,
                                                addWalkPolyLineByLatLonPoints(getLastBuslinePoint(busStep), mEndPoint));
                                    }
                                    // Keyed by the departure station's location, with the line
                                    // name as title and a station-range snippet. Marker code finds
                                    // this text only for a stored point that equals this key under
                                    // WGS.LatLng equality.
                                    mSavedSwitchPointDataMap.put(convertToLatLng(busLine.getDepartureBusStation().getLatLonPoint()), new Pair<String, String>(busLine.getBusLineName(), getBusSnippet(busLine)));
                                }

                                //地铁路段
                                if (busStep.getRailway() != null) {
                                    RouteRailwayItem railway = busStep.getRailway();
                                    if (!firstLine) {
                                        // Railway legs use the departure station as the boarding
                                        // point, whereas bus legs use their polyline's first
                                        // point.
                                        mFirstUpPoint = convertToLatLng(railway.getDeparturestop().getLocation());
                                        firstLine = true;
                                    }

                                    mLastDownPoint = convertToLatLng(railway.getArrivalstop().getLocation());
                                    addToPolylinesIfNotNull(allPolylines, addRailwayStep(busStep.getRailway()));
                                    if (i == busSteps.size() - 1) {
                                        addToPolylinesIfNotNull(allPolylines,
                                                addWalkPolyLineByLatLonPoints(convertToLatLng(railway.getArrivalstop().getLocation()), mEndPoint));
                                    }
                                    // Each railway leg adds two entries: the station name plus 上车
                                    // (board) at departure and plus 下车 (alight) at arrival, both
                                    // with the line name as snippet.
                                    mSavedSwitchPointDataMap.put(convertToLatLng(railway.getDeparturestop().getLocation()), new Pair<String, String>(railway.getDeparturestop().getName() + "上车", railway.getName()));
                                    mSavedSwitchPointDataMap.put(convertToLatLng(railway.getArrivalstop().getLocation()), new Pair<String, String>(railway.getArrivalstop().getName() + "下车", railway.getName()));

                                }

                                //打车路段
                                if (busStep.getTaxi() != null) {
                                    // A taxi leg is drawn as one solid straight line from origin
                                    // to destination. Its origin is labelled with the start name
                                    // plus 打车, with 到终点 as snippet.
                                    addToPolylinesIfNotNull(allPolylines, addBusPolyLineByLatLonPoints(convertToLatLng(busStep.getTaxi().getOrigin()), convertToLatLng(busStep.getTaxi().getDestination())));
                                    mSavedSwitchPointDataMap.put(convertToLatLng(busStep.getTaxi().getOrigin()), new Pair<String, String>(busStep.getTaxi().getmSname() + "打车", "到终点"));
                                }

                            }
                            // All collected polylines are drawn in one call. The returned drawn
                            // objects are appended to mSavedPolylines, while the data list is
                            // replaced, so restoreRoute redraws exactly this route.
                            mSavedPolylines.addAll(mMapContainer.polylineController.addPolyline(mAMap, allPolylines, true));
                            mSavedPolylinesData.clear();
                            mSavedPolylinesData.addAll(allPolylines);
                            //将起点和终点marker加入路线中
                            addStartAndEndMarker();
                            addUpAndDownMarker();
                            mSavedSwitchPointData.remove(mFirstUpPoint);
                            mSavedSwitchPointData.remove(mLastDownPoint);
                            addSwitchPointMarker();
                            zoomToSpan();
                        }
                    }
                } catch (Throwable e) {
                    RVLogger.e("RVMap:RVEmbedMapView", e);
                }
            }
        }

        // Reached on every path, including a non-1000 code, a null result or a caught exception,
        // so each handled result produces exactly one report.
        reportResult(success, totalWalkDistance, totalWalkDuration, rCode);
    }

    /**
     * On success, distance and duration are reported. On failure, the config flag
     * ta_map_fix_showroute_error (default true) or multi-route mode selects a numeric error plus
     * fixed text; otherwise both error and errorMessage carry the numeric code.
     */
    protected void reportResult(boolean success, float totalWalkDistance, float totalWalkDuration, int rCode) {
        JSONObject resultObject = new JSONObject();

        if (success) {
            resultObject.put("success", true);
            //老接口距离时长
            resultObject.put("distance", totalWalkDistance);
            resultObject.put("duration", totalWalkDuration);
            RVLogger.d("RVMap:RVEmbedMapView", "distance = " + totalWalkDistance + " duration" + totalWalkDuration);
        } else {
            if (RVMapConfigUtils.getConfigBooleanOfJSONObject("ta_map_fix_showroute_error",
                    mMapContainer.getAppId(), true) || multiRoute) {
                putErrorResult(rCode, resultObject);
            } else {
                resultObject.put("success", false);
                resultObject.put("error", rCode);
                resultObject.put("errorMessage", rCode);
            }
        }

        // routeId is attached on success and failure alike whenever the request carried one.
        if (!TextUtils.isEmpty(routeId)) {
            resultObject.put("routeId", routeId);
        }

        // Multi-route results are held for a combined report. Single results go straight to the
        // callback, and nothing is sent if no callback was ever set.
        if (multiRoute) {
            addMultiSearchResult(resultObject);
        } else {
            if (mJsCallback != null) {
                mJsCallback.sendBridgeResult(resultObject);
            }
        }
    }

    /**
     * Puts the numeric code under error and a fixed text meaning that route planning failed under
     * errorMessage.
     */
    private void putErrorResult(int rCode, JSONObject resultObject) {
        resultObject.put("error", rCode);
        resultObject.put("errorMessage", "路线规划失败");
    }

    /**
     * All helpers of one multi-route request share the controller's array. The combined report and
     * the delay removal fire when the array size reaches exactly multiRouteCount, e.g. on the
     * third of three results; further results do not fire them again.
     */
    private void addMultiSearchResult(JSONObject resultObject) {
        routeSearchController.mMultiSearchResultJSONArray.add(resultObject);
        if (routeSearchController.mMultiSearchResultJSONArray.size() == multiRouteCount) {
            RVLogger.d("RVMap:RVEmbedMapView", "multi route reach:" + multiRouteCount);
            routeSearchController.reportMultiResult();
            routeSearchController.removeMultiRouteDelay();
        }
    }

    /**
     * Lets the connector checks return null when there is no gap to draw.
     */
    protected void addToPolylinesIfNotNull(List<Polyline> allPolylines, Polyline polyline) {
        if (polyline != null) {
            allPolylines.add(polyline);
        }

    }

    /**
     * 驾车路径规划结果回调
     */
    protected void driveRouteSearched(DriveRouteResult driveRouteResult, int rCode) {
        // Draws the first drive path as one main polyline coloured per traffic (TMC) segment. With
        // the dash option on, separate dashed lines run from the start to the first traffic point
        // and from the last traffic point to the end. Without any TMC data, the concatenated step
        // geometry is drawn in the line's own colour.
        RVLogger.d("RVMap:RVEmbedMapView", "driveRouteSearched errorCode = " + rCode);
        boolean success = false;
        float totalWalkDistance = 0f;
        float totalWalkDuration = 0f;

        if (rCode == 1000) {
            if (driveRouteResult != null) {
                try {
                    if (driveRouteResult.getPaths() != null && driveRouteResult.getPaths().size() > 0) {
                        DrivePath drivePath = driveRouteResult.getPaths().get(0); // 取第一条导航路线
                        if (drivePath != null) {
                            success = true;
                            totalWalkDistance += drivePath.getDistance();
                            totalWalkDuration += drivePath.getDuration();
                            List<Polyline> allPolylines = new ArrayList<Polyline>(1);

                            // With the dash option on, both link lines are added to the list
                            // before the main line, even though their points are filled in later.
                            boolean isShowRouteWithDash = mMapContainer.configController.isShowRouteWithDash();
                            Polyline startPolyline = isShowRouteWithDash ? initPolyline() : null; //起点到第一个路况点
                            Polyline endPolyline = isShowRouteWithDash ? initPolyline() : null;   //最后一个路况点到终点
                            if (startPolyline != null) {
                                startPolyline.dottedLine = true;//虚线
                                allPolylines.add(startPolyline);
                            }

                            if (endPolyline != null) {
                                endPolyline.dottedLine = true;//虚线
                                allPolylines.add(endPolyline);
                            }

                            Polyline polyline = initPolyline();
                            allPolylines.add(polyline);

                            List<Point> allDriveListPoints = new ArrayList<>();

                            List<DriveStep> driveSteps = drivePath.getSteps();
                            List<LatLonPoint> totalPolyline = new ArrayList<>();
                            ArrayList<TMC> totalTMC = new ArrayList<>();
                            // 一个驾车行驶导航路程段
                            if (driveSteps != null) {
                                for (DriveStep driveStep : driveSteps) {
                                    // Step polylines and TMC lists are concatenated across all
                                    // steps, so traffic colouring treats the whole path as one
                                    // sequence.
                                    totalPolyline.addAll(driveStep.getPolyline());
                                    totalTMC.addAll(driveStep.getTMCs());
                                }
                                if (!totalTMC.isEmpty()) {
                                    // A route icon in the input switches the main line from
                                    // per-segment textures to per-segment colours; the two lists
                                    // are never both filled.
                                    boolean useDefaultTextureList = TextUtils.isEmpty(polyline.iconPath);
                                    if (startPolyline != null) {
                                        startPolyline.points.add(convertToPoint(mStartPoint));
                                        // With a dashed start link, the main line begins at the
                                        // first TMC point and gets one blue entry up front.
                                        // Without the link, the main line begins at the start
                                        // point, and its first segment to the TMC point is blue.
                                        startPolyline.points.add(convertToPoint(totalTMC.get(0).getPolyline().get(0)));
                                        allDriveListPoints.add(convertToPoint(totalTMC.get(0).getPolyline().get(0)));//强制第一个点不用交通评估默认色
                                        if (useDefaultTextureList) {
                                            polyline.textureIndexList.add(getDefaultTextureIndex());
                                        } else {
                                            polyline.colorList.add(getBlueColor());
                                        }
                                    } else {
                                        allDriveListPoints.add(convertToPoint(mStartPoint));
                                        allDriveListPoints.add(convertToPoint(totalTMC.get(0).getPolyline().get(0)));//强制第一个点不用交通评估默认色
                                        if (useDefaultTextureList) {
                                            polyline.textureIndexList.add(getDefaultTextureIndex());
                                        } else {
                                            polyline.colorList.add(getBlueColor());
                                        }
                                    }

                                    Point traffic_result_point = null;
                                    // Each TMC skips its first point, treated as shared with what
                                    // came before, and adds one status colour or texture per
                                    // remaining point. Example without link lines: start plus
                                    // first TMC point give 2 points and 1 blue entry; a 3-point
                                    // TMC adds 2 points and 2 entries; the end adds 1 point and 1
                                    // blue entry, giving 5 points and 4 entries.
                                    for (int i = 0; i < totalTMC.size(); i++) {
                                        TMC currentTMC = totalTMC.get(i);
                                        if (useDefaultTextureList) {
                                            int textureIndex = getTextureIndexByStatus(currentTMC.getStatus());
                                            List<LatLonPoint> tmcPolyline = currentTMC.getPolyline();
                                            for (int i1 = 1; i1 < tmcPolyline.size(); i1++) {
                                                traffic_result_point = convertToPoint(tmcPolyline.get(i1));
                                                allDriveListPoints.add(traffic_result_point);
                                                polyline.textureIndexList.add(textureIndex);
                                            }
                                        } else {
                                            String color = getColor(currentTMC.getStatus());
                                            List<LatLonPoint> tmcPolyline = currentTMC.getPolyline();
                                            for (int i1 = 1; i1 < tmcPolyline.size(); i1++) {
                                                traffic_result_point = convertToPoint(tmcPolyline.get(i1));
                                                allDriveListPoints.add(traffic_result_point);
                                                polyline.colorList.add(color);
                                            }
                                        }
                                    }
                                    // The dashed end link starts at the last TMC point reached. If
                                    // no TMC had more than one point, the link holds only the end
                                    // point.
                                    if (endPolyline != null) {
                                        if (traffic_result_point != null) {
                                            endPolyline.points.add(traffic_result_point);
                                        }
                                        endPolyline.points.add(convertToPoint(mEndPoint));
                                    } else {
                                        allDriveListPoints.add(convertToPoint(mEndPoint));
                                        if (useDefaultTextureList) {
                                            polyline.textureIndexList.add(getDefaultTextureIndex());
                                        } else {
                                            polyline.colorList.add(getBlueColor());
                                        }
                                    }

                                } else { //TMC为空时，以普通折线处理
                                    // Without traffic data, the step geometry is used as it is;
                                    // with the dash option on, the gaps to the start and to the
                                    // end are drawn as separate dashed lines.
                                    if (startPolyline != null) {
                                        startPolyline.points.add(convertToPoint(mStartPoint));
                                        startPolyline.points.add(convertToPoint(totalPolyline.get(0)));
                                    } else {
                                        allDriveListPoints.add(convertToPoint(mStartPoint));
                                    }
                                    addPointsToPolyline(allDriveListPoints, totalPolyline);
                                    if (endPolyline != null) {
                                        endPolyline.points.add(convertToPoint(totalPolyline.get(totalPolyline.size() - 1)));
                                        endPolyline.points.add(convertToPoint(mEndPoint));
                                    } else {
                                        allDriveListPoints.add(convertToPoint(mEndPoint));
                                    }
                                }
                                // The main line's points are copied in only here, after all colour
                                // or texture entries have been collected.
                                polyline.points.addAll(allDriveListPoints);
                            }
                            mSavedPolylines.addAll(mMapContainer.polylineController.addPolyline(mAMap, allPolylines, true));
                            mSavedPolylinesData.clear();
                            mSavedPolylinesData.addAll(allPolylines);
                            addStartAndEndMarker();
                            // Drive results mark the through points from the input; no boarding,
                            // alighting or transfer markers apply.
                            addThroughPointMarker();
                            zoomToSpan();
                        }
                    }
                } catch (Throwable e) {
                    RVLogger.e("RVMap:RVEmbedMapView", e);
                }
            }
        }

        reportResult(success, totalWalkDistance, totalWalkDuration, rCode);

    }

    /**
     * 骑行路径规划结果回调
     */
    protected void rideRouteSearched(RideRouteResult rideRouteResult, int rCode) {
        // Ride results become one solid polyline: the start point, each step's geometry in order,
        // then the end point.
        RVLogger.d("RVMap:RVEmbedMapView", "rideRouteSearched errorCode = " + rCode);
        boolean success = false;
        float totalWalkDistance = 0f;
        float totalWalkDuration = 0f;

        if (rCode == 1000) {
            if (rideRouteResult != null) {
                try {
                    if (rideRouteResult.getPaths() != null && rideRouteResult.getPaths().size() > 0) {
                        RidePath ridePath = rideRouteResult.getPaths().get(0); // 取第一条导航路线
                        if (ridePath != null) {
                            success = true;
                            totalWalkDistance += ridePath.getDistance();
                            totalWalkDuration += ridePath.getDuration();

                            List<Polyline> allPolylines = new ArrayList<Polyline>(1);

                            Polyline polyline = initPolyline();
                            allPolylines.add(polyline);

                            List<Point> allRideListPoints = new ArrayList<>();
                            allRideListPoints.add(convertToPoint(mStartPoint));//第一个点是起点

                            List<RideStep> rideSteps = ridePath.getSteps();
                            // 一个骑行导航路程段
                            if (rideSteps != null) {
                                for (RideStep rideStep : rideSteps) {
                                    addPointsToPolyline(allRideListPoints, rideStep.getPolyline());
                                }
                                // If the path has no step list, the end point is not added and the
                                // polyline is drawn without points.
                                allRideListPoints.add(convertToPoint(mEndPoint));
                                polyline.points.addAll(allRideListPoints);
                            }
                            mSavedPolylines.addAll(mMapContainer.polylineController.addPolyline(mAMap, allPolylines, true));
                            mSavedPolylinesData.clear();
                            mSavedPolylinesData.addAll(allPolylines);
                            addStartAndEndMarker();
                            zoomToSpan();

                        }
                    }
                } catch (Throwable e) {
                    RVLogger.e("RVMap:RVEmbedMapView", e);
                }
            }
        }
        reportResult(success, totalWalkDistance, totalWalkDuration, rCode);
    }

    /**
     * 步行路径规划结果回调
     */
    protected void walkRouteSearched(WalkRouteResult walkRouteResult, int rCode) {
        // Walk results draw the first path but decide success from the result's start and target
        // positions. Distance and duration are summed over that path's steps, and the report is
        // built here with its own keys.
        RVLogger.d("RVMap:RVEmbedMapView", "walkRouteSearched errorCode = " + rCode);
        boolean success = false;
        int pathCount = 0;
        float walkDistance = 0f;
        int walkDuration = 0;

        if (rCode == 1000) {
            if (walkRouteResult != null) {
                try {
                    if (walkRouteResult.getPaths() != null && walkRouteResult.getPaths().size() > 0) {
                        WalkPath walkPath = walkRouteResult.getPaths().get(0); // 取第一条导航路线

                        if (walkRouteResult.getStartPos() != null && walkRouteResult.getTargetPos() != null) {
                            success = true;
                            // pathCount reports how many walk paths came back, although only the
                            // first is drawn.
                            pathCount = walkRouteResult.getPaths().size();
                            List<WalkStep> walkSteps = walkPath.getSteps();
                            if (walkSteps != null && walkSteps.size() > 0) {
                                for (WalkStep walkStep : walkSteps) {
                                    walkDistance += walkStep.getDistance();
                                    // The cast after each addition drops fractions step by step:
                                    // step durations 10.6 and 5.7 give 10, then 15.
                                    walkDuration = (int) (walkDuration + walkStep.getDuration());
                                }
                            }

                            List<Polyline> allPolylines = new ArrayList<Polyline>(1);
                            Polyline polyline = initPolyline();
                            allPolylines.add(polyline);

                            List<Point> allWalkListPoints = new ArrayList<>();

                            List<WalkStep> walkSteps2 = walkPath.getSteps();

                            // 一个步行导航路程段
                            if (walkSteps2 != null && walkSteps2.size() > 0) {
                                // The start point comes first, then each step's geometry, with a
                                // bridging pair inserted where consecutive steps do not meet, then
                                // the end point.
                                allWalkListPoints.add(convertToPoint(mStartPoint));

                                WalkStep lastWalkStep = null;
                                for (WalkStep walkStep : walkSteps2) {
                                    // 上一个step的最后一个点和当前step的第一个点不同时，将两点连接
                                    checkDistanceToNextStep(allWalkListPoints, lastWalkStep, walkStep);
                                    addPointsToPolyline(allWalkListPoints, walkStep.getPolyline());
                                    lastWalkStep = walkStep;
                                }
                                allWalkListPoints.add(convertToPoint(mEndPoint));

                                polyline.points.addAll(allWalkListPoints);
                            }

                            mSavedPolylines.addAll(mMapContainer.polylineController.addPolyline(mAMap, allPolylines, true));
                            mSavedPolylinesData.clear();
                            mSavedPolylinesData.addAll(allPolylines);
                            addStartAndEndMarker();
                            zoomToSpan();

                        }
                    }
                } catch (Throwable e) {
                    RVLogger.e("RVMap:RVEmbedMapView", e);
                }
            }
        }

        JSONObject resultObject = new JSONObject();
        if (success) {
            resultObject.put("success", true);
            //老接口
            if (!mMapContainer.configController.enInterfaceQualitySwitch1()) {
                resultObject.put("pathCount", pathCount);
                resultObject.put("walkDistance", walkDistance);
                resultObject.put("walkDuration", walkDuration);
            }
            //符合新口径
            resultObject.put("distance", walkDistance);
            resultObject.put("duration", walkDuration);

            RVLogger.d("RVMap:RVEmbedMapView", "walkDistance = " + walkDistance + " walkDuration" + walkDuration + " pathCount =" + pathCount);
        } else {
            if (RVMapConfigUtils.getConfigBooleanOfJSONObject("ta_map_fix_showroute_error",
                    mMapContainer.getAppId(), true) || multiRoute) {
                putErrorResult(rCode, resultObject);
            } else {
                // Unlike reportResult, this fallback uses the key errorCode and adds no
                // errorMessage.
                resultObject.put("success", false);
                resultObject.put("errorCode", rCode);
            }
        }

        if (!TextUtils.isEmpty(routeId)) {
            resultObject.put("routeId", routeId);
        }

        if (multiRoute) {
            addMultiSearchResult(resultObject);
        } else {
            if (mJsCallback != null) {
                mJsCallback.sendBridgeResult(resultObject);
            }
        }
    }

    /**
     * Fits the camera around the start, the end and every drawn polyline's bounds. It does nothing
     * unless both points and the map are set, and any failure is only logged.
     */
    protected void zoomToSpan() {

        if (mStartPoint != null && mEndPoint != null) {
            if (mAMap != null) {
                try {
                    // Start and end are included even when the polylines already cover them, so
                    // both end markers stay in view.
                    RVLatLngBounds.Builder b = new RVLatLngBounds.Builder(mAMap);
                    b.include(new RVLatLng(mAMap, mStartPoint.getLatitude(), mStartPoint.getLongitude()));
                    b.include(new RVLatLng(mAMap, mEndPoint.getLatitude(), mEndPoint.getLongitude()));
                    for (H5MapPolyline polyline : mSavedPolylines) {
                        RVLatLngBounds bounds = polyline.latLngBounds();
                        if (bounds != null) {
                            b.include(bounds.northeast());
                            b.include(bounds.southwest());
                        }
                    }

                    checkMultiRouteBounds(b);

                    RVLatLngBounds bounds = b.build();
                    // The four padding values are passed as given: one side gets 150 while the
                    // other three get 50.
                    mAMap.animateCamera(RVCameraUpdateFactory.newLatLngBoundsRect(
                            bounds, 50, 50, 150, 50));
                } catch (Throwable e) {
                    RVLogger.e("RVMap:RVEmbedMapView", e);
                }
            }
        }
    }

    /**
     * In multi-route mode, each helper adds the points gathered by earlier routes, then stores its
     * builder's full point list back. Each later zoom therefore covers all routes drawn so far:
     * route A stores its points, and route B includes A's points plus its own and stores the
     * union.
     */
    protected void checkMultiRouteBounds(RVLatLngBounds.Builder builder) {
        if (!multiRoute) {
            return;
        }
        //多路线展示，累积resort到同一个位置
        if (routeSearchController.mRouteSearchIncludePointList.size() != 0) {
            for (RVLatLng rvLatLng : routeSearchController.mRouteSearchIncludePointList) {
                builder.include(rvLatLng);
            }
        }
        routeSearchController.mRouteSearchIncludePointList.clear();
        List<RVLatLng> rvLatLngList = builder.getRvLatLngList();
        routeSearchController.mRouteSearchIncludePointList.addAll(rvLatLngList);
    }

    /**
     * When the previous step's last point differs from the current step's first point, both are
     * added so the polyline draws a straight bridge between them. Nothing is added for the first
     * step, where lastWalkStep is null.
     */
    protected void checkDistanceToNextStep(List<Point> allPoints, WalkStep lastWalkStep, WalkStep walkStep) {
        if (lastWalkStep == null || walkStep == null) {
            return;
        }
        LatLonPoint lastStepPoint = getLastWalkPoint(lastWalkStep);
        LatLonPoint currentStepPoint = getFirstWalkPoint(walkStep);
        if (lastStepPoint != null && currentStepPoint != null && !lastStepPoint.equals(currentStepPoint)) {
            allPoints.add(convertToPoint(lastStepPoint));
            allPoints.add(convertToPoint(currentStepPoint));
        }
    }

    /**
     * A null list adds nothing; points are converted and appended in order.
     */
    protected void addPointsToPolyline(List<Point> allListPoints, List<LatLonPoint> busListPoints) {
        if (busListPoints != null) {
            for (LatLonPoint latLonPoint : busListPoints) {
                allListPoints.add(convertToPoint(latLonPoint));
            }
        }
    }

    /**
     * Builds a solid polyline. A null or empty list yields a polyline with no points rather than
     * null, so addToPolylinesIfNotNull still keeps it.
     */
    protected Polyline addBusPolyLineByLatLonPoints(List<LatLonPoint> latLonPointsList) {
        RVLogger.d("RVMap:RVEmbedMapView", "addBusPolyLineByLatLonPoints list");
        Polyline polyline = initPolyline();
        if (latLonPointsList != null && latLonPointsList.size() != 0) {
            for (LatLonPoint latLonPoint : latLonPointsList) {
                polyline.points.add(convertToPoint(latLonPoint));
            }
        }
        return polyline;
    }

    /**
     * Two-point solid line, used for bus-to-bus gaps and taxi legs. Both points must be non-null,
     * because they are logged before use.
     */
    protected Polyline addBusPolyLineByLatLonPoints(WGS.LatLng pointFrom, WGS.LatLng pointTo) {
        RVLogger.d("RVMap:RVEmbedMapView", "addBusPolyLineByLatLonPoints pointFrom = " + pointFrom.getLatitude() + "," + pointFrom.getLongitude()
                + " pointTo:" + pointTo.getLatitude() + "," + pointTo.getLongitude());
        Polyline polyline = initPolyline();
        polyline.points.add(convertToPoint(pointFrom));
        polyline.points.add(convertToPoint(pointTo));
        return polyline;
    }

    /**
     * Two-point dashed line, used for walking gaps and most connectors.
     */
    protected Polyline addWalkPolyLineByLatLonPoints(WGS.LatLng pointFrom, WGS.LatLng pointTo) {
        RVLogger.d("RVMap:RVEmbedMapView", "addWalkPolyLineByLatLonPoints");
        Polyline polyline = initPolyline();
        polyline.points.add(convertToPoint(pointFrom));
        polyline.points.add(convertToPoint(pointTo));
        polyline.dottedLine = true;
        return polyline;
    }

    /**
     * One dashed polyline per walk sub-step, each copying that sub-step's points in order.
     */
    protected List<Polyline> addWalkPolyLinesByWalkSteps(List<WalkStep> walkSteps) {
        RVLogger.d("RVMap:RVEmbedMapView", "addWalkPolyLinesByWalkSteps");
        List<Polyline> lines = new ArrayList<Polyline>();
        for (WalkStep walkStep : walkSteps) {
            List<LatLonPoint> tempList = walkStep.getPolyline();
            Polyline tempPolyline = initPolyline();
            tempPolyline.dottedLine = true;//虚线
            for (LatLonPoint tempLatLonPoint : tempList) {
                tempPolyline.points.add(convertToPoint(tempLatLonPoint));
            }
            lines.add(tempPolyline);
        }
        return lines;

    }

    /**
     * Railway legs are drawn station to station, through the departure stop, each via stop and the
     * arrival stop, as straight solid segments.
     */
    protected Polyline addRailwayStep(RouteRailwayItem ral) {
        List<RailwayStationItem> railwayStationItems = new ArrayList<RailwayStationItem>();
        railwayStationItems.add(ral.getDeparturestop());
        railwayStationItems.addAll(ral.getViastops());
        railwayStationItems.add(ral.getArrivalstop());
        List<LatLonPoint> tempPolyLineList = new ArrayList<LatLonPoint>();
        for (RailwayStationItem railwayStationItem : railwayStationItems) {
            tempPolyLineList.add(railwayStationItem.getLocation());
        }
        return addBusPolyLineByLatLonPoints(tempPolyLineList);
    }

    /**
     * Adds both end markers when both points exist. A non-empty startName or endName attaches a
     * Marker whose custom callout (type 2) holds that text, and opens the info window; otherwise
     * the marker has no callout.
     */
    protected void addStartAndEndMarker() {
        if (!isShowMarkers()) {
            RVLogger.d("RVMap:RVEmbedMapView", "showMarkers is false for addStartAndEndMarker");
            return;
        }
        RVLogger.d("RVMap:RVEmbedMapView", "addStartAndEndMarker");

        if (mStartPoint != null && mEndPoint != null) {
            // With isOptimizeMemory on, the icon bitmap is decoded through the container's
            // resourceLoader; otherwise the resource id is passed directly.
            mStartMarker = mAMap.addMarker(new RVMarkerOptions(mAMap)
                    .position(new RVLatLng(mAMap, mStartPoint.getLatitude(),
                            mStartPoint.getLongitude()))
                    .icon(mMapContainer.configController.isOptimizeMemory() ?
                            RVBitmapDescriptorFactory.fromBitmap(mAMap, mMapContainer.resourceLoader.decodeResource(R.drawable.amap_start))
                            :
                            RVBitmapDescriptorFactory.fromResource(mAMap, R.drawable.amap_start)));
            String startName = mInputData.getString("startName");
            if (!TextUtils.isEmpty(startName)) {
                Marker marker = new Marker();
                mStartMarker.setObject(marker);
                CustomCallout customCallout = new CustomCallout();
                customCallout.type = 2;
                RichTextInfo richTextInfo = new RichTextInfo();
                richTextInfo.desc = startName;
                List<RichTextInfo> list = new ArrayList<>();
                list.add(richTextInfo);
                customCallout.descList = list;
                marker.customCallout = customCallout;
                mStartMarker.showInfoWindow();
            }

            mEndMarker = mAMap.addMarker(new RVMarkerOptions(mAMap)
                    .position(new RVLatLng(mAMap, mEndPoint.getLatitude(),
                            mEndPoint.getLongitude()))
                    .icon(mMapContainer.configController.isOptimizeMemory() ?
                            RVBitmapDescriptorFactory.fromBitmap(mAMap, mMapContainer.resourceLoader.decodeResource(R.drawable.amap_end))
                            :
                            RVBitmapDescriptorFactory.fromResource(mAMap, R.drawable.amap_end)));
            String endName = mInputData.getString("endName");
            if (!TextUtils.isEmpty(endName)) {
                Marker marker = new Marker();
                mEndMarker.setObject(marker);
                CustomCallout customCallout = new CustomCallout();
                customCallout.type = 2;
                RichTextInfo richTextInfo = new RichTextInfo();
                richTextInfo.desc = endName;
                List<RichTextInfo> list = new ArrayList<>();
                list.add(richTextInfo);
                customCallout.descList = list;
                marker.customCallout = customCallout;
                mEndMarker.showInfoWindow();
            }
        } else {
            RVLogger.d("RVMap:RVEmbedMapView", "addStartAndEndMarker 起点或终点为null");
        }
    }

    /**
     * Places one transfer marker per stored point. Each is titled and captioned from the map, or
     * gets the default title 换乘点 (transfer point) with an empty snippet. A point stored twice gets
     * two markers.
     */
    protected void addSwitchPointMarker() {
        if (!isShowMarkers()) {
            RVLogger.d("RVMap:RVEmbedMapView", "showMarkers is false for addSwitchPointMarker");
            return;
        }
        //添加换乘点
        if (mSavedSwitchPointData != null && mSavedSwitchPointData.size() > 0) {
            mSwitchPointMarkerList.clear();
            for (int i = 0; i < mSavedSwitchPointData.size(); i++) {
                WGS.LatLng switch_point = mSavedSwitchPointData.get(i);
                if (switch_point != null) {
                    String switchTitle = "换乘点";
                    String switchSnippet = "";
                    if (mSavedSwitchPointDataMap.containsKey(switch_point)) {
                        switchTitle = mSavedSwitchPointDataMap.get(switch_point).first;
                        switchSnippet = mSavedSwitchPointDataMap.get(switch_point).second;
                    }
                    mSwitchPointMarkerList.add(mAMap.addMarker(new RVMarkerOptions(mAMap)
                            .position(new RVLatLng(mAMap, switch_point.getLatitude(),
                                    switch_point.getLongitude()))
                            .icon(mMapContainer.configController.isOptimizeMemory() ?
                                    RVBitmapDescriptorFactory.fromBitmap(mAMap, mMapContainer.resourceLoader.decodeResource(R.drawable.amap_switch))
                                    :
                                    RVBitmapDescriptorFactory.fromResource(mAMap, R.drawable.amap_switch))
                            .title(switchTitle)
                            .snippet(switchSnippet)));
                }
            }
        }

    }

    /**
     * Needs both boarding and alighting points, which only busRouteSearched sets. The labels
     * default to 上车点 and 下车点 (boarding and alighting point) when the map has no entry.
     */
    protected void addUpAndDownMarker() {
        if (!isShowMarkers()) {
            RVLogger.d("RVMap:RVEmbedMapView", "showMarkers is false for addUpAndDownMarker");
            return;
        }
        RVLogger.d("RVMap:RVEmbedMapView", "addUpAndDownMarker");
        if (mFirstUpPoint != null && mLastDownPoint != null) {

            String upTitle = "上车点";
            String downTitle = "下车点";
            String upSnippet = "";
            String downSnippet = "";

            boolean containsUpMakder = mSavedSwitchPointDataMap.containsKey(mFirstUpPoint);
            boolean containsDownMarker = mSavedSwitchPointDataMap.containsKey(mLastDownPoint);

            if (containsUpMakder) {
                upTitle = mSavedSwitchPointDataMap.get(mFirstUpPoint).first;
                upSnippet = mSavedSwitchPointDataMap.get(mFirstUpPoint).second;
            }
            if (containsDownMarker) {
                downTitle = mSavedSwitchPointDataMap.get(mLastDownPoint).first;
                downSnippet = mSavedSwitchPointDataMap.get(mLastDownPoint).second;
            }

            //上车点
            mUpMarker = mAMap.addMarker(new RVMarkerOptions(mAMap)
                    .position(new RVLatLng(mAMap, mFirstUpPoint.getLatitude(),
                            mFirstUpPoint.getLongitude()))
                    .icon(mMapContainer.configController.isOptimizeMemory() ?
                            RVBitmapDescriptorFactory.fromBitmap(mAMap, mMapContainer.resourceLoader.decodeResource(R.drawable.amap_up))
                            :
                            RVBitmapDescriptorFactory.fromResource(mAMap, R.drawable.amap_up))
                    .title(upTitle)
                    .snippet(upSnippet));
            //下车点
            mDownMarker = mAMap.addMarker(new RVMarkerOptions(mAMap)
                    .position(new RVLatLng(mAMap, mLastDownPoint.getLatitude(),
                            mLastDownPoint.getLongitude()))
                    .icon(mMapContainer.configController.isOptimizeMemory() ?
                            RVBitmapDescriptorFactory.fromBitmap(mAMap, mMapContainer.resourceLoader.decodeResource(R.drawable.amap_down))
                            :
                            RVBitmapDescriptorFactory.fromResource(mAMap, R.drawable.amap_down))
                    .title(downTitle)
                    .snippet(downSnippet));
        } else {
            RVLogger.d("RVMap:RVEmbedMapView", "addUpAndDownMarker 上下车位置null");
        }
    }

    /**
     * Rebuilds the through markers from the input's throughPoints, the same list the drive query
     * used as waypoints.
     */
    protected void addThroughPointMarker() {
        if (!isShowMarkers()) {
            RVLogger.d("RVMap:RVEmbedMapView", "showMarkers is false for addThroughPointMarker");
            return;
        }
        List<WGS.LatLng> throughPointList = getThroughPoints(mInputData);
        if (throughPointList != null && throughPointList.size() > 0) {
            mThroughPointMarkerList.clear();
            for (int i = 0; i < throughPointList.size(); i++) {
                WGS.LatLng throughPoint = throughPointList.get(i);
                if (throughPoint != null) {
                    mThroughPointMarkerList.add(mAMap.addMarker(new RVMarkerOptions(mAMap)
                            .position(new RVLatLng(mAMap, throughPoint.getLatitude(),
                                    throughPoint.getLongitude()))
                            .icon(mMapContainer.configController.isOptimizeMemory() ?
                                    RVBitmapDescriptorFactory.fromBitmap(mAMap, mMapContainer.resourceLoader.decodeResource(R.drawable.amap_through))
                                    :
                                    RVBitmapDescriptorFactory.fromResource(mAMap, R.drawable.amap_through))));
                }
            }
        }
    }

    /**
     * Expects a bus line with a non-empty polyline; get(0) throws on an empty one.
     */
    protected WGS.LatLng getFirstBuslinePoint(BusStep busStep) {
        return convertToLatLng(busStep.getBusLine().getPolyline().get(0));
    }

    protected WGS.LatLng getLastBuslinePoint(BusStep busStep) {
        List<LatLonPoint> busPolyline = busStep.getBusLine().getPolyline();
        return convertToLatLng(busPolyline.get(busPolyline.size() - 1));
    }

    /**
     * Expects at least one walk sub-step, and that sub-step must have at least one point.
     */
    protected WGS.LatLng getFirstWalkPoint(BusStep busStep) {
        return convertToLatLng(busStep.getWalk().getSteps().get(0).getPolyline().get(0));
    }

    protected WGS.LatLng getLastWalkPoint(BusStep busStep) {
        List<WalkStep> walkSteps = busStep.getWalk().getSteps();
        List<LatLonPoint> walkPolyline = walkSteps.get(walkSteps.size() - 1).getPolyline();
        return convertToLatLng(walkPolyline.get(walkPolyline.size() - 1));
    }

    /**
     * The WalkStep overloads return null for a null or empty polyline instead of throwing;
     * checkDistanceToNextStep relies on that.
     */
    protected LatLonPoint getFirstWalkPoint(WalkStep walkStep) {
        List<LatLonPoint> polys = walkStep.getPolyline();
        if (polys != null && polys.size() > 0) {
            return polys.get(0);
        }
        return null;
    }

    protected LatLonPoint getLastWalkPoint(WalkStep walkStep) {
        List<LatLonPoint> polys = walkStep.getPolyline();
        if (polys != null && polys.size() > 0) {
            return polys.get(polys.size() - 1);
        }
        return null;
    }

    /**
     * The connector checks compare the end of one leg with the start of the next and return a
     * two-point line only when they differ, else null. The comparison is WGS.LatLng.equals on the
     * converted coordinates.
     */
    protected Polyline checkWalkToBusline(BusStep busStep) {
        RVLogger.d("RVMap:RVEmbedMapView", "checkWalkToBusline");
        WGS.LatLng walkLastPoint = getLastWalkPoint(busStep);
        WGS.LatLng busFirstPoint = getFirstBuslinePoint(busStep);
        if (!walkLastPoint.equals(busFirstPoint)) {
            RVLogger.d("RVMap:RVEmbedMapView", "checkWalkToBusline connect");
            return addWalkPolyLineByLatLonPoints(walkLastPoint, busFirstPoint);
        } else {
            return null;
        }

    }

    protected Polyline checkBusLineToNextWalk(BusStep busStep, BusStep nextWalkStep) {
        RVLogger.d("RVMap:RVEmbedMapView", "checkBusLineToNextWalk");
        WGS.LatLng busLastPoint = getLastBuslinePoint(busStep);
        WGS.LatLng walkFirstPoint = getFirstWalkPoint(nextWalkStep);
        if (!busLastPoint.equals(walkFirstPoint)) {
            RVLogger.d("RVMap:RVEmbedMapView", "checkBusLineToNextWalk connect");
            return addWalkPolyLineByLatLonPoints(busLastPoint, walkFirstPoint);
        } else {
            return null;
        }
    }

    /**
     * This connector is drawn solid, since it is built with the bus-line builder rather than the
     * walk one.
     */
    protected Polyline checkBusEndToNextBusStart(BusStep busStep, BusStep nextBusStep) {
        RVLogger.d("RVMap:RVEmbedMapView", "checkBusEndToNextBusStart");
        WGS.LatLng busLastPoint = getLastBuslinePoint(busStep);
        WGS.LatLng nextBusFirstPoint = getFirstBuslinePoint(nextBusStep);
        if (!busLastPoint.equals(nextBusFirstPoint)) {
            RVLogger.d("RVMap:RVEmbedMapView", "checkBusEndToNextBusStart connect");
            return addBusPolyLineByLatLonPoints(busLastPoint, nextBusFirstPoint);
        }
        return null;
    }

    protected Polyline checkBusLineToNextRailway(BusStep busStep, BusStep nextRailWayStep) {
        RVLogger.d("RVMap:RVEmbedMapView", "checkBusLineToNextRailway");
        WGS.LatLng busLastPoint = getLastBuslinePoint(busStep);
        WGS.LatLng nextRailWayFirstPoint = convertToLatLng(nextRailWayStep.getRailway().getDeparturestop().getLocation());
        if (!busLastPoint.equals(nextRailWayFirstPoint)) {
            RVLogger.d("RVMap:RVEmbedMapView", "checkBusLineToNextRailway connect");
            return addWalkPolyLineByLatLonPoints(busLastPoint, nextRailWayFirstPoint);
        }
        return null;
    }

    protected Polyline checkRailwayToNextWalk(BusStep railwayStep, BusStep nextWalkStep) {
        RVLogger.d("RVMap:RVEmbedMapView", "checkRailwayToNextWalk");
        WGS.LatLng railwayLastPoint = convertToLatLng(railwayStep.getRailway().getArrivalstop().getLocation());
        WGS.LatLng nextWalkFirstPoint = getFirstWalkPoint(nextWalkStep);
        if (!railwayLastPoint.equals(nextWalkFirstPoint)) {
            RVLogger.d("RVMap:RVEmbedMapView", "checkRailwayToNextWalk connect");
            return addWalkPolyLineByLatLonPoints(railwayLastPoint, nextWalkFirstPoint);
        }
        return null;
    }

    /**
     * Called with the current step first and the next step second; it links the current leg's
     * arrival stop to the next leg's departure stop.
     */
    protected Polyline checkRailwayToNextRailway(BusStep nextRailwayStep, BusStep railwayStep) {
        RVLogger.d("RVMap:RVEmbedMapView", "checkRailwayToNextRailway");
        WGS.LatLng nextRailWayLastPoint = convertToLatLng(nextRailwayStep.getRailway().getArrivalstop().getLocation());
        WGS.LatLng railWayFirstPoint = convertToLatLng(railwayStep.getRailway().getDeparturestop().getLocation());
        if (!nextRailWayLastPoint.equals(railWayFirstPoint)) {
            RVLogger.d("RVMap:RVEmbedMapView", "checkRailwayToNextRailway connect");
            return addWalkPolyLineByLatLonPoints(nextRailWayLastPoint, railWayFirstPoint);
        }
        return null;
    }

    protected Polyline checkRailwayToNextTaxi(BusStep railwayStep, BusStep taxiStep) {
        RVLogger.d("RVMap:RVEmbedMapView", "checkRailwayToNextTaxi");
        WGS.LatLng railwayLastPoint = convertToLatLng(railwayStep.getRailway().getArrivalstop().getLocation());
        WGS.LatLng taxiFirstPoint = convertToLatLng(taxiStep.getTaxi().getOrigin());
        if (!railwayLastPoint.equals(taxiFirstPoint)) {
            RVLogger.d("RVMap:RVEmbedMapView", "checkRailwayToNextTaxi connect");
            return addWalkPolyLineByLatLonPoints(railwayLastPoint, taxiFirstPoint);
        }
        return null;
    }

    /**
     * Redraws the saved polyline data and re-adds every marker kind without a new search. The data
     * and transfer points are still there because only clearRoute empties them. Through markers
     * are rebuilt from the input whenever throughPoints is present, whatever the route type.
     */
    public void restoreRoute() {
        RVLogger.d("RVMap:RVEmbedMapView", "restoreRoute size = " + mSavedPolylinesData.size());
        if (!mSavedPolylinesData.isEmpty()) {
            mSavedPolylines.clear();
            mSavedPolylines.addAll(mMapContainer.polylineController.addPolyline(mAMap, mSavedPolylinesData, true));
        }
        addStartAndEndMarker();
        addUpAndDownMarker();
        addThroughPointMarker();
        addSwitchPointMarker();
    }

    /**
     * Removes every drawn polyline and marker from the map and empties all route state. It keeps
     * mStartPoint, mEndPoint and the input, so restoreRoute or a later showRoute can still use
     * them.
     */
    public void clearRoute() {
        RVLogger.d("RVMap:RVEmbedMapView", "clearRoute size = " + mSavedPolylines.size());
        for (H5MapPolyline polyline : mSavedPolylines) {
            polyline.remove();
        }
        // Transfer data must be reset here, because busRouteSearched only appends to these
        // collections.
        mSavedPolylines.clear();
        mSavedSwitchPointData.clear();
        mSavedSwitchPointDataMap.clear();
        mSavedPolylinesData.clear();
        mFirstUpPoint = null;
        mLastDownPoint = null;
        if (mStartMarker != null) {
            mStartMarker.remove();
            mStartMarker = null;
        }

        if (mEndMarker != null) {
            mEndMarker.remove();
            mEndMarker = null;
        }

        if (mUpMarker != null) {
            mUpMarker.remove();
            mUpMarker = null;
        }

        if (mDownMarker != null) {
            mDownMarker.remove();
            mDownMarker = null;
        }
        for (RVMarker marker : mThroughPointMarkerList) {
            marker.remove();
        }

        mThroughPointMarkerList.clear();
        for (RVMarker marker : mSwitchPointMarkerList) {
            marker.remove();
        }
        mSwitchPointMarkerList.clear();
    }

    /**
     * 获取起点经纬度
     *
     * @return 返回经纬度
     */
    protected WGS.LatLng getStartPoint(JSONObject option) {
        // Reads startLat and startLng with H5MapUtils.getDoubleValue.
        double startLat = H5MapUtils.getDoubleValue(option, "startLat");
        double startLng = H5MapUtils.getDoubleValue(option, "startLng");
        return new WGS.LatLng(startLat, startLng);
    }

    protected WGS.LatLng getEndPoint(JSONObject option) {
        double endLat = H5MapUtils.getDoubleValue(option, "endLat");
        double endLng = H5MapUtils.getDoubleValue(option, "endLng");
        return new WGS.LatLng(endLat, endLng);
    }

    /**
     * 获取查询路线的路线规划id
     */
    protected String getRouteId(JSONObject option) {
        return option.getString("routeId");
    }

    /**
     * 默认的蓝色
     */
    protected String getBlueColor() {
        return "#1677FF";
    }

    /**
     * 根据交通路况状态获取颜色
     */
    protected String getColor(String status) {
        // status is compared with the SDK's Chinese traffic labels: 畅通 (smooth), 缓行 (slow), 拥堵
        // (congested) and 严重拥堵 (severely congested). Both congestion levels share one colour, and
        // any other label falls back to the default blue. A null status throws on equals.
        if (status.equals("畅通")) {
            return "#1677FF";
        } else if (status.equals("缓行")) {
            return "#FFAA18";
        } else if (status.equals("拥堵")) {
            return "#F93A4A";
        } else if (status.equals("严重拥堵")) {
            return "#F93A4A";
        } else {
            return getBlueColor();
        }
    }

    /**
     * 根据交通路况状态获取蓝黄红纹理的索引
     */
    private int getTextureIndexByStatus(String status) {
        // Uses the same labels as getColor, mapped to the blue, yellow and red texture indices;
        // unknown labels get blue.
        if (status.equals("畅通")) {
            return sTextureIdList.indexOf(R.drawable.map_arr_blue);
        } else if (status.equals("缓行")) {
            return sTextureIdList.indexOf(R.drawable.map_arr_yellow);
        } else if (status.equals("拥堵")) {
            return sTextureIdList.indexOf(R.drawable.map_arr_red);
        } else if (status.equals("严重拥堵")) {
            return sTextureIdList.indexOf(R.drawable.map_arr_red);
        }
        return sTextureIdList.indexOf(R.drawable.map_arr_blue);
    }

    /**
     * Reads the latitude and longitude fields directly; a null input throws.
     */
    protected LatLonPoint convertToLatLonPoint(WGS.LatLng ll) {
        return new LatLonPoint(ll.latitude, ll.longitude);
    }

    /**
     * Returns an empty list, never null, for null or empty input.
     */
    protected List<LatLonPoint> convertToLatLonPoints(List<WGS.LatLng> llList) {
        List<LatLonPoint> points = new ArrayList<LatLonPoint>();
        if (null != llList && llList.size() != 0) {
            for (WGS.LatLng latLng : llList) {
                points.add(convertToLatLonPoint(latLng));
            }
        }
        return points;
    }

    protected Point convertToPoint(WGS.LatLng ll) {
        return new Point(ll.getLatitude(), ll.getLongitude());
    }

    protected WGS.LatLng convertToLatLng(LatLonPoint llp) {
        return new WGS.LatLng(llp.getLatitude(), llp.getLongitude());
    }

    protected Point convertToPoint(LatLonPoint locationPoint) {
        return new Point(locationPoint.getLatitude(), locationPoint.getLongitude());
    }

    /**
     * Returns an empty list when throughPoints is missing or empty; each entry's lat and lng are
     * read through H5MapUtils.
     */
    protected List<WGS.LatLng> getThroughPoints(JSONObject option) {
        JSONArray pointList = option.getJSONArray("throughPoints");
        List<WGS.LatLng> latLngList = new ArrayList<>();
        if (pointList != null && pointList.size() > 0) {
            for (int i = 0; i < pointList.size(); i++) {
                JSONObject point = pointList.getJSONObject(i);
                WGS.LatLng throughPoint = new WGS.LatLng(H5MapUtils.getDoubleValue(point, "lat"), H5MapUtils.getDoubleValue(point, "lng"));
                latLngList.add(throughPoint);
            }
        }
        return latLngList;
    }

    protected int getMode(JSONObject option) {
        return H5MapUtils.getIntValue(option, "mode");
    }

    protected String getCityCode(JSONObject option) {
        return option.getString("city");
    }

    protected int getIsIncludeNightBus(JSONObject option) {
        return H5MapUtils.getIntValue(option, "nightBus");
    }

    /**
     * Builds the snippet "(departure-->arrival) 经过N站", where N is the pass-station count plus one;
     * 4 passed stations give 经过5站.
     */
    protected String getBusSnippet(RouteBusLineItem busLine) {
        return "(" + busLine.getDepartureBusStation().getBusStationName() + "-->" + busLine.getArrivalBusStation().getBusStationName() + ") 经过" + (busLine.getPassStationNum() + 1) + "站";
    }

    /**
     * Every polyline starts from the same input styling: routeColor or the default blue, zIndex or
     * -1, the optional iconPath, and routeWidth defaulting to 8.
     */
    protected Polyline initPolyline() {
        Polyline polyline = new Polyline();
        polyline.color = mInputData.getString("routeColor");
        polyline.color = TextUtils.isEmpty(polyline.color) ? getBlueColor() : polyline.color;
        polyline.zIndex = mInputData.containsKey("zIndex") ? H5MapUtils.getIntValue(mInputData, "zIndex") : -1;
        polyline.iconPath = mInputData.getString("iconPath");
        boolean emptyIcon = TextUtils.isEmpty(polyline.iconPath);
        polyline.width = H5MapUtils.getFloatValue(mInputData, "routeWidth", ROUTE_WIDTH);
        // Without an iconPath, the icon width defaults to 24, and a supplied iconWidth is tripled
        // instead, e.g. 10 becomes 30. With an iconPath, a missing iconWidth gives 8 and a
        // supplied one is used as it is.
        polyline.iconWidth = H5MapUtils.getFloatValue(mInputData, "iconWidth", emptyIcon ? DEFAULT_ROUTE_WIDTH : ROUTE_WIDTH);
        if (mInputData.containsKey("iconWidth") && emptyIcon) {
            polyline.iconWidth *= 3;
        }

        // Fresh, empty lists, so callers can append points, colours and texture indices directly.
        polyline.points = new ArrayList<>();
        polyline.colorList = new ArrayList<>();
        polyline.textureIndexList = new ArrayList<Integer>();
        return polyline;
    }

}
