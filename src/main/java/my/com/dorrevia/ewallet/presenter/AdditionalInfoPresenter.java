/*
 * Fetches additional info through ApiManager.sendRequestType1 and passes the outcome to an
 * AdditionalInfoMvp view: loading state, the raw response string, or the error message without its
 * code. Every listener callback returns early when the view is null.
 */
package my.com.dorrevia.ewallet.presenter;

import androidx.appcompat.app.AppCompatActivity;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealWalletListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.mvp.AdditionalInfoMvp;

import org.json.JSONException;

public class AdditionalInfoPresenter<V extends AdditionalInfoMvp> extends BasePresenter {

    /**
     * Held from construction and not reassigned anywhere in this class, so the null checks below
     * only catch a null passed to the constructor.
     */
    private AdditionalInfoMvp view;

    public AdditionalInfoPresenter(V view) {
        this.view = view;
    }

    public void requestAdditionalInfo(final AppCompatActivity activity, String api, String params) {

        ApiManager.getInstance().sendRequestType1(activity, api, params, new BaseDealWalletListerner(activity) {

            @Override
            public void showLoading() {
                if (AdditionalInfoPresenter.this.view == null) {
                    return;
                }
                // The loading toggles are posted to the UI thread, unlike handleData and
                // handleError, which call the view on whichever thread the listener invokes them.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.showLoadingView();
                    }
                });


            }

            @Override
            public void hideLoading() {
                if (AdditionalInfoPresenter.this.view == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.hideLoadingView();
                    }
                });
            }

            @Override
            protected void handleData(String response) throws JSONException {
                if (AdditionalInfoPresenter.this.view == null) {
                    return;
                }
                // handleData and handleError hide the loading view themselves before reporting, so
                // it is hidden even if the hideLoading hook is not called.
                view.hideLoadingView();
                view.onAdditionalInfoLoaded(response);
            }

            @Override
            protected void handleError(String errorMsg, String errorCode) throws JSONException {
                if (AdditionalInfoPresenter.this.view == null) {
                    return;
                }
                view.hideLoadingView();
                // errorCode is dropped; only errorMsg reaches the view.
                view.onAdditionalInfoError(errorMsg);
            }
        });
    }
}
