/*
 * Moves MAS web responses onto the activity's UI thread and screens the raw string before
 * subclasses see it. A body containing "total", an Apache Tomcat HTML title or "httpCode" becomes
 * the fixed timeout error instead of reaching handleSuccess. onError likewise calls handleError on
 * the UI thread, and a JSONException from either hook becomes onError with the timeout message.
 */
package my.com.dorrevia.ewallet.api;

import androidx.appcompat.app.AppCompatActivity;

import my.com.dorrevia.ewallet.model.IBaseModel;
import my.com.dorrevia.ewallet.utils.LogUtils;

import org.json.JSONException;

/**
 * the web request of mas.
 */
public abstract class BaseDealWebListerner implements IBaseModel.OnWebWalletListener {

    private AppCompatActivity activity;

    public BaseDealWebListerner(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final String data) throws JSONException {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtils.info("统一处理MAS数据" + data);
                // These are substring checks over the whole body, not parsed fields, so any body
                // containing one of these strings, for example {"total":3}, goes to onError.
                if (data.contains("total") || data.contains("<html><head><title>Apache Tomcat") || data.contains("httpCode")) {
                    onError("Connection timed out. Please try again!");
                } else {
                    try {
                        handleSuccess(data);
                    } catch (JSONException e) {
                        onError("Connection timed out. Please try again!");
                    }
                }

            }
        });
    }

    @Override
    public void onError(final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    handleError(message);
                } catch (JSONException e) {
                    // Re-enters onError with the timeout text, so handleError is called again with
                    // that fixed message.
                    onError("Connection timed out. Please try again!");
                }

            }
        });
    }

    /**
     * Deal with a successful MAS response.
     *
     * @param data the response data
     */
    protected abstract void handleSuccess(String data) throws JSONException;

    /**
     * Deal with a failed MAS response.
     *
     * @param message the error message
     * @throws JSONException
     */
    protected abstract void handleError(String message) throws JSONException;

}
