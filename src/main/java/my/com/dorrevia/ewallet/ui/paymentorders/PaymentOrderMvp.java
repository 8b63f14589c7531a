/*
 * Declares the view side of the payment-order screen: it receives grouped rows to display and
 * shows card deletion, invalid card, reordering and error outcomes.
 */
package my.com.dorrevia.ewallet.ui.paymentorders;

import java.util.List;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

public interface PaymentOrderMvp extends MvpView {

	void setData(List<IItemGroup> items);

    void showBankCardDeleted();
    void showBankCardDeletedFailed();
    void showCardInvalidDialog();
    void showChangeOrderFailed();
    void showCommonError(String errorCode, String errorMessage);
    void showError(String title, String message);
}
