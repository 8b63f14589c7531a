/*
 * Exposes a JS bridge action that fetches one page of ratings for a chosen mini program. The
 * action rejects callers that are not region mini programs, checks that a request object exists,
 * reads the paging values and the target appId, and checks connectivity. It then hands the query
 * to RegionOperationProvider on a background task. The provider's outcome, either an error code
 * and message or a JSON string under "result", is relayed to the page through the captured
 * BridgeCallback, and each early check ends the call with a single error response.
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

public class BatchQuery implements BridgeExtension {
    private static final String KEY_APP_ID = "appId";
    private static final String KEY_PAGE_SIZE = "pageSize";
    private static final String KEY_PAGE_NUM = "pageNum";
    /**
     * Fallbacks passed to optInt, so a request with no pageSize or pageNum is sent as a query for
     * page 1 with 20 items.
     */
    private static final int DEFAULT_VALUE_PAGE_SIZE = 20;
    private static final int DEFAULT_VALUE_PAGE_NUM = 1;
    public static final String TAG = "BatchQueryBridgeExtension";

    @ActionFilter
    public void queryAppRatingList(@BindingRequest JSONObject jsParameter, @BindingCallback final BridgeCallback bridgeCallback, @BindingApiContext ApiContext apiContext) {
        // The gate uses the calling mini program's id from the context, not the appId in the
        // parameters, and a caller outside the region set gets FORBIDDEN_ERROR before its
        // parameters are read.
        String appId = apiContext.getAppId();
        if (!RegionManager.getInstance().isRegionMiniProgram(appId)) {
            bridgeCallback.sendBridgeResponse(BridgeResponse.FORBIDDEN_ERROR);
            return;
        }

        if (jsParameter == null) {
            GriverLogger.e(TAG, "BatchQuery#queryAppRatingList, jsParameters is null");
            ErrorCodeConvertUtil.callback2Failure(10102, "Parameters is invalid", bridgeCallback);
            return;
        }
        // These values are final because the anonymous Runnable below captures them; no range
        // check is applied, so zero or negative values reach batchQuery as read.
        final int pageSize = FastJsonUtil.optInt(jsParameter, KEY_PAGE_SIZE, DEFAULT_VALUE_PAGE_SIZE);
        final int pageNum = FastJsonUtil.optInt(jsParameter, KEY_PAGE_NUM, DEFAULT_VALUE_PAGE_NUM);
        final String appId1 = FastJsonUtil.optString(jsParameter, KEY_APP_ID);
        // Connectivity is tested before appId is validated, so an offline device answers code 100
        // even when appId is missing.
        if (!NetworkUtils.isNetworkAvailable(apiContext.getAppContext().getApplicationContext())) {
            GriverLogger.e(TAG, "BatchQuery#queryAppRatingList network error");
            ErrorCodeConvertUtil.callback2Failure(100, "Network error", bridgeCallback);
            return;
        }

        if (ParameterCheckUtil.stringInvalid(appId1)) {
            GriverLogger.e(TAG, "BatchQuery#queryAppRatingList appId is null");
            ErrorCodeConvertUtil.callback2Failure(2, "Parameters is invalid", bridgeCallback);
            return;
        }

        // The provider call runs off the calling thread; this method returns at once and the
        // response arrives later through bridgeCallback.
        IAPAsyncTask.asyncTask(new Runnable() {
            @Override
            public void run() {
                new RegionOperationProvider().batchQuery(pageSize, pageNum, appId1, new Callback<Bundle>() {
                    @Override
                    public void onResultFailed(int error, String errorMessage) {
                        GriverLogger.e(TAG, "BatchQuery#queryAppRatingList onResultFailed: error = " + error + ", errorMessage = " + errorMessage);
                        ErrorCodeConvertUtil.callback2Failure(error, errorMessage, bridgeCallback);
                    }
                    @Override
                    public void onResultSuccess(Bundle bundle) {
                        // The provider returns its payload as a JSON string under "result", and it
                        // is parsed here so the page receives an object rather than a string.
                        String result = bundle.getString("result");
                        GriverLogger.e(TAG, "BatchQuery#queryAppRatingList onResultSuccess: " + result);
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
