/*
 * Requests RFID transaction history through ApiManager.sendRequestPreferMpass and hands the raw
 * response string, or the error code, to an RFIDhistoryMvp view.
 */
package my.com.dorrevia.ewallet.presenter;

import androidx.appcompat.app.AppCompatActivity;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealWalletListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.mvp.RFIDhistoryMvp;

import org.json.JSONException;

public class RFIDHistoryPesenter<V extends RFIDhistoryMvp> extends BasePresenter {


    private RFIDhistoryMvp view;


    public RFIDHistoryPesenter(V view) {
        this.view = view;
    }

    /**
     * All four callbacks return early when no view is attached. The loading hooks post progress
     * changes with runOnUiThread, and the result callbacks also hide progress directly before
     * reporting. No parsing happens here, so decoding is left to the view.
     */
    public void requestRfidHistory(final AppCompatActivity activity, String serviceName, String jsonSendParam) {
        ApiManager.getInstance().sendRequestPreferMpass(activity, serviceName, jsonSendParam, new BaseDealWalletListerner(activity) {
            @Override
            public void showLoading() {
                if(view== null) {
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

                if(view== null) {
                    return;
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.hideProgress();
                    }
                });

            }
            @Override
            protected void handleData(String response) throws JSONException {
                if(view== null) {
                    return;
                }

                view.hideProgress();
                view.onRfidHistoryLoaded(response);

            }

            @Override
            protected void handleError(String errorCode, String customMsg) throws JSONException {
                if(view== null) {
                    return;
                }

                view.hideProgress();
                view.onRfidHistoryError(errorCode);

            }
        });
    }

}
