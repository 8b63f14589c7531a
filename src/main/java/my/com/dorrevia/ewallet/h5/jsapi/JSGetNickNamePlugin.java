/*
 * Answers the "getNickName" bridge action with the value stored under "name" in
 * TngSecurityStorage, sent as {"nickName": value}. It replies synchronously on the thread that
 * handles the event. A param object must be present even though none of its fields are read.
 */
package my.com.dorrevia.ewallet.h5.jsapi;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.nebula.util.H5Log;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.utils.LogUtils;

public class JSGetNickNamePlugin extends H5SimplePlugin {

    private static final String TAG = JSEnvInfoPlugin.class.getSimpleName();
    private static final String NICK_NAME_ACTION = "getNickName";

    @Override
    public void onPrepare(H5EventFilter h5EventFilter) {
        h5EventFilter.addAction(NICK_NAME_ACTION);
    }

    @Override
    public boolean handleEvent(H5Event event, H5BridgeContext h5BridgeContext) {
        String action = event.getAction();

        LogUtils.info("JSBridgePlugin: " + action);
        if (NICK_NAME_ACTION.equals(action)) {
            H5Log.d(TAG, "handle " + TAG + " action");
            sendNickName(event, h5BridgeContext);
            return true;
        }
        return false;
    }

    private void sendNickName(final H5Event event, final H5BridgeContext bridgeContext) {
        H5Log.d(TAG, "Requesting Auth Code");

        JSONObject request = event.getParam();

        // Without params there is no reply, even though the nickname lookup itself needs no input.
        if (request == null) {
            return;
        }

        JSONObject response = new JSONObject();
        // Read from storage on every request, so a name saved elsewhere shows up on the next call
        // with no caching in this class.
        response.put("nickName", TngSecurityStorage.getString(App.getInstance(), "name"));
        bridgeContext.sendBridgeResult(response);
    }
}
