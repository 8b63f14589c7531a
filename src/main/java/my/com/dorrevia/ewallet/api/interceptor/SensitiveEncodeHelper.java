/*
 * Decides which API operations and which JSON body keys count as sensitive, and RSA-encrypts those
 * values before a request goes out. A lazily built singleton fills static lists of sensitive
 * operations, key names and field names, adding extra entries read from the config center once at
 * construction. Callers check an operation with isSensitiveApi or isMpaasSensitiveApi, then get a
 * public key and nounce pair and pass it to encryptSensitiveKey. The pair comes from
 * getPublicKeyBean, which reads local storage and caches the result, or from executeRpcPublicKey,
 * which queries the server. clearPublicKey drops both the cache and the stored values.
 */
package my.com.dorrevia.ewallet.api.interceptor;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.griver.core.ui.activity.GriverBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import my.com.dorrevia.common.TopActivityProvider;
import my.com.dorrevia.common.aliservice.storage.StorageHelper;
import my.com.dorrevia.common.internal.CommonConstants;
import my.com.dorrevia.common.util.ErrorCodeUtilsKt;
import my.com.dorrevia.common.util.RsaUtilsKt;
import my.com.dorrevia.common.util.LogUtil;
import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.api.ApiHub;
import my.com.dorrevia.ewallet.api.ApiUrls;
import my.com.dorrevia.ewallet.api.RpcCallback;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.model.PublicKeyBean;
import my.com.dorrevia.ewallet.utils.ConfigCenterUtils;
import my.com.dorrevia.home.ui.HomeListActivity;
import my.com.dorrevia.ewallet.utils.AnalyticsTracker;
import my.com.dorrevia.ewallet.utils.JsonUtils;

import org.json.JSONException;

/**
 * 敏感信息加密帮助类
 */
public class SensitiveEncodeHelper {
    /**
     * Only values encrypted with the queried public key get this marker; values encrypted with the
     * fixed embedded key are sent without it.
     */
    public static final String ENCRYPTED_PREFIX = "enc:";
    //敏感接口列表
    private static ArrayList<String> sensitiveApiList = new ArrayList<String>();
    //跟mpaas协议相关的敏感接口列表
    private static ArrayList<String> mpaasSensitiveApiList = new ArrayList<String>();
    //敏感Key名称列表
    private static ArrayList<String> sensitiveKeyNames = new ArrayList<String>();
    //敏感字段名称列表
    private static ArrayList<String> sensitiveFieldNames = new ArrayList<String>();
    /**
     * In-memory copy of the stored nounce and public key. getPublicKeyBean fills it lazily, and
     * clearPublicKey resets it together with storage.
     */
    private PublicKeyBean cachedPublicKey;
    /**
     * The field-name list holds exactly the four names added in the constructor, while the
     * key-name list also takes config-center entries.
     */
    private List getSensitiveFieldKeys(String json) {
        return filterKeys(json,sensitiveFieldNames);
    }
    private List getSensitiveKeys(String json){
        return filterKeys(json,sensitiveKeyNames);
    }

    /**
     * Parses the body into a map and keeps only its top-level keys that appear in sensitiveNames,
     * so nested objects are never inspected. For example, {"pin":"1","amount":"5"} gives [pin]. It
     * returns null when the parse yields no map.
     */
    private List filterKeys(String json,List sensitiveNames){
        HashMap<String, Object> jsonMap = JsonUtils.fromJson(json, HashMap.class);
        if (jsonMap != null) {
            List list = new ArrayList<String>(jsonMap.keySet());
            list.retainAll(sensitiveNames);
            return list;
        }
        return null;
    }

    /**
     * Holder idiom: the JVM initialises INSTANCE on the first getInstance call, so the constructor
     * runs once and the static lists are filled only once.
     */
    private static class InstanceHolder{
        private static SensitiveEncodeHelper INSTANCE = new SensitiveEncodeHelper();
    }

    /**
     * Fills the static lists. Config-center lists are read only here, so later config changes are
     * not picked up while the process lives.
     */
    private SensitiveEncodeHelper(){
        sensitiveApiList.add(ApiUrls.LOGIN);
        sensitiveApiList.add(ApiUrls.DELETE_USER);
        sensitiveApiList.add(ApiUrls.VERIFY_PIN);
        sensitiveApiList.add(ApiUrls.FORGOT_PIN);
        sensitiveApiList.add(ApiUrls.RESET_PIN);
        sensitiveApiList.add(ApiUrls.CHANGE_PASSWORD);
        sensitiveApiList.add(ApiUrls.CHANGE_PIN);
        sensitiveApiList.add(ApiUrls.SET_PIN);
        sensitiveApiList.add(ApiUrls.SHADOW_CHANGE_PIN);
        sensitiveApiList.add(ApiUrls.SET_SECURITY_QUESTION);
        sensitiveApiList.add(ApiUrls.RESET_SECURITY_QUESTION);
        sensitiveApiList.add(ApiUrls.VERIFY_PASSWORD);
        sensitiveApiList.add(ApiUrls.RESET_PASSWORD);
        sensitiveApiList.add(ApiUrls.BIND_CARD);

        sensitiveApiList.add(ApiUrls.FORCE_BIND_CARD);
        sensitiveApiList.add(ApiUrls.THUB_BIND_CARD);

        //添加额外的敏感接口
        List<String> grabpayRpcList = ConfigCenterUtils.getSensitivePathList();
        // The config center may return null, and then only the built-in operations are used.
        if(grabpayRpcList!=null){
            sensitiveApiList.addAll(grabpayRpcList);
        }
        //加上跟mpaas相关的敏感接口
        mpaasSensitiveApiList.add(ApiUrls.MPAAS_DELETE_USER);
        mpaasSensitiveApiList.add(ApiUrls.MPAAS_VERIFY_PIN);
        mpaasSensitiveApiList.add(ApiUrls.MPAAS_RESET_PIN);
        mpaasSensitiveApiList.add(ApiUrls.MPAAS_FORGOT_PIN);
        mpaasSensitiveApiList.add(ApiUrls.MPAAS_CHANGE_PASSWORD);
        mpaasSensitiveApiList.add(ApiUrls.MPAAS_CHANGE_PIN);
        mpaasSensitiveApiList.add(ApiUrls.MPAAS_SET_SECURITY_QUESTION);
        mpaasSensitiveApiList.add(ApiUrls.MPAAS_RESET_SECURITY_QUESTION);
        mpaasSensitiveApiList.add(ApiUrls.BIND_CARD);
        mpaasSensitiveApiList.add(ApiUrls.MPAAS_FORCE_BIND_CARD);
        mpaasSensitiveApiList.add(ApiUrls.MPAAS_THUB_BIND_CARD);
        mpaasSensitiveApiList.add(ApiUrls.SHADOW_CHANGE_PIN);
        mpaasSensitiveApiList.add(ApiUrls.VERIFY_PASSWORD);

        //加上敏感Key Names
        sensitiveKeyNames.add("pin");
        sensitiveKeyNames.add("oldPin");
        sensitiveKeyNames.add("newPin");
        sensitiveKeyNames.add("securityAnswer");

        //加入额外的敏感key
        List<String> grabPayRandomKeyNameList = ConfigCenterUtils.getSensitiveKeyList();
        // As with the operation list, a null config result leaves only the four built-in key
        // names.
        if(grabPayRandomKeyNameList!=null){
            sensitiveKeyNames.addAll(grabPayRandomKeyNameList);
        }

        //敏感Field列表
        sensitiveFieldNames.add("pin");
        sensitiveFieldNames.add("oldPin");
        sensitiveFieldNames.add("newPin");
        sensitiveFieldNames.add("securityAnswer");
    }

    /**
     * 获取单例
     */
    public static SensitiveEncodeHelper getInstance(){
        // The first call here triggers class initialisation of the holder and therefore the
        // constructor.
        return InstanceHolder.INSTANCE;
    }

    /**
     * 清空公钥，要注意使用该方法后需要重新调用
     * {@link #executeRpcPublicKey(String,QueryPublicKeyCallBack)} 方法进行获取
     */
    public void clearPublicKey() {
        // Empty strings count as absent in getPublicKeyBean's isEmpty check, so the next read
        // returns null until a new pair is stored.
        this.cachedPublicKey = null;
        StorageHelper.putString(App.getInstance(), "nounce", "");
        StorageHelper.putString(App.getInstance(), "publicKey", "");
    }

    /**
     * 对请求报文里的敏感key的值进行加密，返回加密后的报文
     */
    public String encryptSensitiveKey(Boolean encodeByFixedPublicKey, PublicKeyBean publicKeyBean, String realBody){
        // The body is parsed here and parsed again in getSensitiveKeys. Matched values are cast to
        // String, so a non-string value under a sensitive key throws ClassCastException.
        // encodeByFixedPublicKey is unboxed, so it must not be null. When it is false,
        // publicKeyBean must be non-null because it is dereferenced.
        HashMap<String, Object> bodyMap = (HashMap<String, Object>)JsonUtils.fromJson(realBody, HashMap.class);
        List sensitiveRealKeys = getSensitiveKeys(realBody);
        if (sensitiveRealKeys != null) {
            for (String sensitiveKey : (List<String>) sensitiveRealKeys) {
                String sensitiveValue = (String) bodyMap.get(sensitiveKey);
                // encode with the fixed key, or with the queried public key and nounce
                String encodeRandomKeyValue;
                if (encodeByFixedPublicKey.booleanValue()) {
                    encodeRandomKeyValue = RsaUtilsKt.encryptData(sensitiveValue,"MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAlQ6KV1ukKsaA+NLih0AV4+p6VO0xQgYcFdo40iTr2ZyZukKQVNQZ1fJnfx1ntNkNmwt7+TvInJpFDwR0av/B1q5hEENH6wJj5qYGoBmTuzAhdIMg4eGCc849S6h3UCwpi/wNVp39ikmrNdNgYhagdISCBK8m56Vu5aFIZLdtqmCXY5KICiMbX7u3/XNMK0ILa/CsvHquDPYAqor35/B32Tc7axopW7hQIuS2lwN3wXbI7E9sNRVxkdzJQrv5pmfO4Ua2JYz/pOV6hlHQo9RWsJeUuNB1jathXm/s6v0oZiZP5RFz9tQzjd2eqLJ4gPL/Z9WYLkhiaqpq8ZBfdd523wIDAQAB");
                } else {
                    // The nounce is put before the plaintext before encryption. With key "pin" and
                    // value "123456", pin becomes ENCRYPTED_PREFIX plus encryptData(nounce +
                    // "123456", publicKey).
                    encodeRandomKeyValue = ENCRYPTED_PREFIX + RsaUtilsKt.encryptData(publicKeyBean.getNounce() + sensitiveValue,publicKeyBean.getPublicKey());
                }
                bodyMap.put(sensitiveKey, encodeRandomKeyValue);
            }
        }
        // The whole map is serialised again, including the keys that were not touched.
        return JsonUtils.toJson(bodyMap);
    }


    /**
     * 异步获取全局key
     */
    public void executeRpcPublicKey(String operationType,final QueryPublicKeyCallBack callback) {
        // Queries the server for a fresh pair and hands it only to the callback. This method
        // neither sets cachedPublicKey nor writes storage.
        ApiHub.getApiManager().executeRPC(App.getInstance(), ApiUrls.QUERY_PUBLIC_KEY, operationType,new RpcCallback() {
            @Override
            protected void onFailError(String errorCode, String msg) throws JSONException {
                AnalyticsTracker.tracker.onQueryPublicKeyResult("QUERY_ONLINE", new StringBuilder().append("queryPublicKeyFailed:").append(errorCode).toString());
                // For a limit error, a BaseActivity that is not the home list gets the limit
                // dialog and the callback is not called. A Griver activity gets the callback. Any
                // other top activity gets neither.
                if (ErrorCodeUtilsKt.isLimitError(msg)) {
                    Activity activity = TopActivityProvider.getInstance().getCurrentActivity();
                    if (activity instanceof BaseActivity && !(activity instanceof HomeListActivity)) {//非home页
                        ((BaseActivity) activity).showLimitDialog();
                    }else if ((activity instanceof GriverBaseActivity)){
                        if (callback != null) {
                            callback.queryPublicKeyFailed(errorCode, msg);
                        }
                    }
                } else if (callback != null) {
                    callback.queryPublicKeyFailed(errorCode, msg);
                }
            }

            @Override
            protected void onSuccessfull(String result) throws JSONException {
                LogUtil.logger.i("SensitveInformationInterceptor " + result);
                // With a null callback the result is only logged, and no analytics event is sent.
                if (callback != null) {
                    if (!TextUtils.isEmpty(result)) {
                        PublicKeyBean publicKeyBean = JsonUtils.fromJson(result,
                                PublicKeyBean.class);
                        // A bean counts as valid only when both publicKey and nounce are
                        // non-empty. Anything else, including an empty result, is reported as
                        // REQUEST_PARAMS_ERROR with an empty message.
                        if (publicKeyBean != null
                                && !TextUtils.isEmpty(publicKeyBean.getPublicKey())
                                && !TextUtils.isEmpty(publicKeyBean.getNounce())) {
                            callback.queryPublicKeySuccess(publicKeyBean);
                            AnalyticsTracker.tracker
                                    .onQueryPublicKeyResult("QUERY_ONLINE",
                                            "queryPublicKeySuccess");
                            return;
                        }
                    }
                    AnalyticsTracker.tracker
                            .onQueryPublicKeyResult("QUERY_ONLINE",
                                    "queryPublicKeyFailed: publicKey is empty");
                    callback.queryPublicKeyFailed(CommonConstants.REQUEST_PARAMS_ERROR,
                            "");
                }
            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void showLoading() {
            }
        });
    }

    /**
     * 获取缓存PublicKeyBean
     */
    public PublicKeyBean getPublicKeyBean(){
        // Rebuilds the bean from storage only while the cache is empty. After that, storage is not
        // read again until clearPublicKey resets the cache. It returns null if either stored value
        // is empty.
        if(cachedPublicKey == null){
            String nounce = StorageHelper.getString(App.getInstance(),"nounce");
            String publicKey = StorageHelper.getString(App.getInstance(),"publicKey");
            if (TextUtils.isEmpty(nounce) || TextUtils.isEmpty(publicKey)) {
                return null;
            }
            cachedPublicKey = new PublicKeyBean();
            cachedPublicKey.setNounce(nounce);
            cachedPublicKey.setPublicKey(publicKey);
            return cachedPublicKey;
        }
        return cachedPublicKey;
    }

    /**
     * 判断接口是否为mpaas敏感接口
     */
    public boolean isMpaasSensitiveApi(String operationType){
        // Exact string match against the operation type, so any difference in case or spacing
        // makes it false. This list also holds BIND_CARD, SHADOW_CHANGE_PIN and VERIFY_PASSWORD,
        // which are not MPAAS_ constants.
        return mpaasSensitiveApiList.contains(operationType);
    }

    /**
     * Exact string match against the built-in operations plus any config-center paths added at
     * construction.
     */
    public boolean isSensitiveApi(String operationType){
        return sensitiveApiList.contains(operationType);
    }

    /** 获取全局key的回调*/
    public interface QueryPublicKeyCallBack {


        /**
         * 查询失败
         */
        void queryPublicKeyFailed(String errorCode, String errMsg);

        /**
         * 查询成功
         */
        void queryPublicKeySuccess(@NonNull PublicKeyBean publicKeyBean);
    }
}
