/*
 * Measures app launch durations against a shared static start time and reports them through
 * MonitorWrapper. markLaunchStart must run first; otherwise startElapsedTime is 0 and every
 * duration equals the full uptime since boot. reportColdStart sends at most one cold-start report
 * per process, and only when auto-login was set at launch. reportLaunchOnIdle logs the Application
 * create cost now and sends a launch report when the main queue first goes idle. On API 24 and
 * above, that idle step replaces startElapsedTime with the process start time, so any later splash
 * or cold-start figure is measured from that earlier point.
 */
package my.com.dorrevia.ewallet.growthmap;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.os.MessageQueue;
import android.os.SystemClock;
import androidx.annotation.UiThread;
import android.text.TextUtils;

import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.iap.android.common.log.MonitorWrapper;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.util.ProcessUtils;

import java.util.HashMap;
import java.util.UUID;

import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.utils.AppPreSetInfoHelper;

/**
 * App启动性能的监控
 */
public class AppLaunchTimeMonitor {

    private final static String PERFORMANCE_TYPE = "Performance";
    private final static String LAUNCH_CONSUME_EVENT = "app_launch_consume";
    /**
     * Generated once when the class loads, so every launch report from one process carries the
     * same id.
     */
    public final static String SESSION_ID = UUID.randomUUID().toString();
    /**
     * 相对于开机启动的时间
     */
    private static long startElapsedTime;
    private final static String COLD_START_EVENT = "coldstarttime";
    public final static int LAUNCH_THRESHOLD_MS = 1500;
    /**
     * Starts true and is only ever cleared, so once false it stays false for the life of the
     * process.
     */
    private static boolean coldStartPending = true;

    public static void markLaunchStart(Context context) {
        startElapsedTime = SystemClock.elapsedRealtime();
        // A missing isAutoLogin value counts as false, which turns off cold-start reporting for
        // this launch.
        if (!TngSecurityStorage.getBooleanOrDefault(context, "isAutoLogin", false)) {
            coldStartPending = false;
        }
    }

    /**
     * Example: markLaunchStart at 10,000 ms elapsed and a call at 11,200 ms returns 1,200; a null
     * context or a cleared flag returns 0.
     */
    public static long getSplashInitTime(Context context) {
        if (context == null) {
            return 0;
        }
        if (!coldStartPending) {
            return 0;
        }
        long splashTime = SystemClock.elapsedRealtime() - startElapsedTime;
        LoggerWrapper.d("AppLaunchTimeMonitor", "splash init spend " + splashTime + "ms");
        return splashTime;
    }

    public static void reportColdStart(Context context) {
        if (context == null) {
            return;
        }
        if (!coldStartPending) {
            return;
        }
        long startTime = SystemClock.elapsedRealtime() - startElapsedTime;
        try {
            LoggerWrapper.d("AppLaunchTimeMonitor", "App cold start spend " + startTime + "ms");
            HashMap<String, String> extraInfo = new HashMap<>();
            extraInfo.put("costTime", Long.toString(startTime));
            extraInfo.put("from", "icon");
            extraInfo.put("to", "home");
            extraInfo.put("apiCost", "");
            extraInfo.put("apiName", "");
            extraInfo.put("systemCost", "");
            extraInfo.put("message", "");
            MonitorWrapper.performance("performance", COLD_START_EVENT, extraInfo);
        } catch (Exception e) {
            ExceptionMonitor.reportCaughtException(e,"AppLaunchTimeMonitor cold start");
        }
        // Cleared after the attempt even when sending threw, so a failed report is not retried.
        coldStartPending = false;
    }

    /**
     * Looper.myQueue() needs a Looper on the calling thread, so this must run on a thread that has
     * one, such as the main thread.
     */
    @UiThread
    public static void reportLaunchOnIdle(final Application application) {
        // Measured at the moment of this call, from markLaunchStart's time or 0 if it never ran.
        final long appCreateCostTime = SystemClock.elapsedRealtime() - startElapsedTime;
        LoggerWrapper.d("AppLaunchTimeMonitor", "Application Create() cost time = " + appCreateCostTime + "ms");
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                // Taken when the queue first has no pending messages, which marks the end of
                // launch work.
                long launchEnd = SystemClock.elapsedRealtime();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    try {
                        // Example: process start at 9,800 ms, markLaunchStart at 10,000 and idle
                        // at 12,000 give a launchTime of 2,200 rather than 2,000. If the call
                        // throws, the earlier start time is kept.
                        startElapsedTime = android.os.Process.getStartElapsedRealtime();
                    } catch (Throwable e) {
                        // ignore, use previous startElapsedTime instead.
                    }
                }
                final long startTime = launchEnd - startElapsedTime;
                try {
                    // Returning false at the end also removes the handler, so the report runs only
                    // on the first idle.
                    Looper.myQueue().removeIdleHandler(this);
                    LoggerWrapper.d("AppLaunchTimeMonitor", "App start spend(Looper) " + startTime + "ms");
                    String processName = ProcessUtils.getMyProcessName();
                    HashMap<String, String> extraInfo = new HashMap<>(16);
                    extraInfo.put("processName", processName);
                    extraInfo.put("launchTime", Long.toString(startTime));
                    extraInfo.put("appCreateCostTime", Long.toString(appCreateCostTime));
                    extraInfo.put("session", SESSION_ID);
                    extraInfo.put("deviceBrand", Build.BRAND);
                    extraInfo.put("deviceModel", Build.MODEL);
                    extraInfo.put("deviceManufacturer", Build.MANUFACTURER);
                    extraInfo.put("deviceCpuArch", Build.CPU_ABI);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // SUPPORTED_ABIS is joined with "|", for example "arm64-v8a|armeabi-v7a".
                        extraInfo.put("supported_abis", TextUtils.join("|", Build.SUPPORTED_ABIS));
                    }
                    extraInfo.put("osVersion", String.valueOf(Build.VERSION.SDK_INT));
                    String appPreSetInfo = AppPreSetInfoHelper.getPresetInfo(application);
                    extraInfo.put("presetInfo", appPreSetInfo);
                    extraInfo.put("appChannel", AppPreSetInfoHelper.getAppChannel(application));
                    // Stores the ConnectionResult code as text, where "0" means Play services are
                    // available.
                    extraInfo.put("gmsStatus", String.valueOf(GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(application)));

                    MonitorWrapper.behaviour(LAUNCH_CONSUME_EVENT, PERFORMANCE_TYPE, extraInfo);
                } catch (Exception e) {
                    ExceptionMonitor.reportCaughtException(e,"AppLaunchTimeMonitor");
                }
                // Returning false unregisters the handler, so later idle periods do not report
                // again.
                return false;
            }
        });
    }


}
