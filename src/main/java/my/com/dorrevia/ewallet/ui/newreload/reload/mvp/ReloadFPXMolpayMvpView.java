/*
 * Declares the callbacks a view implements for a top-up payment flow: a raw query result, pay
 * error or reject, a redirect with order id and amount, and query error, failure or success. It
 * also includes showProcess.
 */
package my.com.dorrevia.ewallet.ui.newreload.reload.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

/**
 * 充值mvp View
 */
public interface ReloadFPXMolpayMvpView extends MvpView {

    void fpxTopUpQueryResult(String result);

    void fpxTopUpPayError(String error);

    void fpxTopUpPayReject();

    void fpxTopUpPayQueryREDIRECT(String orderId, String result, String amount);


    void fpxTopUpPayQueryError(String error);

    /**
     * Both failure and success carry isRiskPolicy together with the order id and amount.
     */
    void fpxTopUpPayQueryFail(String error, String code, boolean isRiskPolicy, String orderId, String amount);

    void fpxTopUpPayQuerySuccess(String orderid, String amount, String transactionId, String txnTime, boolean isRiskPolicy, boolean hasAutoReload, boolean isAutoSuccess, String payMethodType);

    void showProcess();
}
