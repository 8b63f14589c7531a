/*
 * Requests a payment-limit record and passes its balance to the view as a string. Loading changes
 * are posted to the UI thread, while the parsed result and any error go to the view directly.
 * Every callback returns early once mView is null.
 */
package my.com.dorrevia.ewallet.presenter;

import androidx.appcompat.app.AppCompatActivity;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealWalletListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.mvp.PaymentLimitMvp;
import my.com.dorrevia.ewallet.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentLimitPersenter<V extends PaymentLimitMvp> extends BasePresenter {
    private PaymentLimitMvp mView;
    public PaymentLimitPersenter(V view) {
        mView = view;
    }

    public void loadPaymentLimit(AppCompatActivity activity, String serviceCode, String params){
        ApiManager.getInstance().sendRequest(activity, serviceCode, params, new BaseDealWalletListerner(activity) {

            @Override
            public void showLoading() {
                if (null == mView){
                    return;
                }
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
                // data must be JSON, or this constructor throws JSONException. optInt yields 0 for
                // a missing or non-numeric field, so an absent balance reaches the view as "0". A
                // fractional value such as 12.5 is cut to 12.
                JSONObject json = new JSONObject(data);
                    // remainingPaymentAmount is read only for logging and is not passed to the
                    // view.
                    int remainingPaymentAmount = json.optInt("remainingPaymentAmount");
                    LogUtils.info("//remainingPaymentAmount" + remainingPaymentAmount);
                int balance = json.optInt("balance");
                    LogUtils.info("balance" + balance);
                // The balance is turned back into a string, so the view receives the whole-number
                // form, for example "12".
                mView.onPaymentLimitSuccess(String.valueOf(balance));

            }

            @Override
            protected void handleError(String errorCode, String msg) throws JSONException {
                if (null == mView){
                    return;
                }
                // The error code and message are forwarded unchanged; unlike the success path of
                // other presenters, hideLoading is not called here.
                mView.onPaymentLimitError(errorCode, msg);
            }
        });
    }

}
