/*
 * Drives a card list screen by sending three kinds of request through the ApiManager singleton and
 * reporting each outcome to a CardListMvp view. Each public method builds its own anonymous
 * BaseDealWalletCardListerner. Its showLoading and hideLoading callbacks post progress changes
 * onto the activity's UI thread, and its data and error callbacks hide progress and forward
 * results. Loading the list parses the response into a CardListBean and adds signals for an empty
 * list and for the card limit. Removal and selection report only success or an error message. The
 * only shared state is the view reference kept by the constructor, which every listener reads.
 */
package my.com.dorrevia.ewallet.presenter;

import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealWalletCardListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.model.CardListBean;
import my.com.dorrevia.ewallet.mvp.CardListMvp;
import my.com.dorrevia.ewallet.utils.JsonUtils;

import org.json.JSONException;

/**
 * Presenter for Card List screen.
 */
public class CardListPresenter<V extends CardListMvp> extends BasePresenter {

    /**
     * Receives the callbacks of all three requests. It is typed as the CardListMvp interface, so
     * any V the constructor accepts fits, and only the constructor assigns it.
     */
    private CardListMvp view;

    /**
     * Keeps the view for the listeners created later. Nothing is sent to the server until a load,
     * remove or select method is called.
     */
    public CardListPresenter(V view) {
        this.view = view;
    }

    /**
     * Load the list of cards.
     */
    public void loadCardList(final AppCompatActivity activity,
                             final String apiType,
                             final String encryptParam) {
        // Hands the activity, the request type and the parameter string, as passed in, to the
        // ApiManager singleton. The result comes back later through the listener below, so this
        // method returns before any data arrives.
        ApiManager.getInstance().sendRequestPreferMpass(
                activity, apiType, encryptParam, new BaseDealWalletCardListerner(activity) {

                    // Posts showProgress onto the activity's UI thread, so the view is updated
                    // there whichever thread invokes this callback. It does nothing if no view was
                    // given.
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

                    // Mirror of showLoading that posts hideProgress to the UI thread. The result
                    // callbacks below also call hideProgress themselves, so the view is reached
                    // through both paths.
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

                    // Success path. It runs only while a view exists and the activity is not
                    // finishing, so a closing screen gets no update. The raw response is parsed
                    // with JsonUtils into a CardListBean.
                    @Override
                    protected void handleData(String dataStr) throws JSONException {
                        if (view != null && activity != null && !activity.isFinishing()) {
                            view.hideProgress();
                            CardListBean bean = JsonUtils.fromJson(dataStr, CardListBean.class);
                            // onCardListLoaded always gets the bean first, and then the size
                            // checks may add one more signal. For example, 0 cards or a null list
                            // gives loaded then empty, exactly 3 cards gives loaded then limit
                            // reached, and 2 or 4 cards give loaded only.
                            view.onCardListLoaded(bean);

                            // Handle empty list or card limit
                            if (bean.getCardList() == null || bean.getCardList().size() == 0) {
                                view.onCardListEmpty();
                            } else if (bean.getCardList().size() == 3) {
                                view.onCardLimitReached();
                            }
                        }
                    }

                    // Server status error. It hides progress and passes errorMessage to
                    // showStatusError, and a null or empty message shows nothing. errorJson,
                    // errorCode and errorParams are not used. Unlike handleData, it checks only
                    // the view, not the activity state.
                    @Override
                    protected void handleStatusError(String errorJson, String errorMessage,
                                                     String errorCode, String errorParams)
                            throws JSONException {
                        if (view == null) return;
                        view.hideProgress();
                        if (!TextUtils.isEmpty(errorMessage)) {
                            view.showStatusError(errorMessage);
                        }
                    }

                    // Other failures go to showError rather than showStatusError. They use the
                    // same view-only guard and the same rule that a null or empty message leaves
                    // only the progress hidden.
                    @Override
                    protected void handleError(String errorMessage, String errorJson)
                            throws JSONException {
                        if (view == null) return;
                        view.hideProgress();
                        if (!TextUtils.isEmpty(errorMessage)) {
                            view.showError(errorMessage);
                        }
                    }
                });
    }

    /**
     * Remove a card from the list.
     */
    public void removeCard(final AppCompatActivity activity,
                           final String apiType,
                           final String encryptParam) {
        // Same request call as loadCardList. Only the caller's apiType and parameter string make
        // this a removal, and the presenter adds nothing of its own.
        ApiManager.getInstance().sendRequestPreferMpass(
                activity, apiType, encryptParam, new BaseDealWalletCardListerner(activity) {

                    // Same UI-thread posting of showProgress as in loadCardList, skipped when no
                    // view was given.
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

                    // The response text is not read. The view learns only that the removal
                    // succeeded, and only while the activity is alive and not finishing.
                    @Override
                    protected void handleData(String dataStr) throws JSONException {
                        if (view != null && activity != null && !activity.isFinishing()) {
                            view.hideProgress();
                            view.onCardRemoved();
                        }
                    }

                    // Unlike loadCardList, both error kinds here go to showError, and both also
                    // require a live activity that is not finishing.
                    @Override
                    protected void handleStatusError(String errorJson, String errorMessage,
                                                     String errorCode, String errorParams)
                            throws JSONException {
                        if (view != null && activity != null && !activity.isFinishing()) {
                            view.hideProgress();
                            if (!TextUtils.isEmpty(errorMessage)) {
                                view.showError(errorMessage);
                            }
                        }
                    }

                    @Override
                    protected void handleError(String errorMessage, String errorJson)
                            throws JSONException {
                        if (view != null && activity != null && !activity.isFinishing()) {
                            view.hideProgress();
                            if (!TextUtils.isEmpty(errorMessage)) {
                                view.showError(errorMessage);
                            }
                        }
                    }
                });
    }

    /**
     * Select a card.
     */
    public void selectCard(final AppCompatActivity activity,
                           final String apiType,
                           final String encryptParam,
                           final String cardName) {
        // Progress is shown directly, before the request is sent, in addition to the showLoading
        // callback the listener receives.
        view.showProgress();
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

                    // cardName comes from the method argument, not from the response.
                    // onCardSelected therefore reports the name the caller asked for once the
                    // server returns success.
                    @Override
                    protected void handleData(String dataStr) throws JSONException {
                        if (view != null && activity != null && !activity.isFinishing()) {
                            view.hideProgress();
                            view.onCardSelected(cardName);
                        }
                    }

                    // Status errors and other failures are handled the same way here: progress is
                    // hidden, and a non-empty message goes to showError.
                    @Override
                    protected void handleStatusError(String errorJson, String errorMessage,
                                                     String errorCode, String errorParams)
                            throws JSONException {
                        if (view != null && activity != null && !activity.isFinishing()) {
                            view.hideProgress();
                            if (!TextUtils.isEmpty(errorMessage)) {
                                view.showError(errorMessage);
                            }
                        }
                    }

                    @Override
                    protected void handleError(String errorMessage, String errorJson)
                            throws JSONException {
                        if (view != null && activity != null && !activity.isFinishing()) {
                            view.hideProgress();
                            if (!TextUtils.isEmpty(errorMessage)) {
                                view.showError(errorMessage);
                            }
                        }
                    }
                });
    }
}
