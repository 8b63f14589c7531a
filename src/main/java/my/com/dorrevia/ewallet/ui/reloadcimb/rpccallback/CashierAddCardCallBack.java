/*
 * Callback that reports an add-card request as accepted or failed, each with a message.
 */
package my.com.dorrevia.ewallet.ui.reloadcimb.rpccallback;

public interface CashierAddCardCallBack {

    public void cashierAddCardAccept(String msg);

    public void cashierAddCardError(String msg);
}
