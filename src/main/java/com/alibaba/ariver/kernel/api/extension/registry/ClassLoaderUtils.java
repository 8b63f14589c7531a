/*
 * Loads Extension classes by name from the class loader that RVClassLoaderFactory returns for a
 * bundle path. loadClass picks the path: on the main thread, with the dynamicLoadClassRecordOpt
 * switch on, the load is timed with uptimeMillis. A load slower than the threshold is reported to
 * RVMonitor on an IO executor, with its cost, bundle, class name, call stack and runtime info. The
 * threshold is read once from RuntimeOptimizeSwitch and cached in a static field. If reading it
 * throws, it falls back to 300 ms. Load failures are logged and the caller gets the default class
 * instead.
 */
package com.alibaba.ariver.kernel.api.extension.registry;

import android.os.SystemClock;
import android.util.Log;

import com.alibaba.ariver.app.api.monitor.RVMonitor;
import com.alibaba.ariver.app.api.performance.RuntimeEnvironment;
import com.alibaba.ariver.app.api.performance.RuntimeOptimizeSwitch;
import com.alibaba.ariver.kernel.api.classloader.RVClassLoaderFactory;
import com.alibaba.ariver.kernel.api.extension.Extension;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.exthub.common.ExtHubLogger;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({"unchecked", "rawtypes"})
class ClassLoaderUtils {
    private static final String TAG = "AriverKernel:ClassLoaderUtils";
    //默认阈值300毫秒，大于300毫秒上报
    private static final Long THRESHOLD = 300L;
    //动态配置阈值
    private static Long sMinThreshold;

    // A null default is passed, so a failed load returns null to callers.
    static Class<? extends Extension> loadClass(String bundlePath, String className) {
        return loadClass(bundlePath, className, null);
    }

    // The call stack is captured here, on the calling thread, before reporting moves to another
    // thread, so the report shows who triggered the slow load.
    private static Class<? extends Extension> loadClassWitchRecord(String bundlePath, String className, Class<? extends Extension> defaultC) {
        Class<? extends Extension> c =  defaultC;
        long t1 = 0, t1to2Time = -1;
        try {
            t1 = SystemClock.uptimeMillis();
            ClassLoader classLoader = RVProxy.get(RVClassLoaderFactory.class).getClassLoader(bundlePath);
            c = (Class<? extends Extension>) classLoader.loadClass(className);
            long t2 = SystemClock.uptimeMillis();
            t1to2Time = t2 -t1;
            // The comparison is strict. With the threshold at 300, a 300 ms load is not reported
            // and a 301 ms load is.
            if (t1to2Time > getMinThreshold()){
                dumpContextInfo(t1to2Time, bundlePath, className, c, Log.getStackTraceString(new Throwable()));
            }
            return c;
        } catch (Throwable e) {
            ExtHubLogger.e(TAG, "failed to load class", e);
        }
        return c;
    }
    // The value is cached after the first success or fallback, so later calls neither reread the
    // switch nor retry after an error. Any Throwable from reading or converting the value results
    // in 300 ms.
    private static long getMinThreshold() {
        try {
            if (sMinThreshold != null) {
                return sMinThreshold;
            }
            sMinThreshold = Long.valueOf(RuntimeOptimizeSwitch.loadClassReportTime());
        }catch (Throwable e){
            //取值失败，使用默认值
            ExtHubLogger.e(TAG, "getMinThreshold error", e);
            sMinThreshold = THRESHOLD;
        }
        ExtHubLogger.d(TAG, "getMinThreshold:" + sMinThreshold);
        return sMinThreshold;
    }
    private static Class<? extends Extension> loadClass(String bundlePath, String className, Class<? extends Extension> defaultC) {
        // Timing applies only to main-thread loads. Loads on other threads take the untimed path.
        if(RuntimeOptimizeSwitch.dynamicLoadClassRecordOpt() && ExecutorUtils.isMainThread()){
            return loadClassWitchRecord(bundlePath, className, defaultC);
        }
        ExtHubLogger.d(TAG, "loadClass-2");
        return loadClassInner(bundlePath, className, defaultC);
    }
    // Same lookup as the timed path without measurement. Any Throwable, including a missing class
    // or a failed cast, leaves defaultC as the result.
    private static Class<? extends Extension> loadClassInner(String bundlePath, String className, Class<? extends Extension> defaultC) {

        Class<? extends Extension> c = defaultC;
        try {
            ClassLoader classLoader = RVProxy.get(RVClassLoaderFactory.class).getClassLoader(bundlePath);
            c = (Class<? extends Extension>) classLoader.loadClass(className);
        } catch (Throwable e) {
            ExtHubLogger.e(TAG, "failed to load class", e);
        }
        return c;
    }
    /**
     * 运行时埋点，记录类加载的耗时
     */
    private static void dumpContextInfo(final long cost, final String bundleName, final String className, final Class<? extends Extension> claz, final String stackStr) {
        // Building and sending the report runs off the main thread, so the slow load being
        // reported is not made slower by it.
        ExecutorUtils.runNotOnMain(ExecutorType.IO, new Runnable() {
            @Override
            public void run() {
                try {
                    Map<String, Object> extParams = new HashMap<>(5);
                    extParams.put("cost", cost);
                    extParams.put("bundleName", bundleName);
                    extParams.put("className", className);
                    extParams.put("stack", stackStr);
                    extParams.put("runtime", RuntimeEnvironment.getInstance().getBuryingPointInfo());
                    extParams.put("extension", claz.getName());
                    ExtHubLogger.d(TAG, "dumpContextInfo:" + extParams.toString());
                    // Each slow load is sent as one H5_OPT_LJ_LOAD_CLASS event, with the collected
                    // values as extra parameters.
                    RVProxy.get(RVMonitor.class).logNebulaTech("H5_OPT_LJ_LOAD_CLASS",null,null,((Map)null),extParams);
                } catch (Exception e) {
                    ExtHubLogger.e(TAG, "dumpContextInfo error", e);
                }
            }
        });
    }

}
