/*
 * Exposes a JS bridge action that asks the region backend to delete one rating of a mini program.
 * It first confirms that the caller is a region mini program and that a request object exists. It
 * then reads the target appId and the ratingId and checks connectivity before requiring both ids.
 * Finally it runs RegionOperationProvider.deleteRating on a background task and relays either the
 * failure code and message or the parsed "result" JSON to the page through the captured
 * BridgeCallback.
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

public class DeleteRating implements BridgeExtension {
    private static final String TAG = "DeleteRatingBridgeExtension";
    private static final String KEY_APP_ID = "appId";
    /**
     * Request key holding the id of the rating to delete; its value ends up in ratingAppId.
     */
    private static final String KEY_RATING_APP_ID = "ratingId";


    @ActionFilter
    public void deleteRating(@BindingRequest JSONObject jsParameter, @BindingCallback final BridgeCallback bridgeCallback, @BindingApiContext ApiContext apiContext) {
        String appId = apiContext.getAppId();
        // The check uses the caller's own id from the context, so the appId in the parameters
        // cannot grant access.
        if (!RegionManager.getInstance().isRegionMiniProgram(appId)) {
            bridgeCallback.sendBridgeResponse(BridgeResponse.FORBIDDEN_ERROR);
            return;
        }

        if (jsParameter == null) {
            GriverLogger.e(TAG, "DeleteRating#deleteRating, jsParameters is null");
            ErrorCodeConvertUtil.callback2Failure(10102, "Parameters is invalid", bridgeCallback);
            return;
        }

        // Both ids are read before the network check, and a missing key is only caught by the
        // stringInvalid test further down.
        final String ratingAppId = FastJsonUtil.optString(jsParameter, KEY_RATING_APP_ID);
        final String appId1 = FastJsonUtil.optString(jsParameter, KEY_APP_ID);

        // Because this test comes first, an offline device reports code 100 even when the ids are
        // missing.
        if (!NetworkUtils.isNetworkAvailable(apiContext.getAppContext().getApplicationContext())) {
            GriverLogger.e(TAG, "DeleteRating#deleteRating network error");
            ErrorCodeConvertUtil.callback2Failure(100, "Network error", bridgeCallback);
            return;
        }

        // Either id failing the check stops the call with code 2, and the response does not say
        // which id was at fault.
        if (ParameterCheckUtil.stringInvalid(appId1) || ParameterCheckUtil.stringInvalid(ratingAppId)) {
            GriverLogger.e(TAG, "DeleteRating#deleteRating appId or ratingAppId is null");
            ErrorCodeConvertUtil.callback2Failure(2, "Parameters is invalid", bridgeCallback);
            return;
        }

        // The deletion runs on a background task, so this method returns before the page gets any
        // answer.
        IAPAsyncTask.asyncTask(new Runnable() {
            @Override
            public void run() {
                // Arguments go in the order target appId, then rating id; swapping them would send
                // the ids to the wrong fields.
                new RegionOperationProvider().deleteRating(appId1, ratingAppId, new Callback<Bundle>() {
                    @Override
                    public void onResultFailed(int error, String errorMessage) {
                        GriverLogger.e(TAG, "DeleteRating#deleteRating onResultFailed: error = " + error + ", errorMessage = " + errorMessage);
                        ErrorCodeConvertUtil.callback2Failure(error, errorMessage, bridgeCallback);
                    }

                    @Override
                    public void onResultSuccess(Bundle bundle) {
                        // The "result" string is parsed so the page receives a JSON object.
                        String result = bundle.getString("result");
                        GriverLogger.e(TAG, "DeleteRating#deleteRating onResultSuccess: " + result);
                        bridgeCallback.sendJSONResponse(JSON.parseObject(result));
                    }
                });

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
