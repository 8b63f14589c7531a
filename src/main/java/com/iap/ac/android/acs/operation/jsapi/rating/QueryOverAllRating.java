/*
 * Exposes a JS bridge action that fetches the overall rating of one mini program. The action
 * refuses callers that are not region mini programs, requires a request object, and reads a single
 * appId. It checks connectivity before validating that id, and then calls
 * RegionOperationProvider.queryOverAllRating on a background task. The provider's error code and
 * message, or its "result" JSON string parsed into an object, go back to the page through the
 * captured BridgeCallback.
 */
package com.iap.ac.android.acs.operation.jsapi.rating;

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

public class QueryOverAllRating implements BridgeExtension {
    private static final String TAG = "QueryOverAllRatingBridgeExtension";
    /**
     * Only request key this action reads; it names the mini program whose overall rating is
     * wanted.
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
    public void queryOverallRating(@BindingRequest JSONObject jsParameter, @BindingCallback final BridgeCallback bridgeCallback, @BindingApiContext ApiContext apiContext) {

        // This id belongs to the calling mini program and is used only for the region gate; the
        // queried id comes from the parameters.
        String appId = apiContext.getAppId();
        if (!RegionManager.getInstance().isRegionMiniProgram(appId)) {
            bridgeCallback.sendBridgeResponse(BridgeResponse.FORBIDDEN_ERROR);
            return;
        }

        if (jsParameter == null) {
            GriverLogger.e(TAG, "QueryOverAllRating#queryOverallRating, jsParameters is null");
            ErrorCodeConvertUtil.callback2Failure(10102, "Parameters is invalid", bridgeCallback);
            return;
        }
        // Read before the network check, so a missing appId is reported with code 2 only when the
        // device is online.
        final String appId1 = FastJsonUtil.optString(jsParameter, KEY_APP_ID);
        // An offline device gets code 100 here and no provider call is made.
        if (!NetworkUtils.isNetworkAvailable(apiContext.getAppContext().getApplicationContext())) {
            GriverLogger.e(TAG, "QueryOverAllRating#queryOverallRating network error");
            ErrorCodeConvertUtil.callback2Failure(100, "Network error", bridgeCallback);
            return;
        }

        // A failed check returns code 2 with the message "Parameters is invalid", which differs
        // from the 10102 used for a null request.
        if (ParameterCheckUtil.stringInvalid(appId1)) {
            GriverLogger.e(TAG, "QueryOverAllRating#queryOverallRating appId is null");
            ErrorCodeConvertUtil.callback2Failure(2, "Parameters is invalid", bridgeCallback);
            return;
        }

        // The query runs off the calling thread, and the response is delivered later through
        // bridgeCallback.
        IAPAsyncTask.asyncTask(new Runnable() {
            @Override
            public void run() {
                // Failures from the provider are passed to the page with their original code and
                // message.
                new RegionOperationProvider().queryOverAllRating(appId1,  new Callback<Bundle>() {
                    @Override
                    public void onResultFailed(int error, String errorMessage) {
                        GriverLogger.e(TAG, "QueryOverAllRating#queryOverallRating onResultFailed: error = " + error + ", errorMessage = " + errorMessage);
                        ErrorCodeConvertUtil.callback2Failure(error, errorMessage, bridgeCallback);
                    }

                    @Override
                    public void onResultSuccess(Bundle bundle) {
                        // The payload arrives as a JSON string under "result" and is parsed so the
                        // page receives an object.
                        String result = bundle.getString("result");
                        GriverLogger.e(TAG, "QueryOverAllRating#queryOverallRating onResultSuccess: " + result);
                        bridgeCallback.sendJSONResponse(JSON.parseObject(result));
                    }
                });
            }
        });

    }

}
