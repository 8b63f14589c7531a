/*
 * Gives callers a handle on the embedded map: actions and data are forwarded to the map view, and
 * events coming back from the map are dispatched to one registered callback per event name. The
 * applet calls sendEvent when the map emits an event.
 */
package com.alibaba.ariver.commonability.map.app.applet;

import androidx.annotation.Keep;

import com.alibaba.ariver.commonability.map.app.RVEmbedMapView;
import com.alibaba.ariver.commonability.map.app.bridge.RVDataBridgeCallback;
import com.alibaba.ariver.commonability.map.app.bridge.RVDataCallback;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

@Keep
public class RVMapAppletContext {
    private static final String TAG = "RVMapAppletContext";
    public static final String EVENT_REGION_CHANGE = "nbcomponent.map.bindregionchange";
    protected RVEmbedMapView mMapView;
    /**
     * Keyed by event name; on replaces any earlier callback for the same name, and off removes it.
     */
    protected Map<String, RVDataCallback<JSONObject>> mEventCallbacks;

    public RVMapAppletContext(RVEmbedMapView mapView) {
        mMapView = mapView;
        mEventCallbacks = new HashMap<>();
    }

    public void call(final String action, final JSONObject params, final RVDataCallback<JSONObject> callback) {
        // The map view is called only inside the runnable handed to ExecutorUtils.runOnMain, not
        // directly on the calling thread; setData follows the same path.
        ExecutorUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                mMapView.onReceivedMessage(action, params, new RVDataBridgeCallback(callback));
            }
        });
    }

    /**
     * Sends the getCenterLocation action with the caller's params.
     */
    public void getCenterLocation(JSONObject params, RVDataCallback<JSONObject> callback) {
        call("getCenterLocation", params, callback);
    }

    public boolean isInterceptParentTouchEvent() {
        // Reports true when no map view is set.
        return mMapView == null || mMapView.isInterceptParentTouchEvent();
    }

    public void off(String eventName) {
        RVLogger.debug(TAG, "eventName:"+eventName);
        mEventCallbacks.remove(eventName);
    }

    public void offRegionChange() {
        off(EVENT_REGION_CHANGE);
    }

    public void on(String eventName, RVDataCallback<JSONObject> callback) {
        RVLogger.debug(TAG, "eventName:"+eventName);
        mEventCallbacks.put(eventName, callback);
    }

    public void onRegionChange(RVDataCallback<JSONObject> callback) {
        on(EVENT_REGION_CHANGE, callback);
    }

    protected void sendEvent(String event, JSONObject params) {
        RVDataCallback<JSONObject> eventCallback = mEventCallbacks.get(event);
        // Events with no registered callback are dropped.
        if (eventCallback != null) {
            eventCallback.callback(params);
        }
    }

    public void setData(final JSONObject data, final RVDataCallback<JSONObject> callback) {
        ExecutorUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                mMapView.onReceivedRender(data, new RVDataBridgeCallback(callback));
            }
        });
    }
}
