/*
 * Handles the removeRecentlyUsedApp bridge call, which asks a RegionOperationProvider to remove
 * the app named by the request's "appId". Checks run in a fixed order, and each failure answers
 * the callback and returns: region mini program caller, then network availability, then a non-null
 * request, then a valid appId. The removal then runs on a background task. The provider's "result"
 * JSON string is parsed and sent back, and its failures are forwarded with their code and message.
 */
package com.iap.ac.android.acs.operation.jsapi;

import android.os.Bundle;

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.griver.base.common.logger.GriverLogger;
import com.iap.ac.android.acs.operation.biz.region.RegionManager;
import com.iap.ac.android.acs.operation.biz.region.operation.RegionOperationProvider;
import com.iap.ac.android.acs.operation.utils.ErrorCodeConvertUtil;
import com.iap.ac.android.acs.operation.utils.FastJsonUtil;
import com.iap.ac.android.acs.operation.utils.ParameterCheckUtil;
import com.iap.ac.android.common.container.callback.Callback;
import com.iap.ac.android.common.task.async.IAPAsyncTask;
import com.iap.ac.android.common.utils.NetworkUtils;

public class RemoveRecentlyUsedApp implements BridgeExtension {
    /**
     * Log tag shared with the other region operation extensions.
     */
    private static final String TAG = "PelnevanOperation";

    /**
     * Key of the target app's id in the request, distinct from the caller's id taken from the
     * ApiContext.
     */
    private static final String KEY_APP_ID = "appId";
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

    @ActionFilter
    public void removeRecentlyUsedApp(@BindingRequest JSONObject jsParameters, @BindingCallback final BridgeCallback bridgeCallback, @BindingApiContext ApiContext apiContext){
        String callerAppId = apiContext.getAppId();
        // Access depends on the calling app, not on the app being removed.
        if(!RegionManager.getInstance().isRegionMiniProgram(callerAppId)) {
            bridgeCallback.sendBridgeResponse(BridgeResponse.FORBIDDEN_ERROR);
            return ;
        }

        // Network is checked before parameters, so an offline call with a missing appId reports
        // code 100, not 10102.
        if (!NetworkUtils.isNetworkAvailable(apiContext.getAppContext().getApplicationContext())) {
            GriverLogger.e(TAG, "removeRecentlyUsedApp network error");
            ErrorCodeConvertUtil.callback2Failure(100, "Network error", bridgeCallback);
            return ;
        }
        if (jsParameters == null) {
            GriverLogger.e(TAG, "removeRecentlyUsedApp#handle, jsParameters is null");
            // Null input and an invalid appId both report code 10102.
            ErrorCodeConvertUtil.callback2Failure(10102, "Parameters is invalid", bridgeCallback);
            return ;
        }
        // Final so the anonymous Runnable and callback can capture it.
        final String appId = FastJsonUtil.optString(jsParameters, KEY_APP_ID);
        if (ParameterCheckUtil.stringInvalid(appId)) {
            GriverLogger.e(TAG, "removeRecentlyUsedApp appId is null");
            ErrorCodeConvertUtil.callback2Failure(10102, "Parameters is invalid", bridgeCallback);
            return ;
        }
        // The removal runs off the calling thread; the bridge callback is answered later from the
        // provider's callback.
        IAPAsyncTask.asyncTask(new Runnable() {
            @Override
            public void run() {
                // A new provider per call, so concurrent calls share no provider state.
                RegionOperationProvider mRegionOperationProvider = new RegionOperationProvider();
                mRegionOperationProvider.removeRecentlyUsedApp(appId, new Callback<Bundle>() {
                    @Override
                    public void onResultFailed(int error, String errorMessage) {
                        GriverLogger.e(TAG, "removeRecentlyUsedApp onResultFailed: error = " + error + ", errorMessage = " + errorMessage);
                        // The provider's code and message are logged and then passed to the JS
                        // side unchanged.
                        ErrorCodeConvertUtil.callback2Failure(error, errorMessage, bridgeCallback);
                    }

                    @Override
                    public void onResultSuccess(Bundle bundle) {
                        // The success payload is the JSON string under "result", parsed into a
                        // JSONObject for the response.
                        String result = bundle.getString("result");
                        GriverLogger.e(TAG, "removeRecentlyUsedApp onResultSuccess: " + result);
                        bridgeCallback.sendJSONResponse(JSON.parseObject(result));
                    }
                });
            }
        });
    }
}
