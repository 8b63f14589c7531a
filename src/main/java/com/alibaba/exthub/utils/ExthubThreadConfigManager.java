/*
 * Decides whether a JS API should run synchronously for a given page URL when called off the main
 * thread. The rules come from the "ta_exthub_sync_thread_config" JSON, read once when the
 * singleton is created. For each API there is a "true" array of URLs or "all", and a "false" array
 * of excepted URLs. getSystemInfo is seeded as sync everywhere before config is applied. isSync
 * answers from these maps alone, without looking at how the call was made.
 */
package com.alibaba.exthub.utils;

import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.exthub.common.ExtHubLogger;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ExthubThreadConfigManager {

    private static volatile ExthubThreadConfigManager instance;

    private Map<String, List<Object>> syncRules = new HashMap<>();

    private Map<String, List<Object>> asyncExceptions = new HashMap<>();

    private ExthubThreadConfigManager() {
        try {
            // getSystemInfo is seeded first so it stays sync even if config is absent or reading
            // it throws; a config entry for getSystemInfo replaces it.
            List<Object> initSyncMethod = new LinkedList<>();
            initSyncMethod.add("all");
            syncRules.put("getSystemInfo", initSyncMethod);
            RVConfigService configService = RVProxy.get(RVConfigService.class);
            JSONObject config = configService.getConfigJSONObject("ta_exthub_sync_thread_config");

            if (config == null || config.isEmpty()) {
                return;
            }

            Set<String> apiNames = config.keySet();
            if (apiNames == null) {
                return;
            }

            for (String apiName : apiNames) {
                Object conf =  config.get(apiName);
                if (conf instanceof JSONObject) {
                    JSONArray syncConfigContent = ((JSONObject) conf).getJSONArray("true");
                    if (syncConfigContent != null && !syncConfigContent.isEmpty()) {
                        syncRules.put(apiName, syncConfigContent);

                        JSONArray exceptConfigContent =  ((JSONObject) conf).getJSONArray("false");
                        if (exceptConfigContent != null && !exceptConfigContent.isEmpty()) {
                            asyncExceptions.put(apiName, exceptConfigContent);
                        }
                    }
                }
            }

        } catch (Throwable throwable) {
            ExtHubLogger.e("ExthubThread", throwable);
        }
    }


    public static ExthubThreadConfigManager instance() {
        if (instance == null) {
            synchronized (ExthubThreadConfigManager.class) {
                if (instance == null) {
                    instance = new ExthubThreadConfigManager();
                }
            }
        }

        return instance;
    }

    public boolean isSync(String url, String apiName) {
        // Calls on the main thread always get false, so sync handling is only ever turned on for
        // background threads.
        if (isMainThread()) {
            return false;
        }

        if (TextUtils.isEmpty(apiName) || TextUtils.isEmpty(url)) {
            return false;
        }

        if (syncRules == null) {
            return false;
        }

        // An entry keyed "all" is looked up like any other name, so it does not enable other APIs.
        if (!syncRules.containsKey(apiName)) {
            return false;
        }

        // Excepted URLs are checked before "all". With {"foo":{"true":["all"],"false":["u1"]}},
        // foo on u1 gives false and foo on u2 gives true.
        if (asyncExceptions.containsKey(apiName)) {
            List<Object> exceptions = asyncExceptions.get(apiName);
            if (exceptions != null && exceptions.contains(url)) {
                return false;
            }
        }

        List<Object> rules = syncRules.get(apiName);
        if (rules != null) {
            if (rules.contains("all") || rules.contains(url)) {
                return true;
            }
        }

        return false;
    }


    private boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
