/*
 * Implements the bridge "rpc" action, which sends an RPC for a page on the network executor and
 * answers through a callback. rpc resolves the app key and gateway and normalises requestData for
 * the "pb" or JSON type. It then calls RVRpcCallHelper.rpcCall and reshapes the response body,
 * optional response headers and a trace id into one JSON object. Failures go first to an
 * RpcExceptionHandleProxy if one is registered. Otherwise they become an error object whose fields
 * depend on whether the throwable is an RVRpcException and on the unifyErrorMsg flag. The shorter
 * rpc overload forwards with no ApiContext.
 */
package com.alibaba.ariver.commonability.network.rpc;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.commonability.core.util.ConfigService;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.annotation.NativeActionFilter;
import com.alibaba.ariver.kernel.api.annotation.ThreadType;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.rpc.RVRpcException;
import com.alibaba.ariver.kernel.common.rpc.RVRpcResponse;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.kernel.common.utils.RVTraceUtils;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.common.transport.utils.ReadSettingServerUrl;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RpcBridgeExtension implements BridgeExtension {

    private static final String SERVER_TRACEID_KEY = "Mgw-TraceId";

    private static final String CLIENT_TRACEID_KEY = "client_trace_id";

    /**
     * Prepended to a client-side trace id when the server sends none, so the two sources can be
     * told apart.
     */
    private static final String CLIENT_TRACEID_PRFFIX = "client`";

    private static final String TAG = "AriverRpc:RpcBridgeExtension";
    
    /**
     * Key under which the trace id is added to both success and error JSON sent through the
     * callback.
     */
    private static final String CALLBACK_TRACEID_KEY = "ariverRpcTraceId";

    /**
     * Read once per instance from "ta_unify_rpc_error_msg" (default false); it only changes the
     * errorMessage chosen in the error branches of rpc.
     */
    private boolean unifyErrorMsg;

    public RpcBridgeExtension() {
        unifyErrorMsg = ConfigService.getBoolean("ta_unify_rpc_error_msg", false);
    }

    @Override
    public Permission permit() {
        // permission is not required.
        return null;
    }

    @Override
    public void onInitialized() {
        
    }
    
    @Override
    public void onFinalized() {

    }

    private JSONObject getHeaderJSONObject(Map<String,String> headers) {
        // Returns null rather than an empty object, so the "header" field sent back is null when
        // the response had no headers.
        if (headers == null || headers.size() == 0) {
            RVLogger.d(TAG, "response headers == null");
            return null;
        }
        JSONObject object = new JSONObject();
        Set<String> keys = headers.keySet();
        Iterator<String> iterator = keys.iterator();
        while(iterator.hasNext()) {
            String key = iterator.next();
            String value = headers.get(key);
            object.put(key, value);
            RVLogger.d(TAG, "response headers " + key + " " + value);
        }
        return object;
    }

    /**
     * 处理前后两端双引号
     */
    @Nullable
    private String handleSpecialCharacters(String value) {
        //前后两端双引号
        if (!TextUtils.isEmpty(value) && value.startsWith("\"") && value.endsWith("\"")) {
            // Only values wrapped in double quotes at both ends change: the quotes are stripped
            // and every backslash removed, so the characters "a\"b" become a"b. Unquoted, empty or
            // null input is returned as given.
            value = value.substring(1, value.length() - 1);
            value = value.replaceAll("\\\\", "");
        }
        return value;
    }
    
    private String splitString(String message) {
        // Captures the text after the first "]" and colon (one optional space on each side of the
        // colon), up to the next "(" or the end. For example, "[2000]: busy now (x)" gives "busy
        // now"; without a match the message is returned whole.
        Pattern pattern = Pattern.compile("]\\s?:\\s?(.*?)(?:\\(|$)");
        Matcher matcher = pattern.matcher(message);
        if (matcher.find()) {
            String tmp = matcher.group(1);
            return tmp.trim();
        } else {
            return message;
        }
    }
    
    /**
     * 真实的rpc方法，通过RVRpcProxy发送请求
     */
    @ActionFilter
    @NativeActionFilter
    @ThreadType(ExecutorType.NETWORK)
    public void rpc(@BindingParam(value="operationType", stringDefault="")String operationType,
                  @BindingParam(value="openRpc", booleanDefault = false) boolean openRpc,
                  @BindingParam(value = "httpGet", booleanDefault = false) boolean isGetMethod,
                  @BindingParam(value = "type", stringDefault = "json") String type,
                  @BindingRequest final JSONObject request,
                  @BindingParam(value = "gateway") String gateway,
                  @BindingParam(value="headers") JSONObject headers,
                  @BindingParam(value="compress", booleanDefault = true) boolean compress,
                  @BindingParam(value="retryable", booleanDefault = false) boolean retryable,
                  @BindingParam(value="timeout", intDefault = 0) int timeout,
                  @BindingParam(value="getResponse", booleanDefault = false) boolean getResponse,
                  @BindingParam(value="region") String region,
                  @BindingNode(App.class) App app,
                  @BindingNode(Page.class) Page page,
                  @BindingApiContext ApiContext apiContext,
                  @BindingCallback final BridgeCallback callback) {
        long startTime = System.currentTimeMillis();
        RVTraceUtils.traceBeginSection("RV_Extension_invoke_RpcBridgeExtension_rpc_" + operationType);
        //1. 获取appKey和网关
        String appKey = null;
        // The app key is looked up only for a caller-supplied gateway. When the gateway comes from
        // ReadSettingServerUrl below, appKey stays null.
        if (!TextUtils.isEmpty(gateway)) {
            appKey = RVRpcCallHelper.getAppKey(gateway);
        }
        if (TextUtils.isEmpty(gateway)) {
            gateway = ReadSettingServerUrl.getInstance().getGWFURL(RVProxy.get(RVEnvironmentService.class).getApplicationContext());
        }
        boolean isPbFormat = RVRpcCallHelper.isPbFormat(type);

        //2. 需要区分是否是Pb协议
        Object requestData = JSONUtils.getValue(request, "requestData", null);
        // A missing requestData becomes an empty string, so getClass below always has an object.
        if (requestData == null) {
            requestData = "";
        }
        boolean isByteArrayData = false;
        Class cls = null;
        try {
            cls = requestData.getClass();
            // Records whether the request was a byte array; the pb response branch uses this to
            // store the body as-is instead of treating it as a quoted string.
            isByteArrayData = byte[].class.isAssignableFrom(cls);
        } catch (Throwable throwable) {
            RVLogger.e(TAG, throwable);
        }
        // For JSON requests a JSONArray is serialised to a JSON string, and values of other types
        // are sent unchanged. A failure here resets the data to "".
        if (!isPbFormat) {
            try {
                cls = (cls == null) ? requestData.getClass() : cls;
                if (JSONArray.class.isAssignableFrom(cls)) {
                    requestData = ((JSONArray) requestData).toJSONString();
                }
            } catch (Throwable e) {
                RVLogger.e(TAG, "parse error: ", e);
                requestData = "";
            }
        }

        // gateway为空时使用默认网关
        if (TextUtils.isEmpty(gateway)) {
            // Second fallback, reached only when ReadSettingServerUrl also returned an empty URL.
            gateway = "https://mobilegw.alipay.com/mgw.htm";
        }

        // 3. 调用服务
        String rpcTraceId = null;
        try {
            // The timeout is forwarded in seconds with readTimeout -1. RVRpcCallHelper may add
            // page-URL and security entries into the same headers object.
            RVRpcResponse rpcResponse = RVRpcCallHelper.rpcCall(openRpc, operationType, requestData, gateway, compress, headers, appKey, retryable, app, page, apiContext, timeout

                    , type, isGetMethod, -1, region);

            if (rpcResponse != null) {
                Map<String, String> httpHeaders = rpcResponse.getHeaders();
                if (httpHeaders != null && httpHeaders.size() > 0) {
                    // The server trace id is preferred; if it is empty, a client id "abc" gives
                    // "client`abc", and with neither no trace id is sent.
                    rpcTraceId = httpHeaders.get(SERVER_TRACEID_KEY);
                    String clientTraceId = httpHeaders.get(CLIENT_TRACEID_KEY);
                    if (TextUtils.isEmpty(rpcTraceId)) {
                        rpcTraceId = !TextUtils.isEmpty(clientTraceId) ? (CLIENT_TRACEID_PRFFIX + clientTraceId) : null;
                    }
                }
                Object response = rpcResponse.getResponse();
                JSONObject jsonResponse = new JSONObject();
                // In pb mode the body goes into resData: raw for byte-array requests, otherwise as
                // an unquoted string. In JSON mode the body is parsed as a JSON object; on failure
                // the unquoted text goes into resData. On success the parsed object is either the
                // whole reply or, with getResponse, nested under resData beside a header field.
                if (isPbFormat) {
                    if (isByteArrayData) {
                        jsonResponse.put("resData", response);
                    } else {
                        jsonResponse.put("resData", handleSpecialCharacters((String)response));
                    }
                    if (getResponse) {
                        jsonResponse.put("header", getHeaderJSONObject(rpcResponse.getHeaders()));
                    }
                } else {
                    JSONObject jsonObjResponse = JSONUtils.parseObject((String)response);
                    if (jsonObjResponse == null) {
                        jsonResponse.put("resData", handleSpecialCharacters((String)response));
                        if (getResponse) {
                            jsonResponse.put("header", getHeaderJSONObject(rpcResponse.getHeaders()));
                        }
                    } else {
                        if (getResponse) {
                            jsonResponse = new JSONObject();
                            jsonResponse.put("header", getHeaderJSONObject(rpcResponse.getHeaders()));
                            jsonResponse.put("resData", jsonObjResponse);
                        } else {
                            // Without getResponse the server's fields sit at the top level, so the
                            // trace id added below overwrites any same-named server field.
                            jsonResponse = jsonObjResponse;
                        }
                    }
                }
                if (!TextUtils.isEmpty(rpcTraceId)) {
                    jsonResponse.put(CALLBACK_TRACEID_KEY, rpcTraceId);
                }
                callback.sendJSONResponse(jsonResponse);
            } else {
                // A null response from the proxy is still reported as success, with no body.
                callback.sendBridgeResponse(BridgeResponse.SUCCESS);
            }
        } catch (Throwable e) {
            RVLogger.e(TAG, e);
            //step1. 首先看看是否有Rpc异常的异常处理
            RpcExceptionHandleProxy rpcExceptionHandleProxy = RVProxy.get(RpcExceptionHandleProxy.class);
            JSONObject resultJson = new JSONObject();
            // rpcTraceId is non-null here only when the failure came after the response headers
            // were read, such as during response shaping.
            if(!TextUtils.isEmpty(rpcTraceId)){
                resultJson.put(CALLBACK_TRACEID_KEY, rpcTraceId);
            }
            if (rpcExceptionHandleProxy != null) {
                // A handler returning true has already answered the callback, so this method
                // returns without its own error; finally still runs.
                if (rpcExceptionHandleProxy.handledRpcException(page, request, resultJson, callback, e)) {
                    RVLogger.d(TAG, "rpc exception handled by " + rpcExceptionHandleProxy.getClass().getCanonicalName());
                    return;
                }
            }
            //step2. 没有的话按照公共错误码处理
            JSONObject resultObj = new JSONObject();
            if (e instanceof RVRpcException) {
                RVRpcException rpcException = (RVRpcException)e;
                int errorCode = rpcException.getCode();
                String errorMsg = rpcException.getMessage();

                if (unifyErrorMsg) {
                    // Codes below 1000, or messages mentioning RemoteRpcException, get a fixed
                    // network-unavailable message. The message is then trimmed by splitString,
                    // which leaves that fixed text unchanged.
                    if (errorCode < 1000 || errorMsg.contains("RemoteRpcException")) {
                        errorMsg = "当前网络不可用，请稍后重试";
                    }
                    errorMsg = splitString(errorMsg);
                    resultObj.put("error", errorCode);
                    resultObj.put("errorMessage", errorMsg);
                }else{
                    resultObj.put("error", errorCode);
                    resultObj.put("errorMessage", errorMsg);
                }

                // errorNo 3 marks an RVRpcException and errorTip repeats its code as text; any
                // other throwable gets error -999 and errorNo 5.
                resultObj.put("errorNo", 3);
                resultObj.put("errorTip", String.valueOf(rpcException.getCode()));
            } else {
                resultObj.put("error", -999);
                // With unifyErrorMsg on, the throwable's own message is sent; otherwise the fixed
                // network-unavailable message is sent.
                if (unifyErrorMsg) {
                    resultObj.put("errorMessage", e.getMessage());
                } else {
                    resultObj.put("errorMessage", "当前网络不可用，请稍后重试");
                }
                resultObj.put("errorNo", 5);
            }
            if(!TextUtils.isEmpty(rpcTraceId)){
                resultObj.put(CALLBACK_TRACEID_KEY, rpcTraceId);
            }
            callback.sendJSONResponse(resultObj);
        } finally {
            // Runs on every exit, including the handled-exception return, so the trace section
            // opened at the start is always closed and the cost is logged.
            RVTraceUtils.traceEndSection("RV_Extension_invoke_RpcBridgeExtension_rpc_" + operationType);
            RVLogger.d(TAG, "rpcTraceId:" + rpcTraceId + ", rpc cost: " +(System.currentTimeMillis()-startTime));
        }
    }

    public void rpc(String operationType, boolean openRpc, boolean isGetMethod, String type, JSONObject request, String gateway, JSONObject headers,
            boolean compress, boolean retryable, int timeout, boolean getResponse, String region, App app, Page page, BridgeCallback callback) {
        // Passes a null ApiContext, so no plugin id extra reaches the RPC.
        rpc(operationType, openRpc, isGetMethod, type, request, gateway, headers, compress, retryable, timeout, getResponse, region, app, page, null, callback);
    }


}
