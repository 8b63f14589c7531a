// Stand-in for the face-to-face pay SDK (can't be had): the SDK's RPCs run on one background thread; listeners hear back on the main thread.
package com.alipay.iap.android.f2fpay.common;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class F2FPayExecutors {
    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "F2FPay");
        t.setDaemon(true);
        return t;
    });
    private static Handler main;

    private F2FPayExecutors() {
    }

    public static void background(Runnable task) {
        BACKGROUND.execute(task);
    }

    public static synchronized Handler main() {
        if (main == null) main = new Handler(Looper.getMainLooper());
        return main;
    }

    public static void onMain(Runnable task) {
        main().post(task);
    }
}
