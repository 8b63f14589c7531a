/*
 * Decides whether navigation bar buttons are reused for an app, either from boolean flags stored
 * on an App or from a config JSON object. The appId methods first call fetchConfigLazy, which asks
 * RVConfigService for the config on the first call only and caches it in a static field. Every
 * method falls back to false when an app or the config is missing.
 */
package com.alibaba.ariver.app.api.ui.navigation;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@Deprecated
public final class NavigationBarPolicy {
    
    private static final String TAG = "NavigationBarPolicy";
    
    /**
     * Raised after the first lookup attempt, whether or not it found a config, so later calls
     * reuse whatever was cached.
     */
    private static final AtomicBoolean CONFIG_RETRIEVED = new AtomicBoolean(false);
    private static final String KEY_CONFIG_NAVIGATION_BAR_OPERATOR_REUSED = "h5_navOperatorReused";
    /**
     * Stays null when no config service was available; readers then answer false.
     */
    private static volatile JSONObject sConfig4NavigationBarOperatorReused;
    
    public static final String KEY_NAVIGATION_BAR_OPERATOR_REUSED = "navigation_bar_operator_reused";
    public static final String KEY_APP_ADJUSTED_4_REUSED_OPERATOR = "app_adjusted_4_reused_operator";
    
    private NavigationBarPolicy() {
        throw new RuntimeException("Utility class is not allowed to be instantiated!");
    }
    
    /**
     * 判断当前应用是否已经适配过按钮复用
     * <p>
     * 该方法不应该直接调用，而是应该在适当的地方将其写入 App
     * </p>
     *
     * @param app App 对象
     * @return 当前应用已经适配则返回 true，否则返回 false
     */
    public static boolean appAdjusted4ReusedOperator(App app) {
        // A null app counts as not adjusted; otherwise the boolean stored on the app under this
        // key is returned.
        return app != null && app.getBooleanValue(KEY_APP_ADJUSTED_4_REUSED_OPERATOR);
    }
    
    
    public static boolean appIdAdjusted4ReusedOperator(String appId) {
        fetchConfigLazy();
        if (sConfig4NavigationBarOperatorReused != null) {
            // The answer comes from the config's single appAdjusted flag, which defaults to false
            // when absent.
            return JSONUtils.getBoolean(sConfig4NavigationBarOperatorReused, "appAdjusted", false);
        }
        return false;
    }
    
    private static void fetchConfigLazy() {
        if (!CONFIG_RETRIEVED.get()) {
            RVConfigService rvConfigService = RVProxy.get(RVConfigService.class, true);
            if (rvConfigService != null) {
                sConfig4NavigationBarOperatorReused = rvConfigService.getConfigJSONObject(
                        KEY_CONFIG_NAVIGATION_BAR_OPERATOR_REUSED);
            }
        }
        
        // This runs outside the check, so the flag is raised even when the service is null, and
        // the lookup is not tried again.
        CONFIG_RETRIEVED.set(true);
    }
    
    /**
     * 根据 {@link com.alibaba.ariver.app.api.App} 中保存的字段判断是否应当复用按钮
     *
     * @param app App 对象
     * @return 如果应当复用按钮，则返回 true，否则返回 false
     */
    public static boolean navigationBarOperatorReusedForApp(App app) {
        if (app == null) {
            RVLogger.d(TAG, "navigationBarOperatorReusedForApp(): app is null, fallback to operator not reused");
            return false;
        }
        
        return app.getBooleanValue(KEY_NAVIGATION_BAR_OPERATOR_REUSED);
    }
    
    /**
     * 应用是否应当复用按钮
     *
     * @param appId         应用 id
     * @param isOnHalfScreen 该应用是否处于半屏浮层
     * @return 应当复用按钮则返回 true，否则返回 false
     */
    public static boolean navigationBarOperatorReusedForAppId(String appId, boolean isOnHalfScreen) {
        fetchConfigLazy();
        
        boolean enabled4ReusedOperator = false;
        if (sConfig4NavigationBarOperatorReused != null) {
            // Both flags default to true, so a config that lacks them turns reuse off.
            boolean disabled = JSONUtils.getBoolean(sConfig4NavigationBarOperatorReused, "disabled", true);
            boolean hsDisabled = JSONUtils.getBoolean(sConfig4NavigationBarOperatorReused, "hsDisabled", true);
            RVLogger.d(TAG, "navigationBarOperatorReusedForAppId(): disabled = " + disabled + ", hsDisabled = " + hsDisabled);
            // Continues only when reuse is not disabled globally and, on a half-screen overlay,
            // not disabled there too. For example, disabled=false, hsDisabled=true and
            // isOnHalfScreen=true give false.
            if (!(disabled || (hsDisabled && isOnHalfScreen))) {
                String mode = JSONUtils.getString(sConfig4NavigationBarOperatorReused, "mode");
                if ("whitelist".equals(mode)) {
                    List<String> whitelist = JSONUtils.getValue(sConfig4NavigationBarOperatorReused, "whitelist", null);
                    RVLogger.d(TAG, "navigationBarOperatorReusedForAppId(): whitelist = " + whitelist);
                    boolean inWhitelist = whitelist != null && whitelist.contains(appId);
                    // disabled is already false at this point, so the result equals inWhitelist; a
                    // missing whitelist enables no app.
                    enabled4ReusedOperator = !disabled && inWhitelist;
                } else if ("blacklist".equals(mode)) {
                    List<String> blacklist = JSONUtils.getValue(sConfig4NavigationBarOperatorReused, "blacklist", null);
                    RVLogger.d(TAG, "navigationBarOperatorReusedForAppId(): blacklist = " + blacklist);
                    boolean inBlacklist = blacklist != null && blacklist.contains(appId);
                    // A missing blacklist leaves every app enabled.
                    enabled4ReusedOperator = !disabled && !inBlacklist;
                } else {
                    // Any other mode, or a missing one, leaves the result false.
                    RVLogger.w(TAG, "navigationBarOperatorReusedForAppId(): illegal mode = \"" + mode + "\"");
                }
            }
        }
        
        RVLogger.d(TAG, "navigationBarOperatorReusedForAppId(): appId = \"" + appId + "\", enabled = " + enabled4ReusedOperator);
        return enabled4ReusedOperator;
    }
    
}
