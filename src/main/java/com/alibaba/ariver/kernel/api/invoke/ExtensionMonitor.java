/*
 * Times extension invocations and reports slow or sampled ones to a monitoring logger. Callers
 * build a cost trail with generateExtensionInfo, then pass the method, total cost and trail to
 * record, which always hands them to ExtensionRecordHelper and, if the gating checks pass, builds
 * a log map on an IO thread and sends it through logNebulaTech. Switches and thresholds are read
 * reflectively from ANROptimizeSwitch once and cached in static fields shared by all threads
 * without locking; only the sampler is built under double-checked locking. shouldRecordBySampling
 * draws against the probability kept by ExtensionOptimizationPolicy.
 */
package com.alibaba.ariver.kernel.api.invoke;

import android.os.Build;
import android.os.SystemClock;

import androidx.annotation.Keep;

import com.alibaba.ariver.app.api.monitor.RVMonitor;
import com.alibaba.ariver.app.api.performance.ANROptimizeSwitch;
import com.alibaba.ariver.app.api.performance.RuntimeEnvironment;
import com.alibaba.ariver.app.api.performance.runtime.RuntimeUtils;
import com.alibaba.ariver.jsapi.logging.AppPerformanceBridgeExtension;
import com.alibaba.ariver.kernel.api.extension.Extension;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.scheduler.internal.DefaultInterruptor;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.ProcessUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

@Keep
public final class ExtensionMonitor {
    private static final String TAG = "ExtensionMonitor";
    private static final String RVMONITOR_CLASSNAME = "com.alibaba.ariver.app.api.monitor.RVMonitor";
    private static final String NXMONITORIMPL_CLASSNAME = "com.alipay.mobile.nebulax.integration.mpaas.proxy.impl.NXMonitorImpl";
    private static final String LOGNEBULATECH_METHOD_NAME = "logNebulaTech";

    private static final String RUNTIME_ENVIRONMENT_CLASS_NAME = "com.alibaba.ariver.app.api.performance.RuntimeEnvironment";
    private static final String ANROPTIMIZESWITCH_CLASSNAME = "com.alibaba.ariver.app.api.performance.ANROptimizeSwitch";

    /**
     * Reflective target and receiver for logNebulaTech, resolved on its first call and reused
     * afterwards.
     */
    private static Method sLogNebulaTechMethod;
    private static Object sRVMonitor;

    private static volatile Random sRandomSampler;
    /**
     * -1 marks a threshold not loaded yet; the getters keep trying to load while it stays -1.
     */
    private static int sExtensionThreshold = -1;
    private static int sMaxExtensionThreshold = -1;

    private static final int MIN_EXTENSION_THRESHOLD = 50;

    private static Method  sEnableLifeExtensionMonitorOptMethod;
    private static Method  sExtensionThresholdMaxMethod;
    private static Method  sExtensionThresholdMethod;

    /**
     * Caches only the most recently looked-up field, so record asking for sTinyStartingT1 then
     * sTinyStartingT2 repeats both lookups on every call.
     */
    private static Field   sExtensionFiled;

    /**
     * When set together with the optimisation switch, enableRecord passes off the main thread and
     * both threshold getters return -1.
     */
    private static boolean isMock = false;

    private static boolean sEnableLifeExtensionMonitorOpt = false;

    /**
     * Once non-null this is returned as is; a failed lookup stores an empty string, so the lookup
     * is not retried.
     */
    @Keep
    public static String sRuntimeInfo;

    private static String sTinyStarting;
    private static Method isTinyStartingFlagMethod;

    private ExtensionMonitor() {
        throw new IllegalStateException("Should not create instance of this utility class!");
    }

    /**
     * Passes only when the optimisation switch is on and the caller is on the main thread, unless
     * isMock forces it past the thread check.
     */
    private static boolean enableRecord() {
        if (isMock && getEnableLifeExtensionMonitorOpt()) {
            RVLogger.d(TAG, "ExecutorUtils.isMainThread():" + ExecutorUtils.isMainThread());
            return true;
        } else {
            return getEnableLifeExtensionMonitorOpt() && ExecutorUtils.isMainThread();
        }
    }

    /**
     * Appends one "##SimpleName-cost-interceptor-stopPropagation" segment to the trail, with cost
     * taken from uptimeMillis. Example: an empty trail, class Foo, started 12 ms ago and
     * stopPropagation false gives "##Foo-12-<interceptor>-false". Off the main thread, a 0 ms cost
     * returns the trail unchanged. When no gate passes or formatting throws, "" is returned, which
     * drops the trail passed in.
     */
    public static String generateExtensionInfo(String extensionInfo, Extension extension, long startRecordTime, DefaultInterruptor interceptor, boolean stopPropagation, boolean onMainThread) {
        if (onMainThread || enableRecord() || ExtensionRecordHelper.extensionRecord()) {
            try {
                long cost = SystemClock.uptimeMillis() - startRecordTime;
                return (!onMainThread && cost == 0L ? extensionInfo : extensionInfo + "##" + extension.getClass().getSimpleName() + "-" + (cost) + "-" + interceptor + "-" + stopPropagation);
            } catch (Throwable throwable) {
                RVLogger.e(TAG, "generateExtensionInfo(): throwable: ", throwable);
            }
        }
        return "";
    }

    /**
     * The switch is read once: after the method is cached, later calls return the stored boolean.
     * If invoke throws after getMethod succeeded, the method stays cached and every later call
     * returns false without retrying.
     */
    private static boolean getEnableLifeExtensionMonitorOpt() {
        boolean result = false;
        try {
            if (sEnableLifeExtensionMonitorOptMethod == null) {
                // make sure ANROptimizeSwitch is initialized
                String optimizeTag = ANROptimizeSwitch.OPTIMIZE_TAG;
                sEnableLifeExtensionMonitorOptMethod = ANROptimizeSwitch.class.getMethod("enableLifeExtensionMonitorOpt");
                sEnableLifeExtensionMonitorOpt = (boolean)sEnableLifeExtensionMonitorOptMethod.invoke(null);
            }
            result = sEnableLifeExtensionMonitorOpt;
        } catch (Throwable t) {
            RVLogger.e(TAG, "getEnableLifeExtensionMonitorOpt error", t);
        }
        return result;
    }

    /**
     * Upper bound for threshold-based recording. If the reflective read fails, 3000 is stored,
     * which is no longer -1, so no retry happens.
     */
    private static int getExtensionThresholdMaxValue() {
        try {
            if (isMock && getEnableLifeExtensionMonitorOpt()) {
                RVLogger.d(TAG, "ExecutorUtils.isMainThread():" + ExecutorUtils.isMainThread());
                return -1;
            }

            if (sExtensionThresholdMaxMethod == null && sMaxExtensionThreshold == -1) {
                // make sure ANROptimizeSwitch is initialized
                String optimizeTag = ANROptimizeSwitch.OPTIMIZE_TAG;
                sExtensionThresholdMaxMethod = ANROptimizeSwitch.class.getMethod("getExtensionThresholdMaxValue");
                sMaxExtensionThreshold = (int)sExtensionThresholdMaxMethod.invoke(null);
            }
            RVLogger.d(TAG, "sMaxExtensionThreshold:" + sMaxExtensionThreshold);
        } catch (Throwable t) {
            RVLogger.e(TAG, "getExtensionThresholdMaxValue error", t);
            sMaxExtensionThreshold = 3000;
        }
        return sMaxExtensionThreshold;
    }

    /**
     * Lower bound for threshold-based recording; a failed read stores 200 and is not retried.
     */
    private static int getExtensionThresholdValue() {
        try {
            if (isMock && getEnableLifeExtensionMonitorOpt()) {
                RVLogger.d(TAG, "ExecutorUtils.isMainThread():" + ExecutorUtils.isMainThread());
                return -1;
            }

            if (sExtensionThresholdMethod == null && sExtensionThreshold == -1) {
                // make sure ANROptimizeSwitch is initialized
                String optimizeTag = ANROptimizeSwitch.OPTIMIZE_TAG;
                sExtensionThresholdMethod = ANROptimizeSwitch.class.getMethod("getExtensionThresholdValue");
                sExtensionThreshold = (int)sExtensionThresholdMethod.invoke(null);
            }
            RVLogger.d(TAG, "ExtensionThreshold:" + sExtensionThreshold);
        } catch (Throwable t) {
            RVLogger.e(TAG, "getEnableLifeExtensionMonitorOpt error", t);
            sExtensionThreshold = 200;
        }
        return sExtensionThreshold;
    }


    @Keep
    public static String getRuntimeInfo() {
        if (sRuntimeInfo != null) {
            return sRuntimeInfo;
        }
        try {
            // Reading the constant makes sure RuntimeEnvironment is initialised before the
            // reflective calls.
            int sState = RuntimeEnvironment.DEFAULT_STATE;

            Method getInstanceMethod = RuntimeEnvironment.class.getMethod("getInstance");
            Object runtimeEnvironmentInstance = getInstanceMethod.invoke(null);

            Method runtimeInfo = RuntimeEnvironment.class.getMethod("getBuryingPointInfo");
            String info = (String) runtimeInfo.invoke(runtimeEnvironmentInstance);

            sRuntimeInfo = info;

            return sRuntimeInfo;
        } catch (Exception e) {
            sRuntimeInfo = "";
            return sRuntimeInfo;
        }
    }

    private static String getTopAppId() {
        return RVProxy.get(ExtensionHelperProxy.class).getTopAppId();
    }

    /**
     * Reads the named public static field of AppPerformanceBridgeExtension and returns its string
     * form ("null" for a null value). An unknown name or any error yields "", and the last result
     * is kept in sTinyStarting.
     */
    @Keep
    public static String isTinyStarting(String name) {

        try {
            Field field = sExtensionFiled;
            if (field == null || !field.getName().equals(name)) {
                // Reading this field makes sure AppPerformanceBridgeExtension is initialised
                // before getField.
                boolean sTinyStartingT1 = AppPerformanceBridgeExtension.sTinyStartingT1;
                field = AppPerformanceBridgeExtension.class.getField(name);
                sExtensionFiled = field;
            }
            String value = "" + field.get(null);
            sTinyStarting = value;

            return value;
        } catch (Throwable t) {
        }
        sTinyStarting = "";

        return "";
    }

    /**
     * Returns "true" or "false" as text; any failure leaves the "false" default.
     */
    private static String isTinyStartingFlag() {
        String result = "false";
        try {
            if (isTinyStartingFlagMethod == null) {
                int sTinyStartingT1 = RuntimeUtils.ZERO_VALUE;
                isTinyStartingFlagMethod = RuntimeUtils.class.getDeclaredMethod("isTinyStartingFlag");
            }
            boolean r = (boolean)isTinyStartingFlagMethod.invoke(null);
            result = "" + r;
        } catch (Throwable t) {
            RVLogger.e(TAG, "isTinyStartingFlag error", t);
        }
        return result;
    }

    private static void logNebulaTech(Map logMap) {
        logNebulaTech(logMap, "H5_Ext_Invoker");
    }

    /**
     * Every call feeds ExtensionRecordHelper first, before any gating. With coarse-grained
     * sampling on, only main-thread callers go on and only the first entry of a list is logged;
     * otherwise enableRecord must pass and the cost must fall strictly between the two thresholds.
     * Example with thresholds 200 and 3000: cost 250 is logged, 200 and 3000 are not.
     */
    public static void record(final Method method,
                              final long totalCost,
                              final String extensionInfo,
                              final boolean coarseGrainedSamplingEnabled,
                              final boolean isFirstOfList) {
        ExtensionRecordHelper.newRecord(method, totalCost, extensionInfo);
        if (coarseGrainedSamplingEnabled ? !ExecutorUtils.isMainThread() : !enableRecord()) {
            return;
        }

        // Keeps the reflective lookups, proxy calls and map building off the calling thread.
        ExecutorUtils.runNotOnMain(ExecutorType.IO, new Runnable() {
            @Override
            public void run() {
                try {
                    boolean shouldRecord;
                    if (coarseGrainedSamplingEnabled) {
                        // when coarse-grained-sampling enabled, confirm by the given isFirstOfList flag
                        shouldRecord = isFirstOfList;
                    } else {
                        // otherwise(when coarse-grained-sampling disabled), confirm by totalCost threshold
                        shouldRecord = shouldRecordByThreshold(totalCost);
                    }
                    if (shouldRecord) {
                        String name = method.getDeclaringClass().getName() + "." + method.getName();
                        String appId = getTopAppId();
                        boolean firstPage = RVProxy.get(ExtensionHelperProxy.class).isFirstPage();
                        String sTinyStartingT1 = isTinyStarting("sTinyStartingT1");
                        String sTinyStartingT2 = isTinyStarting("sTinyStartingT2");
                        String runtimeInfo = getRuntimeInfo();
                        Map<String, Object> logMap = new HashMap<>();
                        logMap.put("name", name);
                        logMap.put("cost", totalCost);
                        logMap.put("osVersion", Build.VERSION.RELEASE);
                        logMap.put("staring1", sTinyStartingT1);
                        logMap.put("staring2",sTinyStartingT2 );
                        logMap.put("isTinyStartIng", isTinyStartingFlag());
                        logMap.put("detail", extensionInfo);
                        logMap.put("runtime", runtimeInfo);
                        logMap.put("appId", appId);
                        // True when the declaring class is a BridgeExtension, which separates
                        // plugin calls from other extensions.
                        logMap.put("isPlugin", BridgeExtension.class.isAssignableFrom(method.getDeclaringClass()));
                        logMap.put("isFirst", firstPage);
                        logMap.put("isMainProcess", ProcessUtils.isMainProcess());
                        logMap.put("sampled", coarseGrainedSamplingEnabled);
                        RVLogger.d("H5_Ext_Invoker" + "-" + "name:" + name
                                + "," + "appId:" + appId + "," + "isFirst:" + firstPage + "," + "runtime:"
                                + "," + "staring1:" + sTinyStartingT1 + "," + "staring2" + sTinyStartingT2 + "," + "totalCost:" + totalCost + "," + "detail:" + extensionInfo
                                + ",isMainProcess:" + ProcessUtils.isMainProcess() + ",sampled:" + coarseGrainedSamplingEnabled);
                        logNebulaTech(logMap);
                    }
                } catch (Throwable throwable) {
                    // Failures stay on the executor thread and are only logged.
                    RVLogger.e(TAG, "in-record error", throwable);
                }
            }
        });
    }

    /**
     * Draws an int in 0..9999 and passes when it is below the configured probability. Example:
     * probability 50 lets 0–49 through, about 0.5% of calls. An unconfigured policy returns 0, so
     * nothing passes. A failure to build the sampler or draw returns false.
     */
    public static boolean shouldRecordBySampling() {
        if (null == sRandomSampler) {
            synchronized (ExtensionMonitor.class) {
                if (null == sRandomSampler) {
                    try {
                        sRandomSampler = new Random();
                    } catch (Throwable throwable) {
                        RVLogger.e(TAG, "shouldRecordBySampling(): throwable while creating the" +
                                " random sampler: ", throwable);
                        return false;
                    }
                }
            }
        }
        try {
            int randomInt = sRandomSampler.nextInt(10000);
            int samplingProbabilityInTenThousand = ExtensionOptimizationPolicy
                    .getExtensionSamplingProbabilityInTenThousand();
            return (randomInt < samplingProbabilityInTenThousand);
        } catch (Throwable throwable) {
            RVLogger.e(TAG, "shouldRecordBySampling(): throwable while generating" +
                    " a random int: ", throwable);
            return false;
        }
    }

    /**
     * Both bounds are strict. With both getters returning -1, no cost can be above -1 and below -1
     * at once, so nothing is recorded.
     */
    private static boolean shouldRecordByThreshold(long totalCost) {
        return (totalCost > getExtensionThresholdValue() && totalCost < getExtensionThresholdMaxValue());
    }

    /**
     * Resolves the monitor proxy and the NXMonitorImpl method by name, then invokes it with the
     * type first, logMap last and the three middle maps null. Method.invoke throws when the proxy
     * is not an NXMonitorImpl instance; that error is only logged.
     */
    public static void logNebulaTech(Map logMap, String type) {
        try {
            if (sRVMonitor == null) {
                sRVMonitor = RVProxy.get(RVMonitor.class);
            }

            if (sLogNebulaTechMethod == null) {
                sLogNebulaTechMethod = Class.forName(NXMONITORIMPL_CLASSNAME).
                        getMethod(LOGNEBULATECH_METHOD_NAME, String.class, Map.class, Map.class, Map.class, Map.class);
            }

            sLogNebulaTechMethod.invoke(sRVMonitor, type, null, null, null, logMap);
        } catch (Throwable t) {
            RVLogger.e(TAG, "logNebulaTech error", t);
        }
    }
}
