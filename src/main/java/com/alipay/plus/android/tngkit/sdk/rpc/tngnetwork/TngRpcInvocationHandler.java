/*
 * Backs the dynamic proxies for RPC interfaces: each call sends its first argument as Gson JSON
 * through ITngWalletHttp under the method's @OperationType value, then blocks on a
 * TngRequestFuture until the transport answers. A success body is parsed into the method's return
 * type; an error becomes an RpcException whose code comes from the error when it is numeric.
 * Requests for the transit retrieve operation are first filled with the logged-in user's IDs.
 */
package com.alipay.plus.android.tngkit.sdk.rpc.tngnetwork;

import android.text.TextUtils;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.iap.android.common.product.delegate.IAPLoginUserInfo;
import com.alipay.iap.android.common.product.delegate.UserInfoManager;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.sellania.mobile.component.transit.service.request.TransitCertRetrieveRequest;
import com.google.gson.Gson;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class TngRpcInvocationHandler implements InvocationHandler {

    private static final String LOG_TAG = "TransitCode";
   private ITngWalletHttp walletHttp;

    /**
     * apiClass is not stored; the operation type is read per call from the invoked method.
     */
    public TngRpcInvocationHandler(ITngWalletHttp walletHttp,Class apiClass) {
        this.walletHttp = walletHttp;
    }

    public Object invoke(Object proxy, Method method, Object[] args) throws RpcException {
        // Methods called with no arguments return null without sending anything; only args[0] is
        // ever serialized.
        if (args == null || args.length <= 0) {
            return null;
        } else {
            try {
                String operationType = getOperationTypeValue(method);
                if (TextUtils.isEmpty(operationType)) {
                    // A missing annotation throws IllegalStateException, which the generic catch
                    // turns into code 8002; an empty value is code 3000.
                    throw new RpcException(Integer.valueOf(3000), "");
                }
                Gson gson = new Gson();
                TngRequestFuture requestFuture = new TngRequestFuture();
                //call tngHttp function
                if ("sellania.mobileprod.transit.retrieve".equals(operationType)) {
                    TransitCertRetrieveRequest retrieveRequest = (TransitCertRetrieveRequest) args[0];
                    IAPLoginUserInfo loginUserInfo = UserInfoManager.instance().getUserInfo();
                    // With no logged-in user the request is still sent, keeping whatever IDs it
                    // already had.
                    if (loginUserInfo != null) {
                        retrieveRequest.userId = loginUserInfo.userID;
                        retrieveRequest.sessionId = loginUserInfo.sessionID;
                        retrieveRequest.loginId = loginUserInfo.loginID;
                    } else {
                        LoggerWrapper.e(LOG_TAG, "can not get user info");
                    }
                    String retrieveJson = gson.toJson(retrieveRequest,TransitCertRetrieveRequest.class);
                    walletHttp.sendHttpRequest(operationType, retrieveJson, requestFuture);
                } else {
                    String requestBody = gson.toJson(args[0]);
                    walletHttp.sendHttpRequest(operationType, requestBody, requestFuture);
                }

                // Blocks the calling thread with no timeout until onSuccess or onError runs.
                Object response = requestFuture.get();
                if (response == null) {
                    throw new RpcException(Integer.valueOf(7), "response is null");
                }

                if (response instanceof IAPError) {
                    IAPError error = (IAPError) response;
                    LoggerWrapper.e(LOG_TAG, String.format("the http response is error with code=%s, message=%s", error.errorCode, error.errorMessage));
                    // A numeric code such as "1002" becomes RpcException code 1002; a non-numeric
                    // one is logged and the error is reported as code 7 instead.
                    if (!TextUtils.isEmpty(error.errorCode)) {
                        try {
                            int code = Integer.valueOf(error.errorCode);
                            throw new RpcException(Integer.valueOf(code), error.errorMessage);
                        } catch (NumberFormatException throwable) {
                            LoggerWrapper.e(LOG_TAG, "", throwable);
                        }
                    }
                    throw new RpcException(Integer.valueOf(7), error.errorMessage);
                }

                return gson.fromJson(response.toString(), method.getReturnType());
            } catch (RpcException e) {
                LoggerWrapper.e(LOG_TAG, "", e);
                throw e;
            } catch (Exception e) {
                LoggerWrapper.e(LOG_TAG, "", e);
                throw new RpcException(Integer.valueOf("8002"), e);
            } catch (Throwable throwable) {
                LoggerWrapper.e(LOG_TAG, "", throwable);
                throw new RpcException(Integer.valueOf("8002"), throwable);
            }
        }
    }

    /**
     * 获取操作步骤的值
     */
    static String getOperationTypeValue(Method method) throws IllegalStateException {
        OperationType operationType = method.getAnnotation(OperationType.class);
        if (operationType == null) {
            throw new IllegalStateException("OperationType must be set.");
        } else {
            return operationType.value();
        }
    }
}
