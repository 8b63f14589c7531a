/*
 * Builds a JSON performance report for a mini program page from a map of raw trace timestamps. The
 * constructor fills a basicInfo object with device, OS, network and time zone strings. It links
 * that object, together with an empty performanceData array, under one root object.
 * convert2Performance creates a fresh record, adds the current date, turns pairs of trace
 * timestamps into phase durations, and appends one entry holding the page path and those
 * durations. getPerformance hands back that root, so anything added later through addPerformance
 * shows up in it.
 */
package com.alipay.plus.android.miniprogram.inspection.core;

import android.os.Build;

import com.alibaba.ariver.kernel.common.network.NetworkUtil;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.griver.base.common.env.GriverEnv;
import com.alibaba.griver.base.common.logger.GriverLogger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * @Description [SDK性能检测--生成性能数据数据上报]
 */
public class GRVPerfRecord {

    private static final String TAG = "GRVPerfRecord";

    /**
     * Keys of the basicInfo object; the constructor fills every one except date, which only
     * convert2Performance adds.
     */
    public static final String KEY_BASIC_INFO = "basicInfo";
    public static final String KEY_BASIC_DEVICE = "device";
    public static final String KEY_BASIC_SYSTEM = "system";
    public static final String KEY_BASIC_NETWORK = "network";
    public static final String KEY_BASIC_TIMEZONE = "timeZone";
    public static final String KEY_BASIC_DATE = "date";

    /**
     * Keys of a performanceData entry: pagePath, plus pageIndex, which is an object holding the
     * phase durations below.
     */
    public static final String KEY_PERFORMANCE_DATA = "performanceData";
    public static final String KEY_PERFORMANCE_PAGE_PATH = "pagePath";
    public static final String KEY_PERFORMANCE_PAGE_INDEX = "pageIndex";
    public static final String KEY_PERFORMANCE_JST2WS_TYPE = "jst2WsType";  // 白屏类型
    public static final String KEY_PERFORMANCE_JST2WS_TIME = "jst2WsTime";  // 白屏时刻
    public static final String KEY_PERFORMANCE_PREPARE_PHASE = "preparePhase"; // 基础布局耗时
    public static final String KEY_PERFORMANCE_APP_PHASE = "appPhase"; // 小程序加载耗时
    public static final String KEY_PERFORMANCE_PAGE_PHASE = "pagePhase"; // 小程序页加载耗时
    public static final String KEY_PERFORMANCE_APPX_PHASE = "appxPhase"; // appx加载耗时
    public static final String KEY_PERFORMANCE_FPP_PHASE = "fpPhase"; // 首屏耗时
    public static final String KEY_PERFORMANCE_FCP_PHASE = "fcpPhase"; // 首次内容绘制耗时
    public static final String KEY_PERFORMANCE_LCP_PHASE = "lcpPhase"; // 最大内容绘制耗时
    public static final String KEY_PERFORMANCE_LAUNCH_COSTT2 = "launchCostT2"; // 启动耗时

    private final JSONObject rootNode;
    private final JSONObject basicInfoNode = new JSONObject();
    private final JSONArray performanceDataNode;


    public GRVPerfRecord() {
        // basicInfoNode is initialized at its declaration, which runs before this constructor
        // body, so addBasic can write to it before rootNode exists; rootNode then holds that same
        // object.
        addBasic(KEY_BASIC_DEVICE, Build.MANUFACTURER + " " + Build.MODEL);
        addBasic(KEY_BASIC_SYSTEM, "Android " + Build.VERSION.RELEASE);
        addBasic(KEY_BASIC_NETWORK, NetworkUtil.getDetailNetworkType(GriverEnv.getApplicationContext()));
        addBasic(KEY_BASIC_TIMEZONE, String.valueOf(TimeZone.getDefault().getID()));

        rootNode = new JSONObject();
        rootNode.put(KEY_BASIC_INFO, basicInfoNode);
        performanceDataNode = new JSONArray();
        rootNode.put(KEY_PERFORMANCE_DATA, performanceDataNode);
    }

    private void addBasic(String key, String value) {
        if (null != basicInfoNode) {
            basicInfoNode.put(key, value);
        }
    }

    /**
     * Maps a numeric white-screen type to a name by array index, so 4 gives AppxWhiteScreen;
     * values outside 0 to 9, such as 12 or -1, come back as their decimal text.
     */
    private static String convertWssType(int wssType) {
        final String[] wssTypes = {"NotWhiteScreen", "InvalidNode", "InvalidTime",
                "InvalidAction", "AppxWhiteScreen", "JSErrorWhiteScreen", "PotentialWhiteScreen",
                "CSSInVisibleWhiteScreen", "TextMeaninglessWhiteScreen", "NebulaWhiteScreen"};
        if (wssType >= 0 && wssType < wssTypes.length) {
            return wssTypes[wssType];
        } else {
            return String.valueOf(wssType);
        }
    }

    public void addPerformance(JSONObject jsonObject) {
        if (null != performanceDataNode) {
            performanceDataNode.add(jsonObject);
        }
    }

    /**
     * Fills a new record rather than this one, so the receiver is left unchanged. A null or
     * non-numeric trace value makes Long.parseLong throw, and the catch logs it and returns null,
     * so one bad field discards the whole record.
     */
    public GRVPerfRecord convert2Performance(Map<String, String> tracer) {
        if (null == tracer) {
            return null;
        }
        try {
            GRVPerfRecord record = new GRVPerfRecord();

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
            dateFormat.setTimeZone(TimeZone.getDefault());
            // Formats the current day as year, month and day separated by slashes, using the
            // device's default time zone.
            final String dateString = dateFormat.format(new Date(System.currentTimeMillis()));
            record.addBasic(KEY_BASIC_DATE, dateString);

            JSONObject perfObject = new JSONObject();

            // The type is parsed as a long, then cast to int only for the name lookup. Type 0
            // forces a time of 0 even when jst2_ws_time is present; any other type writes a time
            // only if that key exists.
            if (tracer.containsKey("jst2_ws_type")) {
                final long wstype = Long.parseLong(tracer.get("jst2_ws_type"));
                perfObject.put(KEY_PERFORMANCE_JST2WS_TYPE, convertWssType((int) wstype));
                if (wstype == 0) {
                    perfObject.put(KEY_PERFORMANCE_JST2WS_TIME, 0);
                } else {
                    if (tracer.containsKey("jst2_ws_time")) {
                        perfObject.put(KEY_PERFORMANCE_JST2WS_TIME, Long.parseLong(tracer.get("jst2_ws_time")));
                    }
                }
            }
            // Each phase is the difference between two consecutive milestones: jumpAppStart,
            // appStart, pageStart, loadUrl, appxPageLoaded, jst2_fp, jst2_fcp, jst2_lcp. A phase
            // is written only when both its keys are present, so jumpAppStart 1000 and appStart
            // 1200 give preparePhase 200. A missing milestone drops only the phases on either side
            // of it.
            if (tracer.containsKey("appStart") && tracer.containsKey("jumpAppStart")) {
                perfObject.put(KEY_PERFORMANCE_PREPARE_PHASE, Long.parseLong(tracer.get("appStart")) - Long.parseLong(tracer.get("jumpAppStart")));
            }
            if (tracer.containsKey("pageStart") && tracer.containsKey("appStart")) {
                perfObject.put(KEY_PERFORMANCE_APP_PHASE, Long.parseLong(tracer.get("pageStart")) - Long.parseLong(tracer.get("appStart")));
            }

            if (tracer.containsKey("loadUrl") && tracer.containsKey("pageStart")) {
                perfObject.put(KEY_PERFORMANCE_PAGE_PHASE, Long.parseLong(tracer.get("loadUrl")) - Long.parseLong(tracer.get("pageStart")));
            }
            if (tracer.containsKey("appxPageLoaded") && tracer.containsKey("loadUrl")) {
                perfObject.put(KEY_PERFORMANCE_APPX_PHASE, Long.parseLong(tracer.get("appxPageLoaded")) - Long.parseLong(tracer.get("loadUrl")));
            }
            if (tracer.containsKey("jst2_fp") && tracer.containsKey("appxPageLoaded")) {
                perfObject.put(KEY_PERFORMANCE_FPP_PHASE, Long.parseLong(tracer.get("jst2_fp")) - Long.parseLong(tracer.get("appxPageLoaded")));
            }
            if (tracer.containsKey("jst2_fcp") && tracer.containsKey("jst2_fp")) {
                perfObject.put(KEY_PERFORMANCE_FCP_PHASE, Long.parseLong(tracer.get("jst2_fcp")) - Long.parseLong(tracer.get("jst2_fp")));
            }
            if (tracer.containsKey("jst2_lcp") && tracer.containsKey("jst2_fcp")) {
                perfObject.put(KEY_PERFORMANCE_LCP_PHASE, Long.parseLong(tracer.get("jst2_lcp")) - Long.parseLong(tracer.get("jst2_fcp")));
            }
            // Unlike the chained phases, the launch cost spans straight from jumpAppStart to
            // jst2_t2_render.
            if (tracer.containsKey("jst2_t2_render") && tracer.containsKey("jumpAppStart")) {
                perfObject.put(KEY_PERFORMANCE_LAUNCH_COSTT2, Long.parseLong(tracer.get("jst2_t2_render")) - Long.parseLong(tracer.get("jumpAppStart")));
            }
            JSONObject subNode = new JSONObject();
            subNode.put(KEY_PERFORMANCE_PAGE_PATH, tracer.get("path"));
            subNode.put(KEY_PERFORMANCE_PAGE_INDEX, perfObject);
            record.addPerformance(subNode);

            return record;
        } catch (Throwable throwable) {
            GriverLogger.e(TAG, throwable.getMessage());
            return null;
        }
    }

    /**
     * Returns the live root rather than a copy, so changes a caller makes to it alter this record.
     */
    public JSONObject getPerformance() {
        return rootNode;
    }
}
