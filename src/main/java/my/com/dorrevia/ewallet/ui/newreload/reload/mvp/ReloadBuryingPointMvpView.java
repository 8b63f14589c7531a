/*
 * View callbacks for a reload burying-point request: a raw response string on success, or an error
 * message.
 */
package my.com.dorrevia.ewallet.ui.newreload.reload.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

public interface ReloadBuryingPointMvpView extends MvpView {

    void onReloadBuryingPointSuccess(String resp);

    void onReloadBuryingPointError(String msg);
}
