/*
 * Serves the batchQueryCdpSpaceInfo JS API, which looks up CDP space information for a list of
 * space codes in one call to WalletCdpKit. After the region mini-program gate and a null check,
 * the spaceCodeList array is converted to a list of strings. An empty list is rejected; otherwise
 * the list goes to getSpaceInfoMap. The GetSpaceInfoCallback then wraps the returned map under a
 * result key, or reports an internal error when the lookup or the wrapping fails.
 */
package com.iap.ac.android.acs.operation.jsapi;

import android.content.Context;

import androidx.annotation.Nullable;

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.griver.base.common.logger.GriverLogger;
import com.iap.ac.android.acs.operation.biz.region.RegionManager;
import com.iap.ac.android.acs.operation.utils.CallbackUtil;
import com.iap.ac.android.acs.operation.utils.FastJsonUtil;
import com.iap.ac.android.region.cdp.WalletCdpKit;
import com.iap.ac.android.region.cdp.component.callback.GetSpaceInfoCallback;
import com.iap.ac.android.region.cdp.model.CdpSpaceInfo;

import java.util.List;
import java.util.Map;

public class BatchQueryCdpSpaceInfo implements BridgeExtension {

    private static final String TAG = "PelnevanOperation";

    private static final String JS_API_BATCH_QUERY_CDP_SPACE_INFO = "batchQueryCdpSpaceInfo";

    private static final String PARAM_SPACE_CODE_LIST = "spaceCodeList";
    private static final String KEY_APP_ID = "appId";

    /**
     * Validation errors are answered at once, while success and lookup failures are answered later
     * from the callback.
     */
    @ActionFilter
    public void batchQueryCdpSpaceInfo(@BindingRequest JSONObject jsParameters, @BindingCallback final BridgeCallback bridgeCallback, @BindingApiContext ApiContext apiContext) {
        String appId = apiContext.getAppId();
        if (!RegionManager.getInstance().isRegionMiniProgram(appId)) {
            bridgeCallback.sendBridgeResponse(BridgeResponse.FORBIDDEN_ERROR);
            return;
        }

        if (jsParameters == null) {
            GriverLogger.e(TAG, "batchQueryCdpSpaceInfo, jsParameters is null");
            bridgeCallback.sendJSONResponse(CallbackUtil.getInvalidParamError(JS_API_BATCH_QUERY_CDP_SPACE_INFO, "jsParameters is null"));
            return;
        }

        // isEmpty is called on the converted list without a null check, so this code needs
        // jsonArray2StringList to return a list. Any empty list is rejected below with "spaceCodes
        // is empty".
        List<String> spaceCodes = FastJsonUtil.jsonArray2StringList(FastJsonUtil.optJSONArray(jsParameters, PARAM_SPACE_CODE_LIST));
        if (spaceCodes.isEmpty()) {
            GriverLogger.e(TAG, "batchQueryCdpSpaceInfo, spaceCodes is empty");
            bridgeCallback.sendJSONResponse(CallbackUtil.getInvalidParamError(JS_API_BATCH_QUERY_CDP_SPACE_INFO, "spaceCodes is empty"));
            return;
        }

        Context context = apiContext.getAppContext();
        // All space codes go to the kit in one request, and the results come back together as a
        // map in the callback.
        WalletCdpKit.getInstance().getSpaceInfoMap(context, spaceCodes, new GetSpaceInfoCallback() {
            @Override
            public void onSuccess(@Nullable Map<String, CdpSpaceInfo> result) {
                try {
                    JSONObject jsResult = new JSONObject();
                    JSONObject info = new JSONObject();
                    // A null map is accepted and leaves info empty, so the JS side receives
                    // {"result":{}} rather than an error.
                    if (result != null) {
                        // Entries are copied with the keys the kit returned into the object that
                        // becomes the value of result.
                        info.putAll(result);
                    }
                    jsResult.put("result", info);
                    bridgeCallback.sendJSONResponse(jsResult);
                    GriverLogger.d(TAG, JS_API_BATCH_QUERY_CDP_SPACE_INFO + ", result: " + jsResult.toJSONString());
                } catch (Throwable e) {
                    onFailure(new Exception(e));
                }
            }

            @Override
            public void onFailure(Exception error) {
                // Kit failures and wrapped onSuccess errors both arrive here and are reported as
                // an internal error for batchQueryCdpSpaceInfo with the exception message.
                bridgeCallback.sendJSONResponse(CallbackUtil.getInternalError(JS_API_BATCH_QUERY_CDP_SPACE_INFO, error.getMessage()));
                GriverLogger.e(TAG, JS_API_BATCH_QUERY_CDP_SPACE_INFO + ", error: " + error.getMessage());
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
