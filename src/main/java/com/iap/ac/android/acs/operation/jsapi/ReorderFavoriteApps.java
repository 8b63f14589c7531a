/*
 * Handles the reorderFavoriteApps bridge call, which passes the request's "appIds" array, as a
 * list of strings, to a RegionOperationProvider. The caller must be a region mini program and the
 * network must be available before the request is looked at. A null request or an empty id list is
 * then rejected. The reorder runs on a background task. The provider's "result" JSON string is
 * parsed and returned, or its error code and message are forwarded.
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
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.griver.base.common.logger.GriverLogger;
import com.iap.ac.android.acs.operation.biz.region.RegionManager;
import com.iap.ac.android.acs.operation.biz.region.operation.RegionOperationProvider;
import com.iap.ac.android.acs.operation.utils.ErrorCodeConvertUtil;
import com.iap.ac.android.acs.operation.utils.FastJsonUtil;
import com.iap.ac.android.common.container.callback.Callback;
import com.iap.ac.android.common.task.async.IAPAsyncTask;
import com.iap.ac.android.common.utils.NetworkUtils;

import java.util.List;

public class ReorderFavoriteApps implements BridgeExtension {
    /**
     * Log tag shared with the other region operation extensions.
     */
    private static final String TAG = "PelnevanOperation";
    private static final String KEY_APP_ID = "appId";
    /**
     * Request key holding the array of app ids in their new order.
     */
    private static final String KEY_APP_IDS = "appIds";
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
    public void reorderFavoriteApps(@BindingRequest JSONObject jsParameters, @BindingCallback final BridgeCallback bridgeCallback, @BindingApiContext ApiContext apiContext){
        String appId = apiContext.getAppId();
        // The caller's app id, not any id in the list, decides access.
        if(!RegionManager.getInstance().isRegionMiniProgram(appId)) {
            bridgeCallback.sendBridgeResponse(BridgeResponse.FORBIDDEN_ERROR);
            return ;
        }

        // Checked before the parameters, so an offline call with an empty list reports code 100
        // rather than 2.
        if (!NetworkUtils.isNetworkAvailable(apiContext.getAppContext().getApplicationContext())) {
            GriverLogger.e(TAG, "reorderFavoriteApps network error");
            ErrorCodeConvertUtil.callback2Failure(100, "Network error", bridgeCallback);
            return ;
        }
        if (jsParameters == null) {
            GriverLogger.e(TAG, "reorderFavoriteApps, jsParameters is null");
            // A null request reports 10102, while an empty list below reports 2.
            ErrorCodeConvertUtil.callback2Failure(10102, "Parameters is invalid", bridgeCallback);
            return ;
        }
        JSONArray appIdsArray = FastJsonUtil.optJSONArray(jsParameters, KEY_APP_IDS);
        // The list is built from the array and handed to the provider as is; the isEmpty check
        // relies on jsonArray2StringList returning a list object rather than null.
        final List<String> appIdList = FastJsonUtil.jsonArray2StringList(appIdsArray);

        // For example, "appIds": [] yields an empty list and fails here with code 2, and no
        // provider call is made.
        if (appIdList.isEmpty()) {
            GriverLogger.e(TAG, "reorderFavoriteApps appIds parameter is invalid");
            ErrorCodeConvertUtil.callback2Failure(2, "Parameters is invalid", bridgeCallback);
            return ;
        }
        // The reorder runs on an IAPAsyncTask; the handler returns before the provider answers.
        IAPAsyncTask.asyncTask(new Runnable() {
            @Override
            public void run() {
                // A fresh provider per request.
                RegionOperationProvider mRegionOperationProvider = new RegionOperationProvider();
                mRegionOperationProvider.reorderFavoriteApps(appIdList, new Callback<Bundle>() {
                    @Override
                    public void onResultFailed(int error, String errorMessage) {
                        GriverLogger.e(TAG, "reorderFavoriteApps onResultFailed: error = " + error + ", errorMessage = " + errorMessage);
                        // Provider errors reach the JS side with their own code and message.
                        ErrorCodeConvertUtil.callback2Failure(error, errorMessage, bridgeCallback);
                    }

                    @Override
                    public void onResultSuccess(Bundle bundle) {
                        // The payload is a JSON string under "result", parsed into a JSONObject
                        // before sending.
                        String result = bundle.getString("result");
                        GriverLogger.e(TAG, "reorderFavoriteApps onResultSuccess: " + result);
                        bridgeCallback.sendJSONResponse(JSON.parseObject(result));
                    }
                });
            }
        });
    }
}
