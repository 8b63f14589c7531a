/*
 * Sends the registration completion request through ApiManager.sendRequest and records its start
 * and outcome with RegistrationTracker. Success is reported to a RegistrationCompleteMvp view with
 * the raw response and method name; failure is reported with the error code and message.
 */
package my.com.dorrevia.ewallet.presenter;

import androidx.appcompat.app.AppCompatActivity;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealWalletListerner;
import my.com.dorrevia.ewallet.growthmap.event.RegistrationTracker;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.mvp.RegistrationCompleteMvp;

import org.json.JSONException;

public class RegistrationCompletePresenter<V extends RegistrationCompleteMvp> extends BasePresenter {


    private RegistrationCompleteMvp view;


    public RegistrationCompletePresenter(V view) {
        this.view = view;
    }

    public void requestRegistrationComplete(final AppCompatActivity activity, final String methodName, String jsonSendParam) {
        // onRequestSend is paired with a single onResponseEnd call: onResponseEnd(true) in
        // handleData, onResponseEnd(false) in handleError.
        RegistrationTracker.RegistrationCompleteApi.onRequestSend();
        // Progress is shown at once, before the request goes out, on the caller's thread. There is
        // no null check here, so view must be set when this method is called.
        view.showProgress();
        ApiManager.getInstance().sendRequest(activity, methodName, jsonSendParam, new BaseDealWalletListerner(activity) {
            // The loading hooks post progress changes with runOnUiThread and skip them when no
            // view is attached.
            @Override
            public void showLoading() {
                if (view == null) {
                    return;
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.showProgress();
                    }
                });
            }

            @Override
            public void hideLoading() {
                if (view == null) {
                    return;
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.hideProgress();
                    }
                });
            }

            @Override
            protected void handleData(String response) throws JSONException {
                // onResponseEnd runs before the null-view check, so the outcome is recorded even when no
                // view is attached.
                RegistrationTracker.RegistrationCompleteApi.onResponseEnd(true);
                if (view == null) {
                    return;
                }
                view.hideProgress();
                // methodName is handed back to the view along with the response.
                view.onRegisterCompleteSuccess(response, methodName);
            }

            @Override
            protected void handleError(String errorCode, String customMsg) throws JSONException {
                RegistrationTracker.RegistrationCompleteApi.onResponseEnd(false);
                if (view == null) {
                    return;
                }
                view.hideProgress();
                // The custom message is passed to the view along with the error code.
                view.onRegisterCompleteError(errorCode, customMsg);
            }
        });
    }

}
