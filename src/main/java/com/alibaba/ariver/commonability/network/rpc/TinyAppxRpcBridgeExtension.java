/*
 * Handles the appxrpc bridge call by checking the page and operation type, then testing the
 * operation type against an optional whitelist from config. It works out an app id from the page's
 * start params and writes the app id and parent app id into the request headers. It then forwards
 * the request as a native "rpc" bridge call on the same page and passes that call's JSON result,
 * unchanged, to the caller's callback.
 */
package com.alibaba.ariver.commonability.network.rpc;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.engine.api.bridge.model.SendToNativeCallback;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.annotation.ThreadType;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class TinyAppxRpcBridgeExtension implements BridgeExtension {
    private static final String TINY_SOURCE_TYPE_TAG = "tinySource";
    private static final String MINI_SERVICE = "miniservice";
    private static final String HEAD_TINY_APP_ID = "TINY_APP_ID";
    private static final String HEAD_TINY_APP_PARENT_ID = "TINY_APP_PARENT_ID";
    private static final String PARAM_HEADERS = "headers";
    private static final String TAG = RVLogger.makeLogTag(TinyAppxRpcBridgeExtension.class.getName());

    /**
     * Returns true only when the bundle's tinySource value equals "miniservice". A null bundle
     * returns false, and so does a missing value, because the equals call is made on the constant.
     */
    private boolean appIsMiniService(Bundle bundle) {
        if (bundle == null) {
            return false;
        }
        String sourceType = BundleUtils.getString(bundle, TINY_SOURCE_TYPE_TAG);
        return MINI_SERVICE.equals(sourceType);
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

    /**
     * Runs on the URGENT executor. operationType and headers are bound from the call's params, and
     * request is bound to the whole request object, which is later reused as the params of the
     * forwarded rpc call.
     */
    @ActionFilter
    @ThreadType(ExecutorType.URGENT)
    public void appxrpc(
            @BindingParam(value = {"operationType"}) String operationType,
            @BindingParam(value = {PARAM_HEADERS}) JSONObject headers,
            @BindingRequest JSONObject request, @BindingNode(App.class) App app,
            @BindingNode(Page.class) Page page, @BindingCallback BridgeCallback callback,
            @BindingApiContext ApiContext apiContext) {
        // The page is checked first because the start params, the node and the render used below
        // all come from it. A null page gives error code 3.
        if (page == null) {
            callback.sendBridgeResponse(new BridgeResponse.Error(3, "page is null"));
            RVLogger.d(TAG, "page is null");
            return;
        }
        if (TextUtils.isEmpty(operationType)) {
            callback.sendBridgeResponse(new BridgeResponse.Error(2, "operationType is null"));
            RVLogger.d(TAG, "operationType is null");
            return;
        }

        // A null config means there is no whitelist, so any non-empty operationType passes. For
        // example, with ["a","b"] configured, "c" gets error 2 and "a" goes on.
        JSONArray operationTypes = RVProxy.get(RVConfigService.class).getConfigJSONArray("ta_appx_rpc_whitelist_cfg");
        // 如果operationTypes有配置，需要判断一下传入的op是否为operationTypes中之一
        if (operationTypes != null && !operationTypes.contains(operationType)) {
            callback.sendBridgeResponse(new BridgeResponse.Error(2, "operationType is wrong"));
            RVLogger.d(TAG, "operationType is wrong");
            return;
        }
        String appId;
        // App id rules: a mini service uses parentAppId. Otherwise a non-empty web-view tag value
        // is used unless a non-empty appId exists, and when the tag is empty appId is used. For
        // example, tag "x" and appId "y" give "y", while tag "x" and no appId give "x".
        boolean appIsMiniService = appIsMiniService(page.getStartParams());
        if (appIsMiniService) {
            appId = BundleUtils.getString(page.getStartParams(), "parentAppId");
        } else {
            appId = BundleUtils.getString(page.getStartParams(), "MINI-PROGRAM-WEB-VIEW-TAG");
            if (!TextUtils.isEmpty(appId)) {  // 带有web-view标记时，appId不为空则优先取appId
                String idTemp = BundleUtils.getString(page.getStartParams(), "appId");
                if (!TextUtils.isEmpty(idTemp)) {
                    appId = idTemp;
                }
            } else {
                appId = BundleUtils.getString(page.getStartParams(), "appId");
            }
        }
        // Read for every page type, so for a mini service both headers carry the same parentAppId
        // value.
        String parentAppId = BundleUtils.getString(page.getStartParams(), "parentAppId");

        if (headers == null) {
            headers = new JSONObject();
        }
        // put overwrites any TINY_APP_ID the caller sent, and the remove drops a caller-supplied
        // parent id when the start params have none. This means neither header passes through from
        // the caller.
        headers.put(HEAD_TINY_APP_ID, appId);
        if (!TextUtils.isEmpty(parentAppId)) {
            headers.put(HEAD_TINY_APP_PARENT_ID, parentAppId);
        } else {
            headers.remove(HEAD_TINY_APP_PARENT_ID);
        }
        if (request == null) {
            request = new JSONObject();
        }
        // This replaces any headers or operationType keys already present in the request with the
        // values worked out above.
        request.put("headers", headers);
        request.put("operationType", operationType);
        apiContext.callBridgeApi(new NativeCallContext.Builder().node(page).name("rpc").params(request)
                .render(page.getRender()).build(), new SendToNativeCallback() {
            @Override
            public void onCallback(JSONObject result, boolean keepCallback) {
                callback.sendJSONResponse(result);
            }
        }, false);
    }
}
