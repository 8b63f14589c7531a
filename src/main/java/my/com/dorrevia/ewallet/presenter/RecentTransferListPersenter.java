/*
 * Fetches the recent transfer list through ApiManager.sendRequest and gives a
 * RecentTransferListMvp view the parsed JSON object on success, or the error code on failure. Both
 * loading hooks are empty and no callback touches progress, so this request shows no spinner.
 */
package my.com.dorrevia.ewallet.presenter;

import androidx.appcompat.app.AppCompatActivity;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealWalletListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.mvp.RecentTransferListMvp;

import org.json.JSONException;
import org.json.JSONObject;

public class RecentTransferListPersenter<V extends RecentTransferListMvp> extends BasePresenter {

    private RecentTransferListMvp view;

    public RecentTransferListPersenter(V view) {
        this.view = view;
    }

    public void requestRecentTransfers(final AppCompatActivity activity, String serviceName, String jsonSendParam) {
        ApiManager.getInstance().sendRequest(activity, serviceName, jsonSendParam, new BaseDealWalletListerner(activity) {
            @Override
            public void showLoading() {
            }

            @Override
            public void hideLoading() {
            }

            @Override
            protected void handleData(String response) throws JSONException {
                // Both result callbacks return early when no view is attached.
                if(view== null) {
                    return;
                }
                // A response that is not a JSON object throws here, so the view gets neither
                // result.
                JSONObject object = new JSONObject(response);
                view.onRecentTransfersLoaded(object);
            }

            @Override
            protected void handleError(String errorCode, String customMsg) throws JSONException {
                if(view== null) {
                    return;
                }
                view.onRecentTransferError(errorCode);

            }
        });
    }

}
