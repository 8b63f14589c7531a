/*
 * Grades the device by returning "low" outright on API 28 or below when the redefine switch is on,
 * and otherwise by asking the runtime proxy for its device status, which getRuntimeEnvironmentType
 * maps through levelConversion.
 */
package com.alibaba.ariver.app.api.performance.runtime.judgement;

import android.os.Build;

import com.alibaba.ariver.app.api.performance.DLog;
import com.alibaba.ariver.app.api.performance.RuntimeEnvironmentType;
import com.alibaba.ariver.app.api.performance.RuntimeOptimizeSwitch;
import com.alibaba.ariver.app.api.performance.runtime.GradeStrategy;

public class DeviceGradeJudgement extends AbstractGradeJudgement {
    private static final String TAG = "DeviceJudgement";

    @Override
    public String invoke() {
        try {
            // This short-circuit skips the proxy entirely, so such devices grade LOW whatever the
            // proxy would report.
            if (Build.VERSION.SDK_INT <= 28 && RuntimeOptimizeSwitch.lowDeviceRedefineOpt()) {
                DLog.d(TAG, "DeviceGradeJudgement-invoke-1:low");
                return "low";
            }

            String deviceStatus = getRuntimeEnvironmentProxy().getDeviceStatus();
            DLog.d(TAG, "DeviceGradeJudgement-invoke-2:" + deviceStatus);
            return deviceStatus;
        } catch (Throwable e) {
            DLog.e(TAG, "invoke error", e);
        }

        // Reached when the proxy is null or throws; "" then converts to UNKNOW.
        return "";
    }

    @Override
    public RuntimeEnvironmentType getRuntimeEnvironmentType() {
        try {
            return levelConversion(invoke());
        } catch (Throwable e) {
            DLog.e(TAG, "invoke error", e);
        }

        // NORMAL is returned only when conversion itself throws, such as for a null status.
        return RuntimeEnvironmentType.NORMAL;
    }

    @Override
    public GradeStrategy gradeStrategy() {
        return GradeStrategy.DEVICE;
    }
}
