package com.alibaba.ariver.commonability.network.rpc;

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
import com.alibaba.ariver.kernel.api.security.ApiPermissionCheckResult;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.kernel.common.utils.StringUtils;
import com.alibaba.ariver.permission.api.proxy.AuthenticationProxy;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TinyRpcBridgeExtension implements BridgeExtension{
    private static final String TAG = RVLogger.makeLogTag(TinyRpcBridgeExtension.class.getName());

    /**
     * Built-in map from alias to real operation type. It is used only when the config has no
     * non-empty entry for the alias.
     */
    private static final Map<String,String> RPC_API_CONFIG = new HashMap<>();

    static {
        RPC_API_CONFIG.put("qrcode", "alipay.mobilecodec.shakeCode.encode");
        RPC_API_CONFIG.put("add2Favorite", "alipay.openservice.mini.miniapp.keep");
        RPC_API_CONFIG.put("queryIsFavorite", "alipay.openservice.mini.miniapp.iskeep.query");
        RPC_API_CONFIG.put("undoFavorite", "alipay.openservice.mini.miniapp.keep.cancel");
        RPC_API_CONFIG.put("queryContacts", "alipay.antmember.biz.rpc.invite.queryContacts");
        RPC_API_CONFIG.put("inviteFriend", "com.alipay.antmember.biz.rpc.invite.h5.InviteFriend");
        RPC_API_CONFIG.put("industryLogisticQuery", "alipay.shopminiapp.industry.logistic.query");
        RPC_API_CONFIG.put("industryExpressInfoQuery", "alipay.shopminiapp.industry.express.query");
        RPC_API_CONFIG.put("industrySendMessage", "alipay.shopminiapp.industry.send.message");
        RPC_API_CONFIG.put("industryWriteExpress", "alipay.shopminiapp.industry.write.express");
        RPC_API_CONFIG.put("industryShopInfoQuery", "alipay.shopminiapp.open.shopinfo.query");
        RPC_API_CONFIG.put("faceVerifyInit", "com.drabelio.zhub.zim.initflow");
        RPC_API_CONFIG.put("zmCreditRiskEvaluate", "com.alipay.creditexprod.biz.rpc.api.CreditRiskEvaluateRpcService.evaluate");
        RPC_API_CONFIG.put("riskgo", "com.alipay.rigkpluscore.mini.customerrisk.query");
    }

    private static final String PARAM_HEADERS = "headers";
    private static final String HEAD_TINY_APP_ID = "TINY_APP_ID";
    private static final String HEAD_TINY_APP_PARENT_ID = "TINY_APP_PARENT_ID";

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
     * Runs on the URGENT executor. The JS "type" param arrives as operationType and is treated as
     * an alias, not a final operation type.
     */
    @ActionFilter
    @ThreadType(ExecutorType.URGENT)
    public void tinyRpc(@BindingParam(value = {"type"}) String operationType,
                      @BindingParam(value = {PARAM_HEADERS}) JSONObject headers,
                      @BindingRequest JSONObject request, @BindingNode(App.class) App app,
                      @BindingNode(Page.class) Page page, @BindingApiContext ApiContext apiContext,
                      @BindingCallback BridgeCallback callback
    ) {
        // A null page gives error 3 and a missing alias gives error 2, before any permission or
        // config lookup.
        if (page == null) {
            callback.sendBridgeResponse(new BridgeResponse.Error(3,"page is null"));
            RVLogger.d(TAG,"page is null");
            return;
        }

        if (TextUtils.isEmpty(operationType)) {
            callback.sendBridgeResponse(new BridgeResponse.Error(2,"operationType is null"));
            RVLogger.d(TAG,"operationType is null");
            return;
        }

        // Both ids stay empty strings when no App node is bound, and they are still sent that way
        // in the permission check and the headers.
        String tinyAppId = "";
        String parentAppId = "";
        if (app!=null) {
            String appId = app.getAppId();
            tinyAppId = appId;
            parentAppId = BundleUtils.getString(app.getStartParams(), "parentAppId");
            // When the app id is empty, the web-view tag from the app's start params is tried
            // next.
            if (TextUtils.isEmpty(tinyAppId)) {
                tinyAppId = BundleUtils.getString(app.getStartParams(), "MINI-PROGRAM-WEB-VIEW-TAG");
                if (TextUtils.isEmpty(tinyAppId)) {
                    tinyAppId = appId;
                }
            }
        }

        AuthenticationProxy authenticationProxy = RVProxy.get(AuthenticationProxy.class);
        // Only a result of IGNORE lets the call go on. Every other result returns error 4 with
        // "has no permission".
        if (authenticationProxy.hasPermission(tinyAppId, operationType, "JSAPI_SP_Config", apiContext, page) != ApiPermissionCheckResult.IGNORE) {
            callback.sendBridgeResponse(new BridgeResponse.Error(4, "has no permission"));
            RVLogger.d(TAG, "has no permission");
            return;
        }

        JSONObject tinyRpcConfig = JSONUtils.parseObject(RVProxy.get(RVConfigService.class).getConfigWithProcessCache("ta_rpc_api_cfg", null));
        String realOperationType = JSONUtils.getString(tinyRpcConfig, operationType);
        // Because of short-circuit evaluation, the table lookup and its assignment run only when
        // the config value is empty. For example, config {"qrcode":"a.b"} resolves "qrcode" to
        // "a.b", while an empty config uses the built-in entry. An alias found in neither place
        // gets error 2.
        if (!StringUtils.isEmpty(realOperationType) || !StringUtils.isEmpty(realOperationType = RPC_API_CONFIG.get(operationType))) {
            RVLogger.d(TAG,"real op :" + realOperationType);
        } else {
            //表示当前operation没有在下发的和写死的map中。
            callback.sendBridgeResponse(new BridgeResponse.Error(2,"operationType is wrong"));
            RVLogger.d(TAG,"operationType is wrong");
            return;
        }

        if (request == null) {
            request = new JSONObject();
        }
        // A headers object created here is put into the request straight away so that the edits
        // below end up in the forwarded params.
        if (headers == null) {
            headers = new JSONObject();
            request.put(PARAM_HEADERS, headers);
        }

        // The expected config is JSON with "enable" and "keyList". When enable is true, any header
        // whose lower-cased name appears in keyList is removed. For example, keyList ["cookie"]
        // removes "Cookie". Keys are collected first and removed afterwards so the key set is not
        // changed while it is being iterated. If parsing fails, the error is only logged and no
        // headers are removed.
        String securityDefendCfg= RVProxy.get(RVConfigService.class).getConfigWithProcessCache("ta_tiny_rpc_security_defend", "");
        if (!TextUtils.isEmpty(securityDefendCfg)) {
            try {
                JSONObject obj = JSONUtils.parseObject(securityDefendCfg);
                boolean enable = JSONUtils.getBoolean(obj, "enable", false);
                if (enable) {
                    List<String> toDel = new ArrayList<>();
                    JSONArray keyList = JSONUtils.getJSONArray(obj, "keyList", new JSONArray());
                    for (String key : headers.keySet()) {
                        if (keyList.contains(key.toLowerCase())) {
                            toDel.add(key);
                        }
                    }
                    for (String del : toDel) {
                        headers.remove(del);
                    }
                }
            } catch (Throwable error) {
                RVLogger.d(TAG, "解析ta_tiny_rpc_security_defend出错 " + error);
            }
        }


        // These writes come after the removal step, so the two app id headers come from the app
        // and not from the caller, whatever keyList holds.
        headers.put(HEAD_TINY_APP_ID, tinyAppId);
        if (!TextUtils.isEmpty(parentAppId)) {
            headers.put(HEAD_TINY_APP_PARENT_ID, parentAppId);
        } else {
            headers.remove(HEAD_TINY_APP_PARENT_ID);
        }
        // The resolved operation type replaces the alias, so the rpc call receives, for example,
        // the mapped name rather than "qrcode".
        request.put("operationType", realOperationType);
        // The native rpc result is passed to the JS callback as is, without any checks or changes
        // here.
        apiContext.callBridgeApi(new NativeCallContext.Builder().node(page).name("rpc").params(request).render(page.getRender()).build(), new SendToNativeCallback() {

            @Override
            public void onCallback(JSONObject jsonObject, boolean b) {
                callback.sendJSONResponse(jsonObject);
            }
        }, false);
    }
}
