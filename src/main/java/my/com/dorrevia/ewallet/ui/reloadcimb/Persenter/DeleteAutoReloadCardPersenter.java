/*
 * Sends a request to delete an auto-reload card and reports the outcome to an MVP view.
 * deleteAutoReloadCard records the request for the account and passes the request string to
 * ApiManager. Its listener turns the loading callbacks into progress updates and the data or error
 * callbacks into success or error calls on the view. Every callback first checks that the view and
 * the activity exist and that the activity is not finishing, so nothing reaches a closing screen.
 * The success and error paths also record a response for the same account, which pairs it with the
 * tracked request.
 */
package my.com.dorrevia.ewallet.ui.reloadcimb.Persenter;

import android.support.v7.app.AppCompatActivity;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealWalletListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.ui.reloadcimb.monitor.ReloadCimbEventTracker;
import my.com.dorrevia.ewallet.ui.reloadcimb.rpccallback.DeleteAutoReloadCardMvpView;

import org.json.JSONException;

public class DeleteAutoReloadCardPersenter extends BasePresenter {

    /**
     * Set once by the constructor. Each listener callback checks it for null before using it.
     */
    private DeleteAutoReloadCardMvpView mvpView;

    public DeleteAutoReloadCardPersenter(DeleteAutoReloadCardMvpView mvpView) {
        this.mvpView = mvpView;
    }

    public void deleteAutoReloadCard(final AppCompatActivity activity, String baseUrl, String req, final String accountNo) {
        // The request is reported before sending, keyed by "ABL" and the account number, so each
        // trackResponse below pairs with it.
        ReloadCimbEventTracker.ApiMonitoring.DeleteAutoReloadCardApi.trackRequest("ABL", accountNo);
        ApiManager.getInstance().sendRequest(activity, baseUrl, req,
                new BaseDealWalletListerner(activity) {
                    @Override
                    public void showLoading() {
                        if (mvpView != null && activity != null && !activity.isFinishing()) {
                            // The progress change is posted through runOnUiThread, so the view is
                            // updated on the UI thread whatever thread the listener runs on.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mvpView.showProgress();
                                }
                            });
                        }
                    }

                    @Override
                    public void hideLoading() {
                        if (mvpView != null && activity != null && !activity.isFinishing()) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mvpView.hideProgress();
                                }
                            });
                        }
                    }

                    @Override
                    protected void handleData(String data) throws JSONException {
                        if (mvpView != null && activity != null && !activity.isFinishing()) {
                            // The response is recorded as "success" here. The error path records
                            // an empty status for the same account instead.
                            ReloadCimbEventTracker.ApiMonitoring.DeleteAutoReloadCardApi.trackResponse("ABL", accountNo, "success");
                            mvpView.hideProgress();
                            // The account number goes back with the data, so the view knows which
                            // account the deletion was for.
                            mvpView.onDeleteAutoReloadCardSuccess(data, accountNo);
                        }
                    }

                    @Override
                    protected void handleError(String errorCode, String errorMessage) throws JSONException {
                        if (mvpView != null && activity != null && !activity.isFinishing()) {
                            ReloadCimbEventTracker.ApiMonitoring.DeleteAutoReloadCardApi.trackResponse("ABL", accountNo, "");
                            mvpView.hideProgress();
                            // Only the error code reaches the view. errorMessage is not passed on.
                            mvpView.onDeleteAutoReloadCardError(errorCode);
                        }
                    }
                });
    }
}
