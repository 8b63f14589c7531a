/*
 * Sends profile data from H5 to the server and passes the outcome back to the page. handleEvent
 * routes "updateProfileInfo" to updateProfileInfo, which copies the H5 param, adds environment
 * info and the stored session id, and hands the JSON text to postProfileInfo. postProfileInfo
 * posts it to ApiUrl.UPDATE_PROFILE_INFO through ApiManager. The listener's success branch returns
 * the server data and shows a tip toast, while its error branch returns a failure result and shows
 * the status on a BaseActivity. Every failure result sent from this class has the shape built by
 * sendErrorResult.
 */
package my.com.dorrevia.ewallet.h5.jsapi;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.alipay.iap.android.common.rpcintegration.EnvironmentInfoHost;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.nebula.util.H5Log;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.ApiService;
import my.com.dorrevia.ewallet.api.ApiUrl;
import my.com.dorrevia.ewallet.api.BaseDealWalletListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.utils.LogUtils;

/**
 * Sends the profile info from H5 to the server.
 */
public class JSUpdateProfileInfo extends H5SimplePlugin {
    private static final String ACTION_UPDATE_PROFILE_INFO = "updateProfileInfo";

    /**
     * The tag is the simple name of JSEnvInfoPlugin, so log lines from this class carry that name.
     */
    private static final String TAG = JSEnvInfoPlugin.class.getSimpleName();

    @Override
    public void onPrepare(H5EventFilter filter) {
        filter.addAction(ACTION_UPDATE_PROFILE_INFO);
    }

    @Override
    public boolean handleEvent(H5Event h5Event, H5BridgeContext h5BridgeContext) {
        String action = h5Event.getAction();
        LogUtils.info("JSBridgePlugin: " + action);
        if (ACTION_UPDATE_PROFILE_INFO.equals(action)) {
            H5Log.d(TAG, "handle " + TAG + " action");
            updateProfileInfo(h5Event, h5BridgeContext);
            return true;
        }
        return false;
    }

    private void updateProfileInfo(H5Event event, H5BridgeContext context) {
        H5Log.d(TAG, "Requesting Auth Code");
        Activity activity = event.getActivity();
        // Both early checks send a failure result, so H5 still gets an answer when the request is
        // never made.
        if (null == activity) {
            sendErrorResult(context, "Activity is Empty");
            return;
        }
        JSONObject param = event.getParam();
        if (param == null) {
            sendErrorResult(context, "H5Param is Empty");

            return;
        }
        String sessionId = TngSecurityStorage.getString(activity, "sessionId");
        JSONObject result;
        // Parsing the param's text builds a separate object, so the envInfo and sessionId added
        // next go into the request without being written into the event's own param.
        result = JSONObject.parseObject(param.toString());
        result.put("envInfo", ApiService.buildEnvInfoJson(EnvironmentInfoHost.getEnvironmentInfo(App.getInstance())));
        result.put("sessionId", sessionId);
        String eKycRequest = result.toJSONString();
        LogUtils.info("JSUpdateProfileInfo request sent");

        postProfileInfo(activity, context, ApiUrl.UPDATE_PROFILE_INFO, eKycRequest);
    }

    private void postProfileInfo(Activity activity, H5BridgeContext bridgeContext, String operation, String eKycRequest) {
        // The loading hooks below are overridden with empty bodies, so this listener shows no
        // loading indicator.
        ApiManager.getInstance().sendRequestType1(activity, operation, eKycRequest,
                new BaseDealWalletListerner(activity) {
                    @Override
                    protected void handleData(String bizResult) {
                        JSONObject result = new JSONObject();
                        JSONObject data;
                        // The business result text is parsed and returned under "data" with
                        // success set to true, giving for example {"success":true,"data":{...}}.
                        data = JSONObject.parseObject(bizResult);
                        result.put("success", true);
                        result.put("data", data);
                        bridgeContext.sendBridgeResult(result);
                        showTips(activity);

                    }

                    @Override
                    protected void handleError(String resultStatus, String errorMessage) {
                        // The result status, not the error message, is used both as the
                        // description sent to H5 and as the text shown to the user.
                        sendErrorResult(bridgeContext, resultStatus);
                        showErrorMessage(activity, resultStatus);
                    }

                    @Override
                    public void showLoading() {
                    }

                    @Override
                    public void hideLoading() {
                    }
                });
    }

    /**
     * Builds the failure shape {"success":false,"data":{"description":...}} with the given text as
     * the description.
     */
    private void sendErrorResult(H5BridgeContext bridgeContext, String description) {
        JSONObject result = new JSONObject();
        JSONObject data = new JSONObject();
        data.put("description", description);
        result.put("success", false);
        result.put("data", data);
        bridgeContext.sendBridgeResult(result);
    }

    private void showErrorMessage(Activity activity, String errorMessage) {
        // An activity that is not a BaseActivity shows nothing.
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            baseActivity.showError(errorMessage);
        }
    }

    private void showTips(Activity activity) {
        // Builds a toast with a custom view inflated from view_tips without a parent, centred
        // vertically and shown for the long duration.
        Toast mToastTips = new Toast(activity);
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View layout = inflater.inflate(R.layout.view_tips,
                null);

        mToastTips.setView(layout);
        mToastTips.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        mToastTips.setDuration(Toast.LENGTH_LONG);
        mToastTips.show();
    }
}
