/*
 * Mirrors the five outcomes of TopUpPayQueryCallBack, but success also carries isBindMMF, isSetPPU
 * and cardInfo, failure also carries isBindMMF, and success takes dateInfo before
 * isOfflineChecked, the reverse of that interface's order.
 */
package my.com.dorrevia.ewallet.ui.reloadcimb.rpccallback;

public interface TopUpPayQueryPPuCallBack {

    public void topUpPayQuerySuccess(String processingCode, String processingMsg, String returnUrl,
                                     String orderId, String dateInfo, boolean isOfflineChecked, boolean isBindMMF, boolean isSetPPU,
                                     String cardInfo);

    public void topUpPayQueryFail(String retryCount, String msg, boolean limitCount, String faillimit, String orderId, boolean isBindMMF);

    public void topUpPayQueryProcessing(boolean isCusFinish, int verifyCodeCount);

    public void topUpPayQueryError(String msg);

    public void topUpPayQueryREDIRECT(String url, String orderId);
}
