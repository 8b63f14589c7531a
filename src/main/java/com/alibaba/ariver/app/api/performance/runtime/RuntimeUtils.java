/*
 * Static helpers that gather runtime facts for performance reporting and keep a few of them across
 * launches. Connectivity, GC counters, the app version, a reflective overlay-installation check
 * and a pool-network check are read on demand, and each swallows failures and returns a fallback.
 * The two runtimeDump methods write a start snapshot into the "tinyFlag" preferences, and
 * runtimeDumpWhenTinyOnCreate later overwrites only its thread time and GC string. Cold start and
 * first launch are decided once per process and cached in static fields.
 * RuntimeOptHelper.getContext() must return a usable context before any preferences or
 * system-service method runs.
 */
package com.alibaba.ariver.app.api.performance.runtime;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Debug;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;

import com.alibaba.ariver.app.api.performance.DLog;
import com.alibaba.ariver.app.api.performance.RuntimeOptHelper;
import com.alibaba.ariver.app.api.performance.ThreadOptimizeSwitch;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class RuntimeUtils {
    private static final String TAG = "RuntimeUtils";

    private RuntimeUtils() {
    }

    /**
     * Stays true until the first isColdStartup call in this process clears it.
     */
    private static boolean isFirstStarting = true;

    public static final int ZERO_VALUE = 0;

    /**
     * Reflective handle for isPoolNetwork, looked up on first use and then reused.
     */
    private static Method mIsPoolNetworkMethod;

    /**
     * Reads a static int field by reflection and reports true only when it equals 3; any lookup,
     * access or unboxing failure yields false.
     */
    public static boolean overlayInstallation() {
        boolean isOverlayInstallation = false;
        try {
            // The Field is resolved once and kept in the static field declared below; a failed
            // lookup leaves it null, so the next call tries again.
            if (field == null) {
                field = Class.forName("com.alipay.mobile.common.logging.util.monitor.TraceMonitor").getDeclaredField("sColdStartupLinkType");
            }
            int linkType = (int) field.get(null);
            if (linkType == 3) {
                isOverlayInstallation = true;
            }
        } catch (Throwable ignore) {
        }

        return isOverlayInstallation;
    }

    private static Field field;


    /**
     * Returns "1" when there is no active network or it is not available, otherwise "0"; an
     * exception, for example from a missing context, also gives "0".
     */
    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    public static String netLess() {
        try {
            ConnectivityManager conn = (ConnectivityManager) RuntimeOptHelper.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = conn.getActiveNetworkInfo();
            //无网
            if (networkInfo == null || !networkInfo.isAvailable()) {
                return "1";
            } else {  //有网
                return "0";
            }
        } catch (Throwable e) {
            DLog.d(TAG, "netLess error" + Log.getStackTraceString(e));
        }
        return "0";
    }

    /**
     * Joins four ART GC statistics as count-time-blockingCount-blockingTime separated by "-";
     * below API 23 the result is "", and if a call throws, the result is whatever was built before
     * the failure.
     */
    public static String getGcInfo() {
        String gcInfo = "";
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                gcInfo = Debug.getRuntimeStat("art.gc.gc-count");
                gcInfo += ("-" + Debug.getRuntimeStat("art.gc.gc-time"));
                gcInfo += ("-" + Debug.getRuntimeStat("art.gc.blocking-gc-count"));
                gcInfo += ("-" + Debug.getRuntimeStat("art.gc.blocking-gc-time"));
            }
        } catch (Throwable e) {
            DLog.d(TAG, "getGcInfo error" + Log.getStackTraceString(e));
        }
        return gcInfo;
    }

    /**
     * Subtracts each of the four dash-separated fields of start from end, e.g. start "10-200-2-30"
     * and end "15-260-3-45" give "5-60-1-15". An empty input, fewer than four fields or a
     * non-number makes Integer.valueOf or indexing throw, and the method then returns "", as it
     * also does below API 23.
     */
    public static String diffGcInfo(String start, String end) {
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                String[] startArray = start.split("-");
                String[] endArray = end.split("-");
                String diff = Integer.valueOf(endArray[0]) - Integer.valueOf(startArray[0]) + "-";
                diff += ((Integer.valueOf(endArray[1]) - Integer.valueOf(startArray[1])) + "-");
                diff += ((Integer.valueOf(endArray[2]) - Integer.valueOf(startArray[2])) + "-");
                diff += (Integer.valueOf(endArray[3]) - Integer.valueOf(startArray[3]));
                return diff;
            }
        } catch (Throwable e) {
            DLog.d(TAG, "diffGcInfo error" + Log.getStackTraceString(e));
        }
        return "";
    }

    public static void runtimeDumpWhenTinyStart() {
        // Returns early when the switch is off or on the main thread, so the synchronous commit
        // below never runs on the main looper.
        if (!com.alibaba.ariver.app.api.performance.RuntimeOptimizeSwitch.addRuntimeInfoP2() || (Looper.getMainLooper() == Looper.myLooper())) {
            DLog.d(TAG, "runtimeDumpWhenTinyStart return");
            return;
        }

        try {
            // Memory is stored as its level and network as its raw value, both taken from
            // RuntimeHelper states keyed by GradeStrategy.
            String mem = RuntimeHelper.getState(GradeStrategy.MEMORY).toLevel();
            String network = RuntimeHelper.getState(GradeStrategy.NETWORK).toValue();
            long curTime = System.currentTimeMillis();
            long curThreadTime = SystemClock.currentThreadTimeMillis();
            String gcInfo = RuntimeUtils.getGcInfo();

            SharedPreferences.Editor editor = RuntimeUtils.getSharedPreferences().edit();
            editor.putString("memoryInfoStart", mem);
            editor.putString("qosStart", network);
            editor.putLong("timeStampStart", curTime);
            editor.putLong("threadTimeStampStart", curThreadTime);
            editor.putString("gcInfoStart", gcInfo);
            // commit writes synchronously; if any earlier step throws, the editor is never
            // committed and nothing from this snapshot is stored.
            editor.commit();
        } catch (Throwable e) {
            DLog.d(TAG, "runtimeDumpWhenTinyStart error:" + Log.getStackTraceString(e));
        }
    }

    /**
     * Refreshes only threadTimeStampStart and gcInfoStart, leaving the memory, qos and wall-clock
     * start values from runtimeDumpWhenTinyStart untouched, behind the same switch and main-thread
     * guard.
     */
    public static void runtimeDumpWhenTinyOnCreate() {
        if (!com.alibaba.ariver.app.api.performance.RuntimeOptimizeSwitch.addRuntimeInfoP2() || (Looper.getMainLooper() == Looper.myLooper())) {
            DLog.d(TAG, "runtimeDumpWhenTinyStart return");
            return;
        }

        try {
            long curThreadTime = SystemClock.currentThreadTimeMillis();
            String gcInfo = RuntimeUtils.getGcInfo();

            SharedPreferences.Editor editor = RuntimeUtils.getSharedPreferences().edit();
            editor.putLong("threadTimeStampStart", curThreadTime);
            editor.putString("gcInfoStart", gcInfo);

            editor.commit();
        } catch (Throwable e) {
            DLog.d(TAG, "runtimeDumpWhenTinyStart error:" + Log.getStackTraceString(e));
        }
    }

    @Keep
    public static boolean isTinyStartingFlag() {
        try {
            // Reads the persisted tinyStaring flag only when the switch allows; a closed switch or
            // any exception yields false.
            if (ThreadOptimizeSwitch.tinyStaringFlag()) {
                SharedPreferences sharedPreferences = RuntimeUtils.getSharedPreferences();
                return sharedPreferences.getBoolean("tinyStaring", false);
            }
        } catch (Exception e) {

        }

        return false;
    }

    @Keep
    public static void updateTinyStartingFlag( final boolean flag) {
        try {
            if (ThreadOptimizeSwitch.tinyStaringFlag()) {
                // apply updates the in-memory preferences at once and writes to disk
                // asynchronously.
                RuntimeUtils.getSharedPreferences().edit().putBoolean("tinyStaring", flag).apply();
            }
        } catch (Exception e) {

        }
    }

    private static SharedPreferences sharedPreferences;

    @Keep
    public static SharedPreferences getSharedPreferences() {
        // Created lazily from the application context and then reused for every key in the
        // "tinyFlag" file.
        if (null == sharedPreferences) {
            sharedPreferences = RuntimeOptHelper.getContext().getApplicationContext().getSharedPreferences("tinyFlag", Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    /**
     * Returns "1" only for the first call in the process and "0" for every later one.
     */
    public static String isColdStartup() {
        String coldStartup = isFirstStarting ? "1" : "0";
        if (isFirstStarting) {
            isFirstStarting = false;
        }
        return coldStartup;
    }

    /**
     * Null until isFistLaunch has decided once; after that the cached answer is returned without
     * touching preferences.
     */
    private static Boolean isFistLaunch;

    public static String isFistLaunch() {
        String fistLaunch = "1";
        try {
            if (null != isFistLaunch) {
                if (isFistLaunch) {
                    return "1";
                } else {
                    return "0";
                }
            }
            // Stores the preferences instance into the static field that getSharedPreferences
            // already fills.
            sharedPreferences = getSharedPreferences();
            String nowVersion = getAppVersion(RuntimeOptHelper.getContext());
            String saveVersion = sharedPreferences.getString("version", "");
            // A version that is empty or has no dot counts as not a first launch and is cached as
            // false without writing anything.
            if (TextUtils.isEmpty(nowVersion) || !nowVersion.contains(".")) {
                DLog.d(TAG, "nowVersion 为空或者不包含.");
                isFistLaunch = false;
                return "0";
            }
            if (TextUtils.isEmpty(saveVersion)) {
                DLog.d(TAG, "设置：" + nowVersion);
                // The version is written when nothing was stored yet, and again whenever the stored
                // version differs from the current one.
                sharedPreferences.edit().putString("version", nowVersion).commit();
                isFistLaunch = true;
            } else {
                // Example: stored "10.1.0" and current "10.2.0" differ, so the result is true,
                // "10.2.0" is stored, and "1" is returned for the rest of this process; the next
                // process finds them equal and returns "0".
                isFistLaunch = !saveVersion.equals(nowVersion);
                if (isFistLaunch) {
                    sharedPreferences.edit().putString("version", nowVersion).commit();
                }
            }
        } catch (Throwable e) {
            DLog.d(TAG, "isFistLaunch error:" + Log.getStackTraceString(e));
            // Any failure is cached as false, so this and later calls in the process return "0".
            isFistLaunch = false;
        }
        if (!isFistLaunch) {
            fistLaunch = "0";
        }
        return fistLaunch;
    }

    /**
     * Returns the package's versionName, or "" if the lookup throws.
     */
    private static String getAppVersion(Context context) {
        String version = "";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (Throwable e) {
            DLog.d(TAG, "getAppVersion error:" + Log.getStackTraceString(e));
        }
        return version;
    }

    /**
     * 是否为联调网络
     *
     * @return true:网络为联调网络。 false：为正常的公网
     */
    public static boolean isPoolNetwork() {
        // Same lazy reflective lookup as overlayInstallation; any failure, including a null or
        // non-boolean result, returns false.
        try {
            if (mIsPoolNetworkMethod == null) {
                mIsPoolNetworkMethod =
                        Class.forName("com.alipay.mobile.nebulacore.performance.utils.NetworkUtils")
                                .getDeclaredMethod("isPoolNetwork");
            }
            return (boolean) mIsPoolNetworkMethod.invoke(null);
        } catch (Throwable e) {
            return false;
        }
    }
}
