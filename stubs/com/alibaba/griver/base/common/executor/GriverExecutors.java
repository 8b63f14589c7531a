// Stand-in for the Griver mini-program SDK's executors (proprietary, not in the tree); only the members the code calls.
package com.alibaba.griver.base.common.executor;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/** The SDK's thread pools by kind: UI runs on the main thread, the others on background pools. */
public final class GriverExecutors {
    private static final Map<ExecutorType, Executor> EXECUTORS = new EnumMap<>(ExecutorType.class);
    private static ScheduledThreadPoolExecutor scheduled;

    private GriverExecutors() {
    }

    public static synchronized Executor getExecutor(ExecutorType type) {
        Executor executor = EXECUTORS.get(type);
        if (executor == null) {
            if (type == ExecutorType.UI) {
                Handler main = new Handler(Looper.getMainLooper());
                executor = main::post;
            } else if (type == ExecutorType.URGENT) {
                executor = Executors.newCachedThreadPool();
            } else {
                ExecutorService pool = Executors.newFixedThreadPool(4);
                executor = pool;
            }
            EXECUTORS.put(type, executor);
        }
        return executor;
    }

    public static synchronized ScheduledThreadPoolExecutor getScheduledExecutor() {
        if (scheduled == null) {
            scheduled = new ScheduledThreadPoolExecutor(1);
        }
        return scheduled;
    }
}
