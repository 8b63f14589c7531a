/*
 * Answers the H5 "getProfileInfo" bridge call with two values read from TngSecurityStorage: the
 * eKYC status stored for the current account, and the saved profile data parsed into a JSON
 * object. onPrepare registers the action and handleEvent routes it to sendProfileInfo, which reads
 * storage and sends one bridge result.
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

/**
 * Returns the stored eKYC status and profile info to H5.
 */
public class JSGetProfileInfo extends H5SimplePlugin {
    private static final String ACTION_GET_PROFILE_INFO = "getProfileInfo";

    /**
     * The tag is the simple name of JSEnvInfoPlugin, so log lines from this class carry that name.
     */
    private static final String TAG = JSEnvInfoPlugin.class.getSimpleName();

    @Override
    public void onPrepare(H5EventFilter filter) {
        filter.addAction(ACTION_GET_PROFILE_INFO);
    }

    @Override
    public boolean handleEvent(H5Event h5Event, H5BridgeContext h5BridgeContext) {
        String action = h5Event.getAction();
        LogUtils.info("JSBridgePlugin: " + action);
        if (ACTION_GET_PROFILE_INFO.equals(action)) {
            H5Log.d(TAG, "handle " + TAG + " action");
            sendProfileInfo(h5Event, h5BridgeContext);
            return true;
        }
        return false;
    }

    private void sendProfileInfo(H5Event event, H5BridgeContext context) {
        H5Log.d(TAG, "Requesting Auth Code");
        // Without a param object the method returns before sending anything, so the H5 caller gets
        // no result.
        if (event.getParam() == null) {
            return;
        }
        final JSONObject result = new JSONObject();

        String userId = TngSecurityStorage.getString(App.getInstance(), "accountId");

        // The status key is the account id appended to "ekyc_status": for account "123" the key is
        // "ekyc_status123", and a null account id gives "ekyc_statusnull".
        result.put("ekycStatus", TngSecurityStorage.getString(App.getInstance(), "ekyc_status" + userId));
        String profileValue = TngSecurityStorage.getString(App.getInstance(), "profile_info_data");

        // The stored profile text is parsed here, so H5 receives a nested object under
        // profileInfoJson rather than a string.
        result.put("profileInfoJson", JSONObject.parseObject(profileValue));
        LogUtils.info("JSGetProfileInfo result sent");
        context.sendBridgeResult(result);
    }
}
