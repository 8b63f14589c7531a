/*
 * Callback for a top-up payment request: accepted with a URL, verification needed with a URL,
 * limit reached, rejected, or error with a message.
 */
package my.com.dorrevia.ewallet.ui.reloadcimb.rpccallback;

public interface TopUpPayCallBack {

    public void topUpPayAccept(String url);

    public void topUpPayError(String msg);

    public void topUpPayVerification(String url);

    public void onLimit();

    public void topUpPayReject();
}
