/*
 * Grades the network from a QoS level read by reflection: getQos calls a static method and falls
 * back to 1 on any failure, and getLevel maps it to "low" above 2 and "high" otherwise.
 * getRuntimeEnvironmentType attaches the raw QoS number to the mapped type, while getValue asks
 * the runtime proxy instead.
 */
package com.alibaba.ariver.app.api.performance.runtime.judgement;

import android.util.Log;

import com.alibaba.ariver.app.api.performance.DLog;
import com.alibaba.ariver.app.api.performance.RuntimeEnvironmentType;
import com.alibaba.ariver.app.api.performance.runtime.GradeStrategy;

import java.lang.reflect.Method;

public class NetworkGradeJudgement extends AbstractGradeJudgement {
    private static final String TAG = "NetworkJudgement";

    private static final int LOW_QOS_LEVEL = 2;
    private static final int DEFAULT_QOS_LEVEL = 1;

    /**
     * Cached reflective handle; it stays null after a failed lookup, so each call retries.
     */
    private static Method getQosLevelMethod;

    public static int getQos() {
        int qosLevel = DEFAULT_QOS_LEVEL;
        try {
            if (getQosLevelMethod == null) {
                getQosLevelMethod =
                        Class.forName("com.alipay.mobile.nebula.util.QosHelper")
                                .getDeclaredMethod("getQosLevel");
            }
            qosLevel = (int) getQosLevelMethod.invoke(null);
        } catch (Throwable throwable) {
            DLog.d(TAG, "getQos error:" + Log.getStackTraceString(throwable));
        }
        return qosLevel;
    }

    /**
     * Only two outcomes: e.g. 3 gives "low" and thus LOW, while 1 or 2 gives "high" and thus HIGH;
     * "medium" never occurs.
     */
    private String getLevel(int qosLevel) {
        if (qosLevel > LOW_QOS_LEVEL) {
            return "low";
        }
        return "high";
    }

    @Override
    public String invoke() {
        try {
            return getLevel(getQos());
        } catch (Throwable e) {
            DLog.e(TAG, "invoke error", e);
        }
        return "";
    }

    @Override
    public RuntimeEnvironmentType getRuntimeEnvironmentType() {
        try {
            int qos = getQos();
            String level = getLevel(qos);
            RuntimeEnvironmentType type = levelConversion(level);
            // The reported value is the QoS number itself, e.g. "3", not the level.
            type.setValue("" + qos);
            DLog.d(TAG, type.info());
            return type;
        } catch (Throwable e) {
            DLog.e(TAG, "invoke error", e);
        }

        return RuntimeEnvironmentType.UNKNOW;
    }

    @Override
    public String getValue() {
        try {
            return getRuntimeEnvironmentProxy().getQos();
        } catch (Throwable e) {
            DLog.e(TAG, "getValue error", e);
        }

        // "" when the proxy is null or throws.
        return "";
    }

    @Override
    public GradeStrategy gradeStrategy() {
        return GradeStrategy.NETWORK;
    }
}
