/*
 * Gives the map container a set of debug hooks that only log under a fixed tag, and only after
 * onCreate has switched them on. onCreate sets mEnabled when the app-info controller reports debug
 * and the config controller enables debug tools, and nothing here clears it again. Every hook
 * returns true while disabled and false after logging, so callers get the same flag from each of
 * them.
 */
package com.alibaba.ariver.commonability.map.app.core.controller;

import android.os.Bundle;
import android.os.Message;

import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class DebugToolsController extends H5MapController {

    private static final String TAG = "RVMap:DebugToolsController";

    public static final String KEY_ACTION_TYPE = "actionType";

    public static final String KEY_ACTION_PARAM = "actionParam";

    public static final String KEY_ACTION_TIME = "actionTime";

    public static final String ACTION_DEBUG_LOGGER = "debugLogger";

    public static final String ACTION_RENDER_CHANGE = "renderChange";

    /**
     * Starts false, so any hook called before onCreate takes the disabled path and returns true.
     */
    protected boolean mEnabled = false;

    public DebugToolsController(H5MapContainer mapContainer) {
        super(mapContainer);
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    /**
     * Only logs the message's toString; returns false when it logs and true, without logging, when
     * disabled.
     */
    public boolean sendDebugMessage(Message message) {
        if (!mEnabled) {
            return true;
        }

        RVLogger.d(TAG, "sendMessage: " + message);
        return false;
    }

    /**
     * Packs the action into a Message bundle under KEY_ACTION_TYPE, KEY_ACTION_PARAM and
     * KEY_ACTION_TIME (wall-clock milliseconds) and hands it to the Message overload; the bundle
     * is built only when enabled, so a disabled controller allocates nothing.
     */
    public boolean sendDebugMessage(String actionType, Bundle actionParam) {
        if (!mEnabled) {
            return true;
        }

        Bundle data = new Bundle();
        data.putString(KEY_ACTION_TYPE, actionType);
        data.putParcelable(KEY_ACTION_PARAM, actionParam);
        data.putLong(KEY_ACTION_TIME, System.currentTimeMillis());
        Message message = new Message();
        message.setData(data);
        return sendDebugMessage(message);
    }

    public boolean onReceivedMessage(String action, JSONObject actionParam) {
        if (!mEnabled) {
            return true;
        }

        RVLogger.d(TAG, "onReceivedMessage: " + action);
        return false;
    }

    public boolean onReceivedRender(JSONObject renderChange) {
        if (!mEnabled) {
            return true;
        }

        RVLogger.d(TAG, "onReceivedRender");
        return false;
    }

    public boolean onCreate() {
        // Both checks must pass; if either fails mEnabled keeps its prior value, which is false
        // unless an earlier call already set it.
        if (mMapContainer.appInfoController.isDebug() && mMapContainer.configController.isDebugToolsEnabled()) {
            mEnabled = true;
        }

        if (!mEnabled) {
            return true;
        }

        RVLogger.d(TAG, "onCreate");
        return false;
    }

    public boolean onDestroy() {
        if (!mEnabled) {
            return true;
        }

        RVLogger.d(TAG, "onDestroy");
        return false;
    }

    public boolean onPause() {
        if (!mEnabled) {
            return true;
        }

        RVLogger.d(TAG, "onPause");
        return false;
    }

    public boolean onResume() {
        if (!mEnabled) {
            return true;
        }

        RVLogger.d(TAG, "onResume");
        return false;
    }

    /**
     * The four view hooks share one signature carrying a current count, a total count and a
     * debug-info map, but while enabled they only log their own name and ignore these arguments.
     */
    public boolean restoreView(int currentCount, int totalCount, Map<String, String> debugInfo) {
        if (!mEnabled) {
            return true;
        }

        RVLogger.d(TAG, "restoreView");
        return false;
    }

    public boolean afterRestoreView(int currentCount, int totalCount, Map<String, String> debugInfo) {
        if (!mEnabled) {
            return true;
        }

        RVLogger.d(TAG, "afterRestoreView");
        return false;
    }

    public boolean getView(int currentCount, int totalCount, Map<String, String> debugInfo) {
        if (!mEnabled) {
            return true;
        }

        RVLogger.d(TAG, "getView");
        return false;
    }

    public boolean afterGetView(int currentCount, int totalCount, Map<String, String> debugInfo) {
        if (!mEnabled) {
            return true;
        }

        RVLogger.d(TAG, "afterGetView");
        return false;
    }

    public boolean onAttached() {
        if (!mEnabled) {
            return true;
        }

        RVLogger.d(TAG, "onAttached");
        return false;
    }

    public boolean onDetached() {
        if (!mEnabled) {
            return true;
        }

        RVLogger.d(TAG, "onDetached");
        return false;
    }
}
