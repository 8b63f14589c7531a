/*
 * Callback for a top-up payment query result with five outcomes: success with codes, return URL,
 * order ID, offline flag and date info; failure with retry and limit details; processing; error;
 * and redirect with URL and order ID.
 */
package my.com.dorrevia.ewallet.ui.reloadcimb.rpccallback;

public interface TopUpPayQueryCallBack {

    public void topUpPayQuerySuccess(String processingCode, String processingMsg, String returnUrl,
                                     String orderId, boolean isOfflineChecked, String dateInfo);

    public void topUpPayQueryFail(String retryCount, String msg, boolean limitCount, String faillimit, String orderId);

    public void topUpPayQueryProcessing(boolean isCusFinish, int verifyCodeCount);

    public void topUpPayQueryError(String msg);

    public void topUpPayQueryREDIRECT(String url, String orderId);
}
