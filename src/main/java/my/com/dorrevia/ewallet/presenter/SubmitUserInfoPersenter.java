/*
 * Submits user information to a server endpoint from a newly started background thread and reports
 * the result to a SubmitUserInfoMvp view. submitUserInfo creates a Thread whose run method calls
 * ApiManager.sendRequest with an anonymous BaseDealWalletListerner. On success the raw response
 * string goes to onSubmitInfoSuccess; on failure only the code goes to onSubmitInfoError. The
 * loading hooks hop back onto the host activity's UI thread, and each callback does nothing when
 * the view field is null.
 */
package my.com.dorrevia.ewallet.presenter;

import androidx.appcompat.app.AppCompatActivity;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealWalletListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.mvp.SubmitUserInfoMvp;

import org.json.JSONException;

public class SubmitUserInfoPersenter<V extends SubmitUserInfoMvp> extends BasePresenter {
    private SubmitUserInfoMvp view;

    public SubmitUserInfoPersenter(final V view) {
        this.view = view;
    }

    /**
     * Each call starts its own Thread, so two calls in a row make two independent requests with no
     * ordering between their results.
     */
    public void submitUserInfo(final AppCompatActivity hostActivity, final String url, final String params){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // sendRequest is invoked on the new thread, so any listener hook called directly
                // from inside it runs off the main thread; showLoading and hideLoading below post
                // to the UI thread for that reason.
                ApiManager.getInstance().sendRequest(hostActivity, url, params
                        , new BaseDealWalletListerner(hostActivity) {
                            @Override
                            protected void handleData(final String responseData) throws JSONException {
                                if(view == null){
                                    return;
                                }
                                view.hideLoading();
                                view.onSubmitInfoSuccess(responseData);
                            }

                            @Override
                            protected void handleError(String errorCode, String errorMsg) throws JSONException {
                                if(view == null){
                                    return;
                                }
                                view.hideLoading();
                                // The error message is ignored; only the code is forwarded.
                                view.onSubmitInfoError(errorCode);
                            }

                            @Override
                            public void showLoading() {
                                if(view == null){
                                    return;
                                }
                                hostActivity.runOnUiThread(new Runnable() {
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
                                hostActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        view.hideLoading();
                                    }
                                });
                            }
                        });
            }
        }).start();


    }
}
