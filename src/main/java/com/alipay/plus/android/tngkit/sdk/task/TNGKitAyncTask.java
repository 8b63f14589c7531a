/*
 * Adapts the IAP async task base for this SDK. Tasks run on the executor from the
 * AsyncTaskExecutor singleton, errors become IAPError values wrapping an RpcException, and
 * failures are logged. The nested runner first passes each outcome to the subclass through
 * onRPCSuccess or onRPCFailure. It then forwards the same value to the interceptor held in the
 * global TNGRPCConfig, when both exist.
 */
package com.alipay.plus.android.tngkit.sdk.task;

import android.os.AsyncTask;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.iap.android.common.task.AsyncTaskExecutor;
import com.alipay.iap.android.common.task.async.IAPAsyncCallback;
import com.alipay.iap.android.common.task.async.IAPAsyncTask;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.plus.android.tngkit.sdk.RPCManager;
import com.alipay.plus.android.tngkit.sdk.rpc.ITNGRPCWithModleInterceptor;
import com.alipay.plus.android.tngkit.sdk.rpc.TNGRPCConfig;

public abstract class TNGKitAyncTask extends IAPAsyncTask {

    //=============================================================================================

    private static final String TAG = "F2FPayAsyncTask";

    //=============================================================================================

    public TNGKitAyncTask(IAPAsyncCallback callback) {
        super(callback);
    }

    //=============================================================================================

    @Override
    protected IAPError createIAPError(Exception exception) {

        // This default applies to any exception that is not an RpcException, including null. It
        // wraps an RpcException with an empty message, so the original exception's message and
        // type are not carried over.
        IAPError iapError = new IAPError(new RpcException(""));

        if (exception instanceof RpcException) {

            RpcException rpcException = (RpcException) exception;

            iapError = new IAPError(rpcException);
        }

        return iapError;
    }

    public AsyncTask<Void, Void, Object> executeOnDefaultExecutor() {

        // Runs on the executor held by the AsyncTaskExecutor singleton rather than AsyncTask's
        // default one.
        return executeOnExecutor(AsyncTaskExecutor.getInstance().getExecutor());
    }

    @Override
    protected void printError(Exception exception) {

        LoggerWrapper.e(TAG, exception.getMessage(), exception);
    }

    //=============================================================================================

    public static abstract class TNGKitRunner<T> implements IAPAsyncTask.Runner<T> {

        public abstract void onRPCFailure(IAPError iapError);

        public abstract void onRPCSuccess(T t);

        @Override
        public void onFailure(IAPError iapError) {

            // The subclass callback runs first, so if it throws, the log and the interceptor below
            // are skipped.
            onRPCFailure(iapError);

            if (iapError != null) {

                LoggerWrapper.e(TAG, "onFailure: " + iapError.toString());
            }

            // The config is read on every call. A null config or interceptor just skips the hook.
            TNGRPCConfig tngrpcConfig = RPCManager.getTngrpcConfigGlobal();

            if (tngrpcConfig != null) {

                ITNGRPCWithModleInterceptor withModleInterceptor = tngrpcConfig.tngrpcWithModleInterceptor;

                if (withModleInterceptor != null) {

                    // Called even when iapError is null, since only the log above is guarded.
                    withModleInterceptor.afterFailure(iapError);
                }
            }
        }

        @Override
        public void onSuccess(T t) {

            onRPCSuccess(t);

            TNGRPCConfig tngrpcConfig = RPCManager.getTngrpcConfigGlobal();

            if (tngrpcConfig != null) {

                ITNGRPCWithModleInterceptor withModleInterceptor = tngrpcConfig.tngrpcWithModleInterceptor;

                if (withModleInterceptor != null) {

                    withModleInterceptor.afterSuccess(t);
                }
            }
        }
    }

    //=============================================================================================
}
