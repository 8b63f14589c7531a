/*
 * Exposes a JS bridge action that pages through the current user's rating history. Unlike the
 * other rating actions, it sends no target appId: after the region gate, a null-request check, and
 * reading the paging values, only connectivity is tested. Then
 * RegionOperationProvider.ratingQueryUser runs on a background task. Its error code and message,
 * or its "result" JSON string parsed into an object, are returned through the captured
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
import com.iap.ac.android.common.container.callback.Callback;
import com.iap.ac.android.common.task.async.IAPAsyncTask;
import com.iap.ac.android.common.utils.NetworkUtils;

public class RatingQueryUser implements BridgeExtension {
    private static final String TAG = "RatingQueryUserBridgeExtension";
    private static final String KEY_APP_ID = "appId";
    private static final String KEY_PAGE_SIZE = "pageSize";
    private static final String KEY_PAGE_NUM = "pageNum";
    private static final int DEFAULT_VALUE_PAGE_SIZE = 20;
    /**
     * Fallbacks given to optInt, so an empty request asks for page 1 with 20 items.
     */
    private static final int DEFAULT_VALUE_PAGE_NUM = 1;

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
    public void queryMyRatingHistory(@BindingRequest JSONObject jsParameter, @BindingCallback final BridgeCallback bridgeCallback, @BindingApiContext ApiContext apiContext) {
        // The region gate uses the calling mini program's id from the context, and it runs before
        // the request object is inspected.
        String appId = apiContext.getAppId();
        if (!RegionManager.getInstance().isRegionMiniProgram(appId)) {
            bridgeCallback.sendBridgeResponse(BridgeResponse.FORBIDDEN_ERROR);
            return;
        }

        if (jsParameter == null) {
            GriverLogger.e(TAG, "RatingQueryUser#queryMyRatingHistory, jsParameters is null");
            ErrorCodeConvertUtil.callback2Failure(10102, "Parameters is invalid", bridgeCallback);
            return;
        }

        // The paging values are final for capture by the Runnable and are not range-checked, so
        // whatever optInt returns is sent unchanged.
        final int pageSize = FastJsonUtil.optInt(jsParameter, KEY_PAGE_SIZE, DEFAULT_VALUE_PAGE_SIZE);
        final int pageNum = FastJsonUtil.optInt(jsParameter, KEY_PAGE_NUM, DEFAULT_VALUE_PAGE_NUM);
        // Connectivity is the last check before the task; a failure answers code 100.
        if (!NetworkUtils.isNetworkAvailable(apiContext.getAppContext().getApplicationContext())) {
            GriverLogger.e(TAG, "RatingQueryUser#queryMyRatingHistory network error");
            ErrorCodeConvertUtil.callback2Failure(100, "Network error", bridgeCallback);
            return;
        }

        // The history query runs off the calling thread, and this method returns before any
        // response is sent.
        IAPAsyncTask.asyncTask(new Runnable() {
            @Override
            public void run() {
                // Only the paging values are passed, so the provider works out whose history to
                // return.
                new RegionOperationProvider().ratingQueryUser(pageSize, pageNum, new Callback<Bundle>() {
                    @Override
                    public void onResultFailed(int error, String errorMessage) {
                        GriverLogger.e(TAG, "RatingQueryUser#queryMyRatingHistory onResultFailed: error = " + error + ", errorMessage = " + errorMessage);
                        ErrorCodeConvertUtil.callback2Failure(error, errorMessage, bridgeCallback);
                    }
                    @Override
                    public void onResultSuccess(Bundle bundle) {
                        // The "result" JSON string is parsed so the page receives an object.
                        String result = bundle.getString("result");
                        GriverLogger.e(TAG, "RatingQueryUser#queryMyRatingHistory onResultSuccess: " + result);
                        bridgeCallback.sendJSONResponse(JSON.parseObject(result));
                    }
                });

            }
        });

    }
}
