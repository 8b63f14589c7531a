/*
 * Measures the length of a polyline and, for each requested target distance, finds the point
 * reached that far along it, optionally with the partial polyline up to that point. Points come
 * from either a WKT line string or a plain point list. All the work runs in one Runnable that
 * builds a JSON result and sends it through the callback; if anything throws, it sends error 3 and
 * reports to the report controller instead. By default the Runnable runs off the main thread on
 * the urgent executor, and "async": false runs it on the calling thread.
 */
package com.alibaba.ariver.commonability.map.app.api;

import android.text.TextUtils;

import com.alibaba.ariver.commonability.map.app.bridge.H5JsCallback;
import com.alibaba.ariver.commonability.map.app.core.H5WktPointBuilder;
import com.alibaba.ariver.commonability.map.app.data.CalculateDistance;
import com.alibaba.ariver.commonability.map.app.data.ExportPoint;
import com.alibaba.ariver.commonability.map.app.data.ExportPolyline;
import com.alibaba.ariver.commonability.map.app.data.Point;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.app.utils.ComparableIndex;
import com.alibaba.ariver.commonability.map.app.utils.H5MapUtils;
import com.alibaba.ariver.commonability.map.app.utils.WKT;
import com.alibaba.ariver.commonability.map.sdk.api.RVAMapUtils;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVLatLng;
import com.alibaba.ariver.commonability.map.sdk.utils.RVMapSDKContext;
import com.alibaba.ariver.commonability.map.sdk.utils.RVMapSDKUtils;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class CalculateDistanceAPI extends H5MapAPI {
    
    @Override
    public void call(final H5MapContainer mapContainer, final JSONObject data, final H5JsCallback callback) {
        final boolean async = JSONUtils.getBoolean(data, "async", true);
        Runnable runnableForLinePoints = new Runnable() {
            @Override
            public void run() {
                try {
                    RVLogger.d("RVMap:RVEmbedMapView", "calculateDistance begin");
                    final CalculateDistance calculateDistance = JSON.toJavaObject(data, CalculateDistance.class);
                    List<Point> points;
                    // WKT input is parsed when requestType is 1 or wktPoints is non-empty;
                    // otherwise the plain points list is used, and it may be null.
                    if (calculateDistance.requestType == 1
                            || !TextUtils.isEmpty(calculateDistance.wktPoints)) {
                        points = WKT.fromLineString(calculateDistance.wktPoints, H5WktPointBuilder.INSTANCE);
                    } else {
                        points = calculateDistance.points;
                    }
                    final JSONObject res = new JSONObject();
                    // The start and end timestamps bracket the work and are added only for
                    // debuggable containers.
                    if (mapContainer.debuggable) {
                        res.put("mapApiStart", System.currentTimeMillis());
                    }
                    res.put("success", true);
                    int len = 0;
                    if (null != points && points.size() > 0) {
                        len = points.size();
                    }
                    // With no points the response holds only success, plus a distance of 0 when
                    // the total was asked for; targetPoints is left out even if targets were
                    // given.
                    if (len == 0) {
                        if (calculateDistance.exportTotalDistance) {
                            res.put("distance", 0);
                        }
                        callback.sendBridgeResult(res);
                        RVLogger.d("RVMap:RVEmbedMapView", "calculateDistance end");
                        return;
                    }
                    List<ExportPoint> exportPoints = new ArrayList<>();
                    List<ExportPolyline> exportPolylines = new ArrayList<>();
                    List<ComparableIndex<Double>> targetDistances = null;
                    if (null != calculateDistance.targetDistances) {
                        // The scan below reads targets strictly in list order, resuming after the
                        // last one exported, so it relies on this list being ascending by value.
                        // Each entry keeps the index that is reported back as the target's index.
                        targetDistances = ComparableIndex.<Double>sort(calculateDistance.targetDistances);
                    } else {
                        targetDistances = new ArrayList<>();
                    }
                    double calculatedDistance = 0;
                    final RVMapSDKContext context = new RVMapSDKContext(RVMapSDKUtils.getCurrentSDK());
                    // Each pass measures segment i to i+1 and stops at the last point. The loop
                    // also stops early once every target has a point, unless the total distance is
                    // wanted, because then the whole length must be summed. With 3 points the
                    // segments are 0→1 and 1→2.
                    for (int i = 0; i < len && (calculateDistance.exportTotalDistance || exportPoints.size() < targetDistances.size()) && i != len - 1; i++) {
                        Point startPoint = points.get(i);
                        Point endPoint = points.get(i + 1);
                        // calculatedDistance is now the cumulative length from the first point up
                        // to endPoint.
                        calculatedDistance += RVAMapUtils.calculateLineDistance(startPoint.getLatLng(context), endPoint.getLatLng(context));
                        int targetSize = targetDistances.size();
                        // The inner loop resumes at the first target not yet exported, so one long
                        // segment can place several targets.
                        for (int j = exportPoints.size(); j < targetSize; j++) {
                            ComparableIndex<Double> index = targetDistances.get(j);
                            double distance = index.value;
                            // The comparison is strict, so a target equal to the cumulative length
                            // is not placed here. It goes to a later segment or, if it equals the
                            // total length, to the fallback below. The overshoot passed on is
                            // cumulative minus target: at a cumulative 250 m, a target of 180 m
                            // gives 70 m.
                            if (distance < calculatedDistance) {
                                RVLatLng latLng = H5MapUtils.getPointOnLine(startPoint.getLatLng(context), endPoint.getLatLng(context), calculatedDistance - distance);
                                ExportPoint exportPoint = new ExportPoint();
                                exportPoint.targetDistance = distance;
                                exportPoint.index = index.index;
                                exportPoint.targetLineIndex = i;
                                exportPoint.latitude = latLng.getLatitude();
                                exportPoint.longitude = latLng.getLongitude();
                                exportPoints.add(exportPoint);
                                if (calculateDistance.exportPolylines) {
                                    // The partial line is every vertex up to segment start i,
                                    // followed by the computed target point.
                                    List<Point> linePoints = new ArrayList<>(points.subList(0, exportPoint.targetLineIndex + 1));
                                    linePoints.add(new Point(exportPoint.latitude, exportPoint.longitude));
                                    ExportPolyline polyline = new ExportPolyline();
                                    polyline.index = index.index;
                                    polyline.targetDistance = distance;
                                    // WKT output is chosen when responseType is 1 or the request
                                    // came in as WKT; every other responseType gets the point
                                    // list.
                                    if (calculateDistance.responseType == 1
                                            || !TextUtils.isEmpty(calculateDistance.wktPoints)) {
                                        polyline.wktPoints = WKT.toLineString(linePoints);
                                    } else if (calculateDistance.responseType == 0) {
                                        polyline.points = linePoints;
                                    } else {
                                        polyline.points = linePoints;
                                    }
                                    exportPolylines.add(polyline);
                                }
                            }
                        }
                    }
                    // Targets still unplaced lie at or beyond the total length, or there was only
                    // one point, so no segment was walked. Each of them is pinned to the last
                    // point with targetLineIndex len - 1.
                    if (exportPoints.size() != targetDistances.size() && len != 0) {
                        int size = exportPoints.size();
                        for (int i = size, targeSize = targetDistances.size(); i < targeSize; i++) {
                            ComparableIndex<Double> index = targetDistances.get(i);
                            double distance = index.value;
                            ExportPoint exportPoint = new ExportPoint();
                            exportPoint.targetDistance = distance;
                            exportPoint.index = index.index;
                            exportPoint.targetLineIndex = len - 1;
                            exportPoint.latitude = points.get(exportPoint.targetLineIndex).latitude;
                            exportPoint.longitude = points.get(exportPoint.targetLineIndex).longitude;
                            exportPoints.add(exportPoint);
                            if (calculateDistance.exportPolylines) {
                                // Here the partial line is every point followed by a repeat of the
                                // last one, since the exported point equals that last point.
                                List<Point> linePoints = new ArrayList<>(points.subList(0, exportPoint.targetLineIndex + 1));
                                linePoints.add(new Point(exportPoint.latitude, exportPoint.longitude));
                                ExportPolyline polyline = new ExportPolyline();
                                polyline.index = index.index;
                                polyline.targetDistance = distance;
                                if (calculateDistance.responseType == 1
                                        || !TextUtils.isEmpty(calculateDistance.wktPoints)) {
                                    polyline.wktPoints = WKT.toLineString(linePoints);
                                } else if (calculateDistance.responseType == 0) {
                                    polyline.points = linePoints;
                                } else {
                                    polyline.points = linePoints;
                                }
                                exportPolylines.add(polyline);
                            }
                        }
                    }
                    // The total is returned only when requested, because only then is the loop
                    // guaranteed to run to the final segment rather than stop at the last target.
                    if (calculateDistance.exportTotalDistance) {
                        res.put("distance", calculatedDistance);
                    }
                    // targetPoints is sent whenever the request carried targetDistances, even an
                    // empty list.
                    if (null != calculateDistance.targetDistances) {
                        res.put("targetPoints", exportPoints);
                        if (calculateDistance.exportPolylines) {
                            res.put("targetPolylines", exportPolylines);
                        }
                    }
                    if (mapContainer.debuggable) {
                        res.put("mapApiEnd", System.currentTimeMillis());
                    }
                    callback.sendBridgeResult(res);
                    RVLogger.d("RVMap:RVEmbedMapView", "calculateDistance success");
                } catch (Throwable e) {
                    // Any throw, including a failure to parse the payload, answers error 3 and
                    // reports the API with code -1 and the exception message.
                    callback.sendError(3, "unknown");
                    RVLogger.e("RVMap:RVEmbedMapView", e);
                    mapContainer.reportController.reportJsApiError("calculateDistance", -1, e.getMessage());
                }
                
            }
        };
        // In async mode the callback is invoked from the executor thread, not the caller's.
        if (async) {
            ExecutorUtils.runNotOnMain(ExecutorType.URGENT, runnableForLinePoints);
        } else {
            runnableForLinePoints.run();
        }
    }
}
