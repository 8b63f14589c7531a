/*
 * Defines one bridge interceptor: intercepted decides whether it applies to a request,
 * beforeExecute may replace the request, and afterExecuted may replace the response.
 */
package com.alibaba.ariver.engine.common.bridge.interceptor.api;

import androidx.annotation.Keep;

import com.alibaba.ariver.engine.common.bridge.interceptor.InterceptRequest;
import com.alibaba.ariver.engine.common.bridge.interceptor.InterceptResponse;

@Keep
public interface BridgeInterceptor {

    boolean intercepted(InterceptRequest request);

    InterceptRequest beforeExecute(InterceptRequest request);

    InterceptResponse afterExecuted(InterceptRequest request, InterceptResponse response);
}
