/*
 * Turns a task failure into a failure response for the task's callback and records the error in
 * FlowTracer. toastError can show the recorded error info as JSON on a registered activity.
 */
package com.zenletra.core.framework.engine;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.zenletra.core.framework.entity.BaseResponse;
import com.zenletra.core.framework.trace.FlowTracer;

public class DefaultExceptionHandler implements ExecuteEngine.ExecuteExceptionHandler {
    private static Activity activity;

    public DefaultExceptionHandler() {
    }

    public static void setActivity(Activity activity) {
        DefaultExceptionHandler.activity = activity;
    }

    @Override
    public void handlerException(BaseTask task, Throwable throwable) {
        if (task instanceof BaseTask) {
            BaseResponse response = task.createEmptyResponse();
            response.responseType = task.getResponseType();
            // 101 is the code that statusName labels RESULT_FAILURE; sending it through
            // task.callback lets interceptors see it.
            response.resultCode = 101;
            task.callback(response);
            FlowTracer.getInstance().error(101, "Process Error", throwable);
        }

    }

    public void toastError() {
        // Serialized on the calling thread; the long toast is shown on the main thread only if an
        // activity was set by then.
        final String json = JSON.toJSONString(FlowTracer.getInstance().getErrorInfo());
        (new Handler(Looper.getMainLooper())).post(new Runnable() {
            @Override
            public void run() {
                if (DefaultExceptionHandler.activity != null) {
                    Toast.makeText(DefaultExceptionHandler.activity, json, 1).show();
                }

            }
        });
    }
}
