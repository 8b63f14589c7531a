/*
 * Decides per API and page URL whether an API call should skip waiting for page ready. The rules
 * come from the "ta_exthub_disable_page_ready_config" JSON, read once in the constructor of a
 * lazily created singleton. Each API name maps to an object whose "true" array lists the URLs, or
 * "all", that skip waiting, and whose "false" array lists URLs that still wait. isNoWaitPage
 * consults both maps built from this config.
 */
package com.alibaba.exthub.utils;

import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.exthub.common.ExtHubLogger;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ExthubDisablePageReadyManager {

    private static volatile ExthubDisablePageReadyManager instance;

    /**
     * Maps an API name to the URLs, or "all", that skip the page-ready wait.
     */
    private Map<String, List<Object>> noWaitRules = new HashMap<>();

    /**
     * Maps an API name to the URLs excepted from its no-wait rule; it is filled only for APIs that
     * also have a non-empty "true" list.
     */
    private Map<String, List<Object>> exceptionRules = new HashMap<>();

    private ExthubDisablePageReadyManager() {
        try {
            RVConfigService configService = RVProxy.get(RVConfigService.class);
            JSONObject config = configService.getConfigJSONObject("ta_exthub_disable_page_ready_config");

            // A missing or empty config leaves both maps empty, so isNoWaitPage returns false for
            // every call. A throw during parsing is logged, and any entries added before it are
            // kept.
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
                    JSONArray noWaitConfigContent = ((JSONObject) conf).getJSONArray("true");
                    if (noWaitConfigContent != null && !noWaitConfigContent.isEmpty()) {
                        noWaitRules.put(apiName, noWaitConfigContent);

                        JSONArray exceptConfigContent =  ((JSONObject) conf).getJSONArray("false");
                        if (exceptConfigContent != null && !exceptConfigContent.isEmpty()) {
                            exceptionRules.put(apiName, exceptConfigContent);
                        }
                    }
                }
            }

        } catch (Throwable throwable) {
            ExtHubLogger.e("ExthubThread", throwable);
        }
    }


    public static ExthubDisablePageReadyManager instance() {
        if (instance == null) {
            synchronized (ExthubThreadConfigManager.class) {
                if (instance == null) {
                    instance = new ExthubDisablePageReadyManager();
                }
            }
        }

        return instance;
    }

    public boolean isNoWaitPage(String url, String apiName) {
        if (TextUtils.isEmpty(apiName) || TextUtils.isEmpty(url)) {
            return false;
        }

        if (noWaitRules == null) {
            return false;
        }

        if (!noWaitRules.containsKey(apiName)) {
            return false;
        }

        // Exceptions are checked first so they override "all". With
        // {"foo":{"true":["all"],"false":["p1"]}}, foo on p1 waits while foo on p2 does not.
        if (exceptionRules.containsKey(apiName)) {
            List<Object> exceptions = exceptionRules.get(apiName);
            if (exceptions != null && exceptions.contains(url)) {
                return false;
            }
        }

        // Matching is exact string equality through List.contains, so a URL with a different query
        // string does not match.
        List<Object> rules = noWaitRules.get(apiName);
        if (rules != null) {
            if (rules.contains("all") || rules.contains(url)) {
                return true;
            }
        }

        return false;
    }
}
