/*
 * Sends an email request through the shared ApiManager singleton and reports the outcome to a
 * SendEmailMvp view. sendEmail hands url and params to sendRequest together with an anonymous
 * BaseDealWalletListerner. That listener passes a successful response to onEmailSent and a failure
 * to onEmailError with only the error code, hiding loading first in both cases. Its showLoading
 * and hideLoading hooks post onto the activity's UI thread, and every callback returns early when
 * the stored view is null.
 */
package my.com.dorrevia.ewallet.presenter;

import androidx.appcompat.app.AppCompatActivity;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealWalletListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.mvp.SendEmailMvp;

import org.json.JSONException;

public class SendEmailPersenter<V extends SendEmailMvp> extends BasePresenter {
    /**
     * Typed as the interface, while the constructor accepts any V that extends it; each callback
     * checks it for null before use.
     */
    private SendEmailMvp view;

    public SendEmailPersenter(final V view) {
        this.view = view;
    }

    /**
     * Returns as soon as the request is handed off; the result arrives later through the listener
     * callbacks.
     */
    public void sendEmail(final AppCompatActivity activity, final String url, final String params){
        ApiManager.getInstance().sendRequest(activity, url, params
                , new BaseDealWalletListerner(activity) {
                    @Override
                    protected void handleData(final String responseData) throws JSONException {
                        if(view == null){
                            return;
                        }
                        view.hideLoading();
                        view.onEmailSent(responseData);
                    }

                    @Override
                    protected void handleError(String errorCode, String errorMsg) throws JSONException {
                        if(view == null){
                            return;
                        }
                        view.hideLoading();
                        // errorMsg is dropped, so the view only ever sees the code.
                        view.onEmailError(errorCode);
                    }

                    @Override
                    public void showLoading() {
                        if(view == null){
                            return;
                        }
                        // runOnUiThread runs the Runnable at once if already on the UI thread and
                        // otherwise queues it to the main thread, so this hook can be called from
                        // any thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.showLoading();

                            }
                        });


                    }

                    @Override
                    public void hideLoading() {
                        if(view == null){
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.hideLoading();

                            }
                        });
                    }
                });
    }
}
