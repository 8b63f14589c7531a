// Stand-in for the A+ common SDK's task executor holder (not in the tree): one shared pool that
// the SDK's AsyncTasks run on.
package com.alipay.iap.android.common.task;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class AsyncTaskExecutor {

    private static final AsyncTaskExecutor INSTANCE = new AsyncTaskExecutor();

    private final Executor executor = Executors.newCachedThreadPool();

    private AsyncTaskExecutor() {
    }

    public static AsyncTaskExecutor getInstance() {
        return INSTANCE;
    }

    public Executor getExecutor() {
        return executor;
    }
}
