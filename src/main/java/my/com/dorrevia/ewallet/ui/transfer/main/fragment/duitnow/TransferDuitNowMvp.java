/*
 * View contract for proxy resolution: the presenter toggles a loading indicator, reports a proxy
 * that is not registered or a service that is unavailable, and delivers either the failed response
 * or the resolved receiver.
 */
package my.com.dorrevia.ewallet.ui.transfer.main.fragment.duitnow;

import my.com.dorrevia.ewallet.alipay.transfers.duitnow.ProxyResolutionResponse;
import my.com.dorrevia.ewallet.ui.transfer.input.ReceiverInfo;

interface TransferDuitNowMvp {
    void showLoading();

    void hideLoading();

    void showProxyNotRegistered();

    void showServiceNotAvailable();

    void onProxyResolutionError(ProxyResolutionResponse response);

    void onProxyResolutionSuccess(ReceiverInfo receiverInfo);
}
