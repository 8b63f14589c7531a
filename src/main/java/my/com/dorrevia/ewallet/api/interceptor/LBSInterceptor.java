/*
 * Interceptor that only logs the request body before a request is sent. Every hook returns false,
 * so it never stops the chain and later-ranked interceptors still run.
 */
package my.com.dorrevia.ewallet.api.interceptor;

import my.com.dorrevia.ewallet.utils.LogUtils;

/**
 * LBS定位拦截器
 *
 */
public class LBSInterceptor implements IInterceptorProtocol {

    @Override
    public boolean onBeforeRequest(RequestInfo requestInfo, InterceptorChain chain) throws Exception {
        LogUtils.info("LBSInterceptor  " + requestInfo.requestBody);
        return false;
    }

    @Override
    public boolean onAfterRequest(RequestInfo requestInfo, InterceptorChain chain) throws Exception {
        return false;
    }

    @Override
    public boolean onBeforeResponse(RequestInfo requestInfo, InterceptorChain chain) throws Exception {
        return false;
    }

    @Override
    public boolean onAfterResponse(RequestInfo requestInfo, InterceptorChain chain) throws Exception {
        return false;
    }
}
