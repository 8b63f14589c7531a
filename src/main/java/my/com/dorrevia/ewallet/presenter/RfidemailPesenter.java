/*
 * Requests an RFID email through ApiManager's sendRequestPreferMpass and tells an RfidemailMvp
 * view whether it succeeded. Loading is shown synchronously before the request is sent, and again
 * through the listener's showLoading. Success carries no data to the view, and failure carries
 * only the error code.
 */
package my.com.dorrevia.ewallet.presenter;

import androidx.appcompat.app.AppCompatActivity;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealWalletListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.mvp.RfidemailMvp;

import org.json.JSONException;

/**
 * 类介绍：发送rfid邮件
 */

public class RfidemailPesenter<V extends RfidemailMvp> extends BasePresenter {

    /**
     * The listener callbacks guard against null, but requestRfidEmail dereferences this field
     * before any check.
     */
    private RfidemailMvp rfidEmailView;

    public RfidemailPesenter(V view) {
        this.rfidEmailView = view;
    }

    public void requestRfidEmail(final AppCompatActivity activity, String operationType, String params) {
        // Called directly on the calling thread before sending. The view must therefore be
        // non-null when requestRfidEmail is invoked.
        rfidEmailView.showLoadingView();
        ApiManager.getInstance().sendRequestPreferMpass(activity, operationType, params, new BaseDealWalletListerner(activity) {

            @Override
            public void showLoading() {

                if (rfidEmailView == null){
                    return;
                }

                // Posted to the UI thread so widget updates happen there regardless of the
                // callback thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rfidEmailView.showLoadingView();
                    }
                });
            }

            @Override
            public void hideLoading() {

                if (rfidEmailView == null){
                    return;
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rfidEmailView.hideLoadingView();
                    }
                });
            }

            @Override
            protected void handleData(String data) throws JSONException {

                if (rfidEmailView == null){
                    return;
                }

                rfidEmailView.hideLoadingView();
                // The response body is not read; the view is only told the email was sent.
                rfidEmailView.onRfidEmailSent();
            }

            @Override
            protected void handleError(String code, String message)
                    throws JSONException {

                if (rfidEmailView == null){
                    return;
                }

                rfidEmailView.hideLoadingView();
                // Only the code is forwarded; message is not used.
                rfidEmailView.onRfidEmailError(code);

            }
        });
    }
}
