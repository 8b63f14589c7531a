/*
 * Sends a transaction-status check and reports the outcome to the view. The loading hooks post to
 * the UI thread through the activity. handleData logs the raw data, hides loading and passes the
 * data on; handleError does the same with the error code. Every hook returns early if the view is
 * null. The presenter keeps no state beyond the view.
 */
package my.com.dorrevia.ewallet.presenter;

import androidx.appcompat.app.AppCompatActivity;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealWalletListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.mvp.WalletTransactionStatusCheckRequestMvp;
import my.com.dorrevia.ewallet.utils.LogUtils;

import org.json.JSONException;

public class WalletTransactionStatusCheckRequestPresenter<V extends WalletTransactionStatusCheckRequestMvp> extends BasePresenter {

    /**
     * Assigned in the constructor. Each callback tests it for null first, so a null view silences
     * both logging and view updates.
     */
    private WalletTransactionStatusCheckRequestMvp transactionStatusView;

    public WalletTransactionStatusCheckRequestPresenter(V statusView) {
        this.transactionStatusView = statusView;
    }

    /**
     * params and description go unchanged to sendRequest, and the anonymous listener below handles
     * the response.
     */
    public void requestTransactionStatusCheck(final AppCompatActivity activity, String params, String description) {
        ApiManager.getInstance().sendRequest(activity, params, description, new BaseDealWalletListerner(activity) {

            @Override
            public void showLoading() {

                if (null == transactionStatusView) {
                    return;
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        transactionStatusView.showLoadingView();
                    }
                });
            }

            @Override
            public void hideLoading() {

                if (null == transactionStatusView) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        transactionStatusView.hideLoadingView();
                    }
                });
            }

            @Override
            protected void handleData(String data) throws JSONException {
                if (null == transactionStatusView) {
                    return;
                }
                LogUtils.info("WalletTransactionStatusCheckRequest success:"+data);

                // Loading is hidden before the result callback, so the view's handler sees a
                // cleared spinner.
                transactionStatusView.hideLoadingView();
                transactionStatusView.onTransactionStatusResult(data);
            }

            // msg is ignored; only code reaches onTransactionStatusError.
            @Override
            protected void handleError(String code, String msg) throws JSONException {

                if (null == transactionStatusView) {
                    return;
                }
                // The log line records only the code, matching what the view receives.
                LogUtils.info("WalletTransactionStatusCheckRequest error:"+code);

                transactionStatusView.hideLoadingView();
                transactionStatusView.onTransactionStatusError(code);
            }

        });
    }


}
