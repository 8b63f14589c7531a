/*
 * Follows the same UI-thread pattern as BaseDealMasEnhancementListener, but for an
 * AppCompatActivity and with anonymous Runnables. Data goes to onMasDataReceived; empty data, or a
 * JSONException from that hook, becomes onError with a fixed message and null pid. Errors go to
 * onMasErrorReceived on the UI thread. It leaves showLoading and hideLoading to subclasses.
 */
package my.com.dorrevia.ewallet.api;

import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;

import io.reactivex.annotations.Nullable;

import my.com.dorrevia.ewallet.model.BaseBean;
import my.com.dorrevia.ewallet.model.IBaseModel;
import my.com.dorrevia.ewallet.utils.LogUtils;

import org.json.JSONException;

public abstract class BaseDealMasListerner implements IBaseModel.OnWalletListener {
    private AppCompatActivity activity;

    public BaseDealMasListerner(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final BaseBean bean) throws JSONException {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                            // Runs inside the posted Runnable, so the data is read and handled on
                            // the UI thread.
                            String result = bean.getData();
                            LogUtils.info("统一处理MAS数据" + result);
                            if (TextUtils.isEmpty(result)) {
                                // Empty data becomes an error with null pid instead of reaching
                                // onMasDataReceived.
                                onError("Connection timed out. Please try again!", null);
                                return;
                            }
                            onMasDataReceived(result);

                    } catch (JSONException e) {
                        onError("Connection timed out. Please try again!", null);
                    }
                }
            });
    }

    @Override
    public void onError(final String errorMsg, final String pid) {
        // Without an activity the error cannot be posted, so it is dropped.
        if (activity == null) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    onMasErrorReceived(errorMsg, pid);
                } catch (JSONException e) {
                    // A JSONException from the error hook is only logged as info, which ends the
                    // chain without another onError.
                    LogUtils.info("MAS error handling failed: " + e);
                }
            }
        });
    }


    protected abstract void onMasDataReceived(String result) throws JSONException;

    protected abstract void onMasErrorReceived(String errorMsg, @Nullable String pid) throws JSONException;
}
