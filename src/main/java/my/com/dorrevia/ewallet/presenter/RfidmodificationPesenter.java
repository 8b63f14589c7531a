/*
 * Submits an RFID modification through ApiManager's sendRequestPreferMpass and tells an
 * RfidmodificationMvp view whether it worked. Loading is shown synchronously before sending and
 * again via the listener's showLoading. Success passes no data to the view, and failure passes
 * only the error code.
 */
package my.com.dorrevia.ewallet.presenter;

import androidx.appcompat.app.AppCompatActivity;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealWalletListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.mvp.RfidmodificationMvp;

import org.json.JSONException;

public class RfidmodificationPesenter<V extends RfidmodificationMvp> extends BasePresenter {

    /**
     * The listener callbacks check it for null. submitRfidModification uses it unchecked before
     * the request.
     */
    private RfidmodificationMvp rfidModificationView;

    public RfidmodificationPesenter(V view) {
        this.rfidModificationView = view;
    }

    /**
     * Precondition: the view is non-null when called, because showLoadingView runs before any
     * guard.
     */
    public void submitRfidModification(final AppCompatActivity activity, String operationType, String params) {
        rfidModificationView.showLoadingView();
        ApiManager.getInstance().sendRequestPreferMpass(activity, operationType, params, new BaseDealWalletListerner(activity) {

            @Override
            public void showLoading() {

                if (rfidModificationView == null) {
                    return;
                }
                // runOnUiThread keeps loading-view changes on the main thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rfidModificationView.showLoadingView();
                    }
                });
            }

            @Override
            public void hideLoading() {

                if (rfidModificationView == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rfidModificationView.hideLoadingView();
                    }
                });
            }

            @Override
            protected void handleData(String data) throws JSONException {

                if (rfidModificationView == null) {
                    return;
                }

                rfidModificationView.hideLoadingView();
                // The response body is not read; only completion is signalled.
                rfidModificationView.onRfidModified();
            }

            @Override
            protected void handleError(String code, String message) throws JSONException {

                if (rfidModificationView == null) {
                    return;
                }

                rfidModificationView.hideLoadingView();
                // Only the code is forwarded; the message is unused.
                rfidModificationView.onRfidModificationError(code);
            }
        });
    }

}
