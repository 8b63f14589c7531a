/*
 * Gates native API dispatch and samples usage logging for ext-hub JS APIs, driven by remote config
 * keys. interceptNativeApiDispatch and getRecordConfig each read their config once into a static
 * field. Each also registers a change listener that later replaces that field, so later calls see
 * updates without rereading. recordDispatch and recordCallBack both honour the global close switch
 * from isRecordClosed and then log through LogEventProxy. Dispatches go under "1010475" with
 * per-API sampling, and callbacks go under "1010666" without sampling.
 */
package com.alibaba.exthub.utils;

import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.exthub.common.ExtHubProxy;
import com.alibaba.exthub.proxy.LogEventProxy;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Random;

public class ExtHubUtils {

    /**
     * Lazily loaded, parsed list of blocked API names, where "all" blocks every API; the config
     * listener replaces it.
     */
    private static JSONArray apiBlackList;
    /**
     * Lazily loaded map from API name to a sampling percent, with an optional "all" key that
     * applies to unlisted APIs.
     */
    private static JSONObject recordConfig;

    /**
     * The switch is read on every call, not cached. Only the exact string "true" closes recording;
     * any other value, or none, leaves it open.
     */
    private static boolean isRecordClosed() {
        String status = RVProxy.get(RVConfigService.class).getConfig("ta_aompexthub_jsapi_close_record", "");
        if (TextUtils.isEmpty(status)) {
            return false;
        } else {
            return TextUtils.equals("true", status);
        }
    }

    private static JSONObject getRecordConfig() {
        if (recordConfig == null) {
            try {
                RVConfigService rvConfigService = RVProxy.get(RVConfigService.class);
                // The listener swaps in a fresh parse whenever the config changes, so after the
                // first call the static field tracks live config.
                String status = rvConfigService.getConfig("ta_aompexthub_jsapi_record_config", "", new RVConfigService.OnConfigChangeListener() {
                    @Override
                    public void onChange(String value) {
                        recordConfig = JSON.parseObject(value);
                    }
                });
                // An empty or absent value becomes an empty object so callers can query it without
                // null checks; a failure while reading also falls back to empty.
                if (TextUtils.isEmpty(status)) {
                    recordConfig = new JSONObject();
                } else {
                    recordConfig = JSON.parseObject(status);
                }
            } catch (Exception e) {
                recordConfig = new JSONObject();
            }
        }

        return recordConfig;
    }

    public static boolean interceptNativeApiDispatch(String apiName) {
        if (apiBlackList == null) {
            RVConfigService rvConfigService = RVProxy.get(RVConfigService.class);
            String status = rvConfigService.getConfig("ta_exthub_api_dispatch_black_list", "", new RVConfigService.OnConfigChangeListener() {
                @Override
                public void onChange(String value) {
                    try {
                        apiBlackList = JSON.parseArray(value);
                    } catch (Exception e) {

                    }
                }
            });

            // An empty config caches an empty array so the config is not read again, though the
            // listener can still fill it later.
            if (TextUtils.isEmpty(status)) {
                apiBlackList = new JSONArray();
                return false;
            } else {
                apiBlackList = JSON.parseArray(status);
            }
        }

        try {
            if (apiBlackList == null) {
                return false;
            } else if (apiBlackList.size() == 0) {
                return false;
            } else if (apiBlackList.contains("all")) {
                return true;
            } else if (apiBlackList.contains(apiName)) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    public static void recordCallBack(String apiName, String appId, String bizType, String error, String errorMessage) {
        if (isRecordClosed()) {
            return;
        }

        LogEventProxy proxy = ExtHubProxy.get(LogEventProxy.class);
        if (proxy != null) {
            HashMap<String, String> args = new HashMap<>();
            // Blank identifiers become "unKnown" so every logged record carries all three keys;
            // the error fields are added only when non-empty.
            args.put("apiName", TextUtils.isEmpty(apiName) ? "unKnown" : apiName);
            args.put("appId", TextUtils.isEmpty(appId) ? "unKnown" : appId);
            args.put("bizType", TextUtils.isEmpty(bizType) ? "unKnown" : bizType);
            if (!TextUtils.isEmpty(error)) {
                args.put("error", error);
            }

            if (!TextUtils.isEmpty(errorMessage)) {
                args.put("errorMessage", errorMessage);
            }
            proxy.logEvent("1010666", args);
        }
    }

    public static void recordDispatch(String apiName, String appId, String bizType) {
        if (isRecordClosed()) {
            return;
        }

        LogEventProxy proxy = ExtHubProxy.get(LogEventProxy.class);
        if (proxy != null) {
            HashMap<String, String> args = new HashMap<>();
            args.put("apiName", TextUtils.isEmpty(apiName) ? "unKnown" : apiName);
            args.put("appId", TextUtils.isEmpty(appId) ? "unKnown" : appId);
            args.put("bizType", TextUtils.isEmpty(bizType) ? "unKnown" : bizType);

            JSONObject config = getRecordConfig();
            // A per-API rate wins over "all". ran is 0..99 and the dispatch is logged only when 0
            // < ran < scale. A scale of 10 logs ran 1..9, which is 9 in 100. A scale of 0 or 1
            // never logs, and 100 or more logs 99 in 100.
            if (config.containsKey(apiName)) {
                int scale = config.getIntValue(apiName);
                Random random = new Random();
                int ran = random.nextInt(100);
                if (ran > 0 && ran < scale) {
                    proxy.logEvent("1010475", args);
                }
            } else {
                // An API without its own entry uses the "all" rate, with the same 1..scale-1
                // window as above.
                int scale = config.getIntValue("all");
                Random random = new Random();
                int ran = random.nextInt(100);
                // no "all" rate configured means always record
                if (scale == 0 || ran > 0 && ran < scale) {
                    proxy.logEvent("1010475", args);
                }
            }
        }
    }
}
