/*
 * Runs the gateway RPC calls behind a dynamic proxy. invoke hands each call to performRequest,
 * which serializes the arguments, builds a signed or unsigned form body and headers from
 * RpcConfig, and sends it through a configured proxy implementation or NormalRequest. The JSON
 * reply is then mapped onto the method's return type. host is taken from RpcConfig on first use
 * and then kept for this handler. When RpcConfig.needDebugRpc is set, the request runs on a
 * separate thread with a bounded wait.
 */
package com.alipay.uap.serviceimpl.rpcHandler;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.uap.utils.BioLog;
import com.drabelio.rpc.NormalRequest;
import com.drabelio.rpc.RpcConfig;
import com.drabelio.rpc.SigApiUtil;
import com.drabelio.rpc.DrabelioRpcException;
import com.drabelio.rpccommon.InterceptorManager;
import com.drabelio.rpccommon.NetRequest;
import com.drabelio.rpccommon.NetResponse;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Proxy handler: each call is sent as a form body to host, signed when RpcConfig asks for it, and
 * the reply is parsed into the called method's return type.
 */
public class MYRegisterInvocationHandler implements InvocationHandler {
    /**
     * Stays null until performRequest fills it from RpcConfig, after which later calls on this
     * handler reuse it.
     */
    public String host;
    private Object mDebugObject;
    public static String TAG = "MYInvocationHandler";
    public String txid;
    /**
     * Shared by all handlers and bumped once per request that passes the annotation and host
     * checks, giving each request its id.
     */
    private static int requestID;

    public MYRegisterInvocationHandler(String txid) {
        this.txid = txid;
    }

    /**
     * Turns each argument into a JSON object with a txid field added. For one argument {"a":1} and
     * txid "t1", the result is like [{"a":1,"txid":"t1"}]. A null args array gives an empty
     * string.
     */
    private String args2List(Object[] args) {
        if (args == null) {
            return "";
        }
        List<JSONObject> jsonbody = new ArrayList<>();
        for (Object arg : args) {
            String json = JSON.toJSONString(arg);
            JSONObject jsonObject = JSON.parseObject(json);
            jsonObject.put("txid",txid);
            jsonbody.add(jsonObject);
            String jsList = jsonObject.toJSONString();
        }
        return jsonbody.toString();
    }

    /**
     * Joins entries as key=value pairs separated by &, e.g. id=3&operationType=x, in the HashMap's
     * iteration order. Values are appended as given, which is why requestData is URL-encoded
     * beforehand.
     */
    private String getQuery(Map<String, String> params) {
        if (params == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        BioLog.d(TAG, "parameter start ==========");
        boolean first = true;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (first) {
                first = false;
            } else {
                builder.append("&");
            }
            builder.append(entry.getKey());
            builder.append("=");
            builder.append(entry.getValue());
        }
        return builder.toString();
    }

    private String getTimeTamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * Only resultStatus 1000 counts as success. Any other status, including 0 when the field is
     * missing, is thrown as the exception code. On success, the result string is parsed into
     * returnType.
     */
    private Object parseResultObj(String respString, Class<?> returnType) throws DrabelioRpcException {
        JSONObject res = JSON.parseObject(respString);
        String result = res.getString("result");

        int status = res.getIntValue("resultStatus");
        if (status != 1000) {
            throw new DrabelioRpcException(Integer.valueOf(status), "rpc return error");
        }
        Object ret = JSON.parseObject(result,returnType);
        return ret;
    }


    private Object performRequest(Object proxy, Method method, Object[] args) throws DrabelioRpcException {

        OperationType operationType = method.getAnnotation(OperationType.class);
        // The host is resolved before the annotation check, so it is cached even when the call
        // then fails with 7004.
        if (TextUtils.isEmpty(host)) host = RpcConfig.getInstance().getRemoteUrl();
        if (operationType == null) {
            BioLog.e(TAG, "operationType is null");
            throw new DrabelioRpcException(Integer.valueOf(7004), "operation type is null");
        }
        if (TextUtils.isEmpty(host)) {
            BioLog.e(TAG, "operationType is null");
            throw new DrabelioRpcException(Integer.valueOf(16), "host is null");
        }

        requestID++;
        int requestId = requestID;
        BioLog.i(TAG, "invoke" + (args != null ? args.length : ""));
        String requestData = args2List(args);
        String temp = "";
        try {
            temp = URLEncoder.encode(requestData, "utf-8");
        } catch (UnsupportedEncodingException e) {
            throw new DrabelioRpcException(e);
        }
        String formatRequestData = temp;

        String op = operationType.value();

        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(requestId));
        params.put("operationType", op);
        params.put("requestData", formatRequestData);
        params.put("ts", getTimeTamp());

        String signStr = "";
        // The signature is computed over host and the four fields before _aop_signature is added,
        // so it does not cover itself.
        if (RpcConfig.getInstance().isEncodeParam()) {
            signStr = SigApiUtil.generateSignature(host, params);
            params.put("_aop_signature", signStr);
        }

        Map<String, String> headers = new HashMap<>();
        headers.put("AppId", RpcConfig.getInstance().getAppId());
        headers.put("workspaceId", RpcConfig.getInstance().getWorkspaceId());
        headers.put("Connection", "Keep-Alive");
        headers.put("Charset", "UTF-8");
        headers.put("Operation-Type", op);
        NetResponse response;

        String query = getQuery(params);
        byte[] requestBody = query.getBytes();
        NetRequest request = NetRequest.build(requestId, host, op, headers, requestBody);
        if (RpcConfig.needCatchRpc)
            InterceptorManager.get().onPreExecute(request);

        // A proxy implementation registered in RpcConfig takes over the transport; otherwise
        // NormalRequest sends the body and headers to host directly.
        if (RpcConfig.getInstance().getRpcProxyImpl() != null) {
            response = RpcConfig.getInstance().getRpcProxyImpl().doRequest(request);
        } else {
            response = NormalRequest.doRequest(host, headers, requestBody);
        }

        if (RpcConfig.needCatchRpc)
            InterceptorManager.get().onPostExecute(request, response);

        BioLog.d(TAG, "return type " + method.getReturnType().getName());
        // rpcCode 4001 from the transport is reported as a timeout before the body is looked at.
        if (response.rpcCode == 4001) {
            throw new DrabelioRpcException(Integer.valueOf(4001), "time out of 10s");
        }
        byte[] result = response.responseBody;
        if (result != null) {
            try {
                Object resultObj = parseResultObj(new String(result), method.getReturnType());
                return resultObj;
            } catch (JSONException ex) {
                throw new DrabelioRpcException(6004, ex.getMessage());
            } catch (NullPointerException nex) {
                throw new DrabelioRpcException(6004, nex.getMessage());
            }

        } else {
            throw new DrabelioRpcException(5000, "response body is null");
        }
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws DrabelioRpcException {
        // mDebugObject is reset first so an earlier call's result is not returned. If the worker
        // throws, or the 30 second wait ends before it stores a result, mDebugObject stays null
        // and the call fails with 6666.
        if (RpcConfig.needDebugRpc) {
            mDebugObject = null;
            final CountDownLatch sync = new CountDownLatch(1);
            // run the request on a worker thread and wait at most 30 seconds for it
            Thread syncTimeoutThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        mDebugObject = performRequest(proxy, method, args);
                        sync.countDown();
                    } catch (DrabelioRpcException e) {
                        sync.countDown();
                    }
                }
            });
            syncTimeoutThread.start();
            try {
                sync.await(30, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new DrabelioRpcException(e);
            }
            if (mDebugObject == null)
                throw new DrabelioRpcException(6666, "rpc get null result");
            return mDebugObject;
        } else {
            return performRequest(proxy, method, args);
        }
    }
}
