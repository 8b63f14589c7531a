/*
 * Reads startup and configuration data for the runtime checks through reflection and the default
 * SharedPreferences, keeping each resolved handle or value in a static field. coldStartType and
 * processAttachTime are gated by the runtime-info switch and return -10 when it is off or a lookup
 * fails. getOptimizeConfigFromSp memoizes preference strings per name, using a context that
 * getContext obtains by reflection.
 */
package com.alibaba.ariver.app.api.performance;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import com.alipay.mobile.common.logging.api.LoggerFactory;

import java.util.concurrent.ConcurrentHashMap;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class RuntimeOptHelper {

    public static final String TAG = RuntimeOptHelper.class.getName();
    /**
     * Cached handle for the cold-start link type field; it stays null after a failed lookup, so
     * the lookup is retried on the next call.
     */
    private static Field filed;
    private static Context context;
    private static Method getProcessAttachTimeMethod;

    /**
     * Per-name cache of preference strings; once a name is stored, later edits to that preference
     * are not seen.
     */
    private static ConcurrentHashMap<String, String> concurrentHashMap = new ConcurrentHashMap<>(2);

    private RuntimeOptHelper() {
    }

    public static int coldStartType() {
        try {
            if (!TinyStartupOptimizeSwitch.runtimeInfoAdd()) {
                return -10;
            }
            if (filed == null) {
                filed = Class.forName("com.alipay.mobile.common.logging.util.monitor.TraceMonitor").getDeclaredField("sColdStartupLinkType");
            }
            // Reads a static field with get(null) and unboxes it to int.
            return (int) filed.get(null);
        } catch (Throwable throwable) {
            DLog.e(TAG, "coldStartType error", throwable);
        }
        return -10;
    }

    public static Context getContext() {
        try {
            // The context is resolved only while it is still null; on failure it stays null, null
            // is returned, and the next call tries again.
            if (context == null) {
                Method getLogContextMethod = LoggerFactory.class.getMethod("getLogContext");
                Object o = getLogContextMethod.invoke(null);
                Method getContextMethod = Class.forName("com.alipay.mobile.common.logging.LogContextImpl").getMethod("getApplicationContext");
                context = (Context) getContextMethod.invoke(o);
            }
        } catch (Throwable throwable) {
            DLog.e(RuntimeOptHelper.class.getName(), "getContext error:", throwable);
        }
        DLog.d(TAG, "context:" + context);
        return context;
    }

    public static String getOptimizeConfigFromSp(String name) {
        try {
            String target = concurrentHashMap.get(name);
            if (target == null) {
                DLog.d(TAG, "concurrentHashMap is null");
                SharedPreferences sharedPreferences = PreferenceManager.
                        getDefaultSharedPreferences(RuntimeOptHelper.getContext());
                if (sharedPreferences != null) {
                    target = sharedPreferences.getString(name, "");
                } else {
                    target = "";
                }
                // A missing key is cached as "" as well, so absent config is not read again.
                concurrentHashMap.put(name, target);
            }
            DLog.d(TAG, "name:" + name + ";getOptimizeConfigFromSp:" + target);
            return target;
        } catch (Throwable throwable) {
            DLog.e(TAG, "getContext error:", throwable);
        }
        // Any exception returns "" without caching it, so the next call for that name retries.
        return "";
    }

    private static Object startupSafeguardObj;

    public static long processAttachTime() {
        try {
            if (!TinyStartupOptimizeSwitch.runtimeInfoAdd()) {
                return -10;
            }
            // Both the singleton and the method must be cached; if either one is null, both are
            // resolved again.
            if (getProcessAttachTimeMethod == null || startupSafeguardObj == null) {
                Class<?> startupSafeguardClazz = Class.forName("com.alipay.mobile.quinox.startup.StartupSafeguard");
                Method getInstanceMethod = startupSafeguardClazz.getDeclaredMethod("getInstance");
                startupSafeguardObj = getInstanceMethod.invoke(null);
                getProcessAttachTimeMethod = startupSafeguardClazz.getDeclaredMethod("getProcessAttachTime");
            }
            // Elapsed milliseconds since attach, truncated to whole seconds: a current time of
            // 125000 ms and an attach time of 5000 ms give 120000 ms, reported as 120, and 1999 ms
            // would give 1.
            long processAttachTimeL = SystemClock.elapsedRealtime() - (long) getProcessAttachTimeMethod.invoke(startupSafeguardObj);
            return processAttachTimeL / 1000;
        } catch (Throwable throwable) {
            DLog.e(TAG, "processAttachTime error", throwable);
        }
        return -10;
    }
}
