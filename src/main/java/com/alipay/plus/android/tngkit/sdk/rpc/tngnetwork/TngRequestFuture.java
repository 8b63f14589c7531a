/*
 * Turns the asynchronous ITngWalletHttpCallback into a blocking Future: onSuccess or onError
 * record the outcome under the object's monitor and wake waiters, and get waits on that monitor
 * until one arrives. Errors come back from get as an IAPError value instead of being thrown, so
 * callers must check the returned object's type.
 */
package com.alipay.plus.android.tngkit.sdk.rpc.tngnetwork;

import com.alipay.iap.android.common.errorcode.IAPError;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class TngRequestFuture implements ITngWalletHttpCallback<String>, Future<Object> {
    private Object result;
    private boolean success = false;
    private IAPError error = null;
    private boolean cancelled = false;


    @Override
    public synchronized void onSuccess(String value) {
        this.success = true;
        this.result = value;
        notifyAll();
    }

    @Override
    public synchronized void onError(String errorCode, String errorMsg) {
        this.error = new IAPError(errorCode, errorMsg);
        notifyAll();
    }



    @Override
    public synchronized boolean cancel(boolean mayInterruptIfRunning) {
        cancelled = true;
        notifyAll();
        // We can't cancel in-flight requests.
        return false;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public synchronized boolean isDone() {
        return success || error != null || isCancelled();
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        try {
            return doGet(null);
        } catch (TimeoutException e) {
            // Reached when the untimed wait ends without an outcome, for example after cancel()
            // wakes it.
            throw new AssertionError(e);
        }
    }

    @Override
    public Object get(long timeout, TimeUnit units)
            throws InterruptedException, ExecutionException, TimeoutException {
        return doGet(TimeUnit.MILLISECONDS.convert(timeout, units));
    }

    private synchronized Object doGet(Long timeoutMs) throws InterruptedException,
            ExecutionException, TimeoutException {
        // Checked before success, so if both callbacks fired the error wins.
        if (error != null) {
            return error;
        }

        if (success) {
            return result;
        }

        // null means wait with no limit; a timeout of zero or less skips waiting, so get(0,
        // SECONDS) on an unfinished request throws TimeoutException at once.
        if (timeoutMs == null) {
            wait(0);
        } else if (timeoutMs > 0) {
            wait(timeoutMs);
        }

        if (error != null) {
            return error;
        }

        if (!success) {
            throw new TimeoutException();
        }

        return result;
    }
}
