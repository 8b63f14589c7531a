/*
 * Serves the fetchLaunchableGroups JS API, which asks RegionOperationProvider for launchable
 * groups matching a list of codes and an optional query scope. The method applies the region
 * mini-program gate, a network check and parameter checks, in that order. It then builds an
 * IAPOperationFetchLaunchableGroupsParams from the request and hands the provider call to
 * IAPAsyncTask. The provider's Callback either sends back the parsed JSON from the result Bundle
 * or converts the provider error code through ErrorCodeConvertUtil.
 */
package com.iap.ac.android.acs.operation.jsapi;

import android.os.Bundle;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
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
import com.iap.ac.android.acs.plugin.biz.region.stageinfo.repository.IAPOperationFetchLaunchableGroupsParams;
import com.iap.ac.android.common.container.callback.Callback;
import com.iap.ac.android.common.task.async.IAPAsyncTask;
import com.iap.ac.android.common.utils.NetworkUtils;

import java.util.List;

public class FetchLaunchableGroups implements BridgeExtension {
    private static final String TAG = "PelnevanOperation";
    private static final String KEY_APP_ID = "appId";
    private static final String KEY_CODES = "codes";
    private static final String KEY_QUERY_SCOPE = "queryScope";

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

    /**
     * Besides the request, callback and ApiContext, the bridge also binds the App node for this
     * call.
     */
    @ActionFilter
    public void fetchLaunchableGroups(@BindingRequest JSONObject jsParameters,
                                      @BindingNode(App.class) App app, @BindingCallback final BridgeCallback bridgeCallback,
                                      @BindingApiContext ApiContext apiContext) {
        String appId = apiContext.getAppId();
        if (!RegionManager.getInstance().isRegionMiniProgram(appId)) {
            bridgeCallback.sendBridgeResponse(BridgeResponse.FORBIDDEN_ERROR);
            return;
        }

        // Network availability is checked before the parameters, so an offline call with an empty
        // codes list is answered with code 100 rather than 2.
        if (!NetworkUtils.isNetworkAvailable(apiContext.getAppContext().getApplicationContext())) {
            GriverLogger.e(TAG, "fetchLaunchableGroups network error");
            ErrorCodeConvertUtil.callback2Failure(100, "Network error", bridgeCallback);
            return;
        }
        if (jsParameters == null) {
            GriverLogger.e(TAG, "fetchLaunchableGroups, jsParameters is null");
            ErrorCodeConvertUtil.callback2Failure(10102, "Parameters is invalid", bridgeCallback);
            return;
        }

        // The codes array from the request is turned into a string list, which is used without a
        // null check; an empty list is rejected below.
        List<String> codeList = FastJsonUtil.jsonArray2StringList(
                FastJsonUtil.optJSONArray(jsParameters, KEY_CODES));
        // An empty codes list gets code 2, the same code favoriteApp uses for a bad app id, while
        // a missing parameter object gets 10102.
        if (codeList.isEmpty()) {
            GriverLogger.e(TAG, "fetchLaunchableGroups codes parameter is invalid");
            ErrorCodeConvertUtil.callback2Failure(2, "Parameters is invalid", bridgeCallback);
            return;
        }
        // queryScope is optional, and when the key is absent the default null is what goes into
        // the params.
        String queryScope = FastJsonUtil.optString(jsParameters, KEY_QUERY_SCOPE, null);

        // The params object is final so the Runnable can capture it, and all its fields are set
        // before the task is created.
        final IAPOperationFetchLaunchableGroupsParams groupsParams = new IAPOperationFetchLaunchableGroupsParams();
        groupsParams.setCodes(codeList);
        groupsParams.setQueryScope(queryScope);
        // useCache is set to false on every request built here, whatever the JS side sent.
        groupsParams.setUseCache(false);

        IAPAsyncTask.asyncTask(new Runnable() {
            @Override
            public void run() {
                // The provider receives the prebuilt params, so codes and scope are not read from
                // the request again inside the task.
                new RegionOperationProvider().fetchLaunchableGroups(groupsParams, new Callback<Bundle>() {
                    @Override
                    public void onResultSuccess(Bundle result) {
                        // The result Bundle entry holds JSON text, which fastjson parses into the
                        // object returned to JS.
                        String resultStr = result.getString("result");
                        GriverLogger.e(TAG, "fetchLaunchableGroups onResultSuccess: " + resultStr);
                        bridgeCallback.sendJSONResponse(JSON.parseObject(resultStr));
                    }

                    @Override
                    public void onResultFailed(int error, String errorMessage) {
                        GriverLogger.e(TAG, "fetchLaunchableGroups onResultFailed: error = " + error + ", errorMessage = " + errorMessage);
                        // Provider failures keep their own error code and message, which
                        // ErrorCodeConvertUtil maps to a bridge failure.
                        ErrorCodeConvertUtil.callback2Failure(error, errorMessage, bridgeCallback);
                    }
                });
            }
        });
    }

}
