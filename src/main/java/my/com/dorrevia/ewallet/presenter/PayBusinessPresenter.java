/*
 * Sends payment requests and holds the result back so the loading phase lasts a minimum time.
 * sendPayment records an uptime start. When the response arrives, it works out how much of
 * MIN_LOADING_MS is left and posts the success or failure callback to the main looper after that
 * delay, through one shared static Handler. sendPaymentWithParam goes through sendRequestWithType
 * with a config type and delivers its result at once, with no minimum delay. Both error paths read
 * a title string from the JSON error body and pass it to onBusinessResult as the reason.
 */
package my.com.dorrevia.ewallet.presenter;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealWalletListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.mvp.PayBusinessMvp;
import my.com.dorrevia.ewallet.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PayBusinessPresenter<V extends PayBusinessMvp> extends BasePresenter {
    private PayBusinessMvp mView;
    /**
     * Static, so one main-thread Handler is shared by every instance, and delayed callbacks posted
     * here always run on the main thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Minimum time, in milliseconds of uptime, between sending a payment through sendPayment and
     * reporting its outcome to the view.
     */
    public static final int MIN_LOADING_MS=2000;
    public PayBusinessPresenter(V view) {
        mView = view;
    }

    public void sendPayment(AppCompatActivity activity, String serviceCode, String params) {
        // uptimeMillis is monotonic, so the measured elapsed time is not affected by wall-clock
        // changes.
        long startTime=SystemClock.uptimeMillis();
        ApiManager.getInstance().sendRequest(activity, serviceCode, params, new BaseDealWalletListerner(activity) {

            @Override
            public void showLoading() {
                if (null == mView) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.showLoading();
                    }
                });

            }

            @Override
            public void hideLoading() {
                if (null == mView) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.hideLoading();
                    }
                });
            }

            @Override
            protected void handleData(String data) throws JSONException {
                if (null == mView) {
                    return;
                }
                // The view's loading state is hidden right away; only the onBusinessLoaded call is
                // held back by the remaining delay.
                mView.hideLoading();
                postSuccessDelayed(remainingLoadingTime(startTime),data);
            }

            @Override
            protected void handleError(String errorCode, String body) throws JSONException {
                String reason = null;
                if (null == mView) {
                    return;
                }
                if (!TextUtils.isEmpty(body)) {
                    // A non-empty body must be valid JSON, or the JSONObject constructor throws
                    // JSONException out of this method before the view is told. optString gives an
                    // empty string when title is absent; an empty body leaves reason null.
                    JSONObject jsonObject = new JSONObject(body);
                    reason = jsonObject.optString("title");
                }
                mView.hideLoading();
                postFailureDelayed(remainingLoadingTime(startTime),errorCode, reason);

            }
        });
    }
    /**
     * Handles the error body the same way as sendPayment, but both outcomes reach the view
     * immediately from the listener rather than through mainHandler.
     */
    public void sendPaymentWithParam(AppCompatActivity activity, String serviceCode, String params,String configType) {
        ApiManager.getInstance().sendRequestWithType(activity, serviceCode, params,configType,new BaseDealWalletListerner(activity) {

            @Override
            public void showLoading() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.showLoading();
                    }
                });
            }

            @Override
            public void hideLoading() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.hideLoading();
                    }
                });
            }

            @Override
            protected void handleData(String data) throws JSONException {
                mView.hideLoading();
                mView.onBusinessLoaded(data);
            }

            @Override
            protected void handleError(String errorCode, String body) throws JSONException {
                String reason = null;
                if (!TextUtils.isEmpty(body)) {
                    JSONObject jsonObject = new JSONObject(body);
                    reason = jsonObject.optString("title");
                }
                mView.hideLoading();
                mView.onBusinessResult(errorCode, reason);

            }
        });
    }

    // Time still needed so that the loading state lasts at least MIN_LOADING_MS.
    private long remainingLoadingTime(long startTime) {
        long elapsed = SystemClock.uptimeMillis() - startTime;
        // Example: a response 500 ms after the start waits 2000 - 500 = 1500 ms. A response at
        // 2500 ms waits 0. A response at exactly 2000 ms also waits 0, through the second branch.
        return elapsed > MIN_LOADING_MS ? 0 : MIN_LOADING_MS - elapsed;
    }

    private void postSuccessDelayed(long delayMillis, final String data) {
        if (null == mView) {
            return;
        }
        // mView is checked only at posting time; the view call itself runs later on the main
        // thread, after delayMillis, with data captured by the lambda.
        mainHandler.postDelayed(() -> onSuccess(data), delayMillis);
    }

    private void onSuccess(String data) {
        // Exceptions from the view are logged by message instead of escaping into the main looper,
        // which runs this Runnable.
        try {
            mView.onBusinessLoaded(data);
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
    }

    private void postFailureDelayed(long delayMillis, final String resultCode, final String resultMsg) {
        if (null == mView) {
            return;
        }
        // Same delayed delivery as postSuccessDelayed, carrying the error code and the
        // title-derived reason.
        mainHandler.postDelayed(() -> onFailure(resultCode, resultMsg), delayMillis);
    }

    private void onFailure(String resultCode, String resultMsg) {
        try {
            mView.onBusinessResult(resultCode, resultMsg);
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
    }
}
