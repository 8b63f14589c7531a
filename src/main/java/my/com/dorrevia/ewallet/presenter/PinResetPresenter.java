/*
 * Sends a PIN-reset request and relays the outcome to the view. Loading changes are posted to the
 * UI thread, the raw response goes to onPinResetSuccess, and an error goes to onPinResetError with
 * both its code and the response body. Each callback returns early when mView is null.
 */
package my.com.dorrevia.ewallet.presenter;

import androidx.appcompat.app.AppCompatActivity;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealWalletListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.mvp.PinResetMvp;

import org.json.JSONException;

public class PinResetPresenter<V extends PinResetMvp> extends BasePresenter{

    private  PinResetMvp mView;

    public PinResetPresenter(V view) {
        mView = view;
    }

    public void resetPin(AppCompatActivity activity, String serviceCode, String params){
        ApiManager.getInstance().sendRequest(activity, serviceCode, params, new BaseDealWalletListerner(activity) {

            @Override
            public void showLoading() {
                if (null == mView){
                    return;
                }
                // runOnUiThread runs the task immediately on the UI thread, or posts it there
                // otherwise.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.showLoading();
                    }
                });
            }

            @Override
            public void hideLoading() {
                if (null == mView){
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.hideLoading();
                    }
                });
            }

            @Override
            protected void handleData(String data) throws JSONException {
                if (null == mView){
                    return;
                }
                // Loading is hidden first, so the view is idle when it handles the reset result.
                mView.hideLoading();
                mView.onPinResetSuccess(data);
            }

            @Override
            protected void handleError(String errorCode, String body) throws JSONException {
                if (null == mView){
                    return;
                }
                mView.hideLoading();
                // The full body is passed along with the code, so the view can build its own
                // message from the server response.
                mView.onPinResetError(errorCode, body);
            }
        });
    }
}
