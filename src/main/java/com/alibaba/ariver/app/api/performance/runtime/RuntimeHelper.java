/*
 * Collects runtime grades from RuntimeEnvironment and RuntimeUtils into a JSON array of
 * name/value/desc objects, optionally mirrored as "name/value " text into a StringBuilder. A
 * second group of start-time values, read from shared preferences, is added only off the main
 * thread. appendInfo builds a query-style fragment for burying points, and printVisualizationLog
 * gathers the text on an IO thread and writes it to the app log. RuntimeOptimizeSwitch flags gate
 * each path.
 */
package com.alibaba.ariver.app.api.performance.runtime;

import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.Keep;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.performance.DLog;
import com.alibaba.ariver.app.api.performance.RuntimeEnvironment;
import com.alibaba.ariver.app.api.performance.RuntimeEnvironmentType;
import com.alibaba.ariver.app.api.performance.runtime.judgement.AbstractGradeJudgement;
import com.alibaba.ariver.kernel.common.log.AppLogger;
import com.alibaba.ariver.kernel.common.log.CaprLog;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;

@Keep
public final class RuntimeHelper {

    private static final String TAG = RuntimeHelper.class.getSimpleName();

    private RuntimeHelper() {
    }

    /**
     * Delegates to the RuntimeEnvironment singleton's grading for one strategy.
     */
    public static RuntimeEnvironmentType getState(GradeStrategy gradeStrategy) {
        return RuntimeEnvironment.getInstance().getRuntimeEnvironmentState(gradeStrategy);
    }

    public static JSONArray getRuntimeInfo() {
        return getRuntimeInfo(null);
    }

    @Keep
    public static JSONArray getRuntimeInfo(StringBuilder stringBuilder) {
        JSONArray info = new JSONArray();
        if(!com.alibaba.ariver.app.api.performance.RuntimeOptimizeSwitch.addRuntimeInfoForLog()){
            DLog.d(TAG, "addRuntimeInfoForLog-1 is closed ");
            return info;
        }
        try {
            long t = System.currentTimeMillis();
            // MEMORY, BATTERY and WEB_VIEW_TYPE are each graded twice, once for the level and once
            // for the value.
            addObjToArray(info, stringBuilder, "device", getState(GradeStrategy.DEVICE).toLevel(), "设备分级");
            addObjToArray(info, stringBuilder, "lowPerformance", getState(GradeStrategy.PERFORMANCE).toLevel(), "性能分级");
            addObjToArray(info, stringBuilder, "network", RuntimeUtils.isPoolNetwork() ? "low" : "high", "网络分级");
            addObjToArray(info, stringBuilder, "netLess", RuntimeUtils.netLess(), "1为无网");
            addObjToArray(info, stringBuilder, "networkQOS", getState(GradeStrategy.NETWORK).toValue(), "网络QOS");
            addObjToArray(info, stringBuilder, "memoryLevel", getState(GradeStrategy.MEMORY).toLevel(), "low为低内存状态");
            addObjToArray(info, stringBuilder, "usedMemoryRatio", getState(GradeStrategy.MEMORY).toValue(), "内存使用占比");
            addObjToArray(info, stringBuilder, "lowBattery", getState(GradeStrategy.BATTERY).toLevel(), "low为低电量/模式");
            addObjToArray(info, stringBuilder, "battery", getState(GradeStrategy.BATTERY).toValue(), "剩余电量");
            addObjToArray(info, stringBuilder, "webViewTypeState", getState(GradeStrategy.WEB_VIEW_TYPE).toLevel(), "low为降级系统内核");
            addObjToArray(info, stringBuilder, "webViewType", getState(GradeStrategy.WEB_VIEW_TYPE).toValue(), "内核状态");
            addObjToArray(info, stringBuilder, "coldStartup", RuntimeUtils.isColdStartup(), "首次小程序冷启");
            addObjToArray(info, stringBuilder, "firstStartup", RuntimeUtils.overlayInstallation() ? "1" : "0", "安装后首次启动");

            // Added last, and it may add nothing; see the guard in addInfoPartTwo.
            addInfoPartTwo(stringBuilder, info);

            DLog.d(TAG, "getRuntimeInfo-cost:" + (System.currentTimeMillis() - t));
            DLog.d(TAG, "getRuntimeInfo:" + info.toString());
        } catch (Throwable throwable) {
            DLog.d(TAG, "getRuntimeInfo error:" + Log.getStackTraceString(throwable));
        }
        return info;
    }

    /**
     * Each entry is isolated: a failure is logged and only that entry is skipped. For example,
     * "device" with "low" adds {"name":"device","value":"low","desc":...} and appends "device/low
     * ".
     */
    private static void addObjToArray(JSONArray array, StringBuilder stringBuilder,
                                      String name, String value, String desc) {
        try {
            JSONObject object = new JSONObject();
            object.put("name", name);
            object.put("value", value);
            object.put("desc", desc);
            array.add(object);
            if(stringBuilder!=null){
                stringBuilder.append(name).append("/").append(value).append(" ");
            }
        } catch (Throwable throwable) {
            DLog.d(TAG, "addObjToArray error:" + Log.getStackTraceString(throwable));
        }
    }

    private static void addInfoPartTwo(StringBuilder stringBuilder, JSONArray info) {
        // Returns early when the switch is off or when called on the main thread, which keeps the
        // preference and GC reads off the main thread. Main-thread callers therefore get only the
        // first group.
        if (!com.alibaba.ariver.app.api.performance.RuntimeOptimizeSwitch.addRuntimeInfoP2() ||
                Looper.getMainLooper() == Looper.myLooper()) {
            DLog.d(TAG, "addInfoPartTwo return");
            return;
        }
        try {
            String memoryInfoStart = RuntimeUtils.getSharedPreferences().getString("memoryInfoStart", "");
            String qosStart = RuntimeUtils.getSharedPreferences().getString("qosStart", "");
            // A missing key defaults to 0, so startCost becomes the full current epoch time.
            // Likewise, startThreadCost becomes the thread's whole CPU time.
            long startCost = System.currentTimeMillis() - RuntimeUtils.getSharedPreferences().getLong("timeStampStart", 0l);
            long startThreadCost = SystemClock.currentThreadTimeMillis() - RuntimeUtils.getSharedPreferences().getLong("threadTimeStampStart", 0l);
            String gcInfoStart = RuntimeUtils.getSharedPreferences().getString("gcInfoStart", "");
            // Compares the GC snapshot stored at start with the current one.
            String gcDiff = RuntimeUtils.diffGcInfo(gcInfoStart, RuntimeUtils.getGcInfo());
            addObjToArray(info, stringBuilder,
                    "memoryInfoStart", memoryInfoStart, "启动时内存状态");
            addObjToArray(info, stringBuilder,
                    "qosStart", qosStart, "启动时qos值");
            // The logged values are the elapsed times since the stored start timestamps.
            addObjToArray(info, stringBuilder,
                    "startCost", "" + startCost, "启动耗时");
            addObjToArray(info, stringBuilder,
                    "startThreadCost", "" + startThreadCost, "启动CPU耗时");
            addObjToArray(info, stringBuilder,
                    "gcInfo", gcDiff, "启动时GC信息");
        } catch (Throwable throwable) {
            DLog.d(TAG, "addInfoPartTwo error:" + Log.getStackTraceString(throwable));
        }
    }


    /**
     * Appends in place and returns the same builder, which is unchanged when the switch is off.
     * gradeMap must contain BATTERY and WEB_VIEW_TYPE because both lookups are dereferenced
     * directly.
     */
    public static StringBuilder appendInfo(StringBuilder stringBuilder,
                                           HashMap<GradeStrategy, AbstractGradeJudgement> gradeMap) {
        if (!com.alibaba.ariver.app.api.performance.RuntimeOptimizeSwitch.addRuntimeInfoForBuryingPoint()) {
            return stringBuilder;
        }
        // Produces "&BT-…&WTT-…&NTL-…&CS-…&FS-…". Every value except BT is lowercased.
        stringBuilder.append("&BT-").append(gradeMap.get(GradeStrategy.BATTERY).invoke())
                .append("&WTT-").append(gradeMap.get(GradeStrategy.WEB_VIEW_TYPE).getRuntimeEnvironmentType().toString().toLowerCase())
                .append("&NTL-").append(RuntimeUtils.netLess().toLowerCase())
                .append("&CS-").append(RuntimeUtils.isColdStartup().toLowerCase())
                .append("&FS-").append(RuntimeUtils.isFistLaunch().toLowerCase());
        DLog.d(TAG, stringBuilder.toString());
        return stringBuilder;
    }

    /**
     * Does nothing for a null page or when the switch is off. The work runs on an IO thread, so
     * the off-main-thread values from addInfoPartTwo can be included.
     */
    public static void printVisualizationLog(final Page page) {
        if (!com.alibaba.ariver.app.api.performance.RuntimeOptimizeSwitch.addRuntimeInfoForLog()) {
            DLog.d(TAG, "addRuntimeInfoForLog-2 is closed");
            return;
        }
        if (page != null) {
            ExecutorUtils.runNotOnMain(ExecutorType.IO, new Runnable() {
                @Override
                public void run() {
                    try {
                        StringBuilder builder = new StringBuilder();
                        // Only the builder text is used; the returned array is discarded.
                        // startAppSessionId becomes the parent id, which ties this record to the
                        // app's start session.
                        getRuntimeInfo(builder);
                        String startAppSessionId = BundleUtils.getString(page.getApp().getStartParams(), "startAppSessionId");
                        AppLogger.log(new CaprLog.Builder().setState("runtime info")
                                .setAppId(page.getApp().getAppId()).setDesc(builder.toString()).setParentId(startAppSessionId).build());
                    } catch (Throwable th) {
                        RVLogger.e(TAG, "printToLog error" + Log.getStackTraceString(th));
                    }
                }
            });
        }
    }
}
