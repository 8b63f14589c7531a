/*
 * Handles the regionSearchAppsByKeywords bridge call: only region mini programs may call it, and
 * the request must carry keywords, a start index and a page size. Failed checks answer the bridge
 * callback at once and stop. Otherwise the search runs on a background task through a new
 * RegionOperationProvider. Its Bundle result, a JSON string under "result", is parsed and sent
 * back, and any failure's code and message are passed on through ErrorCodeConvertUtil.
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
import com.iap.ac.android.acs.operation.utils.CallbackUtil;
import com.iap.ac.android.acs.operation.utils.ErrorCodeConvertUtil;
import com.iap.ac.android.acs.operation.utils.FastJsonUtil;
import com.iap.ac.android.acs.operation.utils.ParameterCheckUtil;
import com.iap.ac.android.common.container.callback.Callback;
import com.iap.ac.android.common.task.async.IAPAsyncTask;

public class RegionSearchAppByKeyWords implements BridgeExtension {
    /**
     * Log tag shared with the other region operation extensions.
     */
    private static final String TAG = "PelnevanOperation";
    /**
     * Names the API in log lines and in the invalid-parameter error built at the null check.
     */
    private static final String JS_API_REGION_SEARCH_APPS_BY_KEYWORDS = "regionSearchAppsByKeywords";


    private final String KEY_APP_ID = "appId";
    /**
     * Request keys read from jsParameters; all three values are fetched as strings, including the
     * numeric ones.
     */
    private static final String KEY_KEYWORDS = "keywords";
    private static final String KEY_QUERYSTARTINDEX = "queryStartIndex";
    private static final String KEY_QUERYSIZE = "querySize";

    /**
     * Returns no Permission; the only caller gate is the region mini program check inside the
     * handler.
     */
    @Override
    public Permission permit() {
        return null;
    }


    /**
     * No setup or teardown, because each call builds its own provider and keeps no state on the
     * extension.
     */
    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }

    @ActionFilter
    public void regionSearchAppsByKeywords(@BindingRequest JSONObject jsParameters, @BindingCallback final BridgeCallback bridgeCallback, @BindingApiContext ApiContext apiContext) {
        String appId = apiContext.getAppId();

        // The caller's own app id decides access, so a caller that is not a region mini program
        // gets FORBIDDEN_ERROR before its parameters are read.
        if (!RegionManager.getInstance().isRegionMiniProgram(appId)) {
            bridgeCallback.sendBridgeResponse(BridgeResponse.FORBIDDEN_ERROR);
            return ;
        }
        if(jsParameters == null){
            GriverLogger.e(TAG, JS_API_REGION_SEARCH_APPS_BY_KEYWORDS + ", jsParameters is null");
            // A null request reports through CallbackUtil's invalid-parameter JSON, while the
            // later parameter checks report code 10102 through ErrorCodeConvertUtil.
            bridgeCallback.sendJSONResponse(CallbackUtil.getInvalidParamError(JS_API_REGION_SEARCH_APPS_BY_KEYWORDS, "jsParameters is null"));
            return ;
        }
        final String keywords = FastJsonUtil.optString(jsParameters, KEY_KEYWORDS);
        String queryStartIndexStr = FastJsonUtil.optString(jsParameters, KEY_QUERYSTARTINDEX);
        String querySizeStr = FastJsonUtil.optString(jsParameters, KEY_QUERYSIZE);
        // All three strings are checked before any conversion, so convert2IntValue below only sees
        // values that passed intInvalid. The start index and the size are checked with different
        // flags, and keywords must pass stringInvalid.
        if(ParameterCheckUtil.intInvalid(queryStartIndexStr, true) || ParameterCheckUtil.intInvalid(querySizeStr, false) || ParameterCheckUtil.stringInvalid(keywords)){
            ErrorCodeConvertUtil.callback2Failure(10102, "Parameters is invalid", bridgeCallback);
            return;
        }

        // These locals and keywords are final so the Runnable and the callback below can capture
        // them.
        final int index = ParameterCheckUtil.convert2IntValue(queryStartIndexStr);
        final int size = ParameterCheckUtil.convert2IntValue(querySizeStr);


        // The search runs on an IAPAsyncTask, so the handler returns at once and the bridge is
        // answered later from the provider's callback.
        IAPAsyncTask.asyncTask(new Runnable() {
            @Override
            public void run() {
                // A fresh provider per call; nothing is shared between requests.
                RegionOperationProvider mRegionOperationProvider = new RegionOperationProvider();
                mRegionOperationProvider.regionSearchAppsByKeywords(keywords, index, size, new Callback<Bundle>() {

                    @Override
                    public void onResultFailed(int error, String errorMessage) {
                        // The provider's error code and message reach the JS side unchanged.
                        ErrorCodeConvertUtil.callback2Failure(error, errorMessage, bridgeCallback);
                    }

                    @Override
                    public void onResultSuccess(Bundle bundle) {
                        // The payload arrives as a JSON string under "result" and is parsed into a
                        // JSONObject before it is sent.
                        String result = bundle.getString("result");
                        GriverLogger.e(TAG, result);
                        bridgeCallback.sendJSONResponse(JSON.parseObject(result));
                    }
                });
            }
        });
    }
}
