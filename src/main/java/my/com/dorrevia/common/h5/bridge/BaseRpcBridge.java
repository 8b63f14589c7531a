/*
 * Runs H5 "rpc" requests on a background executor and returns the result as JSON to the page that
 * made them. executeRpcCall validates its inputs and queues an RpcTask2 that replies through a
 * BridgeCallback. exec queues a task with no page that replies through a TngdBridgeCallback
 * instead. The task reads operationType, requestData, headers and startParams, adds the client ID
 * header, and calls H5RpcUtil.rpcCall. It then maps either the reply or any exception to a JSON
 * response.
 */
package my.com.dorrevia.common.h5.bridge;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.griver.base.common.executor.GriverExecutors;
import com.alibaba.griver.base.common.logger.GriverLogger;
import com.alipay.imobile.network.quake.exception.HttpServerException;
import com.alipay.mobile.common.rpc.RpcException;

import my.com.dorrevia.common.ClientHelper;
import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenterUtilsKt;
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager;
import my.com.dorrevia.common.util.LogUtils;
import my.com.dorrevia.ewallet.library.ui.R;
import my.com.dorrevia.kit.pelnevan.H5RpcUtil;
import my.com.dorrevia.webView.bridge.TngdBridgeCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseRpcBridge extends BaseBridge {
    /* funcName|rpc异步线程调用 */
    protected void executeRpcCall(ApiContext apiContext, Page page, JSONObject params, BridgeCallback callback) {
        // The callback is checked first. If any check fails, the method returns here without
        // queuing the call and without replying.
        if (!isCallBackValid(callback) || !isActivityValid(apiContext, null) || !isParamValid(params, null)
            || !isPageValid(page)) {
            return;
        }
        rpcCall(page, params, callback);
    }

    private void rpcCall(Page page, JSONObject params, BridgeCallback callback) {
        // The RPC runs on the urgent executor, so the blocking network call does not occupy the
        // thread that invoked the bridge.
        GriverExecutors.getExecutor(ExecutorType.URGENT).execute(new RpcTask2(page, params,
            callback, null));
    }

    @Override
    public void exec(@NotNull JSONObject jsonObject,
        @Nullable TngdBridgeCallback tngdBridgeCallback) {
        // This path has no page, so appId and appVersion stay null, and startParams must come from
        // the request itself.
        GriverExecutors.getExecutor(ExecutorType.URGENT).execute(new RpcTask2(null, jsonObject,
            null, tngdBridgeCallback));
    }

    /**
     * Each of the two call sites sets exactly one callback and leaves the other null. run
     * therefore null-checks each callback before every reply.
     */
    public static class RpcTask2 implements Runnable {
        private final JSONObject request;
        private final Page page;
        private final BridgeCallback bridgeCallback;
        private final TngdBridgeCallback tngdCallback;

        public RpcTask2(Page page, JSONObject request, BridgeCallback bridgeCallback,
            TngdBridgeCallback tngdCallback) {
            this.request = request;
            this.page = page;
            this.bridgeCallback = bridgeCallback;
            this.tngdCallback = tngdCallback;
        }

        @NotNull
        private static JSONObject buildErrorResponse(int errorCode, String errorMessage, int statusCode) {
            String errMessage;
            JSONObject response;
            if (errorCode < 1000) {
                errMessage = TNGLanguageStoreManager.Companion.getCopyWritingString("visa.opps.dialog.message",
                    R.string.mpaas_error_content);
            } else {
                errMessage = errorMessage;
            }
            response = new JSONObject();
            response.put("error", errorCode);
            response.put("errorMessage", errMessage);
            if (statusCode != 200) {
                response.put("httpStatus", statusCode);
            }
            return response;
        }

        @Override
        public void run() {
            long stime = System.currentTimeMillis();
            String operationType = JSONUtils.getString(request, "operationType");
            // A missing or empty operationType is answered with INVALID_PARAM, and nothing else
            // runs, including the timing log.
            if (TextUtils.isEmpty(operationType)) {
                if (bridgeCallback != null) {
                    bridgeCallback.sendBridgeResponse(BridgeResponse.INVALID_PARAM);
                }
                if (tngdCallback != null) {
                    tngdCallback.sendJSONResponse(BridgeResponse.INVALID_PARAM.get());
                }
                return;
            }
            JSONObject resultObject = null;
            String appId = null;
            String appVersion = null;

            if (page != null) {
                appId = page.getApp().getAppId();
                LogUtils.d("H5RpcRequest" + "appId" + appId);
                appVersion = page.getApp().getAppVersion();
                LogUtils.d("H5RpcRequest" + "appVersion" + appVersion);
            }

            JSONArray requestDataArray = JSONUtils.getJSONArray(request, "requestData", null);
            // An absent requestData is sent as one empty object, "[{}]".
            String requestDataList = requestDataArray == null ? "[{}]" : JSON.toJSONString(requestDataArray);

            JSONObject headers = JSONUtils.getJSONObject(request, "headers", null);
            if (headers == null) {
                headers = new JSONObject();
            }

            // Overwrites any abl-clientId the page supplied. When the request has a headers
            // object, that same object is modified.
            headers.put("abl-clientId", ClientHelper.INSTANCE.getTngBuildConfig().clientId);
            request.remove("funcName");
            try {
                Bundle startup;
                if (page != null) {
                    startup = page.getStartParams();
                } else {
                    // Without a page, startParams is taken from the request. Depending on the
                    // config flag, it is either converted from a JSON object or cast directly to a
                    // Bundle. A value of the other type throws ClassCastException, which the
                    // Throwable branch answers with code 10.
                    if (!AMCSConfigCenterUtilsKt.getWebviewOnReceivedErrorEmergency()) {
                        startup = JSONUtils.toBundle((JSONObject) request.get("startParams"));
                    } else {
                        startup = (Bundle) request.get("startParams");
                    }
                }
                String rep2 = H5RpcUtil.INSTANCE.rpcCall(operationType, requestDataList,
                    headers, startup, appId, appVersion);
                JSONObject rpcResObject = JSONUtils.parseObject(rep2);
                // A reply that is not a JSON object is wrapped under resData; a quoted string
                // reply is decoded as a JSON string value, so "\"ok\"" becomes ok.
                if (rpcResObject == null) {
                    rpcResObject = new JSONObject();
                    if (!TextUtils.isEmpty(rep2) && rep2.startsWith("\"") && rep2.endsWith("\"")) {
                        rep2 = JSON.parseObject(rep2, String.class);
                    }
                    rpcResObject.put("resData", rep2);
                }
                resultObject = rpcResObject;
                if (bridgeCallback != null) {
                    bridgeCallback.sendJSONResponse(resultObject);
                }
                if (tngdCallback != null) {
                    tngdCallback.sendJSONResponse(resultObject);
                }

            } catch (HttpServerException e) {
                // The HTTP error path goes through buildErrorResponse, so a code below 1000 has
                // its server message replaced with the generic message.
                int errorCode = e.getCode();
                GriverLogger.d("H5RpcRequest", "error code:" + errorCode);
                GriverLogger.e("H5RpcRequest", "exception detail", e);
                String errorString = e.getMessage();
                int httpStatus = e.getHttpStatusCode();
                resultObject = buildErrorResponse(errorCode, errorString, httpStatus);
                GriverLogger.d("H5RpcRequest", "error response:" + resultObject);
                if (bridgeCallback != null) {
                    bridgeCallback.sendJSONResponse(resultObject);
                }
                if (tngdCallback != null) {
                    tngdCallback.sendJSONResponse(resultObject);
                }
            } catch (RpcException e) {
                int errorCode = e.getCode();
                GriverLogger.d("H5RpcRequest", "error code:" + errorCode);
                GriverLogger.e("H5RpcRequest", "exception detail", e);
                String errorString;
                // Only code 1002 uses getMsg; every other code uses getMessage. This branch
                // replies with BridgeResponse.Error, so no httpStatus field is added and no
                // localization is applied.
                if ("1002".equals(String.valueOf(errorCode))) {
                    errorString = e.getMsg();
                } else {
                    errorString = e.getMessage();
                }
                if (bridgeCallback != null) {
                    bridgeCallback.sendBridgeResponse(new BridgeResponse.Error(errorCode, errorString));
                }
                if (tngdCallback != null) {
                    tngdCallback.sendJSONResponse(new BridgeResponse.Error(errorCode, errorString).get());
                }
            } catch (InterruptedException e) {
                GriverLogger.e("H5RpcRequest", "exception detail", e);
                if (bridgeCallback != null) {
                    bridgeCallback.sendJSONResponse(buildErrorResponse(11, e.toString(), 200));
                }
                if (tngdCallback != null) {
                    tngdCallback.sendJSONResponse(buildErrorResponse(11, e.toString(), 200));
                }
                // Restores the interrupt flag after replying with code 11, so the executor thread
                // still sees the interruption.
                Thread.currentThread().interrupt();
            } catch (Throwable e) {
                // Every other failure, including a parse or cast error, is answered with code 10
                // and the exception text.
                GriverLogger.e("H5RpcRequest", "exception detail", e);
                if (bridgeCallback != null) {
                    bridgeCallback.sendJSONResponse(buildErrorResponse(10, e.toString(), 200));
                }
                if (tngdCallback != null) {
                    tngdCallback.sendJSONResponse(buildErrorResponse(10, e.toString(), 200));
                }
            }
            // Logged after every path except the early INVALID_PARAM return.
            long etime = System.currentTimeMillis();
            GriverLogger.d("H5RpcRequest", "rpc request time " + (etime - stime));
        }
    }
}
