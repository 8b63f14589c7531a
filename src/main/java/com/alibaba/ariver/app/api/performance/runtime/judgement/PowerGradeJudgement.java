/*
 * Grades power from the battery capacity percentage and the system power-save mode, caching the
 * BatteryManager and PowerManager in static fields on first use. getRuntimeEnvironmentType starts
 * from HIGH with value "100" and switches to LOW at 10 percent or below or when power saving is
 * on; invoke returns the lowercased string form of that type.
 */
package com.alibaba.ariver.app.api.performance.runtime.judgement;

import android.content.Context;
import android.os.BatteryManager;
import android.os.PowerManager;
import android.util.Log;

import com.alibaba.ariver.app.api.performance.DLog;
import com.alibaba.ariver.app.api.performance.RuntimeEnvironmentType;
import com.alibaba.ariver.app.api.performance.RuntimeOptHelper;
import com.alibaba.ariver.app.api.performance.runtime.GradeStrategy;

public class PowerGradeJudgement extends AbstractGradeJudgement {
    private final static String TAG = PowerGradeJudgement.class.toString();

    /**
     * 电池默认电量
     */
    private static final int BATTER_DEFAULT_LEVEL = 100;

    /**
     * 低电量的阈值
     */
    public static final int LOW_LEVEL = 10;

    private static BatteryManager sBatteryManager;
    private static PowerManager sPowerManager;

    public static int batteryLevel(Context context) {
        // Cached from the application context; the returned value is BATTERY_PROPERTY_CAPACITY,
        // the remaining charge in percent.
        if (sBatteryManager == null) {
            sBatteryManager = (BatteryManager) context.getApplicationContext().getSystemService(Context.BATTERY_SERVICE);
        }
        return sBatteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    public static boolean isLowPowerModeOn(Context context) {
        try {
            if (sPowerManager == null) {
                sPowerManager = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
            }

            // Failures are logged and reported as power saving being off.
            return sPowerManager.isPowerSaveMode();
        } catch (Exception e) {
            DLog.d(TAG, "isLowPowerModeOn error:" + Log.getStackTraceString(e));
        }
        return false;
    }

    @Override
    public String invoke() {
        return getRuntimeEnvironmentType().toString().toLowerCase();
    }

    @Override
    public RuntimeEnvironmentType getRuntimeEnvironmentType() {
        RuntimeEnvironmentType result = RuntimeEnvironmentType.HIGH;
        result.setValue("" + BATTER_DEFAULT_LEVEL);

        try {
            Context context = RuntimeOptHelper.getContext();
            int batteryLevel = batteryLevel(context);
            // Example: 8 percent gives LOW with value "8", 50 percent with power saving gives LOW
            // with "50", and 50 percent without it gives HIGH with "50".
            if (batteryLevel <= LOW_LEVEL || isLowPowerModeOn(context)) {
                result = RuntimeEnvironmentType.LOW;
            }
            result.setValue("" + batteryLevel);
        } catch (Throwable e) {
            // If reading the battery throws, the HIGH result with value "100" set above is
            // returned.
            DLog.d(TAG, "getRuntimeEnvironmentType error:" + Log.getStackTraceString(e));
        }
        return result;
    }

    @Override
    public GradeStrategy gradeStrategy() {
        return GradeStrategy.BATTERY;
    }
}
