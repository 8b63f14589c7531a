/*
 * Prepares outgoing requests by network type in an interceptor chain, and watches responses for an
 * expired encryption key. OP third-party requests are rebuilt for the OP environment. OP
 * conventional requests may be encrypted, then are wrapped with the access key, stored login id
 * and device id. Mpaas conventional requests may get a migrated operation name, and sensitive ones
 * are encrypted with a public key: the cached key, or one queried asynchronously whose callback
 * encrypts the body, picks a listener and sends the request itself. handleResponse clears the
 * cached key when a response reports status A2.
 */
package my.com.dorrevia.ewallet.api.interceptor;

import androidx.annotation.NonNull;
import android.text.TextUtils;

import java.util.HashMap;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.api.ApiService;
import my.com.dorrevia.ewallet.api.MpaasMigrationManager;
import my.com.dorrevia.ewallet.api.envinfo.EnvironmentManager;
import my.com.dorrevia.ewallet.lib.common.utils.TngDeviceUtils;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.model.BaseBean;
import my.com.dorrevia.ewallet.model.PublicKeyBean;
import my.com.dorrevia.ewallet.ui.CommonActivityDialog;
import my.com.dorrevia.ewallet.utils.ConfigCenterUtils;
import my.com.dorrevia.ewallet.utils.JsonUtils;
import my.com.dorrevia.ewallet.utils.LogUtils;
import my.com.dorrevia.ewallet.utils.SensitveEventTracker;

import org.json.JSONObject;

/**
 * 敏感信息加密控制类
 */
public class SensitveInformationInterceptor implements IInterceptorProtocol {

    /**
     * Returns true only when a public key query has been started, so the request will be sent
     * later from that query's callback; every other path, including null input and an empty body,
     * returns false after any synchronous rewrite.
     */
    @Override
    public boolean intercept(RequestInfo requestInfo, InterceptorChain chain) throws Exception {
        if (requestInfo == null)
            return false;
        TNGNetWorkType type = requestInfo.networkType;
        String json = requestInfo.requestData;
        if (TextUtils.isEmpty(json))
            return false;

        // apiName keeps the name as called, so the mpaas branch below checks sensitivity with the
        // original name even after requestInfo.apiName is replaced by the migrated one.
        String apiName = requestInfo.apiName;
        final String accessKey = requestInfo.accessKey;
        switch (type) {
            case OP_THIRDPARTY://op第三方接口
                requestInfo.requestData = EnvironmentManager.buildRequestJson(apiName, json, EnvironmentManager.EnvironmentTypeEnum.OP);
                LogUtils.info("SensitveInformationInterceptor OP_THIRDPARTY " + requestInfo.requestData);
                break;
            case OP_CONVENTIONAL:
                // Encryption here needs both the remote switch and a sensitive api name; otherwise
                // the plain JSON goes into the wrapper unchanged.
                if (ConfigCenterUtils.isOpToMpaasSwitchV3On() && SensitiveEncodeHelper.getInstance().isSensitiveApi(apiName)) {
                    json = SensitiveEncodeHelper.getInstance().encryptJson(true, null, json);
                }
                LogUtils.info("SensitveInformationInterceptor json" + json);
                // The stored login id defaults to an empty string, so a request made before login
                // still gets a second-layer body.
                requestInfo.requestData = ApiService.buildSecondLayerJson(apiName, accessKey, json, TngSecurityStorage.getStringWithDefault(App.getInstance(), "loginId", ""), TngDeviceUtils.getDeviceId(App.getInstance()));
                LogUtils.info("SensitveInformationInterceptor OP_CONVENTIONAL " + requestInfo.requestData);
                break;
            case MPASS_CONVENTIONAL:
                // The migrated operation name is looked up from the stored mobile number and the
                // api name; an empty result leaves the api name as it was.
                String rpcOperationType = MpaasMigrationManager.getRpcOperationType(TngSecurityStorage.getString(App.getInstance(), "mobileNumber"), apiName);
                if (!TextUtils.isEmpty(rpcOperationType)) //替换为迁移后的接口名
                    requestInfo.apiName = rpcOperationType;
                LogUtils.info("SensitveInformationInterceptor rpcOperationType = " + rpcOperationType + " requestInfo.apiName = " + requestInfo.apiName);
                if (SensitiveEncodeHelper.getInstance().isSensitiveApi(apiName)) {
                    // encrypted is set only by the two key-query callbacks, so a request they send
                    // is not encrypted a second time if it passes through here again.
                    if (requestInfo.encrypted)
                        return false;
                    // Auto-login sessions use the cached key or query one by account id; otherwise
                    // the key is queried with the mobile number found in the request body.
                    return TngSecurityStorage.getBoolean(App.getInstance(), "isAutoLogin") ? encryptWithPublicKey(requestInfo, chain) : encryptByMobileNumber(requestInfo, chain);
                } else {
                    return false;
                }
        }
        return false;
    }

    /**
     * Only mpaas conventional responses are inspected, and the method always returns false. A data
     * string that is not a JSON object makes new JSONObject throw, and that exception leaves this
     * method. Status A2 reports an event and clears the helper's cached key, the one
     * encryptWithPublicKey reads through getCachedPublicKey.
     */
    @Override
    public boolean handleResponse(RequestInfo requestInfo, InterceptorChain chain) throws Exception {
        TNGNetWorkType type = requestInfo.networkType;
        if (type == TNGNetWorkType.MPASS_CONVENTIONAL) {
            String responseResult = requestInfo.responseData;
            BaseBean baseBean = JsonUtils.fromJson(responseResult, BaseBean.class);
            if (baseBean != null) {
                String data = baseBean.getData();
                if (!TextUtils.isEmpty(data) && TextUtils.equals("A2", new JSONObject(data).optString("statusCode"))) {//公钥已过期
                    SensitveEventTracker.Events.reportExpiredPublicKeyQuery();
                    SensitiveEncodeHelper.getInstance().clearPublicKey();
                }
            }
        }
        return false;
    }

    /**
     * 开始前的拦截器，判断MPAAS 公钥是否存在，如果不存在，去查询
     */
    private boolean encryptWithPublicKey(@NonNull RequestInfo requestInfo, final InterceptorChain chain) {
        // With a cached key the body is encrypted in place and false lets the chain go on; this
        // path does not set the encrypted flag. Without a key the query is started and true is
        // returned.
        String json = requestInfo.requestData;
        PublicKeyBean publicKeyBean = SensitiveEncodeHelper.getInstance().getCachedPublicKey();
        if (publicKeyBean != null) {
            requestInfo.requestData = SensitiveEncodeHelper.getInstance().encryptJson(false, publicKeyBean, json);
            LogUtils.info("SensitveInformationInterceptor json" + requestInfo.requestData);
            return false;
        } else {
            fetchPublicKeyAndEncrypt(requestInfo, chain);
            return true;
        }
    }

    /**
     * 从服务器获取公钥并加密后调用RPC
     */
    private void fetchPublicKeyAndEncrypt(final RequestInfo requestInfo, final InterceptorChain chain) {
        // The body is captured now, so the callback encrypts it as it was when the query started.
        final String json = requestInfo.requestData;
        // The key is queried by the stored account id, with empty mobile country code and number.
        String userMobileJson = ApiService.buildUserMobileJson(TngSecurityStorage.getString(App.getInstance(), "accountId"), "", "");
        SensitiveEncodeHelper.getInstance().queryPublicKey(userMobileJson, new SensitiveEncodeHelper.QueryPublicKeyCallBack() {
            @Override
            public void onSuccess(PublicKeyBean publicKeyBean) {
                // The returned nounce and key are stored only if the session is still auto-login
                // when the reply arrives.
                if (TngSecurityStorage.getBoolean(App.getInstance(), "isAutoLogin")) {
                    TngSecurityStorage.putString(App.getInstance(), "nounce", publicKeyBean.getNounce());
                    TngSecurityStorage.putString(App.getInstance(), "publicKey", publicKeyBean.getPublicKey());
                }
                String loginStatus = SensitiveEncodeHelper.getInstance().encryptJson(false, publicKeyBean, json);
                LogUtils.info("SensitveInformationInterceptor  loginStatus :" + loginStatus);
                requestInfo.requestData = loginStatus;
                requestInfo.encrypted = true;
                // RiskListener wraps the request and chain for apis the config marks as needing
                // security checks; any other api gets the caller's original listener back.
                if (ConfigCenterUtils.isNeedSecViApi(requestInfo.apiName)) {
                    //需要风控校验的接口
                    requestInfo.listener = new RiskListener(requestInfo, chain);
                } else {
                    requestInfo.listener = requestInfo.originalListener;
                }
                // The request is sent from here through its own executor, because intercept has
                // already returned true for it.
                requestInfo.executor.execute(requestInfo);
            }

            @Override
            public void onFailure(String error) {
                // On failure the request is never sent; the user sees the error dialog and the
                // caller's listener gets the error, so it stops waiting.
                CommonActivityDialog.show(requestInfo.context, error);
                if (requestInfo.originalListener != null) {
                    requestInfo.originalListener.onError(error, null);
                }
            }
        });
    }

    /**
     * 登录前，MPAAS加密处理
     */
    private boolean encryptByMobileNumber(@NonNull RequestInfo requestInfo, final InterceptorChain chain) {
        // A null map, or a body missing either mobile field, returns false and leaves the body
        // unencrypted.
        HashMap map = JsonUtils.fromJson(requestInfo.requestData, HashMap.class);
        if (map == null)
            return false;
        if (!map.containsKey("mobileCountryCode") || !map.containsKey("mobileNumber")) {
            return false;
        }
        //根据接口获取公钥，加密参数
        fetchPublicKeyByMobile(requestInfo, "", (String) map.get("mobileCountryCode"), (String) map.get("mobileNumber"), chain);
        return true;
    }

    /**
     * 获取公钥并加密处理
     */
    private void fetchPublicKeyByMobile(final RequestInfo requestInfo, final String accountId, final String mobileCountryCode, final String mobileNumber, final InterceptorChain chain) {
        // Follows the same flow as fetchPublicKeyAndEncrypt, except that the key is queried by
        // mobile number and nothing is written to secure storage on success.
        final String json = requestInfo.requestData;
        String userMobileJson = ApiService.buildUserMobileJson(accountId, mobileCountryCode, mobileNumber);
        SensitiveEncodeHelper.getInstance().queryPublicKey(userMobileJson, new SensitiveEncodeHelper.QueryPublicKeyCallBack() {
            @Override
            public void onSuccess(PublicKeyBean publicKeyBean) {
                String loginStatus = SensitiveEncodeHelper.getInstance().encryptJson(false, publicKeyBean, json);
                LogUtils.info("SensitveInformationInterceptor  loginStatus :" + loginStatus);
                requestInfo.requestData = loginStatus;
                requestInfo.encrypted = true;
                if (ConfigCenterUtils.isNeedSecViApi(requestInfo.apiName)) {
                    //需要风控校验的接口
                    requestInfo.listener = new RiskListener(requestInfo, chain);
                } else {
                    requestInfo.listener = requestInfo.originalListener;
                }
                requestInfo.executor.execute(requestInfo);
            }

            @Override
            public void onFailure(String error) {
                CommonActivityDialog.show(requestInfo.context, error);
                if (requestInfo.originalListener != null) {
                    requestInfo.originalListener.onError(error, null);
                }
            }
        });
    }

    @Override
    public boolean onRequestFailure(RequestInfo requestInfo, InterceptorChain chain) throws Exception {
        // Request failures and retries get no handling here; both hooks return false.
        return false;
    }

    @Override
    public boolean onRetry(RequestInfo requestInfo, InterceptorChain chain) throws Exception {
        return false;
    }


}
