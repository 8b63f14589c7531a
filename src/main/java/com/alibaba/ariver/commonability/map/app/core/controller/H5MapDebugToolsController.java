/*
 * Adds map debugging on top of the base debug controller: it attaches a debug layer view to the
 * current map view, checks incoming render and updateComponents data and writes debug or warning
 * lines to the container's debug logger, and routes debug Messages to a main-looper handler. That
 * handler forwards "debugLogger" messages to the app's debug console, the debug layer and any open
 * panel, and keeps a bounded queue of recent log bundles for dumpLogs. Every override returns true
 * as soon as the superclass does, skipping its own work, and otherwise returns false. mHandler
 * exists only after onCreate, so sendDebugMessage before that drops the message.
 */
package com.alibaba.ariver.commonability.map.app.core.controller;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.ariver.commonability.map.app.bridge.H5DataCallback;
import com.alibaba.ariver.commonability.map.app.core.H5MapDebugStateManager;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.app.ui.debug.H5MapDataLint;
import com.alibaba.ariver.commonability.map.app.ui.debug.H5MapDebugLayer;
import com.alibaba.ariver.commonability.map.app.ui.debug.H5MapDebugPanel;
import com.alibaba.ariver.commonability.map.sdk.api.RVTextureMapView;
import com.alibaba.ariver.console.DebugConsolePoint;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class H5MapDebugToolsController extends DebugToolsController {

    /**
     * Cap for mLogQueue: the handler polls the oldest entries until the size is below this before
     * adding, so it never grows the queue past 888 bundles.
     */
    public static final int MAX_LOG_QUEUE_SIZE = 888;

    /**
     * Map view the debug layer's content view was last attached to; afterGetView and
     * afterRestoreView keep it in step with renderController.
     */
    protected RVTextureMapView mCurrentMapView;

    /**
     * Null until onCreate runs, and sendDebugMessage drops messages while it is null.
     */
    protected H5MapDebugToolsHandler mHandler;

    /**
     * Non-null only between onDebugPanelShow and onDebugPanelClose; while set, the panel receives
     * log and render-change messages and is brought to front on attach.
     */
    protected H5MapDebugPanel mDebugPanel;
    /**
     * Registered with the shared state manager for this app id in onCreate; it switches to the
     * main thread before touching the layer's toggle button.
     */
    protected H5MapDebugStateManager.DebugButtonStateChangeListener mTinyDebugButtonStateListener =
            new H5MapDebugStateManager.DebugButtonStateChangeListener() {
                @Override
                public void onChanged(String appId, final boolean show) {
                    ExecutorUtils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            mDebugLayer.showToggleButton(show);
                        }
                    });
                }
            };
    /**
     * Its content view is null-checked before every add or remove, since the layer's onCreate runs
     * only when the container has a context.
     */
    protected H5MapDebugLayer mDebugLayer = new H5MapDebugLayer(this);

    /**
     * A concurrent queue lets dumpLogs and clearLogs run on any thread while the handler appends
     * on the main thread.
     */
    protected Queue<Bundle> mLogQueue = new ConcurrentLinkedQueue<>();

    public H5MapDebugToolsController(H5MapContainer container) {
        super(container);
    }

    @Override
    public boolean afterGetView(int id, int intParam, Map<String, String> stringParam) {
        if (super.afterGetView(id, intParam, stringParam)) {
            return true;
        }
        // Remember the view first so a later restore can detach the layer from it if the map view
        // changes.
        mCurrentMapView = mMapContainer.renderController.getMapView();
        if (mCurrentMapView != null && mDebugLayer.getContentView() != null) {
            mCurrentMapView.addView(mDebugLayer.getContentView());
        }
        return false;
    }

    @Override
    public boolean afterRestoreView(int id, int intParam, Map<String, String> stringParam) {
        if (super.afterRestoreView(id, intParam, stringParam)) {
            return true;
        }
        RVTextureMapView mapView = mMapContainer.renderController.getMapView();
        // When the map view was replaced, detach the layer from the old one, but only if it still
        // has a parent.
        if (mapView != mCurrentMapView) {
            if (mCurrentMapView != null
                    && mDebugLayer.getContentView() != null
                    && mDebugLayer.getContentView().getParent() != null) {
                mCurrentMapView.removeView(mDebugLayer.getContentView());
            }
        }

        // Attach only a parentless content view: Android throws if a view that already has a
        // parent is added again, and when the map view is unchanged and the layer is already in
        // it, nothing happens.
        mCurrentMapView = mapView;
        if (mapView != null
                && mDebugLayer.getContentView() != null
                && mDebugLayer.getContentView().getParent() == null) {
            mCurrentMapView.addView(mDebugLayer.getContentView());
        }
        return false;
    }

    public void clearLogs() {
        mLogQueue.clear();
    }

    public List<Bundle> dumpLogs() {
        // Returns a snapshot copy, oldest first, so callers can iterate while new logs keep
        // arriving.
        return new ArrayList<>(mLogQueue);
    }

    @Override
    public boolean onAttached() {
        if (super.onAttached()) {
            return true;
        }
        if (mDebugPanel != null) {
            mDebugPanel.bringToFront();
        }
        return false;
    }

    @Override
    public boolean onCreate() {
        if (super.onCreate()) {
            return true;
        }
        Context context = mMapContainer.getContext();
        if (context != null) {
            mDebugLayer.onCreate(context);
            H5MapDebugStateManager debugStateManager = H5MapDebugStateManager.INSTANCE;
            // Apply the current button state once, then rely on the listener for later changes.
            if (debugStateManager.isDebugButtonShowing(mMapContainer.getAppId())) {
                mDebugLayer.showToggleButton(true);
            }
            debugStateManager.addDebugStateChangeListener(mMapContainer.getAppId(), mTinyDebugButtonStateListener);
        }

        // Created even when there is no context, so debug messages are still queued and logged.
        mHandler = new H5MapDebugToolsHandler();
        return false;
    }

    public void onDebugPanelClose(H5MapDebugPanel h5MapDebugPanel) {
        mDebugPanel = null;
    }

    public void onDebugPanelShow(H5MapDebugPanel h5MapDebugPanel) {
        mDebugPanel = h5MapDebugPanel;
    }

    @Override
    public boolean onReceivedMessage(String action, JSONObject data) {
        if (super.onReceivedMessage(action, data)) {
            return true;
        }
        if (TextUtils.equals(action, "updateComponents")) {

            // Only the camera-related fields picked by printDebugInfo are logged, prefixed with
            // the action name.
            StringBuilder sb = printDebugInfo(data);
            if (sb.length() != 0) {
                sb.insert(0, "updateComponents ");
                mMapContainer.debugLogger.d("Map", sb.toString());
            }

            if (H5MapDataLint.containsMarkerWithoutId(data)) {
                mMapContainer.debugLogger.w("MapContext", action + " marker without id");
            }

            // A missing key yields an empty array; a single point is flagged because
            // IncludePointsController only recenters on it instead of fitting bounds.
            JSONArray includePoints = JSONUtils.getJSONArray(data, "include-points", new JSONArray());
            if (includePoints != null
                    && includePoints.size() == 1) {
                mMapContainer.debugLogger.w("Map", action + " include-points with only one point");
            }
        }
        return false;
    }

    @Override
    public boolean onReceivedRender(JSONObject renderData) {
        if (super.onReceivedRender(renderData)) {
            return true;
        }
        StringBuilder sb = printDebugInfo(renderData);
        if (sb.length() != 0) {
            sb.insert(0, "render ");
            mMapContainer.debugLogger.d("Map", sb.toString());
        }
        if (H5MapDataLint.containsMarkerWithoutId(renderData)) {
            mMapContainer.debugLogger.w("Map", "render marker without id");
        }
        // Warns only when the location dot is requested and the permission check fails.
        if (JSONUtils.getBoolean(renderData, "show-location", false)
                && !H5MapDataLint.hasLocationPermission(mMapContainer.getContext())) {
            mMapContainer.debugLogger.w("Map", "render show-location without permission");
        }
        JSONArray includePoints = JSONUtils.getJSONArray(renderData, "include-points", new JSONArray());
        if (includePoints != null
                && includePoints.size() == 1) {
            mMapContainer.debugLogger.w("Map", "render include-points with only one point");
        }
        // Logs the overlay type and URL only for a non-empty URL, then checks reachability
        // asynchronously; only an explicit FALSE result logs a warning, so a null result stays
        // silent.
        if (JSONUtils.contains(renderData, "tile-overlay")) {
            JSONObject config = JSONUtils.getJSONObject(renderData, "tile-overlay", null);
            if (config != null) {
                String url = JSONUtils.getString(config, "url");
                if (!TextUtils.isEmpty(url)) {
                    int type = JSONUtils.getInt(config, "type");
                    mMapContainer.debugLogger.d("Map", "render tile-overlay: " + type + " " + url);
                    H5MapDataLint.canAccess(url, new H5DataCallback<Boolean>() {
                        @Override
                        public void callback(Boolean accessible) {
                            if (Boolean.FALSE.equals(accessible)) {
                                mMapContainer.debugLogger.w("Map", "render tile-overlay: cannot access");
                            }
                        }
                    });
                }
            }
        }

        return false;
    }

    /**
     * Builds "name: value" pairs, separated by single spaces, for six camera-related keys in fixed
     * order, skipping null values and empty objects or arrays; for example
     * {"latitude":30,"scale":16,"include-points":[]} gives "latitude: 30 scale: 16". A null or
     * empty json yields an empty builder, which callers test by length.
     */
    protected StringBuilder printDebugInfo(JSONObject json) {
        StringBuilder sb = new StringBuilder();
        if (json != null && !json.isEmpty()) {
            String[] propertyNames = new String[] {
                "latitude", "longitude", "scale", "limit-region", "include-points", "include-padding",
            };
            for (String propertyName : propertyNames) {
                if (json.containsKey(propertyName)) {
                    Object value = json.get(propertyName);
                    if (value != null
                            && !(value instanceof JSONObject && ((JSONObject) value).isEmpty())
                            && !(value instanceof JSONArray && ((JSONArray) value).isEmpty())
                    ) {
                        if (sb.length() != 0) {
                            sb.append(" ");
                        }
                        sb.append(propertyName).append(": ").append(value);
                    }
                }
            }
        }
        return sb;
    }

    @Override
    public boolean sendDebugMessage(Message debugMessage) {
        if (super.sendDebugMessage(debugMessage)) {
            return true;
        }
        if (mHandler != null) {
            // The handler queues the message on the main looper, so it is processed later, not
            // inside this call.
            mHandler.sendMessage(debugMessage);
        }
        return false;
    }

    /**
     * Turns a debugLogger bundle into a console entry: the text is "TAG: MSG", or " MSG" when the
     * tag is empty, wrapped as {"data":{"content":"[\"...\"]","type":...}}, with content as a
     * serialized JSON array. For example LEVEL 2, TAG "Map", MSG "x" gives content ["Map: x"] and
     * type console_warn. Any Throwable is caught and logged, so the handler goes on to the layer,
     * panel and queue steps.
     */
    protected void sendMessageToTinyDebugConsole(Bundle data) {
        try {
            Bundle actionParam = (Bundle) BundleUtils.getParcelable(data, "actionParam");
            StringBuilder sb = new StringBuilder();
            int logLevel = BundleUtils.getInt(actionParam, "LEVEL", 0);
            String tag = BundleUtils.getString(actionParam, "TAG", "");
            if (!TextUtils.isEmpty(tag)) {
                sb.append(tag).append(':');
            }
            sb.append(' ').append(BundleUtils.getString(actionParam, "MSG", ""));

            JSONObject param = new JSONObject();
            JSONObject message = new JSONObject();
            JSONArray content = new JSONArray();
            content.add(sb.toString());
            message.put("content", content.toString());
            // LEVEL 1, 2 and 3 map to info, warn and error; any other value, including a missing
            // level (0), stays console_log.
            String type = "console_log";
            if (logLevel == 1) {
                type = "console_info";
            } else if (logLevel == 2) {
                type = "console_warn";
            } else if (logLevel == 3) {
                type = "console_error";
            }
            message.put("type", type);
            param.put("data", message);
            // Nothing is sent unless the page and its app exist, because the console extension is
            // looked up on the app node.
            if (mMapContainer.getPage() != null && mMapContainer.getPage().getApp() != null) {
                DebugConsolePoint debugConsolePoint = ExtensionPoint.as(DebugConsolePoint.class)
                        .node(mMapContainer.getPage().getApp()).create();
                if (debugConsolePoint != null) {
                    debugConsolePoint.sendMsgToConsoleView(param);
                }
            }
        } catch (Throwable e) {
            RVLogger.e("RVMap:RVEmbedMapView", e);
        }
    }

    /**
     * Bound to the main looper, so queue trimming and all layer and panel calls run on the main
     * thread whatever thread sent the message.
     */
    class H5MapDebugToolsHandler extends Handler {

        public H5MapDebugToolsHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(@NonNull Message message) {
            Bundle data = message.getData();
            String actionType = BundleUtils.getString(data, "actionType");
            Bundle actionParam = (Bundle) BundleUtils.getParcelable(data, "actionParam");
            RVLogger.d("RVMap:H5MapDebugToolsController", "handleMessage: " + actionType);
            if ("debugLogger".equals(actionType)) {
                sendMessageToTinyDebugConsole(data);
                int logLevel = BundleUtils.getInt(actionParam, "LEVEL", 0);
                // level 3 is the error level
                if (mDebugLayer != null
                        && logLevel == 3) {
                    mDebugLayer.showWarning();
                }
                if (mDebugPanel != null) {
                    mDebugPanel.onReceiveDebugLoggerMessage(logLevel, message.getData());
                }
                // For example, at 888 entries one is polled and the new one added, leaving 888
                // again; size() walks the whole concurrent queue on each check.
                while (mLogQueue.size() >= MAX_LOG_QUEUE_SIZE) {
                    mLogQueue.poll();
                }
                // Stores the whole message bundle, actionType and actionParam together, so
                // dumpLogs entries keep the same shape as the incoming data.
                mLogQueue.add(message.getData());
            } else if ("renderChange".equals(actionType)) {
                if (mDebugPanel != null) {
                    mDebugPanel.onReceiveRenderChangeMessage();
                }
            }
        }
    }

}
