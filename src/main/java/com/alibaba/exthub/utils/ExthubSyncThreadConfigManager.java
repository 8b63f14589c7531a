/*
 * Decides whether a JS API call made off the main thread should run synchronously. It combines
 * page rules from the "ta_exthub_sync_change_thread_config" JSON with the call mode of the bridge
 * invocation. The singleton's constructor seeds getSystemInfo as sync for all pages, then loads
 * per-API rules: a "true" array of pages or "all", and a "false" array of excepted pages. isSync
 * requires a non-main thread and a matching rule from isSyncConfigured. It also needs a
 * BindBridgeExtensionInvoker on the invoker chain whose NativeCallContext reports call mode
 * "sync".
 */
package com.alibaba.exthub.utils;

import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.engine.common.extension.BindBridgeExtensionInvoker;
import com.alibaba.ariver.kernel.api.invoke.ExtensionInvoker;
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

public class ExthubSyncThreadConfigManager {

    private static volatile ExthubSyncThreadConfigManager instance;

    /**
     * Maps an API name to the pages, or "all", that qualify; a config entry named "all" makes
     * every API qualify.
     */
    private Map<String, List<Object>> syncRules = new HashMap<>();

    /**
     * Maps an API name to the pages excluded from that API's sync rule.
     */
    private Map<String, List<Object>> asyncExceptions = new HashMap<>();

    /**
     * just looking for BridgeInvoker
     * @param invoker first invoker
     * @return BridgeInvoker
     */
    private ExtensionInvoker findBridgeInvoker(ExtensionInvoker invoker) {
        // Walks getNextInvoker recursively to the first BindBridgeExtensionInvoker and returns
        // null at the end of the chain.
        if (invoker == null) {
            return null;
        } else if (invoker instanceof BindBridgeExtensionInvoker) {
            return invoker;
        } else {
            return findBridgeInvoker(invoker.getNextInvoker());
        }
    }

    private ExthubSyncThreadConfigManager() {
        try {
            // getSystemInfo is seeded before config is read, so it stays sync on every page even
            // when config is missing or fails; a config entry for it replaces this default.
            List<Object> initSyncMethod = new LinkedList<>();
            initSyncMethod.add("all");
            syncRules.put("getSystemInfo", initSyncMethod);
            RVConfigService configService = RVProxy.get(RVConfigService.class);
            JSONObject config = configService.getConfigJSONObject("ta_exthub_sync_change_thread_config");

            // With no config, only the seeded getSystemInfo rule applies.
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
                    // An API whose "true" array is missing or empty is skipped entirely, including
                    // its "false" exceptions.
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


    public static ExthubSyncThreadConfigManager instance() {
        if (instance == null) {
            synchronized (ExthubSyncThreadConfigManager.class) {
                if (instance == null) {
                    instance = new ExthubSyncThreadConfigManager();
                }
            }
        }

        return instance;
    }

    public boolean isSync(ExtensionInvoker extensionInvoker, String page, String apiName) {
        // Calls on the main thread never count as sync here, whatever the config says.
        if (isMainThread()) {
            return false;
        }

        if (!isSyncConfigured(page, apiName)) {
            return false;
        }

        ExtensionInvoker bridgeInvoker = findBridgeInvoker(extensionInvoker);
        if (!(bridgeInvoker instanceof BindBridgeExtensionInvoker)) {
            return false;
        }

        NativeCallContext call = ((BindBridgeExtensionInvoker) bridgeInvoker).getNativeCallContext();
        if (call == null) {
            return false;
        }

        // Only calls the bridge marked with call mode "sync" pass, so a configured page with an
        // async call still returns false.
        if (TextUtils.equals(call.getCallMode(), "sync")) {
            return true;
        }

        return false;
    }

    private boolean isSyncConfigured(String page, String apiName) {
        if (TextUtils.isEmpty(apiName) || TextUtils.isEmpty(page)) {
            return false;
        }

        if (syncRules == null) {
            return false;
        }

        // A top-level "all" entry returns true before any exception check, so its own "false"
        // pages and every other API's exceptions are ignored.
        if (syncRules.containsKey("all")) {
            return true;
        }

        if (!syncRules.containsKey(apiName)) {
            return false;
        }

        // Exceptions beat page matches. With {"foo":{"true":["all"],"false":["p1"]}}, foo on p1
        // gives false and foo on p2 gives true.
        if (asyncExceptions.containsKey(apiName)) {
            List<Object> exceptions = asyncExceptions.get(apiName);
            if (exceptions != null && exceptions.contains(page)) {
                return false;
            }
        }

        List<Object> rules = syncRules.get(apiName);
        if (rules != null) {
            if (rules.contains("all") || rules.contains(page)) {
                return true;
            }
        }

        return false;
    }


    private boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
