/*
 * Wallet listener base that moves results onto the activity's UI thread and narrows them to two
 * hooks: onMasDataReceived with the bean's data string, and onMasErrorReceived with the message
 * and an optional pid. Empty data, and a JSONException from the data hook, become an onError call
 * with a fixed message, which posts to the UI thread again. The loading hooks do nothing.
 */
package my.com.dorrevia.ewallet.api;

import android.app.Activity;
import android.text.TextUtils;

import io.reactivex.annotations.Nullable;

import my.com.dorrevia.ewallet.model.BaseBean;
import my.com.dorrevia.ewallet.model.IBaseModel;
import my.com.dorrevia.ewallet.utils.LogUtils;

import org.json.JSONException;

public abstract class BaseDealMasEnhancementListener implements IBaseModel.OnWalletListener {
    private Activity activity;

    protected BaseDealMasEnhancementListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final BaseBean bean) {
            activity.runOnUiThread(() -> {
                try {
                        String result = bean.getData();
                        LogUtils.info("统一处理MAS数据" + result);
                        if (TextUtils.isEmpty(result)) {
                            // Routing through onError means the subclass sees empty data as an
                            // error with a null pid.
                            onError("Connection timed out. Please try again!", null);
                            return;
                        }
                        onMasDataReceived(result);

                } catch (JSONException e) {
                    onError("Connection timed out. Please try again!", null);
                }
            });
    }

    @Override
    public void onError(final String errorMsg, final String pid) {
        // Without an activity there is no UI thread to post to, so the error is dropped.
        if (activity == null) {
            return;
        }

        activity.runOnUiThread(() -> {
            try {
                onMasErrorReceived(errorMsg, pid);
            } catch (JSONException e) {
                // A JSONException from the error hook is only logged, so it is not reported a
                // second time.
                LogUtils.logException(e);
            }
        });
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    protected abstract void onMasDataReceived(String result) throws JSONException;

    protected abstract void onMasErrorReceived(String errorMsg, @Nullable String pid) throws JSONException;
}
