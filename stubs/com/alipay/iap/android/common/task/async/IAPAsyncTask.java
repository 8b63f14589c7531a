// Stand-in for the A+ common SDK's background task helper (not in the tree): runs work on a
// background thread and hands the result or the error to the main thread.
package com.alipay.iap.android.common.task.async;

import android.os.Handler;
import android.os.Looper;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.common.log.LoggerWrapper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class IAPAsyncTask {

    private static final String TAG = "IAPAsyncTask";

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /** Work run in the background; onSuccess or onFailure is then called on the main thread. */
    public interface Runner<T> {
        T execute() throws Exception;

        void onSuccess(T result);

        void onFailure(IAPError error);
    }

    public static void asyncTask(final Runnable runnable) {
        EXECUTOR.execute(runnable);
    }

    public static <T> void asyncTask(final Runner<T> runner) {
        if (runner == null) {
            return;
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                T result;
                try {
                    result = runner.execute();
                } catch (final Exception e) {
                    LoggerWrapper.e(TAG, "task failed", e);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            runner.onFailure(new IAPError(e));
                        }
                    });
                    return;
                }
                final T value = result;
                post(new Runnable() {
                    @Override
                    public void run() {
                        runner.onSuccess(value);
                    }
                });
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
