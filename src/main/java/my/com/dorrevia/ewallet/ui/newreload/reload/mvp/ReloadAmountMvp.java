/*
 * View callbacks for a reload-amount request: a success result string, an error message, or
 * againReloadAmount with a code and message.
 */
package my.com.dorrevia.ewallet.ui.newreload.reload.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

public interface ReloadAmountMvp extends MvpView {

    void onReloadAmountSuccess(String result);

    void onReloadAmountError(String msg);

    void againReloadAmount(String code,String msg);

}
