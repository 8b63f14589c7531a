/*
 * Lets a web page call a named backend API through the callABL bridge action. callAblApi reads
 * loginId, sessionId and accountId from TngSecurityStorage and writes them into the page's params
 * object. invokeApi then sends the serialized params through ApiManager. The listener turns the
 * outcome into one bridge reply holding a success flag and a data object.
 */
package my.com.dorrevia.ewallet.h5.jsapi;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.nebula.util.H5Log;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealWalletListerner;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.utils.LogUtils;

public class JSCallABLPlugin extends H5SimplePlugin {

    private static final String callAblAction = "callABL";
    private static final String logTag = "JSCallABLPlugin";

    @Override
    public void onPrepare(H5EventFilter filter) {
        filter.addAction(callAblAction);
    }

    @Override
    public boolean handleEvent(H5Event event, H5BridgeContext context) {
        String action = event.getAction();
        LogUtils.info("JSBridgePlugin " + action);
        if (callAblAction.equals(action)) {
            H5Log.d(logTag, "handle " + logTag + " action");
            callAblApi(event, context);
            return true;
        }
        return false;
    }

    /**
     * Requires an activity and event params holding a non-empty apiName and a params object;
     * otherwise it returns without any reply to the page.
     */
    private void callAblApi(H5Event event, H5BridgeContext context) {
        Activity activity = event.getActivity();
        if (activity == null) {
            return;
        }
        if (event == null) {
            return;
        }
        String loginId = TngSecurityStorage.getString(activity, "loginId");
        String sessionId = TngSecurityStorage.getString(activity, "sessionId");
        String userId = TngSecurityStorage.getString(activity, "accountId");
        JSONObject jsonObject = event.getParam();
        if (jsonObject == null) {
            return;
        }
        String apiName = jsonObject.getString("apiName");
        JSONObject params = jsonObject.getJSONObject("params");
        if (TextUtils.isEmpty(apiName) || params == null) {
            return;
        }
        // These puts overwrite any same-named keys from the page. For example, params
        // {"amount":"10","userId":"u1"} are sent as amount 10 plus the stored loginId and
        // sessionId, with the stored accountId as userId.
        params.put("loginId", loginId);
        params.put("sessionId", sessionId);
        params.put("userId", userId);

        invokeApi(activity, context, apiName, params.toJSONString());
    }

    /**
     * Public, so callers can also pass an already serialized params string directly; the reply
     * goes to the given context.
     */
    public void invokeApi(Activity activityContext, final H5BridgeContext context, String apiName,  String params) {
        ApiManager.getInstance().sendRequest(activityContext, apiName, params, new BaseDealWalletListerner(activityContext) {

            @Override
            protected void handleData(String result) {
                JSONObject resultJson = new JSONObject();
                // The raw result string is parsed into a JSON object and returned as data beside
                // success true.
                JSONObject dataJson = JSONObject.parseObject(result);
                resultJson.put("success", true);
                resultJson.put("data",dataJson);
                context.sendBridgeResult(resultJson);
            }

            @Override
            protected void handleError(String code, String msg) {
                JSONObject resultJson = new JSONObject();
                JSONObject dataJson = new JSONObject();
                // Only the error code is returned, under description, and msg is not forwarded.
                // For example, code E1 gives {"success":false,"data":{"description":"E1"}}.
                dataJson.put("description",code);
                resultJson.put("success", false);
                resultJson.put("data",dataJson);
                context.sendBridgeResult(resultJson);
            }

            // The loading callbacks are overridden to do nothing.
            @Override
            public void showLoading() {
            }

            @Override
            public void hideLoading() {
            }
        });
    }
}
