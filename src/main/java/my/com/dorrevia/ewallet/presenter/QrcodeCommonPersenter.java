/*
 * Sends a QR code request through ApiManager.sendRequestWithType and relays the result to a
 * QrcodeCommonMvp view: the raw response string on success, the error code on failure.
 */
package my.com.dorrevia.ewallet.presenter;

import androidx.appcompat.app.AppCompatActivity;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealMasListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.mvp.QrcodeCommonMvp;

import org.json.JSONException;

public class QrcodeCommonPersenter<V extends QrcodeCommonMvp> extends BasePresenter {
    private QrcodeCommonMvp view;

    public QrcodeCommonPersenter(V view) {
        this.view = view;
    }

    /**
     * Every callback returns early when view is null. The loading hooks post showProgress and
     * hideProgress with runOnUiThread so the view is updated on the main thread. Both result
     * callbacks also hide progress directly before reporting.
     */
    public void requestQrcodeCommon(final AppCompatActivity activity, String amount, String payload, String url) {
        ApiManager.getInstance().sendRequestWithType(activity, amount, payload, url, new BaseDealMasListerner(activity) {
            @Override
            protected void onMasDataReceived(String response) throws JSONException {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                // The response string is passed through unparsed, so decoding is left to the view.
                view.onQrcodeCommonSuccess(response);

            }

            @Override
            protected void onMasErrorReceived(final String errorCode, String customMsg) throws JSONException {
                if (view == null) {
                    return;
                }

                view.hideProgress();
                view.onQrcodeCommonError(errorCode);

            }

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
        });
    }
}
