/*
 * Answers the getSystemInfo bridge call by building a result with SystemInfoManager from the
 * requested options, screen-fix flag and safe-area flag, and sends it through the callback.
 * Shortly after the common ability proxy's start time, and only for app ids allowed by a cached
 * config, results are also kept in a bounded insertion-ordered map and served directly on repeat
 * calls with the same key. When the app enables a tab bar whose UI is not yet attached, the tab
 * bar model is queried first and lent to TabBarUtils while the values are built. A local broadcast
 * receiver, registered in onInitialized and unregistered in onFinalized, empties the caches, and
 * onAppStart can prefetch values in the background.
 */
package com.alibaba.ariver.commonability.device.jsapi.system;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.AppUIContext;
import com.alibaba.ariver.app.api.point.app.AppStartPoint;
import com.alibaba.ariver.app.api.point.view.TabBarInfoQueryPoint;
import com.alibaba.ariver.app.api.ui.tabbar.model.TabBarModel;
import com.alibaba.ariver.commonability.core.util.ConfigService;
import com.alibaba.ariver.commonability.core.util.ParamUtilTools;
import com.alibaba.ariver.commonability.device.jsapi.system.field.SystemInfoManager;
import com.alibaba.ariver.commonability.device.jsapi.system.field.tool.SystemInfoCacheManager;
import com.alibaba.ariver.commonability.device.proxy.RVCommonAbilityProxy;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.annotation.NativeActionFilter;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@Deprecated(forRemoval = true, since = "10.5.90, this extension has been migrated into nebula-integration")
public class SystemInfoBridgeExtensionRemoved implements AppStartPoint, BridgeExtension {
    public static final String TAG = "CommonAbility#systemInfo";
    /**
     * Only ever cleared, by the configuration receiver; results are stored in mResultCache.
     */
    private Map<String, JSONObject> mCachedResult = new ConcurrentHashMap<>();
    /**
     * Insertion order matters: cacheResult evicts from the head, so the oldest inserted keys go
     * first once the size passes MAX_CACHE_NUM.
     */
    private LinkedHashMap<String, JSONObject> mResultCache = new LinkedHashMap<>();
    private static final int MAX_CACHE_NUM = 100;
    /**
     * Milliseconds after the proxy start time during which the result cache may be used.
     */
    private static final int MAX_INTERVAL = 5000;

    @ActionFilter
    @NativeActionFilter
    public void getSystemInfo(@BindingApiContext ApiContext apiContext, @BindingNode(App.class) final App app,
                              @BindingCallback final BridgeCallback callback, @BindingRequest JSONObject jsonObject,
                              @BindingParam("fixScreen") boolean fixScreen, @BindingParam(value = "needCache", booleanDefault = true) boolean needCache,
                              @BindingParam("options") String[] options) {
        // Joins options with a trailing separator, e.g. {"a","b"} gives "a|b|", so the key changes
        // with option order.
        StringBuilder sb = new StringBuilder();
        if (options != null && options.length > 0) {
            for (String option : options) {
                sb.append(option);
                sb.append("|");
            }
        }
        // Stays empty unless caching is allowed for this app, and cacheResult ignores empty keys,
        // so uncached calls store nothing.
        String key = "";
        if (apiContext != null && !TextUtils.isEmpty(apiContext.getAppId())
                && isCacheAvailable(apiContext.getAppId())) {
            // Example: needCache true, fixScreen false, options {"a","b"} gives "true^false^a|b|",
            // then the app and active page hash codes are appended so another app or page misses.
            key = needCache + "^" + fixScreen + "^" + sb;
            if (app != null) {
                key = key + app.hashCode();
                if (app.getActivePage() != null) {
                    key = key + app.getActivePage().hashCode();
                }
            }
            if (mResultCache.get(key) != null) {
                RVLogger.d(TAG,"getSystemInfo key exist");
                callback.sendJSONResponse(mResultCache.get(key));
                return;
            }
        }
        final String resultKey = key;
        if (!switchNewImpl(app.getAppId()) && !splitField(options)) {
            return;
        }
        List<String> optionsList = new ArrayList<>();
        if (null != options && options.length > 0) {
            optionsList.addAll(Arrays.asList(options));
        }

        // The screen fix is only requested alongside explicit options; with no options the list
        // stays empty.
        if (fixScreen && !optionsList.isEmpty()) {
            optionsList.add("fix_screen");
        }

        boolean enableSafeArea = false;
        // The flag is read only when it is present and of Boolean type, otherwise safe area stays
        // off.
        if (jsonObject != null && jsonObject.containsKey("enableSafeAreaForAndroid")
                && ParamUtilTools.isRightParamType(jsonObject, "enableSafeAreaForAndroid", Boolean.class)) {
            enableSafeArea = jsonObject.getBoolean("enableSafeAreaForAndroid");
        }

        // The config acts as a switch that stops safe area being added to the options; safeArea is
        // still passed to getValues either way.
        if (!ConfigService.getBoolean("ta_getSystemInfo_addParamSafeArea_rb", false)
                && enableSafeArea && !optionsList.isEmpty()) {
            optionsList.add("safeArea");
        }

        // Falls back to the application context when the call has no activity.
        final Context context = apiContext.getActivity() == null
                ? RVProxy.get(RVEnvironmentService.class).getApplicationContext() : apiContext.getActivity();
        final boolean safeArea = enableSafeArea;

        // Without enableTabBar set to "YES" there is no tab bar to wait for, so values are built
        // at once.
        if (!TextUtils.equals(app.getStartParams().getString("enableTabBar"), "YES")) {
            JSONObject resultJO = SystemInfoManager.getInstance(context).getValues(context, app, optionsList, safeArea);
            callback.sendJSONResponse(resultJO);
            // resultKey is empty when this call skipped the cache check, so nothing is stored.
            cacheResult(resultKey, resultJO);
            return;
        }
        // The tab bar UI and an active page already exist, so the values can be read without
        // querying the model.
        if (null != app.getAppContext() && app.getAppContext() instanceof AppUIContext
                && ((AppUIContext) app.getAppContext()).getTabBar() != null
                && app.getActivePage() != null) {
            JSONObject resultJO = SystemInfoManager.getInstance(context).getValues(context, app, optionsList, safeArea);
            callback.sendJSONResponse(resultJO);
            cacheResult(resultKey, resultJO);
            return;
        }

        // Tab bar not ready yet: query its model first so the result can account for it
        TabBarInfoQueryPoint tabBarInfoQueryPoint = ExtensionPoint.as(TabBarInfoQueryPoint.class).node(app).create();
        tabBarInfoQueryPoint.queryTabBarInfo(new TabBarInfoQueryPoint.OnTabBarInfoQueryListener() {
            @Override
            public void onTabInfoGot(TabBarModel tabBarModel) {
                // The model is registered under the app id only for this one getValues call and is
                // removed right after the response is sent.
                TabBarUtils.putTabBarModel(app, tabBarModel);
                JSONObject resultJO = SystemInfoManager.getInstance(context).getValues(context, app, optionsList, safeArea);
                callback.sendJSONResponse(resultJO);
                TabBarUtils.removeTabBarModel(app);
                cacheResult(resultKey, resultJO);
            }
        });
    }

    /**
     * Example: after the 101st distinct key is put, redundantNum is 1 and the oldest entry is
     * removed; putting an existing key replaces its value without growing the map or changing its
     * position.
     */
    private void cacheResult(String key, JSONObject resultJo) {
        try {
            if (!TextUtils.isEmpty(key)) {
                mResultCache.put(key, resultJo);
                int redundantNum = mResultCache.size() - MAX_CACHE_NUM;
                Iterator iterator = mResultCache.entrySet().iterator();
                while (redundantNum-- > 0 && iterator.hasNext()) {
                    iterator.next();
                    iterator.remove();
                }
            }
        } catch (Exception e) {
            RVLogger.e(TAG, "cacheResult exception ", e);
        }
    }

    /**
     * Returns true only within MAX_INTERVAL ms of the proxy start time and when the config value
     * is "all" (any case) or a comma-separated list holding this app id, e.g. "a1,a2" with "a2".
     * Any exception gives false.
     */
    private boolean isCacheAvailable(String apId) {
        try {
            String appIds = SystemInfoCacheManager.instance()
                    .getConfigCacheValue("SystemInfoBridgeExtension_getSystemInfo", "");
            RVCommonAbilityProxy commonAbilityProxy = RVProxy.get(RVCommonAbilityProxy.class);

            long interval = SystemClock.elapsedRealtime() - commonAbilityProxy.getStartTime();
            RVLogger.d(TAG, "isCacheAvailable interval : " + interval
                    + ", appid is " + apId + ", appIdList is " + appIds);
            if (interval < MAX_INTERVAL && !TextUtils.isEmpty(appIds)) {
                if ("all".equalsIgnoreCase(appIds)) {
                    return true;
                } else {
                    String[] appIdList = appIds.split("\\,");
                    for (String id : appIdList) {
                        if (!TextUtils.isEmpty(apId) && TextUtils.equals(apId, id)) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            RVLogger.e(TAG, "isCacheAvailable : exception ", e);
        }
        return false;
    }

    /**
     * Returns true only when splitting is not disabled by config and at least one option was
     * passed.
     */
    private boolean splitField(String[] options) {
        if (ConfigService.getBoolean("ta_disable_split_field", false)) {
            return false;
        } else {
            return options != null && options.length != 0;
        }
    }

    private boolean switchNewImpl(String appId) {
        return true;
    }

    @Override
    public void onAppStart(App app) {
        // Logged with only a message argument, unlike the tagged logs elsewhere.
        RVLogger.d("SystemInfoBridgeExtension.onAppStart: " + hashCode());

        // Prefetching runs only when this cached config flag is set.
        boolean config = SystemInfoCacheManager.instance().getConfigCacheValue("ta_getSystemInfo_start_point" , false);
        if (!config) {
            return;
        }
        final long startTime = System.currentTimeMillis();
        RVLogger.d("ApiTimeStatistics_SystemInfo_onAppStart 0");
        if (app != null) {
            RVLogger.d("ApiTimeStatistics_SystemInfo_onAppStart 1");
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        Application context = RVProxy.get(RVEnvironmentService.class).getApplicationContext();
                        if (context != null) {
                            // Builds values with no options and no safe area, then discards them;
                            // any failure is swallowed so startup is not affected.
                            SystemInfoManager.getInstance(context).getValues(context, app, new LinkedList<String>(), false);
                            RVLogger.d("ApiTimeStatistics_SystemInfo_onAppStart 3: " +
                                    (System.currentTimeMillis() - startTime));
                        }
                    } catch (Throwable exception) {
                        // ignore
                    }
                }
            };
            // The runnable is handed to SystemInfoCacheManager, which decides when and where it
            // runs.
            SystemInfoCacheManager.instance().appTrigger(runnable);
        }
    }

    /**
     * Empties both result caches when the configuration-change broadcast arrives, so later calls
     * rebuild the values instead of serving old ones.
     */
    private final BroadcastReceiver mConfigurationChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!mCachedResult.isEmpty()) {
                mCachedResult.clear();
            }
            if (!mResultCache.isEmpty()) {
                mResultCache.clear();
            }
        }
    };

    @Override
    public Permission permit() {
        // Returns null rather than a Permission object.
        return null;
    }

    @Override
    public void onFinalized() {
        // With no application context there is nothing to unregister, matching onInitialized,
        // which also skips registration then.
        Application context = RVProxy.get(RVEnvironmentService.class).getApplicationContext();
        if (context == null) {
            return;
        }

        LocalBroadcastManager.getInstance(context).unregisterReceiver(mConfigurationChangeReceiver);
    }


    @Override
    public void onInitialized() {
        Application context = RVProxy.get(RVEnvironmentService.class).getApplicationContext();
        if (context == null) {
            return;
        }

        // Listens for a custom action name through LocalBroadcastManager, so only broadcasts sent
        // within this process reach the receiver.
        IntentFilter intentFilter = new IntentFilter("android.intent.action.CONFIGURATION_CHANGED_NEBULA");
        LocalBroadcastManager.getInstance(context).registerReceiver(mConfigurationChangeReceiver, intentFilter);
    }

}
