/*
 * Answers "getUserInfo" with the signed-in user's ids and settings, read from TngSecurityStorage
 * and LocaleUtil: account id as userId, session id, login id, saved locale and nationality.
 * handleEvent routes the action to sendUserInfo, which builds one JSON object and sends it as the
 * bridge result.
 */
package my.com.dorrevia.ewallet.h5.jsapi;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.nebula.util.H5Log;

import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.utils.LocaleUtil;
import my.com.dorrevia.ewallet.utils.LogUtils;

/**
 * 获取UserId
 */
public class JSUserInfoPlugin extends H5SimplePlugin {
    private static final String ACTION_GET_USER_INFO = "getUserInfo";
    private static final String TAG = "JSUserInfoPlugin";

    @Override
    public void onPrepare(H5EventFilter filter) {
        filter.addAction(ACTION_GET_USER_INFO);
    }

    @Override
    public boolean handleEvent(H5Event h5Event, H5BridgeContext h5BridgeContext) {
        String action = h5Event.getAction();
        LogUtils.info("JSBridgePlugin " + action);
        if (ACTION_GET_USER_INFO.equals(action)) {
            H5Log.d(TAG, "handle " + TAG + " action");
            sendUserInfo(h5Event, h5BridgeContext);
            return true;
        }
        return false;
    }

    private void sendUserInfo(H5Event event, H5BridgeContext bridgeContext) {
        final JSONObject params = new JSONObject();
        Activity activity = event.getActivity();
        // Storage is read through the activity, so with no activity the call returns without
        // sending a result.
        if (activity == null) {
            return;
        }
        // userId is read from the "accountId" key, and loginId further down from "loginid".
        params.put("userId", TngSecurityStorage.getString(activity, "accountId"));
        params.put("sessionId", TngSecurityStorage.getString(activity, "sessionId"));
        params.put("loginId", TngSecurityStorage.getString(activity, "loginid"));
        params.put("selectedLanguage", LocaleUtil.getSavedLocale(activity));
        params.put("nationality",
                TngSecurityStorage.getString(activity, "nationality"));
        // Only the key names are logged, so the session id and the other values stay out of the
        // log.
        LogUtils.info("JSAPI." + this.getClass().getSimpleName() + ".getUserInfo.response: " + params.keySet());
        bridgeContext.sendBridgeResult(params);
    }
}
