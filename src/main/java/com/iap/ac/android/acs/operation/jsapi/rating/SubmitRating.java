/*
 * Exposes a JS bridge action that submits one or more ratings in a single request. After the
 * region gate and a null-request check, it turns every entry of the "ratings" array into a
 * SubmitRatingRequest.RatingVo. Each entry needs an appId and a rating, and it may carry a
 * comment, an anonymity flag and image names. Any bad entry, or a fastjson conversion error,
 * aborts the whole submission before any network use. Only a fully built request is checked for
 * connectivity and passed to RegionOperationProvider.submitRating on a background task. Its error
 * code and message, or its parsed "result" JSON, go back through the captured BridgeCallback.
 */
package com.iap.ac.android.acs.operation.jsapi.rating;

import android.os.Bundle;
import android.text.TextUtils;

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
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.griver.base.common.logger.GriverLogger;
import com.iap.ac.android.acs.operation.biz.region.RegionManager;
import com.iap.ac.android.acs.operation.biz.region.bean.rating.request.SubmitRatingRequest;
import com.iap.ac.android.acs.operation.biz.region.operation.RegionOperationProvider;
import com.iap.ac.android.acs.operation.utils.ErrorCodeConvertUtil;
import com.iap.ac.android.common.container.callback.Callback;
import com.iap.ac.android.common.task.async.IAPAsyncTask;
import com.iap.ac.android.common.utils.NetworkUtils;

import java.util.ArrayList;

public class SubmitRating implements BridgeExtension {
    private static final String TAG = "SubmitRatingBridgeExtension";
    private static final String KEY_APPS_ID = "appId";
    private static final String KEY_RATING = "rating";
    private static final String KEY_RATING_COMMENT = "ratingComment";
    private static final String KEY_RATING_IMGS = "ratingImgs";
    private static final String KEY_IS_ANOY_MOUS = "isAnoymous";

    /**
     * Key of the array of rating entries; the other keys are looked up inside each entry.
     */
    private static final String KEY_RATING_APPS_ID = "ratings";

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
    public void submitRating(@BindingRequest JSONObject jsParameter, @BindingCallback final BridgeCallback bridgeCallback, @BindingApiContext ApiContext apiContext) {
        // The gate uses the calling mini program's id; the appIds inside each entry are the ones
        // being rated.
        String appId = apiContext.getAppId();
        if (!RegionManager.getInstance().isRegionMiniProgram(appId)) {
            bridgeCallback.sendBridgeResponse(BridgeResponse.FORBIDDEN_ERROR);
            return;
        }

        if (jsParameter == null) {
            GriverLogger.e(TAG, "SubmitRating#submitRating, jsParameters is null");
            ErrorCodeConvertUtil.callback2Failure(10102, "Parameters is invalid", bridgeCallback);
            return;
        }

        // A fresh list is set before parsing so that RatingVo objects can be appended; final lets
        // the Runnable capture the finished request.
        final SubmitRatingRequest submitRatingRequest = new SubmitRatingRequest();
        submitRatingRequest.initRatingVOS = new ArrayList<>();

        // fastjson raises JSONException when a value cannot be converted to the requested type,
        // and that is caught below and reported as invalid parameters.
        try {
        // An absent "ratings" key gives null and code 10102; an empty array passes and produces a
        // request with no entries.
        JSONArray ratingAppsId = jsParameter.getJSONArray(KEY_RATING_APPS_ID);
        if (ratingAppsId == null) {
            GriverLogger.e(TAG, "SubmitRating#submitRating, ratings is null");
            ErrorCodeConvertUtil.callback2Failure(10102, "Parameters is invalid", bridgeCallback);
            return;
        }
        // Entries are validated in order, and the first bad one returns at once, discarding the
        // entries already built.
        for (int i = 0; i < ratingAppsId.size(); i++) {
            JSONObject jsonObject = ratingAppsId.getJSONObject(i);
            SubmitRatingRequest.RatingVo ratingVo = new SubmitRatingRequest.RatingVo();

            // An entry with a missing or empty appId fails with code 10102.
            ratingVo.appId = jsonObject.getString(KEY_APPS_ID);
            if (TextUtils.isEmpty(ratingVo.appId)) {
                GriverLogger.e(TAG, "SubmitRating#submitRating, appId is null");
                ErrorCodeConvertUtil.callback2Failure(10102, "Parameters is invalid", bridgeCallback);
                return;
            }

            // A missing or empty rating fails with code 3 and "Unknown error" rather than the
            // parameter error used for appId; for example, {"appId":"x"} stops here.
            ratingVo.overallRating = jsonObject.getString(KEY_RATING);
            if (TextUtils.isEmpty(ratingVo.overallRating)) {
                GriverLogger.e(TAG, "SubmitRating#submitRating, overallRating is null");
                ErrorCodeConvertUtil.callback2Failure(3, "Unknown error", bridgeCallback);
                return;
            }

            // ratingComment stays unset when the key is absent; a key present with a null value
            // still assigns null.
            if (jsonObject.containsKey(KEY_RATING_COMMENT)) {
                ratingVo.ratingComment = jsonObject.getString(KEY_RATING_COMMENT);
            }
            // getBooleanValue yields false when the flag is absent, so entries default to not
            // anonymous.
            ratingVo.isAnoymous = jsonObject.getBooleanValue(KEY_IS_ANOY_MOUS);
            // imgObjectNames is created only when the key exists, so entries without images leave
            // the field unset rather than holding an empty list.
            if (jsonObject.containsKey(KEY_RATING_IMGS)) {
                ratingVo.imgObjectNames = new ArrayList<>();
                JSONArray ratingImgs = jsonObject.getJSONArray(KEY_RATING_IMGS);
                for (int j = 0; j < ratingImgs.size(); j++) {
                    ratingVo.imgObjectNames.add(ratingImgs.getString(j));
                }

            }
            // For example, {"appId":"a","rating":"5"} is added with overallRating "5", isAnoymous
            // false, and no comment or images.
            submitRatingRequest.initRatingVOS.add(ratingVo);
        }
        } catch (JSONException e) {
            // Any conversion failure during parsing is reported as code 10102, and no request is
            // sent.
            GriverLogger.e(TAG, "handle" , e);
            ErrorCodeConvertUtil.callback2Failure(10102, "Parameters is invalid", bridgeCallback);
            return;
        }

        // Connectivity is checked only after parsing, so malformed input is reported even when
        // offline, and code 100 is returned only for well-formed input.
        if (!NetworkUtils.isNetworkAvailable(apiContext.getAppContext().getApplicationContext())) {
            GriverLogger.e(TAG, "SubmitRating#submitRating network error");
            ErrorCodeConvertUtil.callback2Failure(100, "Network error", bridgeCallback);
            return;
        }

        // The submission runs off the calling thread, and the page hears back only through
        // bridgeCallback.
        IAPAsyncTask.asyncTask(new Runnable() {
            @Override
            public void run() {
                new RegionOperationProvider().submitRating(submitRatingRequest, new Callback<Bundle>() {
                    @Override
                    public void onResultFailed(int error, String errorMessage) {
                        GriverLogger.e(TAG, "SubmitRating#submitRating onResultFailed: error = " + error + ", errorMessage = " + errorMessage);
                        ErrorCodeConvertUtil.callback2Failure(error, errorMessage, bridgeCallback);
                    }

                    @Override
                    public void onResultSuccess(Bundle bundle) {
                        // The provider's payload arrives as a JSON string under "result" and is
                        // parsed into an object for the page.
                        String result = bundle.getString("result");
                        GriverLogger.e(TAG, "SubmitRating#submitRating onResultSuccess: " + result);
                        bridgeCallback.sendJSONResponse(JSON.parseObject(result));
                    }
                });

            }
        });

    }
}
