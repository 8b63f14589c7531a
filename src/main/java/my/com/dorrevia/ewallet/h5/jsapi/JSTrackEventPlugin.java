/*
 * Forwards analytics events from H5 to AppsFlyerTrackEventUtlis. handleEvent routes
 * "appsflyerEventTrack" to trackEvent, which reads the event name and a JSON-encoded parameter map
 * from the call's param. No bridge result is sent back to H5.
 */
package my.com.dorrevia.ewallet.h5.jsapi;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5CoreNode;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;

import java.util.HashMap;

import my.com.dorrevia.ewallet.tracker.AppsFlyerTrackEventUtlis;
import my.com.dorrevia.ewallet.utils.JsonUtils;
import my.com.dorrevia.ewallet.utils.LogUtils;

/**
 * from H5 upload event track
 */
public class JSTrackEventPlugin extends H5SimplePlugin {
    public static final String LOG_TAG = "JSCdpPlugin";
    private static final String ACTION_APPSFLYER_EVENT_TRACK = "appsflyerEventTrack";
    /**
     * Replaced with the context of each event that handleEvent receives.
     */
    private H5BridgeContext bridgeContext;

    @Override
    public void onPrepare(H5EventFilter filter) {
        super.onPrepare(filter);
        filter.addAction(ACTION_APPSFLYER_EVENT_TRACK);
    }

    @Override
    public boolean handleEvent(H5Event event, H5BridgeContext bridgeContext) {
        this.bridgeContext = bridgeContext;
        String action = event.getAction();
        LogUtils.info("JSBridgePlugin " + action);
        switch (action) {
            case ACTION_APPSFLYER_EVENT_TRACK:
                trackEvent(event, bridgeContext);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onInitialize(H5CoreNode node) {
        super.onInitialize(node);
    }

    private void trackEvent(H5Event event, H5BridgeContext bridgeContext) {
        JSONObject param = event.getParam();
        // Without a param object nothing is tracked.
        if (param == null) {
            return;
        }
        String eventName = param.getString("eventName");
        // "params" holds a JSON object encoded as a string, for example "{\"amount\":10}", which
        // JsonUtils turns into a map of its keys and values before it is passed on together with
        // eventName.
        HashMap<String, Object> stringHashMap = JsonUtils.fromJson(param.getString("params"), HashMap.class);
        LogUtils.error("wq " + stringHashMap);
        AppsFlyerTrackEventUtlis.trackEventWithParams(eventName, stringHashMap);
    }

}
