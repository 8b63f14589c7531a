/*
 * Serves the fetchFavoriteApps JS API, which returns the favorite mini-program list fetched by
 * RegionOperationProvider. Checks run in a fixed order: the region mini-program gate, then network
 * availability, then presence of the parameter object, and the first one that fails decides the
 * response. The fetch itself runs in an IAPAsyncTask. Its Callback either forwards the JSON text
 * from the result Bundle or passes the provider's error through ErrorCodeConvertUtil.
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
import com.iap.ac.android.common.container.callback.Callback;
import com.iap.ac.android.common.task.async.IAPAsyncTask;
import com.iap.ac.android.common.utils.NetworkUtils;

public class FetchFavoriteApps implements BridgeExtension {
    private static final String TAG = "PelnevanOperation";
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
    public void fetchFavoriteApps(@BindingRequest JSONObject jsParameters, @BindingCallback final BridgeCallback bridgeCallback, @BindingApiContext ApiContext apiContext) {
        String appId = apiContext.getAppId();
        if (!RegionManager.getInstance().isRegionMiniProgram(appId)) {
            bridgeCallback.sendBridgeResponse(BridgeResponse.FORBIDDEN_ERROR);
            return;
        }

        // The network check runs before the parameter check, so an offline caller that also sends
        // no parameters gets code 100, "Network error", not 10102.
        if (!NetworkUtils.isNetworkAvailable(apiContext.getAppContext().getApplicationContext())) {
            GriverLogger.e(TAG, "fetchFavoriteApps network error");
            ErrorCodeConvertUtil.callback2Failure(100, "Network error", bridgeCallback);
            return;
        }
        // A null parameter object is answered with code 10102 before any fetch starts.
        if (jsParameters == null) {
            GriverLogger.e(TAG, "fetchFavoriteApps, jsParameters is null");
            ErrorCodeConvertUtil.callback2Failure(10102, "Parameters is invalid", bridgeCallback);
            return;
        }

        // Runs the fetch through IAPAsyncTask so this method returns at once, and the bridge
        // callback is answered later from the provider callback.
        IAPAsyncTask.asyncTask(new Runnable() {
            @Override
            public void run() {
                new RegionOperationProvider().fetchFavoriteApps(new Callback<Bundle>() {
                    @Override
                    public void onResultSuccess(Bundle result) {
                        // The Bundle's result string holds JSON text, which fastjson parses into
                        // the object sent to JS.
                        String resultStr = result.getString("result");
                        GriverLogger.e(TAG, "fetchFavoriteApps onResultSuccess: " + resultStr);
                        bridgeCallback.sendJSONResponse(JSON.parseObject(resultStr));
                    }

                    @Override
                    public void onResultFailed(int error, String errorMessage) {
                        GriverLogger.e(TAG, "fetchFavoriteApps onResultFailed: error = " + error + ", errorMessage = " + errorMessage);
                        // Provider error codes and messages are converted by ErrorCodeConvertUtil
                        // into the bridge failure response.
                        ErrorCodeConvertUtil.callback2Failure(error, errorMessage, bridgeCallback);
                    }
                });
            }
        });
    }

}
