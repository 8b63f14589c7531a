/*
 * Submits a disposable pay request through ApiManager.sendRequest and reports the result to a
 * DisposablePayMvp view. Before sending, it calls setProgressEnabled(false) on the view, and the
 * listener then posts progress show and hide to the UI thread. Success forwards the raw response
 * together with the apiType the caller passed. Failure forwards the message plus a statusCode read
 * from the error JSON.
 */
package my.com.dorrevia.ewallet.presenter;

import androidx.appcompat.app.AppCompatActivity;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealWalletListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.mvp.DisposablePayMvp;
import my.com.dorrevia.ewallet.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for Disposable Pay screen.
 */
public class DisposablePayPersenter<V extends DisposablePayMvp> extends BasePresenter {

    /**
     * Assigned only by the constructor and used by each listener callback.
     */
    private DisposablePayMvp view;

    public DisposablePayPersenter(V view) {
        this.view = view;
    }

    /**
     * Call the server to apply for disposable pay.
     */
    public void disposablePay(final AppCompatActivity activity,
                              final String apiType,
                              final String encryptParam) {
        // Runs before the request is sent, so the view's setting is in place before any loading
        // callback arrives.
        view.setProgressEnabled(false);
        ApiManager.getInstance().sendRequest(
                activity, apiType, encryptParam, new BaseDealWalletListerner(activity) {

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

                    // apiType is the method argument captured by the listener, so the view can
                    // tell which request type succeeded. dataStr is not parsed.
                    @Override
                    protected void handleData(String dataStr) throws JSONException {
                        if (view == null) return;
                        view.hideProgress();
                        view.onDisposablePaySuccess(dataStr, apiType);
                    }

                    // statusCode stays null when errorJson is null. When the JSON has no
                    // statusCode key, optString makes it an empty string. For example, an error
                    // object whose statusCode is "05" yields "05". Malformed errorJson throws
                    // JSONException before hideProgress runs.
                    @Override
                    protected void handleError(String errorMessage, String errorJson)
                            throws JSONException {
                        if (view == null) return;
                        // Parse statusCode from the error JSON
                        String statusCode = null;
                        if (errorJson != null) {
                            JSONObject jsonObject = new JSONObject(errorJson);
                            // The parsed error object is logged before the code is extracted.
                            LogUtils.info("统一处理钱包数据" + jsonObject);
                            statusCode = jsonObject.optString("statusCode");
                        }
                        view.hideProgress();
                        view.onDisposablePayFailure(errorMessage, statusCode);
                    }
                });
    }
}
