/*
 * Reports ext-hub errors and one-off events through logging back ends, using remote config
 * switches read through RVConfigService. reportError fetches LogEventProxy, applies a
 * config-driven sampling rate and sends a string map under event id "1010884"; the four-argument
 * overload tags the report with type "jsapi". sendEventId builds and sends an AntEvent directly.
 * openOriginalJsapiCrashLog exposes a boolean config switch. Both it and reportError fall back
 * quietly when reading config fails, and sendEventId swallows any send failure.
 */
package com.alibaba.exthub.utils;

import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.exthub.common.ExtHubLogger;
import com.alibaba.exthub.common.ExtHubProxy;
import com.alibaba.exthub.proxy.LogEventProxy;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.common.logging.api.antevent.AntEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class ExceptionReportUtils {
    /**
     * Returns false both when the key is absent and when reading config throws, so the switch is
     * off unless the config enables it.
     */
    public static boolean openOriginalJsapiCrashLog() {
        try {
            RVConfigService configService = RVProxy.get(RVConfigService.class);
            return configService.getConfigBoolean("ta_extHub_open_original_jsapi_crash_log", false);
        } catch (Exception e) {
            ExtHubLogger.e("ExceptionReportUtils", "openOriginalJsapiCrashLog get config error", e);
        }

        return false;
    }

    /**
     * report ext-hub error
     * @param sourceAppId AppId or other
     * @param jsApi jsApi name
     * @param jsParam jsApi param
     * @param stack exception stack
     */
    public static void reportError(String sourceAppId, String jsApi, JSONObject jsParam, String stack) {
        reportError(sourceAppId, jsApi, jsParam, stack, "jsapi");
    }


    /**
     * 发送EventId事件
     *
     * @param eventId   事件ID
     * @param paramsMap 埋点参数集合
     */
    public static void sendEventId(String eventId, Map<String, String> paramsMap) {
        if (!TextUtils.isEmpty(eventId)) {
            try {
                AntEvent.Builder builder = new AntEvent.Builder();
                builder.setEventID(eventId);
                builder.setBizType("middle");
                builder.setLoggerLevel(2);

                // An event is built and sent only when the map has at least one entry, so a null
                // or empty map sends nothing even with a valid eventId. Null keys are skipped and
                // null values are passed through.
                if (paramsMap != null && !paramsMap.isEmpty()) {
                    Set<String> keys = paramsMap.keySet();
                    if (keys != null) {
                        for (String key : keys) {
                            if (key != null) {
                                builder.addExtParam(key, paramsMap.get(key));
                            }
                        }
                        AntEvent event = builder.build();
                        event.send();
                    }
                }
            } catch (Throwable throwable) {

            }
        }
    }

    /**
     * report ext-hub error
     * @param sourceAppId AppId or other
     * @param jsApi jsApi name
     * @param jsParam jsApi param
     * @param stack exception stack
     * @param type error type
     */
    public static void reportError(String sourceAppId, String jsApi, JSONObject jsParam, String stack, String type) {
        LogEventProxy proxy = ExtHubProxy.get(LogEventProxy.class);
        // Without a registered LogEventProxy the report is dropped before any config is read.
        if (proxy == null) {
            return;
        }

        int samplingRate = 100;

        try {
            RVConfigService configService = RVProxy.get(RVConfigService.class);
            // The rate is a percent string. A missing key gives "100", and a non-numeric value
            // makes parseInt throw, which leaves the default of 100.
            String samplingConfig = configService.getConfig("ta_exthub_reportError_samplingRate", "100");
            samplingRate = Integer.parseInt(samplingConfig);
        } catch (Exception e) {
            ExtHubLogger.e("ExceptionReportUtils", "reportError get config error", e);
        }

        Random random = new Random();
        int seed = random.nextInt(100);

        // seed is 0..99 and the report is kept when seed <= rate. A rate of 30 keeps seeds 0 to
        // 30, which is 31 in 100. A rate of 100 or more keeps every report, 0 still keeps seed 0
        // (1 in 100), and a negative rate drops every report.
        if (samplingRate <= 100) {
            if (seed > samplingRate) {
                ExtHubLogger.d("ExceptionReportUtils", "samplingRate unable, current rate = " + samplingRate);
                return;
            }
        }

        HashMap<String, String> args = new HashMap<>();
        args.put("source_appid", sourceAppId);
        args.put("js_api", jsApi);
        // js_param is left out rather than stored as null when no param object is given; the other
        // values go in as passed, including null.
        if (jsParam != null) {
            args.put("js_param", jsParam.toJSONString());
        }
        args.put("stack", stack);
        args.put("type", type);

        proxy.logEvent("1010884", args);
    }
}
