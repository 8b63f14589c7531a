/*
 * Serves the addFatigueAction JS API for mini programs. It records one action for a delivery in a
 * CDP space through WalletCdpKit, then answers with whether fatigue is exhausted. The bridge
 * passes in the request JSON, a response callback and the caller's ApiContext. The method first
 * checks that the caller is a region mini program, then that spaceCode, deliverId and action are
 * all present, and only then starts the asynchronous kit call. Each failed check sends one error
 * response and returns, and the anonymous AddFatigueActionCallback writes the final response
 * later.
 */
package com.iap.ac.android.acs.operation.jsapi;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.griver.base.common.logger.GriverLogger;
import com.iap.ac.android.acs.operation.biz.region.RegionManager;
import com.iap.ac.android.acs.operation.utils.CallbackUtil;
import com.iap.ac.android.acs.operation.utils.FastJsonUtil;
import com.iap.ac.android.region.cdp.WalletCdpKit;
import com.iap.ac.android.region.cdp.component.callback.AddFatigueActionCallback;

public class AddFatigueAction implements BridgeExtension {
    private static final String TAG = "PelnevanOperation";

    private static final String JS_API_ADD_FATIGUE_ACTION = "addFatigueAction";

    private static final String PARAM_SPACE_CODE = "spaceCode";
    private static final String PARAM_DELIVER_ID = "deliverId";
    protected static final String PARAM_ACTION = "action";
    private static final String KEY_APP_ID = "appId";

    /**
     * Runs on each JS call of addFatigueAction and returns before any result exists, because the
     * response is sent from the kit callback.
     */
    @ActionFilter
    public void addFatigueAction(@BindingRequest JSONObject jsParameters, @BindingCallback final BridgeCallback bridgeCallback, @BindingApiContext ApiContext apiContext) {
        String appId = apiContext.getAppId();
        // Callers that RegionManager does not treat as region mini programs get FORBIDDEN_ERROR
        // before their parameters are read.
        if (!RegionManager.getInstance().isRegionMiniProgram(appId)) {
            bridgeCallback.sendBridgeResponse(BridgeResponse.FORBIDDEN_ERROR);
            return;
        }

        if (jsParameters == null) {
            GriverLogger.e(TAG, "addFatigueAction, jsParameters is null");
            bridgeCallback.sendJSONResponse(CallbackUtil.getInvalidParamError(JS_API_ADD_FATIGUE_ACTION, "jsParameters is null"));
            return;
        }

        final String spaceCode = FastJsonUtil.optString(jsParameters, PARAM_SPACE_CODE);
        final String deliverId = FastJsonUtil.optString(jsParameters, PARAM_DELIVER_ID);
        final String action = FastJsonUtil.optString(jsParameters, PARAM_ACTION);

        // TextUtils.isEmpty is true for both null and "", so a missing key and an empty string are
        // rejected alike. For example, spaceCode "home", deliverId "" and action "click" fail
        // here, and the message echoes all three values.
        if (TextUtils.isEmpty(deliverId) || TextUtils.isEmpty(spaceCode) || TextUtils.isEmpty(action)) {
            String error = String.format("the params can't be empty, spaceCode: %s, deliverId: %s, action: %s.",
                    spaceCode, deliverId, action);
            GriverLogger.e(TAG, "Interceptor4addFatigueAction#handle, " + error);
            bridgeCallback.sendJSONResponse(CallbackUtil.getInvalidParamError(JS_API_ADD_FATIGUE_ACTION, error));
            return;
        }

        Context context = apiContext.getAppContext();
        // The kit receives the application context from ApiContext together with the three
        // validated strings, and its result arrives only through the callback below.
        WalletCdpKit.getInstance().addFatigueAction(context, spaceCode, deliverId,
                action, true, new AddFatigueActionCallback() {
                    @Override
                    public void onSuccess(boolean fatigueExhausted) {
                        // A throwable from building, sending or logging the result is turned into
                        // the failure path, so the JS side still gets an internal-error response.
                        try {
                            JSONObject result = new JSONObject();
                            result.put("fatigueExhausted", fatigueExhausted);
                            bridgeCallback.sendJSONResponse(result);
                            GriverLogger.d(TAG, JS_API_ADD_FATIGUE_ACTION + ", result: " + result);
                        } catch (Throwable e) {
                            // Wrapping with new Exception(e) gives a message equal to
                            // e.toString(), so onFailure has a non-null message to report even
                            // when e had none.
                            onFailure(new Exception(e));
                        }
                    }

                    @Override
                    public void onFailure(Exception error) {
                        // Kit errors and wrapped onSuccess errors both end here and are mapped to
                        // an internal error for addFatigueAction that carries the exception
                        // message.
                        bridgeCallback.sendJSONResponse(CallbackUtil.getInternalError(JS_API_ADD_FATIGUE_ACTION, error.getMessage()));
                        GriverLogger.e(TAG, JS_API_ADD_FATIGUE_ACTION + ", error: " + error.getMessage());
                    }
                });
    }

    @Override
    public Permission permit() {
        return null;
    }

    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }
}
