/*
 * Mutable state for one request, shared across the interceptor chain and its listeners.
 */
package my.com.dorrevia.ewallet.api.interceptor;

import android.content.Context;

import my.com.dorrevia.ewallet.model.IBaseModel;

public class RequestInfo {

    public RequestInfo() {

    }

    public TNGNetWorkType networkType;

    public Context context;

    public IBaseModel.OnWalletListener walletListener;
    public IBaseModel.OnWebWalletListener webWalletListener;

    /**
     * Listeners chosen by RiskInterceptor, either risk wrappers or the caller's own;
     * walletListener and webWalletListener stay the caller's.
     */
    public IBaseModel.OnWalletListener activeListener;
    public IBaseModel.OnWebWalletListener activeWebListener;

    //请求参数
    public String requestBody;
    //应答参数
    public String responseBody;

    public String apiName;

    public String requestType;

    public String label;

    public IInterceptorProtocol.NetworkRequest request;

    public boolean flag;

}
