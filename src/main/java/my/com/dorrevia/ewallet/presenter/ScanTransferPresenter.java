/*
 * Sends a scan-transfer request through ApiManager's sendRequestType2 with a BaseDealMasListerner
 * and reports the result to a ScanTransferMvp view. Loading changes go through the UI thread. A
 * result string goes to onScanTransferResult and an error code to onScanTransferError. Each
 * callback returns early when the view is null.
 */
package my.com.dorrevia.ewallet.presenter;

import androidx.appcompat.app.AppCompatActivity;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealMasListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.mvp.ScanTransferMvp;

import org.json.JSONException;

/**
 * 类介绍：扫描转账
 */
public class ScanTransferPresenter<V extends ScanTransferMvp> extends BasePresenter {

    /**
     * Public, so callers can reach or replace the view after construction. All callbacks re-read
     * it and skip work when it is null.
     */
    public ScanTransferMvp scanTransferView;

    public ScanTransferPresenter(V view) {
        this.scanTransferView = view;
    }

    /**
     * No loading is shown up front; the indicator depends on the listener's showLoading callback.
     */
    public void submitScanTransfer(final AppCompatActivity activity, String operationType, String params) {
        ApiManager.getInstance().sendRequestType2(activity, operationType, params, new BaseDealMasListerner(activity) {

            @Override
            public void showLoading() {
                if (scanTransferView == null){
                    return;
                }
                // Posted to the UI thread so the view is touched there regardless of the callback
                // thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        scanTransferView.showLoadingView();
                    }
                });
            }

            @Override
            public void hideLoading() {
                if (scanTransferView == null){
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        scanTransferView.hideLoadingView();
                    }
                });
            }

            @Override
            protected void onMasDataReceived(String result) throws JSONException {
                if (scanTransferView == null) {
                    return;
                }
                scanTransferView.hideLoadingView();
                // The result is passed on as a raw string without parsing.
                scanTransferView.onScanTransferResult(result);
            }

            @Override
            protected void onMasErrorReceived(String code, String message) throws JSONException {
                if (scanTransferView == null){
                    return;
                }
                scanTransferView.hideLoadingView();
                // Only the code reaches the view; the message is dropped.
                scanTransferView.onScanTransferError(code);
            }
        });
    }

}
