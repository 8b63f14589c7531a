/*
 * View callbacks for cancelling a wallet reload request; both may throw any Exception, not only
 * JSONException.
 */
package my.com.dorrevia.ewallet.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

public interface WalletReloadCancelRequestMvp extends MvpView {
    void onWalletReloadCancelSuccess(String response) throws Exception;

    void onWalletReloadCancelError(String msg) throws Exception;

}
