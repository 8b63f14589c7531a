/*
 * An RPC interceptor that sets an Accept-Language header from the current resource locale before
 * each request is sent. If the request has no app info, one is built from the app info of the RPC
 * proxy instance with the given name and then attached to the request. Replies and exceptions pass
 * through unchanged, because both hooks return null.
 */
package com.alibaba.griver.base.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iap.ac.android.common.rpc.RpcAppInfo;
import com.iap.ac.android.common.rpc.RpcRequest;
import com.iap.ac.android.common.rpc.interfaces.FacadeInvoker;
import com.iap.ac.android.common.rpc.interfaces.RpcInterceptor;
import com.iap.ac.android.common.rpc.model.RpcExceptionInterceptResult;
import com.iap.ac.android.rpc.RpcProxyImpl;

import java.lang.reflect.Method;
import java.util.Map;

public class LanguageHeaderInterceptor implements RpcInterceptor {

    @Override
    public void onBeforeSend(@NonNull RpcRequest request) {
        RpcAppInfo appInfo = request.rpcAppInfo;

        if (appInfo == null) {
            appInfo = new RpcAppInfo(RpcProxyImpl.getInstance("PelnevanAppContainer").getRpcAppInfo());
        }
        Map<String, String> headers = appInfo.headers;
        String language = LanguageUtils.getLocale().toString();
        // If the app info has no header map, no header is added, but the app info is still set on
        // the request.
        if (headers != null) {
            // For this one operation, any Arabic locale is sent as ar_MA; for example, ar_EG
            // becomes ar_MA here, while other operations send ar_EG.
            if ("alipay.intl.gmp.rpc.miniprogram.about.query".equals(request.getOperationType())
                    && language.startsWith("ar")) {
                headers.put("Accept-Language", "ar_MA");
            } else {
                headers.put("Accept-Language", LanguageUtils.getLocale().toString());
            }
        }
        request.setRpcAppInfo(appInfo);
    }

    @Nullable
    @Override
    public Object onAfterReceive(@NonNull RpcRequest request, @Nullable Object result, FacadeInvoker invoker, Method method) {
        return null;
    }

    @Nullable
    @Override
    public RpcExceptionInterceptResult onExceptionOccurred(@NonNull RpcRequest request, @NonNull Throwable e, FacadeInvoker invoker, Method method) {
        return null;
    }
}
