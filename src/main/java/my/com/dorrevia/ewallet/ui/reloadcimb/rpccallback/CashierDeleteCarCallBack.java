/*
 * Callback that reports a delete request as succeeded, or failed with an error message.
 */
package my.com.dorrevia.ewallet.ui.reloadcimb.rpccallback;

public interface CashierDeleteCarCallBack {

    public void cashierDeleteSucceed();

    public void cashierDeleteError(String message);
}
