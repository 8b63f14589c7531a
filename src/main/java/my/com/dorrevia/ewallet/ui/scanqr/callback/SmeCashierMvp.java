/*
 * View contract through which payment outcomes reach the screen. Success, failure, limit, pending
 * and interruption each have their own callback.
 */
package my.com.dorrevia.ewallet.ui.scanqr.callback;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;
import my.com.dorrevia.ewallet.ui.scanqr.bean.SmeViewModelFailedBean;
import my.com.dorrevia.ewallet.ui.scanqr.bean.SmeViewModelSucceedBean;

public interface SmeCashierMvp extends MvpView {

    /**
     * pay success callback method
     */
    void onPaymentSuccess(SmeViewModelSucceedBean bean);

    /**
     * pay failure callback method
     */
    void onPaymentFailure(SmeViewModelFailedBean bean);

    /**
     * pay limit
     */
    void onPaymentLimit();

    /**
     * Pending reuses the success bean type; interruption below passes no data at all.
     */
    void onPaymentPending(SmeViewModelSucceedBean bean);

    void onProcessInterrupt();
}
