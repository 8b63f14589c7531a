/*
 * Grades overall performance the way DeviceGradeJudgement grades the device: "low" on API 28 or
 * below with the redefine switch on, otherwise the proxy's performance string, which
 * getRuntimeEnvironmentType maps to a type.
 */
package com.alibaba.ariver.app.api.performance.runtime.judgement;

import android.os.Build;

import com.alibaba.ariver.app.api.performance.DLog;
import com.alibaba.ariver.app.api.performance.RuntimeEnvironmentType;
import com.alibaba.ariver.app.api.performance.RuntimeOptimizeSwitch;
import com.alibaba.ariver.app.api.performance.runtime.GradeStrategy;

public class PerformanceGradeJudgement extends AbstractGradeJudgement {
    private static final String TAG = "PerformanceJudgement";

    @Override
    public String invoke() {
        try {
            if (Build.VERSION.SDK_INT <= 28 && RuntimeOptimizeSwitch.lowDeviceRedefineOpt()) {
                DLog.d(TAG, "PerformanceGradeJudgement-invoke-1-" + "low");
                return "low";
            }

            String performance = getRuntimeEnvironmentProxy().getPerformance();
            DLog.d(TAG, "PerformanceGradeJudgement-invoke-2-" + performance);
            return performance;
        } catch (Throwable e) {
            DLog.e(TAG, "invoke error", e);
        }

        // "" covers a null proxy or a failing call and converts to UNKNOW.
        return "";
    }

    @Override
    public RuntimeEnvironmentType getRuntimeEnvironmentType() {
        try {
            String level = invoke();
            // String.split treats "$^" as a regular expression, and element 0 is what gets
            // converted; a null level throws here and ends in UNKNOW.
            level = level.split("$^")[0];
            DLog.d(TAG, level);
            return levelConversion(level);
        } catch (Throwable e) {
            DLog.e(TAG, "invoke error", e);
        }

        return RuntimeEnvironmentType.UNKNOW;
    }

    @Override
    public GradeStrategy gradeStrategy() {
        return GradeStrategy.PERFORMANCE;
    }
}
