/*
 * Provides one process-wide background HandlerThread, created and started on the first getInstance
 * call and returned to every later caller. The name passed on that first call becomes the thread's
 * name; later names are ignored because the existing instance is returned.
 */
package com.alibaba.ariver.app.api.performance;

import android.os.HandlerThread;

import androidx.annotation.Keep;

@Keep
public class TinyHandlerThread extends HandlerThread {

    private static final String TINY_HANDLER_THREAD = "TinyHandlerThread";

    private TinyHandlerThread(String name) {
        super(name);
    }

    private TinyHandlerThread(String name, int priority) {
        super(name, priority);
    }

    /**
     * Set once on first creation and never cleared.
     */
    private static volatile TinyHandlerThread sInstance;

    @Keep
    public static synchronized TinyHandlerThread getInstance() {
        return getInstance(TINY_HANDLER_THREAD);
    }

    @Keep
    public static synchronized TinyHandlerThread getInstance(String name) {
        if (sInstance == null) {
            synchronized (TinyHandlerThread.class) {
                if (sInstance == null) {
                    sInstance = new TinyHandlerThread(name);
                    // Started before being returned, so callers always receive a running thread
                    // whose looper they can obtain.
                    sInstance.start();
                }
            }
        }
        return sInstance;
    }
}
