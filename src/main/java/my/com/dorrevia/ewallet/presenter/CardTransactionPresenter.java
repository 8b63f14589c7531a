/*
 * Loads two kinds of transaction history and hands each parsed result to a CardTransactionMvp
 * view. loadTransactions uses a BaseDealWalletListerner and parses into an EWalletHistoryBean.
 * loadCardHistory uses a BaseDealWalletCardListerner and parses into a CardHistoryBean. Both send
 * through sendRequestPreferMpass on the ApiManager singleton, and both post progress show and hide
 * to the UI thread. The result callbacks run only while a view exists and the activity is not
 * finishing, and each error callback defined here reports through onCardTransactionError.
 */
package my.com.dorrevia.ewallet.presenter;

import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealWalletCardListerner;
import my.com.dorrevia.ewallet.api.BaseDealWalletListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.model.CardHistoryBean;
import my.com.dorrevia.ewallet.model.EWalletHistoryBean;
import my.com.dorrevia.ewallet.mvp.CardTransactionMvp;
import my.com.dorrevia.ewallet.utils.JsonUtils;

import org.json.JSONException;

/**
 * Presenter for Card Transactions screen.
 */
public class CardTransactionPresenter<V extends CardTransactionMvp> extends BasePresenter {

    /**
     * Assigned only in the constructor and read by every listener callback.
     */
    private CardTransactionMvp view;

    public CardTransactionPresenter(V view) {
        this.view = view;
    }

    /**
     * Load e-wallet transactions.
     */
    public void loadTransactions(final AppCompatActivity activity,
                                 final String apiType,
                                 final String encryptParam) {
        // Uses BaseDealWalletListerner rather than the card variant used by loadCardHistory. It
        // also overrides no handleStatusError, so status errors here follow whatever that base
        // listener does.
        ApiManager.getInstance().sendRequestPreferMpass(
                activity, apiType, encryptParam, new BaseDealWalletListerner(activity) {

                    // Posts showProgress to the UI thread. Nothing happens without a view.
                    @Override
                    public void showLoading() {
                        if (view == null) return;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.showProgress();
                            }
                        });
                    }

                    // Posts hideProgress to the UI thread. The result callbacks also hide it
                    // directly.
                    @Override
                    public void hideLoading() {
                        if (view == null) return;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.hideProgress();
                            }
                        });
                    }

                    // Parses the whole response with JsonUtils into an EWalletHistoryBean and
                    // passes it on. Nothing reaches the view once the activity is finishing.
                    @Override
                    protected void handleData(String dataStr) throws JSONException {
                        if (view != null && activity != null && !activity.isFinishing()) {
                            view.hideProgress();
                            EWalletHistoryBean bean = JsonUtils.fromJson(dataStr, EWalletHistoryBean.class);
                            view.onEWalletTransactionSuccess(bean);
                        }
                    }

                    // A null or empty message hides progress but reports no error to the view.
                    @Override
                    protected void handleError(String errorMessage, String errorJson)
                            throws JSONException {
                        if (view != null && activity != null && !activity.isFinishing()) {
                            view.hideProgress();
                            if (!TextUtils.isEmpty(errorMessage)) {
                                view.onCardTransactionError(errorMessage);
                            }
                        }
                    }
                });
    }

    /**
     * Load a specific card's history.
     */
    public void loadCardHistory(final AppCompatActivity activity,
                                final String apiType,
                                final String encryptParam) {
        // Same request path as loadTransactions, but it uses the card listener and expects a
        // CardHistoryBean result.
        ApiManager.getInstance().sendRequestPreferMpass(
                activity, apiType, encryptParam, new BaseDealWalletCardListerner(activity) {

                    @Override
                    public void showLoading() {
                        if (view == null) return;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.showProgress();
                            }
                        });
                    }

                    @Override
                    public void hideLoading() {
                        if (view == null) return;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.hideProgress();
                            }
                        });
                    }

                    // The response is parsed into a CardHistoryBean and delivered through
                    // onCardTransactionSuccess, which is separate from the e-wallet success
                    // method.
                    @Override
                    protected void handleData(String dataStr) throws JSONException {
                        if (view != null && activity != null && !activity.isFinishing()) {
                            view.hideProgress();
                            CardHistoryBean bean = JsonUtils.fromJson(dataStr, CardHistoryBean.class);
                            view.onCardTransactionSuccess(bean);
                        }
                    }

                    @Override
                    protected void handleStatusError(String errorJson, String errorMessage,
                                                     String errorCode, String errorParams)
                            throws JSONException {
                        // Status errors also require a view and a live activity that is not
                        // finishing.
                        if (view != null && activity != null && !activity.isFinishing()) {
                            view.hideProgress();
                            if (!TextUtils.isEmpty(errorCode)) {
                                view.onCardTransactionError(errorMessage);
                            }
                        }
                    }

                    // Failures other than status errors go to the same onCardTransactionError as
                    // the e-wallet history, and only when the message is non-empty.
                    @Override
                    protected void handleError(String errorMessage, String errorJson)
                            throws JSONException {
                        if (view != null && activity != null && !activity.isFinishing()) {
                            view.hideProgress();
                            if (!TextUtils.isEmpty(errorMessage)) {
                                view.onCardTransactionError(errorMessage);
                            }
                        }
                    }
                });
    }
}
