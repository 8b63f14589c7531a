/*
 * Base for request tasks that ExecuteEngine runs one at a time; the engine calls setEngine before
 * running each one. The caller sets the request and a callback, and setCallback wraps that
 * callback so results and statuses pass through the engine's interceptors and then reach the
 * caller on the main thread. Subclasses do their work in execute and report through onStatus and
 * callback, so both setCallback and setEngine must come before either of those calls.
 */
package com.zenletra.core.framework.engine;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.CallSuper;

import com.zenletra.core.env.logger.Logger;
import com.zenletra.core.framework.entity.BaseRequest;
import com.zenletra.core.framework.entity.BaseResponse;
import com.zenletra.core.framework.product.ICallback;
import com.zenletra.core.framework.trace.FlowTracer;

import java.util.Iterator;

public abstract class BaseTask<Request extends BaseRequest, Response extends BaseResponse> {
    private static final String TAG = "BaseTask";
    /**
     * Bound to the main looper, so deliveries run on the UI thread whatever thread execute ran on.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    protected ICallback<Request, Response> callback;
    protected ExecuteEngine engine;
    protected Request request;

    /**
     * Turns a status code into a log label; codes 2 and 3 share one label, and unknown codes print
     * as numbers, e.g. 7 becomes "7".
     */
    private static String statusName(int status) {
        String result;
        switch (status) {
            case 1:
                result = "STATUS_WAITING_FOR_INPUT";
                break;
            case 2:
            case 3:
                result = "RESULT_INCORRECT_ORIGIN";
                break;
            case 100:
                result = "RESULT_SUCCESS";
                break;
            case 101:
                result = "RESULT_FAILURE";
                break;
            case 102:
                result = "RESULT_CANCELED";
                break;
            case 103:
                result = "RESULT_NO_MATCH";
                break;
            case 113:
                result = "RESULT_TIMEOUT";
                break;
            case 129:
                result = "RESULT_SYSTEMBLOCK";
                break;
            default:
                result = String.valueOf(status);
        }

        return result;
    }

    public abstract void execute() throws Exception;

    @CallSuper
    protected void beforeExecute() {
    }

    @CallSuper
    protected void afterExecute() {
    }

    @CallSuper
    public void cancel() {
    }

    @CallSuper
    public void release() {
    }

    protected abstract int getResponseType();

    public abstract BaseResponse createEmptyResponse();

    /**
     * Every interceptor, in list order, sees the same request and response and may alter the
     * response before the wrapped callback receives it.
     */
    protected void callback(Response response) {
        if (this.engine.getInterceptors().size() > 0) {
            Iterator iterator = this.engine.getInterceptors().iterator();

            while (iterator.hasNext()) {
                ExecuteEngine.Interceptor<Request, Response> interceptor = (ExecuteEngine.Interceptor) iterator.next();
                interceptor.intercept(this.request, response);
            }

            this.callback.onResult(this.request, response);
        } else {
            this.callback.onResult(this.request, response);
        }

    }

    protected void onStatus(int status) {
        Logger.d("BaseTask", "onStatus:" + statusName(status));
        // Interceptors are chained: each receives the previous one's result, e.g. a 100 turned
        // into 101 by the first is what the second sees.
        int newStatus = status;
        if (this.engine.getInterceptors().size() > 0) {
            for (final ExecuteEngine.Interceptor interceptor : this.engine.getInterceptors()) {
                newStatus = interceptor.interceptStatus(newStatus);
            }

            this.callback.onStatus(newStatus);
        } else {
            this.callback.onStatus(status);
        }

    }

    public void setCallback(final ICallback callback) {
        this.callback = new ICallback<Request, Response>() {
            @Override
            public void onResult(final Request request, final Response response) {
                // Stores the request on the response and records its result code in FlowTracer on
                // the calling thread, then posts delivery to the main thread.
                response.request = request;
                FlowTracer.getInstance().setResultCode(response.resultCode);
                BaseTask.this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(request, response);
                    }
                });
            }

            @Override
            public void onStatus(final int status) {
                // Statuses go through the same handler as results, so the caller receives both in
                // the order they were posted.
                BaseTask.this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onStatus(status);
                    }
                });
            }
        };
    }

    public void setEngine(ExecuteEngine engine) {
        this.engine = engine;
    }

    public void setRequest(Request request) {
        this.request = request;
    }
}
