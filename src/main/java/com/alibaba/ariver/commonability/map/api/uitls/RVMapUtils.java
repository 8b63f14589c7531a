/*
 * Thread and app lookup helpers for the map module. callOnMain runs a Callable on the main thread
 * and blocks the caller until it finishes, passing the value back through a Ref holder.
 * getTopAppId asks the map app service first and falls back to the top of the app manager's stack.
 */
package com.alibaba.ariver.commonability.map.api.uitls;

import android.text.TextUtils;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.AppManager;
import com.alibaba.ariver.commonability.map.MapSDKProxyPool;
import com.alibaba.ariver.commonability.map.api.app.RVMapAppService;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.util.Stack;
import java.util.concurrent.Callable;

public class RVMapUtils {
    public static <V> V callOnMain(final Callable<V> callable) {
        if (callable == null) {
            return null;
        }
        // Already on the main thread: the callable runs inline and the cross-thread wait below is
        // skipped.
        if (ExecutorUtils.isMainThread()) {
            try {
                return callable.call();
            } catch (Throwable throwable) {
                RVLogger.e("RVMapUtils", throwable);
                return null;
            }
        }
        final Ref<V> result = new Ref<>();

        ExecutorUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                try {
                    result.value = callable.call();
                } catch (Throwable throwable) {
                    RVLogger.e("RVMapUtils", throwable);
                } finally {
                    synchronized (result) {
                        result.done = true;
                        result.notifyAll();
                    }
                }
            }
        });

        synchronized (result) {
            try {
                // The loop covers spurious wakeups and a task that finishes before wait is
                // reached. An interruption ends the wait early and can return null before the task
                // has run.
                while (!result.done) {
                    result.wait();
                }
            } catch (Throwable throwable) {
                RVLogger.e("RVMapUtils", throwable);
            }
        }
        return result.value;
    }

    public static App getTopApp() {
        AppManager appManager = MapSDKProxyPool.INSTANCE.appManager.get();
        Stack<App> stack = appManager != null ? appManager.getAppStack() : null;
        if (stack != null) {
            // Size and top are read under the stack's lock, so another thread can't empty the
            // stack between the two calls.
            synchronized (stack) {
                return stack.size() == 0 ? null : stack.lastElement();
            }
        }
        return null;
    }

    public static String getTopAppId() {
        String topAppId = null;
        RVMapAppService appService = MapSDKProxyPool.INSTANCE.mapAppService.get();
        if (appService != null) {
            topAppId = appService.findTopRunningAppId();
        }
        if (!TextUtils.isEmpty(topAppId)) {
            return topAppId;
        }
        App topApp = getTopApp();
        return (topApp != null ? topApp.getAppId() : null);
    }


    static class Ref<V> {
        public volatile V value;
        public volatile boolean done;
    }
}
