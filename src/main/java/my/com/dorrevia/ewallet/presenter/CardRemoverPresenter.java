/*
 * Sends one card-removal request through the ApiManager singleton and routes its outcome to a
 * CardRemoveMvp view. The anonymous BaseDealWalletCardListerner posts progress show and hide onto
 * the activity's UI thread. It passes the raw success string to the view without parsing it.
 * Status errors and other failures reach two different view methods.
 */
package my.com.dorrevia.ewallet.presenter;

import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealWalletCardListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.mvp.CardRemoveMvp;

import org.json.JSONException;

/**
 * Presenter for Card Remover screen.
 */
public class CardRemoverPresenter<V extends CardRemoveMvp> extends BasePresenter {

    /**
     * Assigned only by the constructor. Each callback checks it for null before use.
     */
    private CardRemoveMvp view;

    public CardRemoverPresenter(V view) {
        this.view = view;
    }

    /**
     * Call API to remove a card.
     */
    public void removeCard(final AppCompatActivity activity,
                           final String apiType,
                           final String encryptParam) {
        // Sends through sendRequestPreferMpass with the caller's apiType and parameter string.
        // Results arrive later through the listener callbacks, not as a return value.
        ApiManager.getInstance().sendRequestPreferMpass(
                activity, apiType, encryptParam, new BaseDealWalletCardListerner(activity) {

                    // Posts showProgress to the UI thread, and is skipped when no view was given.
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

                    // Posts hideProgress to the UI thread. The result callbacks also hide progress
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

                    // Success requires a live activity that is not finishing, as well as a view.
                    // dataStr is forwarded as received, so any parsing is left to the view.
                    @Override
                    protected void handleData(String dataStr) throws JSONException {
                        if (view != null && activity != null && !activity.isFinishing()) {
                            view.hideProgress();
                            view.onCardRemoveSuccess(dataStr);
                        }
                    }

                    // Status errors go to onCardRemoveToastError and are not guarded by the activity
                    // state.
                    @Override
                    protected void handleStatusError(String errorJson, String errorMessage,
                                                     String errorCode, String errorParams)
                            throws JSONException {
                        if (view == null) return;
                        view.hideProgress();
                        // A null or empty message hides progress without reaching the view.
                        if (!TextUtils.isEmpty(errorMessage)) {
                            view.onCardRemoveToastError(errorMessage);
                        }
                    }

                    // Other failures go to onCardRemoveError under the same empty-message rule.
                    @Override
                    protected void handleError(String errorMessage, String errorJson)
                            throws JSONException {
                        if (view == null) return;
                        view.hideProgress();
                        if (!TextUtils.isEmpty(errorMessage)) {
                            view.onCardRemoveError(errorMessage);
                        }
                    }
                });
    }
}
