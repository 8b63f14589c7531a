/*
 * Serves the favoriteApp JS API, which asks RegionOperationProvider to favorite the mini program
 * named by the request's appId field. The caller's own app id from ApiContext is used only for the
 * region mini-program gate, and the target id comes from the request. Invalid input is reported
 * through ErrorCodeConvertUtil: code 10102 for a missing parameter object and code 2 for a bad app
 * id. The provider call runs in an IAPAsyncTask, and its Callback relays either the provider's
 * JSON result or its error code.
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

public class FavoriteApp implements BridgeExtension {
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
    public void favoriteApp(@BindingRequest JSONObject jsParameters, @BindingCallback final BridgeCallback bridgeCallback, @BindingApiContext ApiContext apiContext){
        // This is the calling mini program's id, checked for region access; it is not the app
        // being favorited.
        String appId = apiContext.getAppId();
        if (!RegionManager.getInstance().isRegionMiniProgram(appId)) {
            bridgeCallback.sendBridgeResponse(BridgeResponse.FORBIDDEN_ERROR);
            return;
        }

        if (jsParameters == null) {
            GriverLogger.e(TAG, "favoriteApp, jsParameters is null");
            ErrorCodeConvertUtil.callback2Failure(10102, "Parameters is invalid", bridgeCallback);
            return;
        }
        // The request's appId field names the app to favorite, and it is final so the Runnable
        // below can capture it.
        final String appId2Fav = FastJsonUtil.optString(jsParameters, KEY_APP_ID);
        // Rejected with code 2 when ParameterCheckUtil.stringInvalid flags the value, unlike a
        // null parameter object, which gets 10102.
        if (ParameterCheckUtil.stringInvalid(appId2Fav)) {
            GriverLogger.e(TAG, "favoriteApp appId is null");
            ErrorCodeConvertUtil.callback2Failure(2, "Parameters is invalid", bridgeCallback);
            return;
        }

        // The provider call is handed to IAPAsyncTask, so favoriteApp returns at once and the
        // response is sent from the provider's callback.
        IAPAsyncTask.asyncTask(new Runnable() {
            @Override
            public void run() {
                new RegionOperationProvider().favoriteApp(appId2Fav, new Callback<Bundle>() {
                    @Override
                    public void onResultSuccess(Bundle result) {
                        // The provider puts its answer as JSON text under the result key of the
                        // Bundle, which fastjson parses before it is forwarded to JS.
                        String resultStr = result.getString("result");
                        GriverLogger.e(TAG, "favoriteApp onResultSuccess: " + resultStr);
                        bridgeCallback.sendJSONResponse(JSON.parseObject(resultStr));
                    }

                    @Override
                    public void onResultFailed(int error, String errorMessage) {
                        GriverLogger.e(TAG, "favoriteApp onResultFailed: error = " + error + ", errorMessage = " + errorMessage);
                        // The provider's numeric error and message are passed to
                        // ErrorCodeConvertUtil, which builds the failure response.
                        ErrorCodeConvertUtil.callback2Failure(error, errorMessage, bridgeCallback);
                    }
                });
            }
        });
    }

}
