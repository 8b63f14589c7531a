/*
 * Helpers that post work to the main thread through one shared handler, or run it on a new thread.
 */
package com.alipay.plus.tiny.dynamic.widget.util;

import android.os.Handler;
import android.os.Looper;

public class TaskUtils {

    private final static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Removes only runnables posted through this class's handler, because a Handler removes only
     * the callbacks it posted itself.
     */
    public final static void removeCallbacks(Runnable runnable) {
        try {
            mainHandler.removeCallbacks(runnable);
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * Starts a new, unpooled thread on each call.
     */
    public final static void runInBackground(Runnable runnable) {
        new Thread(runnable).start();
    }

    public final static void runInMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public final static void runInMainThread(Runnable runnable, long delay) {
        mainHandler.postDelayed(runnable, delay);
    }
}
