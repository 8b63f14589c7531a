/*
 * Fetches transaction history through ApiManager.sendRequest and passes the txnList array to a
 * QueryHistoryMvp view as a JSON string, or the error code on failure. The loading hooks post
 * progress changes to the UI thread, and every callback returns early when no view is attached.
 */
package my.com.dorrevia.ewallet.presenter;

import androidx.appcompat.app.AppCompatActivity;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealWalletListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.mvp.QueryHistoryMvp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QueryHistoryPersenter<V extends QueryHistoryMvp> extends BasePresenter {


    private QueryHistoryMvp view;


    public QueryHistoryPersenter(V view) {
        this.view = view;
    }

    public void requestQueryHistory(final AppCompatActivity activity, String serviceName, String jsonSendParam) {
        ApiManager.getInstance().sendRequest(activity, serviceName, jsonSendParam, new BaseDealWalletListerner(activity) {
            @Override
            public void showLoading() {
                if(view== null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {view.showProgress();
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
                    public void run() {view.hideProgress();
                    }
                });

            }

            @Override
            protected void handleData(String response) throws JSONException {
                if(view== null) {
                    return;
                }
                // The response must be a JSON object, or the constructor throws before the view is
                // told anything.
                JSONObject parser = new JSONObject(response);

                // A missing or non-array txnList becomes an empty array, so the view always gets a
                // valid array string. For example, a response with no txnList is delivered as
                // "[]".
                JSONArray mData = parser.optJSONArray("txnList");
                if (mData == null) {
                    mData = new JSONArray();
                }
                view.hideProgress();
                view.onHistoryResult(mData.toString());
            }

            @Override
            protected void handleError(String errorCode, String customMsg) throws JSONException {
                if(view== null) {
                    return;
                }
                // Hides progress directly before reporting the code, in addition to the
                // hideLoading hook.
                view.hideProgress();

                view.onHistoryFailed(errorCode);

            }
        });
    }

}
