// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.kernel.common.utils;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs work on the main thread or on the engine's background pool. */
public final class ExecutorUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    private ExecutorUtils() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void runOnMain(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    /** Runs at once when already off the main thread, else on the pool. */
    public static void runNotOnMain(ExecutorType type, Runnable runnable) {
        if (isMainThread()) {
            execute(type, runnable);
        } else {
            runnable.run();
        }
    }

    /** UI posts to the main thread, SYNC runs in place, the rest go to the pool. */
    public static void execute(ExecutorType type, Runnable runnable) {
        if (type == ExecutorType.UI) {
            MAIN.post(runnable);
        } else if (type == ExecutorType.SYNC) {
            runnable.run();
        } else {
            POOL.execute(runnable);
        }
    }
}
