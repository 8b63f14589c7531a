/*
 * Handles the unfavoriteApp bridge call, which asks a RegionOperationProvider to remove the
 * request's "appId" from favorites. Checks come in this order: region mini program caller,
 * non-null request, network availability, then a valid appId. So a null request reports 10102 even
 * when offline, and an offline call with a bad appId reports 100. The removal runs on a background
 * task. The provider's "result" JSON string is parsed and returned, or its failure is forwarded.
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

public class UnfavoriteApp implements BridgeExtension {
    /**
     * Log tag shared with the other region operation extensions.
     */
    private static final String TAG = "PelnevanOperation";
    /**
     * Key of the target app's id in the request.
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
    public void unfavoriteApp(@BindingRequest JSONObject jsParameters, @BindingCallback final BridgeCallback bridgeCallback, @BindingApiContext ApiContext apiContext){
        String callerAppId = apiContext.getAppId();
        // The calling app's id decides access, independent of which app is being unfavorited.
        if(!RegionManager.getInstance().isRegionMiniProgram(callerAppId)) {
            bridgeCallback.sendBridgeResponse(BridgeResponse.FORBIDDEN_ERROR);
            return ;
        }
        if (jsParameters == null) {
            GriverLogger.e(TAG, "unfavoriteApp, jsParameters is null");
            ErrorCodeConvertUtil.callback2Failure(10102, "Parameters is invalid", bridgeCallback);
            return ;
        }

        // Read before the network check but only validated after it, so network errors take
        // precedence over a bad appId.
        final String appId = FastJsonUtil.optString(jsParameters, KEY_APP_ID);

        if (!NetworkUtils.isNetworkAvailable(apiContext.getAppContext().getApplicationContext())) {
            GriverLogger.e(TAG, "unfavoriteApp network error");
            ErrorCodeConvertUtil.callback2Failure(100, "Network error", bridgeCallback);
            return ;
        }

        if (ParameterCheckUtil.stringInvalid(appId)) {
            GriverLogger.e(TAG, "unfavoriteApp appId is null");
            // An invalid appId reports code 2 here, unlike the 10102 used for a null request.
            ErrorCodeConvertUtil.callback2Failure(2, "Parameters is invalid", bridgeCallback);
            return ;
        }
        // The work runs on an IAPAsyncTask, and the callback is answered later from the provider's
        // callback.
        IAPAsyncTask.asyncTask(new Runnable() {
            @Override
            public void run() {
                // A new provider for each request.
                RegionOperationProvider mRegionOperationProvider = new RegionOperationProvider();
                mRegionOperationProvider.unfavoriteApp(appId, new Callback<Bundle>() {
                    @Override
                    public void onResultFailed(int error, String errorMessage) {
                        GriverLogger.e(TAG, "unfavoriteApp onResultFailed: error = " + error + ", errorMessage = " + errorMessage);
                        // The provider's code and message are logged and passed to the JS side
                        // unchanged.
                        ErrorCodeConvertUtil.callback2Failure(error, errorMessage, bridgeCallback);
                    }

                    @Override
                    public void onResultSuccess(Bundle bundle) {
                        // The result arrives as a JSON string under "result" and is parsed into a
                        // JSONObject for the response.
                        String result = bundle.getString("result");
                        GriverLogger.e(TAG, "unfavoriteApp onResultSuccess: " + result);

                        bridgeCallback.sendJSONResponse(JSON.parseObject(result));
                    }
                });
            }
        });
    }
}
