/*
 * Sends an authorization web request through ApiManager.sendWebRequest and relays loading state,
 * the success response or an error message to an AuthorizationMvp view. The whole send is posted
 * to the activity's UI thread, and the listener callbacks then call the view directly without
 * posting again. Each callback returns early when the view is null.
 */
package my.com.dorrevia.ewallet.presenter;

import androidx.appcompat.app.AppCompatActivity;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealWebListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.mvp.AuthorizationMvp;

import org.json.JSONException;

public class AuthorizationPresenter<V extends AuthorizationMvp> extends BasePresenter {

    private AuthorizationMvp view;

    public AuthorizationPresenter(V view) {
        this.view = view;
    }

    public void requestAuthorization(final AppCompatActivity activity, String api, String params) {


        // runOnUiThread runs the send at once when already on the UI thread and posts it
        // otherwise, so requestAuthorization may be called from any thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                ApiManager.getInstance().sendWebRequest(activity, api, params, new BaseDealWebListerner(activity) {

                    @Override
                    protected void handleSuccess(String response) throws JSONException {
                        if (view == null) {
                            return;
                        }
                        // Success and error each hide the loading view themselves before
                        // reporting.
                        view.hideLoadingView();
                        view.onAuthorizationResult(response);
                    }

                    @Override
                    protected void handleError(String errorMsg) throws JSONException {
                        if (view == null) {
                            return;
                        }
                        view.hideLoadingView();
                        view.onAuthorizationError(errorMsg);
                    }

                    @Override
                    public void showLoading() {
                        if (view == null) {
                            return;
                        }
                        view.showLoadingView();
                    }

                    @Override
                    public void hideLoading() {
                        if (view == null) {
                            return;
                        }
                        view.hideLoadingView();
                    }
                });

            }
        });

    }
}
