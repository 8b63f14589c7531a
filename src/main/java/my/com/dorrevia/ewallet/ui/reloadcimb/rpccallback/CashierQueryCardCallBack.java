/*
 * Callback for a card query result, split into success with a redirect URL, failure with a URL,
 * still processing with a verify-code count, error, and redirect with an order ID.
 */
package my.com.dorrevia.ewallet.ui.reloadcimb.rpccallback;

public interface CashierQueryCardCallBack {

    public void cashierQueryCardSuccess(String msg, String redirectUrl);

    public void cashierQueryCardFail(String msg, String url);

    public void cashierQueryCardProcessing(boolean isCusFinish, int verifyCodeCount);

    public void cashierQueryCardError(String msg);

    public void cashierQueryCardREDIRECT(String orderId, String returnUrl);
}
