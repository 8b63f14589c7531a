/*
 * Hands the response body to a subclass without reading any status code, and runs on the caller's
 * thread rather than the UI thread. A null bean, an empty body or a JSONException from handleData
 * all become onError with the timeout message and null data. onError forwards to handleError.
 */
package my.com.dorrevia.ewallet.api;

import android.text.TextUtils;

import io.reactivex.annotations.Nullable;

import my.com.dorrevia.ewallet.model.BaseBean;
import my.com.dorrevia.ewallet.model.IBaseModel;
import my.com.dorrevia.ewallet.utils.LogUtils;

import org.json.JSONException;

public abstract class BaseDealVersionListerner implements IBaseModel.OnWalletListener {


    public BaseDealVersionListerner() {
    }

    /**
     * Success Data Interface.
     */
    @Override
    public void onSuccess(BaseBean bean) throws JSONException {
        try {
            // Checked before getData so a missing bean is not dereferenced.
            if (bean == null) {
                onError("Connection timed out. Please try again!", null);
                return;
            }
            String data = bean.getData();
            LogUtils.info("统一处理MAS数据" + data);
            if (TextUtils.isEmpty(data)) {
                onError("Connection timed out. Please try again!", null);
                return;
            }
            // The body goes to the subclass unparsed; handleData decides what it means.
            handleData(data);
        } catch (JSONException e) {
            onError("Connection timed out. Please try again!", null);
        }
    }

    protected abstract void handleData(String data) throws JSONException;

    /**
     * Error Data Interface.
     */
    @Override
    public void onError(String message, String data) {
        try {
            // The JSONException from the first attempt triggers one retry with the timeout
            // message and null data, and an exception from the retry is logged.
            handleError(message, data);
        } catch (JSONException jsonException) {
            try {
                handleError("Connection timed out. Please try again!", null);
            } catch (JSONException e) {
                LogUtils.info("handleError failed: " + e);
            }
        }
    }

    /**
     * data is null on every timeout path above.
     */
    protected abstract void handleError(String message, @Nullable String data) throws JSONException;
}
