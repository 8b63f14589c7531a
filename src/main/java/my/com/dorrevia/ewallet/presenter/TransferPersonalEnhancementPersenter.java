/*
 * Sends a personal transfer request and holds its outcome until at least two seconds after
 * sending, measured with SystemClock.uptimeMillis. transferPersonal records the start time; a
 * success is then posted to onTransferPersonalResult after the remaining delay. Errors are split:
 * codes in a fixed set of TransferStringUtils constants go straight to onTransferPersonalChecked
 * with false and no delay, while any other code is posted after the remaining delay with true.
 * Delayed results run through one static Handler on the main looper, and the loading hooks are
 * empty, so this presenter never drives a loading indicator.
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
import my.com.dorrevia.ewallet.mvp.TransferPersonalMvp;
import my.com.dorrevia.ewallet.ui.transfer.utils.TransferStringUtils;

import org.json.JSONException;

public class TransferPersonalEnhancementPersenter<V extends TransferPersonalMvp> extends BasePresenter {

    private TransferPersonalMvp view;
    /**
     * Static, so it is created once and shared by every instance; each Runnable posted to it runs
     * on the main thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public TransferPersonalEnhancementPersenter(final V view) {
        this.view = view;
    }


    public void transferPersonal(final AppCompatActivity activity, final String url, final String params){

        // uptimeMillis is not affected by changes to the device's wall clock, so such a change
        // cannot skew the computed delay.
        final long startTime = SystemClock.uptimeMillis();

        ApiManager.getInstance().sendRequest(activity, url, params
                , new BaseDealWalletListerner(activity) {
                    @Override
                    protected void handleData(final String responseData) throws JSONException {
                        // Example: a response arriving 700 ms after sending is posted with a 1300
                        // ms delay.
                        postSuccess(remainingDelay(startTime), responseData);
                    }

                    @Override
                    protected void handleError(String errorCode, String errorMsg) throws JSONException {
                        // Codes in this list are reported at once, with false as the second
                        // argument and without the minimum delay.
                        if (TextUtils.equals(errorCode, TransferStringUtils.CODE_1001) ||
                                TextUtils.equals(errorCode, TransferStringUtils.CODE_1003) ||
                                TextUtils.equals(errorCode, TransferStringUtils.CODE_1004) ||
                                TextUtils.equals(errorCode, TransferStringUtils.CODE_1005) ||
                                TextUtils.equals(errorCode, TransferStringUtils.CODE_1006) ||
                                TextUtils.equals(errorCode, TransferStringUtils.CODE_2000) ||
                                TextUtils.equals(errorCode, TransferStringUtils.CODE_2001) ||
                                TextUtils.equals(errorCode, TransferStringUtils.CODE_2002) ||
                                TextUtils.equals(errorCode, TransferStringUtils.CODE_2003) ||
                                TextUtils.equals(errorCode, TransferStringUtils.CODE_2006) ||
                                TextUtils.equals(errorCode, TransferStringUtils.CODE_1008) ||
                                TextUtils.equals(errorCode, TransferStringUtils.CODE_3000)) {
                            if (view != null) {
                                view.onTransferPersonalChecked(errorCode, false);
                            }
                        } else {
                            // Any code outside the list is posted after the remaining delay with
                            // true.
                            postFailure(remainingDelay(startTime), errorCode);
                        }

                    }

                    // Left empty, so nothing in this presenter shows or hides a loading indicator.
                    @Override
                    public void showLoading() {

                    }

                    @Override
                    public void hideLoading() {

                    }
                });
    }

    // Time still to wait so that the result shows at least 2 seconds after the request started
    private long remainingDelay(long startTime) {
        long currentTimestamp = SystemClock.uptimeMillis();
        long delay = currentTimestamp - startTime;
        // Example: 2500 ms elapsed returns 0; exactly 2000 ms falls to the else branch and also
        // gives 0; 600 ms elapsed returns 1400.
        if (delay > 2000L) {
            return 0;
        } else {
            return (2000L - delay);
        }
    }


    private void postSuccess(long delay, final String message) {
        // view is assigned only in the constructor, so this check gives the same answer for the
        // whole life of an instance.
        if (view == null) {
            return;
        }
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The catch stops an exception from the view callback from escaping into the
                // Handler's message dispatch on the main thread.
                try {
                    view.onTransferPersonalResult(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, delay);
    }

    private void postFailure(long delay, final String errorCode) {
        if (view == null) {
            return;
        }
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // true marks the delayed error path, in contrast to the false passed for
                    // listed codes in handleError.
                    view.onTransferPersonalChecked(errorCode, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, delay);
    }

}
