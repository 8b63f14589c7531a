/*
 * Attaches a set of diagnostic attributes to a tracked node through the EventTracker proxy when a
 * lifecycle-block event is recorded. addLifeCycleBlockOptimizeEvent is the entry point. It
 * schedules one background task that writes ANR switch flags, runtime switch flags, a process-wide
 * first-start flag and network QoS values. It separately posts a main-thread task that records the
 * UI thread's priority. Switch states are written as "1"/"2" strings, and most keys carry the THD_
 * prefix. The shared static state is the first-start flag and the two QoS methods, which are
 * resolved by reflection and reused once a lookup succeeds.
 */
package com.alibaba.ariver.app.api.performance;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.ariver.app.api.performance.runtime.RuntimeUtils;
import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.ariver.kernel.api.track.EventTracker;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.lang.reflect.Method;

@Keep
public final class LifeCycleBlockOptimizeEventTracker {
    private static final String TAG = LifeCycleBlockOptimizeEventTracker.class.getSimpleName();
    /**
     * Switch flags are encoded as "1" for on and "2" for off, not 0/1; every flag attribute below
     * uses this pair.
     */
    private static final String YES = "1";
    private static final String NO = "2";
    /**
     * Prefixed to most attribute keys, including runtime switches, the first-start flag and QoS
     * values, not only thread-related ones.
     */
    private static final String THREAD_PRE_FIX = "THD_";
    /**
     * Starts true when the class is loaded and is flipped once by addFirstFlag, so it holds for
     * the whole process.
     */
    private static boolean isFirstStarting = true;
    /**
     * Reflective handles kept after the first successful lookup; if a lookup throws they stay null
     * and are searched again on the next call.
     */
    private static Method getHistoryQosMethod;
    private static Method getRecentQosMethod;

    private LifeCycleBlockOptimizeEventTracker() {
    }

    @Keep
    public static void addLifeCycleBlockOptimizeEvent(final Node node) {
        // A null node or the tracker-add switch being off aborts before anything is scheduled, so
        // neither the background nor the main-thread attributes are added.
        if (null == node || !ANROptimizeSwitch.enableEventTrackerAdd()) {
            RVLogger.w(TAG, "addLifeCycleBlockOptimizeEvent failed");
            return;
        }

        // The default pool is URGENT_DISPLAY; when the event-thread switch is on the work moves to
        // the IO pool, and the same switch is reported later as THD_oet.
        ExecutorType executorType = ExecutorType.URGENT_DISPLAY;
        if (RuntimeOptimizeSwitch.optimizeEventThreadOpt()) {
            executorType = ExecutorType.IO;
        }
        DLog.d(TAG, "executorType:" + executorType);

        // The four steps run in this order off the main thread under one try, so a Throwable from
        // an earlier step skips the later ones; for example, a failure in addRuntimeMonitorLog
        // means no firstStart or QoS attributes for this node.
        ExecutorUtils.runNotOnMain(executorType, new Runnable() {
            @Override
            public void run() {
                try {
                    addANROptimizeMonitorLog(node);
                    addRuntimeMonitorLog(node);
                    addFirstFlag(node);
                    addHistoryQos(node);
                } catch (Throwable e) {
                    RVLogger.e(TAG, "addLifeCycleBlockOptimizeEvent error", e);
                }
            }
        });

        // Posted to the main thread so that myTid() returns the main thread's id and the recorded
        // priority is the UI thread's, not the worker's.
        ExecutorUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                try {
                    int pri = android.os.Process.getThreadPriority(android.os.Process.myTid());
                    // The priority is turned into a decimal string by concatenation, e.g. 0
                    // becomes "0", and stored as THD_MainPIO.
                    RVProxy.get(EventTracker.class).addAttr(node, THREAD_PRE_FIX + "MainPIO", pri + "");
                } catch (Exception e) {
                    RVLogger.e(TAG, "getMainThreadPriority error", e);
                }
            }
        });
    }

    /**
     * isFirstStarting is read and written under the class lock. If two runs overlap on a
     * multi-threaded pool, only one of them records "true".
     */
    private static synchronized void addFirstFlag(Node node) {
        if (isFirstStarting) {
            RVProxy.get(EventTracker.class).addAttr(node, THREAD_PRE_FIX + "firstStart", "true");
            isFirstStarting = false;
        } else {
            RVProxy.get(EventTracker.class).addAttr(node, THREAD_PRE_FIX + "firstStart", "false");
        }
    }

    private static void addANROptimizeMonitorLog(Node node) {
        // Each boolean switch maps to YES or NO; the extension threshold is the only numeric value
        // and is stringified by concatenation with an empty string.
        String preloadSwitchOpt = ANROptimizeSwitch.enablePreloadSwitchOpt() ? YES : NO;
        String extensionMonitorOpt = ANROptimizeSwitch.enableLifeExtensionMonitorOpt() ? YES : NO;
        String preLoadClassOpt = ANROptimizeSwitch.enablePreloadClassOpt() ? YES : NO;
        String extensionThreshold = "" + ANROptimizeSwitch.getExtensionThresholdValue();
        String initUCOpt = ANROptimizeSwitch.isUcInitOpt() ? YES : NO;

        RVProxy.get(EventTracker.class).addAttr(node, "ANR_PSO", preloadSwitchOpt);
        RVProxy.get(EventTracker.class).addAttr(node, "ANR_LEMO", extensionMonitorOpt);
        RVProxy.get(EventTracker.class).addAttr(node, "ANR_PCO", preLoadClassOpt);
        RVProxy.get(EventTracker.class).addAttr(node, "ANR_ETV", extensionThreshold);
        RVProxy.get(EventTracker.class).addAttr(node, "ANR_UIO", initUCOpt);
        // RUN_INFO is the composite string from RuntimeEnvironment, which is empty when the
        // runtime main switch is off or building the string fails.
        RVProxy.get(EventTracker.class).addAttr(node, "RUN_INFO", RuntimeEnvironment.getInstance().getBuryingPointInfo());
        RVLogger.d(TAG, "addLifeCycleBlockOptimizeEvent success");
    }

    /**
     * Reports sixteen runtime switches under short THD_ keys; the trailing comments name the
     * switch each key is read from.
     */
    private static void addRuntimeMonitorLog(Node node) {
        //run_dcl
        String runDcl = RuntimeOptimizeSwitch.disclaimerOptEnabled() ? YES : NO;
        //run_navi
        String runNavi = RuntimeOptimizeSwitch.navigationBarOptEnabled() ? YES : NO;
        //edgeapp
        String edgeApp = RuntimeOptimizeSwitch.edgeAppExtensionOptEnabled() ? YES : NO;
        //adnew
        String adNew = RuntimeOptimizeSwitch.adNewPageExtensionOptEnable() ? YES : NO;
        //showReminder
        String disclaim = RuntimeOptimizeSwitch.showReminderExtensionOptEnable() ? YES : NO;
        //favoriteTips
        String favoriteTips = RuntimeOptimizeSwitch.favoriteTipsExtensionOptEnable() ? YES : NO;
        //readRaw
        String readRaw = RuntimeOptimizeSwitch.readRawResourceOpt() ? YES : NO;
        //networkinfo
        String networkInfo = RuntimeOptimizeSwitch.networkInfoOpt() ? YES : NO;
        //qos
        String qos = RuntimeOptimizeSwitch.qosLevelOpt() ? YES : NO;
        //lowDevice
        String lowDevice= RuntimeOptimizeSwitch.lowDeviceRedefineOpt() ? YES : NO;
        //preRVInitializer
        String preRVInitializer = RuntimeOptimizeSwitch.preRVInitializerOpt() ? YES : NO;
        //logMainThread
        String logMainThread = RuntimeOptimizeSwitch.logMainThreadPrintOpt() ? YES : NO;
        // litep reports the lite-process preload switch; oet repeats the check used to choose the
        // executor, so the event shows which pool was picked as long as the switch did not change
        // between the two reads.
        String litePreLoad = RuntimeOptimizeSwitch.liteProcessPreLoadOpt() ? YES : NO;
        String optimizeEventThread = RuntimeOptimizeSwitch.optimizeEventThreadOpt() ? YES : NO;
        //h5ScreenShotOpt
        String h5ScreenShotOpt = RuntimeOptimizeSwitch.h5ScreenShotOpt() ? YES : NO;
        //preRenderInitDegradeOpt
        String preRenderInitDegradeOpt = RuntimeOptimizeSwitch.preRenderInitDegradeOpt() ? YES : NO;

        RVProxy.get(EventTracker.class).addAttr(node, THREAD_PRE_FIX + "dcl", runDcl);
        RVProxy.get(EventTracker.class).addAttr(node, THREAD_PRE_FIX + "navig", runNavi);
        RVProxy.get(EventTracker.class).addAttr(node, THREAD_PRE_FIX + "edgea", edgeApp);
        RVProxy.get(EventTracker.class).addAttr(node, THREAD_PRE_FIX + "adnew", adNew);
        // The showReminder switch is held in a variable named disclaim and reported as showr,
        // separate from the dcl flag.
        RVProxy.get(EventTracker.class).addAttr(node, THREAD_PRE_FIX + "showr", disclaim);
        RVProxy.get(EventTracker.class).addAttr(node, THREAD_PRE_FIX + "favor", favoriteTips);
        RVProxy.get(EventTracker.class).addAttr(node, THREAD_PRE_FIX + "readr", readRaw);
        RVProxy.get(EventTracker.class).addAttr(node, THREAD_PRE_FIX + "neti", networkInfo);
        RVProxy.get(EventTracker.class).addAttr(node, THREAD_PRE_FIX + "qosl", qos);
        RVProxy.get(EventTracker.class).addAttr(node, THREAD_PRE_FIX + "lowd", lowDevice);
        RVProxy.get(EventTracker.class).addAttr(node, THREAD_PRE_FIX + "prer", preRVInitializer);
        RVProxy.get(EventTracker.class).addAttr(node, THREAD_PRE_FIX + "logm", logMainThread);
        RVProxy.get(EventTracker.class).addAttr(node, THREAD_PRE_FIX + "litep", litePreLoad);
        RVProxy.get(EventTracker.class).addAttr(node, THREAD_PRE_FIX + "oet", optimizeEventThread);
        RVProxy.get(EventTracker.class).addAttr(node, THREAD_PRE_FIX + "hss", h5ScreenShotOpt);
        RVProxy.get(EventTracker.class).addAttr(node, THREAD_PRE_FIX + "prid", preRenderInitDegradeOpt);
    }

    /**
     * Reports six handler and executor switches, then five flags derived from raw config strings
     * by the helpers below.
     */
    private static void addThreadOptimizeMonitorLog(Node node) {
        String insideBizHandlerOpt = ThreadOptimizeSwitch.insideBizHandlerOpt() ? YES : NO;
        String interceptRequestThreadOpt = ThreadOptimizeSwitch.h5InterceptRequestSingleThreadExecutorOpt() ? YES : NO;
        String logThreadOpt = ThreadOptimizeSwitch.h5SingleThreadExecutorForLogOpt() ? YES : NO;
        String managerThreadOpt = ThreadOptimizeSwitch.liteProcessClientManagerOpt() ? YES : NO;
        String downloadThreadOpt = ThreadOptimizeSwitch.packageDownloaderOpt() ? YES : NO;
        String diskThreadOpt = ThreadOptimizeSwitch.h5AppDownloadManagerV2Opt() ? YES : NO;

        RVProxy.get(EventTracker.class).addAttr(node, THREAD_PRE_FIX + "ib", insideBizHandlerOpt);
        RVProxy.get(EventTracker.class).addAttr(node, THREAD_PRE_FIX + "hist", interceptRequestThreadOpt);
        RVProxy.get(EventTracker.class).addAttr(node, THREAD_PRE_FIX + "hstefl", logThreadOpt);
        RVProxy.get(EventTracker.class).addAttr(node, THREAD_PRE_FIX + "lpcm", managerThreadOpt);
        RVProxy.get(EventTracker.class).addAttr(node, THREAD_PRE_FIX + "pdl", downloadThreadOpt);
        RVProxy.get(EventTracker.class).addAttr(node, THREAD_PRE_FIX + "hdlmv", diskThreadOpt);

        // The first two helpers read the same anr_optimized_strategy key and test for different
        // substrings, so one config value can turn on both ANT_SP and FTP.
        boolean antspThreadOpt = getAntSpOptSwitch();
        boolean litethreadOpt = getFrameworkThreadPoolOptSwitch();
        boolean beehiveThreadOpt = getBeehiveOptSwitch();
        boolean questionnaireThreadOpt = getQuestionnaireOptSwitch();
        boolean enableQuinoxOptAsynctask = getQuinoxOptAsynctask();

        RVProxy.get(EventTracker.class).addAttr(node, THREAD_PRE_FIX + "ANT_SP", antspThreadOpt ? YES : NO); // ANTSPThread
        RVProxy.get(EventTracker.class).addAttr(node, THREAD_PRE_FIX + "FTP", litethreadOpt ? YES : NO); // LiteThreads Framework ThreadPool
        RVProxy.get(EventTracker.class).addAttr(node, THREAD_PRE_FIX + "BEEHIVE", beehiveThreadOpt ? YES : NO); // Beehive
        RVProxy.get(EventTracker.class).addAttr(node, THREAD_PRE_FIX + "QUESTION", questionnaireThreadOpt ? YES : NO); // Questionnaire

        RVProxy.get(EventTracker.class).addAttr(node, THREAD_PRE_FIX + "QUINOX", enableQuinoxOptAsynctask ? YES : NO);
    }

    private static boolean getAntSpOptSwitch() {
        //anr_optimized_strategy contains  ANTSPThread
        String strategy = ThreadOptimizeSwitch.getOptimizeConfig("anr_optimized_strategy");
        // This is a substring match, not an exact one: a value naming both ANTSPThread and
        // LiteThreads sets both flags to YES.
        return strategy.contains("ANTSPThread");
    }

    private static boolean getFrameworkThreadPoolOptSwitch() {
        //anr_optimized_strategy contains  LiteThreads
        String strategy = ThreadOptimizeSwitch.getOptimizeConfig("anr_optimized_strategy");
        return strategy.contains("LiteThreads");
    }

    private static boolean getBeehiveOptSwitch() {
        //beehive_en_unified_handlerThread is true
        String strategy = ThreadOptimizeSwitch.getOptimizeConfig("beehive_en_unified_handlerThread");
        // Any value that contains "true" counts as on, and the match is case-sensitive, so "TRUE"
        // yields NO.
        return strategy.contains("true");
    }

    private static boolean getQuestionnaireOptSwitch() {
        //columbus_enable_thread_optimize is true
        String strategy = ThreadOptimizeSwitch.getOptimizeConfig("columbus_enable_thread_optimize");
        return strategy.contains("true");
    }

    private static boolean getQuinoxOptAsynctask() {
        //quinox_asynctask_keepalive_time not empty
        String strategy = ThreadOptimizeSwitch.getOptimizeConfig("quinox_asynctask_keepalive_time");
        // Only presence is tested: any non-empty keep-alive value, even "0", reports YES, while
        // null or "" reports NO.
        return !TextUtils.isEmpty(strategy);
    }

    /**
     * Adds three attributes in the order historyQos, isPoolNetwork, recentQos; the first lookup or
     * call that throws stops the rest, and the error is logged here instead of reaching the
     * caller's try block.
     */
    public static void addHistoryQos(Node node) {
        try {
            if (getHistoryQosMethod == null) {
                // getHistoryQos must be a static no-argument method returning a String, because it
                // is invoked on null and cast.
                Class historyQosClazz = Class.forName("com.alipay.mobile.nebulacore.performance.utils.NetworkUtils");
                getHistoryQosMethod = historyQosClazz.getDeclaredMethod("getHistoryQos", new Class[]{});
            }
            String isPoolNetwork = RuntimeUtils.isPoolNetwork() + "";
            RVProxy.get(EventTracker.class).addAttr(node, THREAD_PRE_FIX + "historyQos", (String) getHistoryQosMethod.invoke(null));
            RVProxy.get(EventTracker.class).addAttr(node, THREAD_PRE_FIX + "isPoolNetwork", isPoolNetwork);

            // Resolved separately from getHistoryQosMethod, so a failure here still leaves the
            // first handle in place for later calls.
            if (getRecentQosMethod == null) {
                Class qosHelperClazz = Class.forName("com.alipay.mobile.nebula.util.QosHelper");
                getRecentQosMethod = qosHelperClazz.getDeclaredMethod("getRecentQos", new Class[]{});
            }

            String recentQos = (String) getRecentQosMethod.invoke(null);
            RVProxy.get(EventTracker.class).addAttr(node, THREAD_PRE_FIX + "recentQos", recentQos);

            RVLogger.d(TAG, "isPoolNetwork" + isPoolNetwork);
        } catch (Throwable throwable) {
            RVLogger.e(TAG, "addHistoryQos error", throwable);
        }
    }
}
