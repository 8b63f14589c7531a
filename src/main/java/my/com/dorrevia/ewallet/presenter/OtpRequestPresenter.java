/*
 * Sends an OTP request through sendRequest and forwards the outcome to an OtpRequestMvp view. Show
 * and hide loading are posted to the UI thread. Data and errors go straight to the view's success
 * or error method without hiding loading here, so that depends on the listener's own hideLoading
 * call.
 */
package my.com.dorrevia.ewallet.presenter;

import androidx.appcompat.app.AppCompatActivity;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealWalletListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.mvp.OtpRequestMvp;

import org.json.JSONException;

/**
 * Description otp请求
 *
 */
public class OtpRequestPresenter<V extends OtpRequestMvp> extends BasePresenter {

    private OtpRequestMvp mvpView;

    public OtpRequestPresenter(V v) {
        this.mvpView = v;
    }

    /**
     * 请求otp
     */
    public void requestOtp(final AppCompatActivity activity, final String url, final String data) {
        ApiManager.getInstance().sendRequest(activity, url, data, new BaseDealWalletListerner(activity) {

            @Override
            public void showLoading() {
                if (mvpView == null) {
                    return;
                }
                // The view update is posted to the UI thread because this callback may arrive on
                // another thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mvpView.showLoading();
                    }
                });
            }

            @Override
            public void hideLoading() {
                if (mvpView == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mvpView.hideLoading();
                    }
                });
            }

            @Override
            protected void handleData(String response) throws JSONException {
                // Each result callback returns without forwarding when the view is null.
                if (mvpView == null) {
                    return;
                }
                mvpView.onOtpRequestSuccess(response);
            }

            @Override
            protected void handleError(String errorCode, String errorMsg) throws JSONException {
                if (mvpView == null) {
                    return;
                }
                // Both the error code and the message are passed on unchanged.
                mvpView.onOtpRequestError(errorCode, errorMsg);
            }
        });
    }
}
