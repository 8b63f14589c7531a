/*
 * Posts a wallet listener's callbacks onto the activity's UI thread and sorts the bean's JSON data
 * by its statusCode. Status "00", "22" or "AE" goes to handleSuccess, and every other status goes
 * to onError with the server message. onError then calls handleError on the UI thread, so
 * subclasses only implement the two abstract hooks. A JSON failure at either step becomes the
 * fixed timeout message.
 */
package my.com.dorrevia.ewallet.api;

import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;

import my.com.dorrevia.ewallet.api.interceptor.SensitiveEncodeHelper;
import my.com.dorrevia.ewallet.model.BaseBean;
import my.com.dorrevia.ewallet.model.IBaseModel;
import my.com.dorrevia.ewallet.utils.LogUtils;
import my.com.dorrevia.ewallet.utils.SensitveEventTracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * the handler of wallet request.
 */
public abstract class BaseDealWalletTpaListerner implements IBaseModel.OnWalletListener {

    /**
     * Activity whose runOnUiThread carries both callbacks; every callback dereferences it, so it
     * must be non-null.
     */
    private AppCompatActivity activity;

    public BaseDealWalletTpaListerner(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final BaseBean bean) throws JSONException {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String data = bean.getData();
                    JSONObject jsonObject = new JSONObject(data);
                    LogUtils.info("统一处理钱包数据" + jsonObject);
                    String statusCode = jsonObject.optString("statusCode");
                    String message = jsonObject.optString("message");
                    // Example: {"statusCode":"22","message":"x"} passes the raw data string to
                    // handleSuccess. A missing statusCode reads as an empty string from optString
                    // and falls through to onError.
                    if (TextUtils.equals("00", statusCode) || TextUtils.equals("22", statusCode) || TextUtils.equals("AE", statusCode)) {
                        handleSuccess(data);
                    } else {
                        if (TextUtils.equals("A2", statusCode)) {
                            // For "A2", the event is reported and the cached public key is
                            // dropped, then the message is passed on like any other error.
                            SensitveEventTracker.Events.reportExpiredPublicKeyQuery();
                            SensitiveEncodeHelper.getInstance().clearPublicKey();
                            message = jsonObject.optString("message");
                            onError(message, data);
                        } else {
                            message = jsonObject.optString("message");
                            onError(message, data);
                        }
                    }
                } catch (JSONException e) {
                    // Covers data that does not parse as a JSON object and a JSONException thrown
                    // from handleSuccess; data is passed as null in both cases.
                    onError("Connection timed out. Please try again!", null);
                }
            }
        });
    }

    @Override
    public void onError(final String message, final String data) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // runOnUiThread runs the action at once when already on the UI thread, so
                    // calls coming from onSuccess reach handleError without delay.
                    handleError(message);
                } catch (JSONException e) {
                    // one retry with the timeout message, a further failure is logged
                    try {
                        handleError("Connection timed out. Please try again!");
                    } catch (JSONException e1) {
                        LogUtils.info("handleError failed: " + e1);
                    }
                }

            }
        });
    }

    /**
     * Deal with a successful wallet response.
     *
     * @param data the response data
     */
    protected abstract void handleSuccess(String data) throws JSONException;

    /**
     * Deal with a failed wallet response.
     *
     * @param message the error message
     * @throws JSONException
     */
    protected abstract void handleError(String message) throws JSONException;

}
