/*
 * Resolves RPC settings and sends one RPC through RVRpcProxy for bridge callers. getAppKey maps a
 * gateway URL to an app key using a configured JSON object whose keys are regular expressions. The
 * rpcCall overloads all funnel into the last one, which fills in a default gateway and adds page
 * and security headers. It then builds an RVRpcConfig, converting the timeout from seconds to
 * milliseconds (30 becomes 30000), and sends the request to the page, or to the app when there is
 * no page. The two static countersign flags cache one config lookup across all calls, and the
 * caller's headers object is written to in place.
 */
package com.alibaba.ariver.commonability.network.rpc;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.rpc.RVRpcConfig;
import com.alibaba.ariver.kernel.common.rpc.RVRpcProxy;
import com.alibaba.ariver.kernel.common.rpc.RVRpcResponse;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.PatternUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.nebula.webview.APWebView;
import com.alipay.mobile.nebulax.integration.base.legacy.H5WebViewAdapter;
import com.alipay.mobile.nebulax.integration.mpaas.page.NebulaPage;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * Desc: 封装了RPC调用流程，供RPC Bridge使用
 */

public class RVRpcCallHelper {
    
    public final static String TAG = "RVRpcCallHelper";

    /**
     * Local fallback used when the remote config comes back empty: a JSON object whose keys are
     * regex patterns and whose values are app keys.
     */
    private static final String DEFAULT_RPC_APPKEYCONFIG = "{\"http(s?):\\\\/\\\\/bkmobilegw(.*)\\\\/mgw\\\\.htm\":\"23387407\"}";

    /**
     * Set to true on the first rpcCall so the countersign config is read only once;
     * ta_rpc_enable_security_countersign then holds the cached result for later calls.
     */
    public static boolean init_ta_rpc_enable_security_countersign;
    public static boolean ta_rpc_enable_security_countersign;

    /**
     * 通过gateway拿到对应的appkey
     */
    public static String getAppKey(String gateway) {
        // Stays "" when the gateway is empty, the config does not parse to an object, or no key
        // matches.
        String appKey = "";
        if (!TextUtils.isEmpty(gateway)) {
            RVConfigService configService = RVProxy.get(RVConfigService.class);
            String config = configService.getConfig("h5_rpcAppKeyConfig_android", "{\"http(s?):\\\\/\\\\/mobilegw\\\\.shulidata\\\\.com\\\\/mgw\\\\.htm\": \"rpc-sdk-online\",\"http(s?):\\\\/\\\\/bkmobilegw(.*)\\\\/mgw\\\\.htm\": \"23387407\"}");
            // 如果远程配置获取不到，则使用本地配置
            if (TextUtils.isEmpty(config)) {
                config = DEFAULT_RPC_APPKEYCONFIG;
            }
            JSONObject jsonObject = JSONUtils.parseObject(config);
            
            if (jsonObject != null) {
                // Keys are tried in the JSONObject's iteration order and the first pattern
                // matching the gateway wins, so overlapping patterns depend on that order.
                for (String key: jsonObject.keySet()) {
                    if (PatternUtils.matchRegex(key, gateway)) {
                        RVLogger.d(TAG, "getAppKey match key " + key);
                        appKey = jsonObject.getString(key);
                        break;
                    }
                }
            }
        }
        return appKey;
    }
    
    /**
     * Always returns a non-null map. Header values that are not Strings, such as numbers, are
     * converted to text.
     */
    private static Map<String, String> getHeaders(JSONObject headers) {
        // A fresh empty map for null or empty input lets the config builder always receive a map.
        if (headers == null || headers.isEmpty()) {
            return new HashMap<String, String>();
        }
        Map<String,String> map = new HashMap<String,String>();
        for(Map.Entry<String, Object> entry : headers.entrySet()){
            String mapValue = headers.getString(entry.getKey());
            String mapKey = entry.getKey();
            map.put(mapKey,mapValue);
        }
        return map;
    }

    public static String getPluginAppid(ApiContext apiContext) {
        if (apiContext == null) {
            return null;
        }
        return apiContext.getPluginId();
    }

    public static boolean isPbFormat(String type) {
        // Only the exact lowercase "pb" selects protobuf; null, "json" or "PB" are all treated as
        // JSON.
        return "pb".equals(type);
    }

    public static Object rpcCall(boolean openRpc, String operationType, String gateway, String appKey, boolean compress, JSONObject headers,
                                 String requestString, boolean allowRetry, App app, Page page, int timeout, String region)
            throws ExecutionException, InterruptedException, RuntimeException {
        // Convenience form for JSON requests: it fixes type to "json", uses POST (isGetMethod
        // false) and readTimeout -1, and returns only the response body without headers.
        return rpcCall(openRpc, operationType, requestString, gateway, compress, headers, appKey, allowRetry, app, page, timeout, "json", false, -1, region).getResponse();
    }

    public static RVRpcResponse rpcCall(boolean openRpc, String operationType, Object requestObj, String gateway, boolean compress, JSONObject headers,
                                        String appKey, boolean allowRetry, App app, Page page, int timeout, String type, boolean isGetMethod, int readTimeout, String region)
            throws ExecutionException, InterruptedException, RuntimeException {
        // Same as the full overload with no ApiContext, so no plugin id extra is attached.
        return rpcCall(openRpc, operationType, requestObj, gateway, compress, headers, appKey, allowRetry, app, page, null, timeout, type, isGetMethod, readTimeout, region);
    }

    public static RVRpcResponse rpcCall(boolean openRpc, String operationType, Object requestObj, String gateway, boolean compress, JSONObject headers,
                                        String appKey, boolean allowRetry, App app, Page page, ApiContext apiContext,
                                        int timeout, String type, boolean isGetMethod, int readTimeout, String region)
            throws ExecutionException, InterruptedException, RuntimeException {
        RVLogger.d(TAG, "rpcCall, operationType:" + operationType + ", region:" + region + ", type:" + type + ", gateway:" + gateway);
        boolean isPbFormat = isPbFormat(type);
        
        // RpcBridgeExtension applies the same fallback before calling, so this matters for other
        // callers that pass an empty gateway.
        String defaultGW = "https://mobilegw.alipay.com/mgw.htm";

        //2. gateway为空时使用默认网关
        if (TextUtils.isEmpty(gateway)) {
            gateway = defaultGW;
        }

        if (openRpc) {
            // 在Header中设置请求页面URL
            if (headers != null && page != null) {
                headers.put("OPEN_RPC_REQUEST_URL", page.getPageURI());
            }
        }

        // Lazy one-time read where only "true" in any letter case enables countersigning. A
        // missing config service leaves the flag false but still marks it initialised, so the
        // lookup is not retried.
        if (!init_ta_rpc_enable_security_countersign) {
            init_ta_rpc_enable_security_countersign = true;
            RVConfigService configService = RVProxy.get(RVConfigService.class);
            if (configService != null) {
                ta_rpc_enable_security_countersign = "true".equalsIgnoreCase(configService.getConfig("ta_rpc_enable_security_countersign", ""));
            }
        }

        if (ta_rpc_enable_security_countersign) {
            //安全关联
            long start = SystemClock.elapsedRealtime();
            RpcSecurityCountersignHandleProxy rpcSecurityCountersignHandleProxy = RVProxy.get(RpcSecurityCountersignHandleProxy.class);
            if (rpcSecurityCountersignHandleProxy != null) {
                String pageUrl = null;
                // The page URL stays null unless the page is a NebulaPage backed by an
                // H5WebViewAdapter with a content view, in which case that view's last committed
                // URL is used.
                if (page instanceof NebulaPage) {
                    APWebView apWebView = ((NebulaPage)page).getWebView();
                    if (apWebView instanceof H5WebViewAdapter) {
                        H5WebViewAdapter adapter = (H5WebViewAdapter) apWebView;
                        if (adapter.getInternalContentView() != null) {
                            pageUrl = adapter.getInternalContentView().getLastCommittedUrl();
                        }
                    }
                }
                JSONObject securityHeaderParams = new JSONObject();
                securityHeaderParams.put("operationType", operationType);
                securityHeaderParams.put("requestData", requestObj);
                // The handler gets the app id, the final gateway, the page URL, and a JSON object
                // with operationType and the raw request data. Headers it returns overwrite
                // same-named entries, and the headers object is created if needed.
                Map<String, String> securityHeaders = rpcSecurityCountersignHandleProxy.handleRpcSecurityCountersign(app.getAppId(), gateway, pageUrl, securityHeaderParams);
                if (securityHeaders != null) {
                    if (headers == null) {
                        headers = new JSONObject();
                    }
                    for (String key : securityHeaders.keySet()) {
                        headers.put(key, securityHeaders.get(key));
                    }
                    RVLogger.d(TAG, "security cost time: " + (SystemClock.elapsedRealtime() - start));
                }
            }
        }

        //3. 调用服务
        RVRpcConfig config = new RVRpcConfig.Builder()
            .gwUrl(gateway)
            .compress(compress)
            .getMethod(isGetMethod)
            .allowRetry(allowRetry)
            .timeout(timeout * 1000L)
            .appKey(appKey)
            .region(region)
            .requestHeader(getHeaders(headers))
            .build();
        // Extras stay null unless the ApiContext yields a non-empty plugin id, which is passed
        // under "nbpluginid".
        Map<String, String> extras = null;
        String pluginAppid = getPluginAppid(apiContext);
        if (!TextUtils.isEmpty(pluginAppid)) {
            extras = new HashMap<>();
            extras.put("nbpluginid", pluginAppid);
        }
        // The page is the RPC target when present, otherwise the app; the proxy's RVRpcResponse is
        // returned unchanged.
        return RVProxy.get(RVRpcProxy.class).sendSimpleRpc(page == null ? (App) app : (Page) page, isPbFormat, operationType, config, requestObj, extras);
    }
}
