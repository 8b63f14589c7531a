/*
 * Routes requests that need security verification through risk-checking listeners, then handles
 * risk results on responses. Before a request it picks the active listener by network type and API
 * and calls request.sendRequest itself. Before a response it hands the RequestInfo to
 * SecurityProcessHelp.
 */
package my.com.dorrevia.ewallet.api.interceptor;

import my.com.dorrevia.ewallet.utils.ConfigCenterUtils;

/***
 * 风控拦截器
 */
public class RiskInterceptor implements IInterceptorProtocol {

    @Override
    public boolean onBeforeRequest(RequestInfo requestInfo, InterceptorChain chain) throws Exception {
        if (requestInfo == null) return false;

        if (requestInfo.request == null) return false;

        // For APIs on the security-verification list, a RiskListener or RiskWebListener wraps the
        // call so the response is dispatched back through this chain; other APIs get the caller's
        // listener directly. Network types not named here only set activeListener.
        if (requestInfo.networkType == TNGNetWorkType.OP_CONVENTIONAL) {
            if (ConfigCenterUtils.isNeedSecViApi(requestInfo.apiName)) {
                requestInfo.activeListener = new RiskListener(requestInfo, chain);
            } else {
                requestInfo.activeListener = requestInfo.walletListener;
            }
        } else if (requestInfo.networkType == TNGNetWorkType.OP_THIRDPARTY) {
            if (ConfigCenterUtils.isNeedSecViApi(requestInfo.apiName)) {
                requestInfo.activeWebListener = new RiskWebListener(requestInfo, chain);
            } else {
                requestInfo.activeWebListener = requestInfo.webWalletListener;
            }
        } else if(requestInfo.networkType == TNGNetWorkType.MPASS_CONVENTIONAL) {
            if (ConfigCenterUtils.isNeedSecViApi(requestInfo.apiName)) {
                requestInfo.activeListener = new RiskListener(requestInfo, chain);
            } else {
                requestInfo.activeListener = requestInfo.walletListener;
            }
        }else {
            requestInfo.activeListener = requestInfo.walletListener;
        }
        requestInfo.request.sendRequest(requestInfo);
        // Returning false lets later-ranked interceptors run their onBeforeRequest after the send.
        return false;
    }

    @Override
    public boolean onAfterRequest(RequestInfo requestInfo, InterceptorChain chain) throws Exception {
        return false;
    }

    @Override
    public boolean onBeforeResponse(RequestInfo requestInfo, InterceptorChain chain) throws Exception {
        if (requestInfo == null) return false;
        SecurityProcessHelp help = new SecurityProcessHelp();
        // A new helper is created for each response; any exception it throws propagates through
        // dispatch.
        help.process(requestInfo, chain);
        return false;
    }

    @Override
    public boolean onAfterResponse(RequestInfo requestInfo, InterceptorChain chain) throws Exception {
        return false;
    }
}
