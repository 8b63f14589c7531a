/*
 * Sends a phone-check request and relays the outcome to the view. Loading changes go through
 * runOnUiThread, the raw response string reaches onPhoneChecked, and an error reaches
 * onPhoneCheckError with only its code. Each callback returns early when mView is null.
 */
package my.com.dorrevia.ewallet.presenter;

import androidx.appcompat.app.AppCompatActivity;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealWalletListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.mvp.PhoneCheckMvp;

import org.json.JSONException;

public class PhoneCheckPresenter<V extends PhoneCheckMvp> extends BasePresenter {

    private PhoneCheckMvp mView;

    public PhoneCheckPresenter(V view) {
        mView = view;
    }

    public void checkPhone(AppCompatActivity activity, String serviceCode, String params){
        ApiManager.getInstance().sendRequest(activity, serviceCode, params, new BaseDealWalletListerner(activity) {

            @Override
            public void showLoading() {
                if (null == mView){
                    return;
                }
                // runOnUiThread runs the task at once on the UI thread, or posts it there from any
                // other thread.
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
                // Loading is hidden before the result is handed over, in both the success and the
                // error path.
                mView.hideLoading();
                    mView.onPhoneChecked(data);
            }

            @Override
            protected void handleError(String errorCode, String msg) throws JSONException {
                if (null == mView){
                    return;
                }
                mView.hideLoading();
                // The server's msg is not forwarded; the view receives only the error code.
                mView.onPhoneCheckError(errorCode);
            }
        });
    }

}
