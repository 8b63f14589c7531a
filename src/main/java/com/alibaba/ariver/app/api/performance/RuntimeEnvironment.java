/*
 * Grades the runtime environment by delegating to one judgement object per GradeStrategy: device,
 * performance, network, memory, WebView type and battery. The judgements are held in a map built
 * once in the private constructor of a lazily created singleton. Every public query first checks a
 * runtimeMainOpt switch that is invoked by reflection. When that switch is off or cannot be
 * resolved, state queries return NORMAL, listeners are not registered and the burying-point string
 * is empty. getBuryingPointInfo calls several judgements and runtime helpers to build one
 * &-separated key-value string, which the event tracker stores as RUN_INFO.
 */
package com.alibaba.ariver.app.api.performance;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;

import androidx.annotation.Keep;

import com.alibaba.ariver.app.api.performance.runtime.GradeStrategy;
import com.alibaba.ariver.app.api.performance.runtime.RuntimeEnvironmentListener;
import com.alibaba.ariver.app.api.performance.runtime.RuntimeHelper;
import com.alibaba.ariver.app.api.performance.runtime.RuntimeUtils;
import com.alibaba.ariver.app.api.performance.runtime.judgement.AbstractGradeJudgement;
import com.alibaba.ariver.app.api.performance.runtime.judgement.DeviceGradeJudgement;
import com.alibaba.ariver.app.api.performance.runtime.judgement.MemoryGradeJudgement;
import com.alibaba.ariver.app.api.performance.runtime.judgement.NetworkGradeJudgement;
import com.alibaba.ariver.app.api.performance.runtime.judgement.PerformanceGradeJudgement;
import com.alibaba.ariver.app.api.performance.runtime.judgement.PowerGradeJudgement;
import com.alibaba.ariver.app.api.performance.runtime.judgement.WebViewTypeJudgement;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

@Keep
public final class RuntimeEnvironment {

    private static final String TAG = RuntimeEnvironment.class.getSimpleName();

    // 默认状态
    public static final int DEFAULT_STATE = 0;

    /**
     * The constructor fills this map with six entries; getGradeStrategies hands out this same map,
     * so outside code can change it.
     */
    private HashMap<GradeStrategy, AbstractGradeJudgement> mGradeStrategies = new HashMap<>(10);
    private ArrayList<String> mSceneCodeList = new ArrayList<>();


    private static final String LOW_DEVICE_CONFIG = "ta_lowDevice";
    private static String sLowDeviceConfig;

    /**
     * Holder idiom: the instance is created when getInstance first touches this class, and JVM
     * class initialization makes that creation happen once.
     */
    private static class RuntimeEnvironmentInner {
        private static RuntimeEnvironment instance = new RuntimeEnvironment();
    }

    @Keep
    public RuntimeEnvironmentType getRuntimeEnvironmentState(GradeStrategy strategy) {
        // Passes an empty scene code; with the config lookup as it stands, the scene plays no part
        // either way.
        return getRuntimeEnvironmentState(strategy, "");
    }

    /**
     * 通过策略获取设备状态信息。
     * 如果有场景配置，返回 NORMAL，否则走策略判断
     */

    @Keep
    public RuntimeEnvironmentType getRuntimeEnvironmentState(GradeStrategy strategy, String sceneCode) {
        // The gate comes first, so with the main switch off no judgement runs and the result is
        // NORMAL whatever the strategy or scene.
        if (!runtimeMainOpt()) {
            DLog.d(TAG, "runtimeMainOpt is false");
            return RuntimeEnvironmentType.NORMAL;
        }

        RuntimeEnvironmentType type;
        // getStrategiesFromConfig returns "" in this class, so control always reaches the
        // judgement; a non-empty level would short-circuit to NORMAL.
        String businessLevel = getStrategiesFromConfig(strategy, sceneCode);
        if (businessLevel == null || "".equals(businessLevel)) {
            type = gradleStrategyInvoke(strategy);
        } else {
            type = RuntimeEnvironmentType.NORMAL;
        }
        DLog.d(TAG, strategy.name() + ":" + type.name());
        return type;
    }

    public String getStrategiesFromConfig(GradeStrategy strategy, String sceneCode) {
        return "";
    }

    private RuntimeEnvironmentType gradleStrategyInvoke(GradeStrategy strategy) {
        try {
            // A strategy with no map entry gives a null judgement; the resulting exception is
            // caught and mapped to NORMAL.
            return mGradeStrategies.get(strategy).getRuntimeEnvironmentType();
        } catch (Throwable throwable) {
            DLog.e(TAG, "gradleStrategyInvoke error", throwable);
            return RuntimeEnvironmentType.NORMAL;
        }
    }

    private RuntimeEnvironment() {
        mGradeStrategies.put(GradeStrategy.DEVICE, new DeviceGradeJudgement());
        mGradeStrategies.put(GradeStrategy.PERFORMANCE, new PerformanceGradeJudgement());
        mGradeStrategies.put(GradeStrategy.NETWORK, new NetworkGradeJudgement());
        mGradeStrategies.put(GradeStrategy.MEMORY, new MemoryGradeJudgement());
        mGradeStrategies.put(GradeStrategy.WEB_VIEW_TYPE, new WebViewTypeJudgement());
        mGradeStrategies.put(GradeStrategy.BATTERY, new PowerGradeJudgement());
        mSceneCodeList.add("customScene");
    }

    /**
     * Cached after the first successful lookup; a failed lookup leaves it null, so the class is
     * searched again on every call.
     */
    private static Method runtimeMainOptMethod;

    private static boolean runtimeMainOpt() {
        try {
            if (runtimeMainOptMethod == null) {
                Class ANROptimizeHelper = Class.forName("com.alipay.mobile.nebulax.ANROptimizeHelper");
                runtimeMainOptMethod = ANROptimizeHelper.getMethod("runtimeMainOpt");
            }
            Object object = runtimeMainOptMethod.invoke(null);
            // Unboxing cast: a method that returns anything other than a Boolean ends in the catch
            // and reads as off.
            return (boolean) object;
        } catch (Throwable throwable) {
            return false;
        }
    }

    /**
     * 为指定策略添加运行环境状态变化监听
     */
    @Keep
    public void addRuntimeEnvironmentListener(GradeStrategy strategy, RuntimeEnvironmentListener listener) {
        if (runtimeMainOpt()) {
            try {
                // If the strategy has no judgement, the listener is dropped and only an error is
                // logged.
                mGradeStrategies.get(strategy).addEnvironmentStateChangeListener(listener);
            } catch (Throwable throwable) {
                DLog.e(TAG, "addStateChangeListener error", throwable);
            }
        }
    }

    @Deprecated
    @Keep
    public static RuntimeEnvironmentType getRuntimePerformanceType(Context context) {
        // The context is ignored; this returns the DEVICE grade through the instance method.
        return getInstance().getRuntimeEnvironmentState(GradeStrategy.DEVICE);
    }

    @Keep
    public static RuntimeEnvironment getInstance() {
        return RuntimeEnvironmentInner.instance;
    }


    @Keep
    public String getBuryingPointInfo() {
        if (!runtimeMainOpt()) {
            return "";
        }
        // The wall-clock start is used only for the cost reported in the debug log.
        long time = System.currentTimeMillis();
        String info = "";
        try {
            // The memory value is read once and reused for both the MV part and the NM available
            // level, so both parts come from the same reading.
            String memoryInfo = mGradeStrategies.get(GradeStrategy.MEMORY).getValue();
            // The result looks like ST-<flag>&OS-<release>&D-<grade>&P-...&PAS-<seconds>; CT and
            // PAS are -10 when the runtime-info switch is off or reflection fails, and BTM is
            // milliseconds since boot.
            StringBuilder append = new StringBuilder().append("ST-").append(RuntimeUtils.isTinyStartingFlag())
                    .append("&OS-").append(Build.VERSION.RELEASE)
                    .append("&D-").append(mGradeStrategies.get(GradeStrategy.DEVICE).invoke())
                    .append("&P-").append(mGradeStrategies.get(GradeStrategy.PERFORMANCE).invoke())
                    .append("&NW-").append(mGradeStrategies.get(GradeStrategy.NETWORK).invoke())
                    .append("&NWQ-").append(mGradeStrategies.get(GradeStrategy.NETWORK).getValue())
                    .append("&MV-").append(memoryInfo)
                    .append("&M-").append(mGradeStrategies.get(GradeStrategy.MEMORY).invoke())
                    .append("&NM-").append(((MemoryGradeJudgement)mGradeStrategies.get(GradeStrategy.MEMORY)).getAvailableLevel(memoryInfo))
                    .append("&WT-").append(mGradeStrategies.get(GradeStrategy.WEB_VIEW_TYPE).invoke())
                    .append("&CT-").append(RuntimeOptHelper.coldStartType())
                    .append("&BTM-").append(SystemClock.elapsedRealtime())
                    .append("&PAS-").append(RuntimeOptHelper.processAttachTime());
            // Reached only if every call above succeeded; any exception, such as a missing
            // judgement, leaves info as the empty string set before the try.
            info = RuntimeHelper.appendInfo(append, mGradeStrategies).toString();
        } catch (Throwable throwable) {
            DLog.e(TAG, "getBuryingPointInfo", throwable);
        }
        DLog.d(TAG, "getBuryingPointInfo:" + info + ";Cost:" + (System.currentTimeMillis() - time));
        return info;
    }

    public HashMap<GradeStrategy, AbstractGradeJudgement> getGradeStrategies() {
        // Returns the live map, not a copy, so changes made by callers affect every later query.
        return mGradeStrategies;
    }

}
