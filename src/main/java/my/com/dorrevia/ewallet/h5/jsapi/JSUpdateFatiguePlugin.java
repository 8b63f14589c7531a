/*
 * Passes a CDP fatigue action from H5 to CdpDataManager. handleEvent routes "updateFatigue" to
 * sendFatigueUpdate, which reads spaceCode, contentId and action from the param and records them.
 * H5 receives no bridge result from this plugin.
 */
package my.com.dorrevia.ewallet.h5.jsapi;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.nebula.util.H5Log;
import com.alipay.plus.android.cdp.CdpDataManager;

import my.com.dorrevia.ewallet.utils.LogUtils;

/**
 * Records a CDP fatigue action sent from H5.
 */
public class JSUpdateFatiguePlugin extends H5SimplePlugin {
    private static final String ACTION_UPDATE_FATIGUE = "updateFatigue";
    /**
     * The tag is the simple name of JSEnvInfoPlugin, so log lines from this class carry that name.
     */
    private static final String TAG = JSEnvInfoPlugin.class.getSimpleName();

    @Override
    public void onPrepare(H5EventFilter filter) {
        filter.addAction(ACTION_UPDATE_FATIGUE);
    }

    @Override
    public boolean handleEvent(H5Event h5Event, H5BridgeContext h5BridgeContext) {
        String action = h5Event.getAction();
        LogUtils.info("JSBridgePlugin: " + action);
        if (ACTION_UPDATE_FATIGUE.equals(action)) {
            H5Log.d(TAG, "handle " + TAG + " action");
            sendFatigueUpdate(h5Event, h5BridgeContext);
            return true;
        }
        return false;
    }

    private void sendFatigueUpdate(H5Event event, H5BridgeContext context) {
        // A null event or param drops the call without recording anything.
        if (event == null) {
            return;
        }
        JSONObject param = event.getParam();
        if (param == null) {
            return;
        }
        String spaceCode = param.getString("spaceCode");
        String contentId = param.getString("contentId");
        // This "action" is the fatigue action taken from the param. It is separate from the bridge
        // action name checked in handleEvent.
        String action = param.getString("action");
        LogUtils.info("JSBridgePlugin spaceCode = " + spaceCode + " contentId = " + contentId + " action = " + action);
        CdpDataManager.getInstance().addFatigueAction(spaceCode, contentId, action);
    }
}
