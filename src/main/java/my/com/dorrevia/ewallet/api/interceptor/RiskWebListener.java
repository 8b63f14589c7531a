/*
 * Web counterpart of RiskListener. A raw success body is stored in requestInfo.responseBody and
 * dispatched as EVENT_BEFORE_RESPONSE for risk handling, while errors pass straight to the
 * caller's web listener.
 */
package my.com.dorrevia.ewallet.api.interceptor;

import my.com.dorrevia.ewallet.model.IBaseModel;

import org.json.JSONException;

public class RiskWebListener implements IBaseModel.OnWebWalletListener {

    private RequestInfo requestInfo;
    private final InterceptorChain chain;

    public RiskWebListener(RequestInfo requestInfo, InterceptorChain chain) {
        this.requestInfo = requestInfo;
        this.chain = chain;
    }

    /**
     * Loading calls are dropped here; SecurityProcessHelp hides loading on the caller's web
     * listener itself in the RJ path.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onSuccess(String responseBody) throws JSONException {
        if (requestInfo != null) {
            requestInfo.responseBody = responseBody;
            try {
                chain.dispatch(TNGNetWorkEvent.EVENT_BEFORE_RESPONSE, requestInfo);
            } catch (Exception e) {
                // Falls back to the unprocessed body when risk handling throws.
                if (requestInfo.webWalletListener != null) {
                    requestInfo.webWalletListener.onSuccess(responseBody);
                }
            }
        }
    }

    @Override
    public void onError(String errorCode) {
        if (requestInfo != null && requestInfo.webWalletListener != null) {
            requestInfo.webWalletListener.onError(errorCode);
        }
    }
}
