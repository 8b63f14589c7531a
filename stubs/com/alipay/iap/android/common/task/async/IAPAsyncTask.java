// Stand-in for the A+ common SDK's background task helper (not in the tree): runs work on a
// background thread and hands the result or the error to the main thread, either through the
// static asyncTask calls or as an AsyncTask built over an IAPAsyncCallback.
package com.alipay.iap.android.common.task.async;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.common.log.LoggerWrapper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class IAPAsyncTask extends AsyncTask<Void, Void, Object> {

    private static final String TAG = "IAPAsyncTask";

    private final IAPAsyncCallback callback;
    private IAPError error;

    public IAPAsyncTask(IAPAsyncCallback callback) {
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Void... params) {
        try {
            return callback == null ? null : callback.execute();
        } catch (Exception e) {
            printError(e);
            error = createIAPError(e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        if (callback == null) {
            return;
        }
        if (error != null) {
            callback.onFailure(error);
        } else {
            callback.onSuccess(result);
        }
    }

    /** The error handed to the callback for a failure of its work. */
    protected IAPError createIAPError(Exception exception) {
        return new IAPError(exception);
    }

    protected void printError(Exception exception) {
        LoggerWrapper.e(TAG, "task failed", exception);
    }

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
