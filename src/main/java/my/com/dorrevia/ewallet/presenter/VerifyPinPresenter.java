/*
 * Wraps one PIN-verify request from ApiManager in a callback that forwards its progress and
 * outcome to the view this presenter was built with. showLoading and hideLoading post the view's
 * loading calls through activity.runOnUiThread, while handleSuccess and handleError call the view
 * directly. Every hook returns early when the view is null. The presenter keeps no other state, so
 * each verifyPin call stands alone.
 */
package my.com.dorrevia.ewallet.presenter;

import androidx.appcompat.app.AppCompatActivity;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealWalletTpaListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.mvp.VerifyPinMvp;

import org.json.JSONException;

/**
 * Presenter implement
 */
public class VerifyPinPresenter<V extends VerifyPinMvp> extends BasePresenter {


    /**
     * Set once in the constructor; each callback reads it, so a null view turns every hook into a
     * no-op.
     */
    private VerifyPinMvp verifyPinView;

    public VerifyPinPresenter(V view) {
        this.verifyPinView = view;
    }


    /**
     * method and o are passed unchanged to ApiManager.sendRequest, which drives the
     * BaseDealWalletTpaListerner hooks below.
     */
    public void verifyPin(final AppCompatActivity activity, String method, String o) {

        ApiManager.getInstance().sendRequest(activity, method, o, new BaseDealWalletTpaListerner(activity) {


            @Override
            public void showLoading() {

                if (null == verifyPinView) {
                    return;
                }

                // Posted through the activity so the view call runs on the UI thread, whatever
                // thread the listener hook runs on.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        verifyPinView.showLoadingView();
                    }
                });
            }

            @Override
            public void hideLoading() {

                if (null == verifyPinView) {
                    return;
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        verifyPinView.hideLoadingView();
                    }
                });
            }

            // Hides the loading view before handing over the raw result string, so the view's
            // success handler starts with the spinner already cleared.
            @Override
            protected void handleSuccess(String result) throws JSONException {
                if (null == verifyPinView) {
                    return;
                }
                verifyPinView.hideLoadingView();

                verifyPinView.onVerifyPinSuccess(result);
            }

            // Mirrors handleSuccess: the raw error string goes to onVerifyPinError after loading
            // is hidden.
            @Override
            protected void handleError(String result) throws JSONException {
                if (null == verifyPinView) {
                    return;
                }
                verifyPinView.hideLoadingView();

                verifyPinView.onVerifyPinError(result);
            }
        });

    }
}
