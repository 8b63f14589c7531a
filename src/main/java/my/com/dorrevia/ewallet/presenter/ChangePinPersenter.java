/*
 * Sends a PIN change request through ApiManager.sendRequest and reports the outcome to a
 * ChangePinMvp view. The anonymous BaseDealWalletListerner posts progress show and hide onto the
 * activity's UI thread. The success and failure callbacks hide progress directly and forward the
 * raw strings. Neither result callback checks the activity's state, only that a view exists.
 */
package my.com.dorrevia.ewallet.presenter;

import androidx.appcompat.app.AppCompatActivity;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealWalletListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.mvp.ChangePinMvp;

import org.json.JSONException;

/**
 * Presenter for Change PIN screen.
 */
public class ChangePinPersenter<V extends ChangePinMvp> extends BasePresenter {

    /**
     * Assigned only by the constructor. The callbacks guard against it being null.
     */
    private ChangePinMvp view;

    public ChangePinPersenter(V view) {
        this.view = view;
    }

    /**
     * Call the server to change PIN.
     */
    public void changePin(final AppCompatActivity activity,
                          final String apiType,
                          final String encryptParam) {
        // Uses sendRequest rather than sendRequestPreferMpass. The response comes back through the
        // listener and not as a return value.
        ApiManager.getInstance().sendRequest(
                activity, apiType, encryptParam, new BaseDealWalletListerner(activity) {

                    // Posts showProgress to the UI thread when a view exists.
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

                    // dataStr is passed on unparsed, even when the activity is finishing.
                    @Override
                    protected void handleData(String dataStr) throws JSONException {
                        if (view == null) return;
                        view.hideProgress();
                        view.onChangePinSuccess(dataStr);
                    }

                    // Both errorMessage and errorJson are forwarded even when null or empty, so
                    // the view decides what to show.
                    @Override
                    protected void handleError(String errorMessage, String errorJson)
                            throws JSONException {
                        if (view == null) return;
                        view.hideProgress();
                        // Pass the error message back to the view
                        view.onChangePinError(errorMessage, errorJson);
                    }
                });
    }
}
