/*
 * Sets the main thread's priority when a switch allows it, and returns the priority it had before
 * so that a caller can pass it back later to restore it.
 */
package com.alibaba.ariver.app.api.performance.runtime.utils;

import android.os.Looper;
import android.os.Process;

import androidx.annotation.Keep;

import com.alibaba.ariver.app.api.performance.ThreadOptimizeSwitch;

@Keep
public class RuntimeUtils {

    @Keep
    public static Integer updateMainThreadPriority(Integer priority) {
        Integer originalPriority = null;
        try {
            if (priority == null || Looper.getMainLooper() != Looper.myLooper()) {
                return null;
            }
            boolean enabled = ThreadOptimizeSwitch.mainThreadPriority();
            if (enabled) {
                originalPriority = Process.getThreadPriority(Process.myTid());
                Process.setThreadPriority(priority);
            }
        } catch (Throwable ignore) {
        }

        // Null when priority is null, when called off the main thread, when the switch is off, or
        // when reading the current priority threw.
        return originalPriority;
    }

}
