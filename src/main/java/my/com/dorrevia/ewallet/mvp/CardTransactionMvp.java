/*
 * View callbacks for transaction history. Card history and e-wallet history each have their own
 * success callback, but both share a single error callback.
 */
package my.com.dorrevia.ewallet.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;
import my.com.dorrevia.ewallet.model.CardHistoryBean;
import my.com.dorrevia.ewallet.model.EWalletHistoryBean;

public interface CardTransactionMvp extends MvpView {

    /**
     * 返回成功
     */
    void onCardTransactionSuccess(CardHistoryBean cardHistoryBean);

    void onEWalletTransactionSuccess(EWalletHistoryBean eWalletHistoryBean);

    /**
     * 返回失败
     */
    void onCardTransactionError(String errorMessage);

}
