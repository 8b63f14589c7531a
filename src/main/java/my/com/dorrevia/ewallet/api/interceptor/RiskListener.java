/*
 * Wraps a caller's wallet listener for risk-checked APIs. A success is serialized into
 * requestInfo.responseBody and dispatched as EVENT_BEFORE_RESPONSE so SecurityProcessHelp can act
 * on it; errors go straight to the caller.
 */
package my.com.dorrevia.ewallet.api.interceptor;

import my.com.dorrevia.ewallet.model.BaseBean;
import my.com.dorrevia.ewallet.model.IBaseModel;
import my.com.dorrevia.ewallet.utils.JsonUtils;

import org.json.JSONException;

public class RiskListener implements IBaseModel.OnWalletListener {

    private RequestInfo requestInfo;
    private final InterceptorChain chain;

    public RiskListener(RequestInfo requestInfo, InterceptorChain chain) {
        this.requestInfo = requestInfo;
        this.chain = chain;
    }


    /**
     * Loading calls are dropped here; SecurityProcessHelp shows and hides loading on the caller's
     * listener itself.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onSuccess(BaseBean bean) throws JSONException {
        if (requestInfo != null) {
            requestInfo.responseBody = JsonUtils.toJson(bean);
            try {
                chain.dispatch(TNGNetWorkEvent.EVENT_BEFORE_RESPONSE, requestInfo);
            } catch (Exception e) {
                // If risk handling throws, the caller still gets the original bean.
                if (requestInfo.walletListener != null) {
                    requestInfo.walletListener.onSuccess(bean);
                }
            }
        }
    }

    @Override
    public void onError(String errorCode, String message) {
        if (requestInfo != null && requestInfo.walletListener != null) {
            requestInfo.walletListener.onError(errorCode, message);
        }
    }
}
