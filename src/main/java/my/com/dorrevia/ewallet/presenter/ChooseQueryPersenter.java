/*
 * Runs a query request through ApiManager.sendRequest and reports the result to a ChooseQueryMvp
 * view. On success, the response JSON is read for two string fields, txnList and searchId, which
 * go to onQueryFilterSelected. On failure, the message goes to onQueryChosen. The listener's
 * loading callbacks post progress show and hide to the UI thread.
 */
package my.com.dorrevia.ewallet.presenter;

import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealWalletListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.mvp.ChooseQueryMvp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for Choose Query screen.
 */
public class ChooseQueryPersenter<V extends ChooseQueryMvp> extends BasePresenter {

    /**
     * Assigned only in the constructor. Every callback checks it for null first.
     */
    private ChooseQueryMvp view;

    public ChooseQueryPersenter(V view) {
        this.view = view;
    }

    /**
     * Call API to run the selected query.
     */
    public void runQuery(final AppCompatActivity activity,
                         final String apiType,
                         final String encryptParam) {
        ApiManager.getInstance().sendRequest(
                activity, apiType, encryptParam, new BaseDealWalletListerner(activity) {

                    // Posts showProgress to the UI thread when a view exists.
                    @Override
                    public void showLoading() {
                        if (view == null) return;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.showProgress();
                            }
                        });
                    }

                    @Override
                    public void hideLoading() {
                        if (view == null) return;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.hideProgress();
                            }
                        });
                    }

                    // Both fields start as empty strings, and parsing is skipped for a null or
                    // empty response. optString also returns an empty string for a missing key, so
                    // the view receives empty strings rather than null. For example, a response
                    // holding only searchId 7 gives txnList empty and searchId "7". An array under
                    // txnList arrives as its JSON text.
                    @Override
                    protected void handleData(String dataStr) throws JSONException {
                        if (view == null) return;

                        // Parse txnList and searchId from the response
                        String searchId = "";
                        String txnList = "";
                        if (!TextUtils.isEmpty(dataStr)) {
                            // Malformed JSON makes this constructor throw JSONException before
                            // hideProgress runs, and the exception leaves through this method's
                            // throws clause.
                            JSONObject jsonObject = new JSONObject(dataStr);
                            txnList = jsonObject.optString("txnList");
                            searchId = jsonObject.optString("searchId");
                        }

                        view.hideProgress();
                        view.onQueryFilterSelected(txnList, searchId);
                    }

                    // Failures are reported through onQueryChosen with the message as given,
                    // possibly null or empty. errorJson is not used.
                    @Override
                    protected void handleError(String errorMessage, String errorJson)
                            throws JSONException {
                        if (view == null) return;
                        view.hideProgress();
                        view.onQueryChosen(errorMessage);
                    }
                });
    }
}
