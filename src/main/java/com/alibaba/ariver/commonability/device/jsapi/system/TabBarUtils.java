/*
 * Decides whether the app's current page is a tab page, first from the live tab bar attached to
 * the app's UI context and otherwise from a tab bar model matched against the hash of the start
 * url. Models come from a static map keyed by app id, shared by all apps and threads, which the
 * system info bridge fills before building values and clears afterwards. Without a live tab bar,
 * the answer is true only while a model for that app is present in the map.
 */
package com.alibaba.ariver.commonability.device.jsapi.system;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.AppUIContext;
import com.alibaba.ariver.app.api.ui.tabbar.TabBar;
import com.alibaba.ariver.app.api.ui.tabbar.model.TabBarItemModel;
import com.alibaba.ariver.app.api.ui.tabbar.model.TabBarModel;
import com.alibaba.ariver.commonability.device.jsapi.system.field.tool.SystemInfoCacheManager;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.kernel.common.utils.UrlUtils;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;

@Keep
public class TabBarUtils {
    private static final String TAG = "TabBarUtils";

    /**
     * Static and concurrent, so every app and thread shares it; entries are keyed by app id.
     */
    private static Map<String, TabBarModel> sTabBarModelCache = new ConcurrentHashMap<>();

    /**
     * Treats the tab bar as shown when the config override is "true", when there is no UI context
     * or when there is no tab bar yet; only an existing tab bar can say it is hidden.
     */
    private static boolean isShowTabBar(App app) {
        if (TextUtils.equals(SystemInfoCacheManager.instance().getConfigCacheValue("systeminfo_tabbar_cb",""), "true")) {
            return true;
        }
        if (!(app.getAppContext() instanceof AppUIContext)) {
            return true;
        }
        TabBar tabBar = ((AppUIContext)app.getAppContext()).getTabBar();
        if (tabBar == null){
            return true;
        } else {
            return tabBar.isShowing();
        }
    }

    public static boolean isTabPage(App app) {
        if (null == app) {
            return false;
        }
        if (null == app.getStartParams()) {
            return false;
        }
        if (!TextUtils.equals(app.getStartParams().getString("enableTabBar"), "YES")) {
            RVLogger.d(TAG, "disable tabBar");
            return false;
        }
        if (!isShowTabBar(app)) {
            RVLogger.d(TAG, "disable isShowTabBar");
            return false;
        }
        if (null != app.getAppContext() && app.getAppContext() instanceof AppUIContext
                && ((AppUIContext) app.getAppContext()).getTabBar() != null
                && app.getActivePage() != null) {
            boolean isTabPage = ((AppUIContext) app.getAppContext()).getTabBar().isTabPage(app.getActivePage());
            RVLogger.d(TAG, "current page has tab");
            return isTabPage;
        }
        // No live tab bar: fall back to a model stored by putTabBarModel, if any.
        if (sTabBarModelCache.isEmpty()) {
            return false;
        }
        String url = app.getStartParams().getString("url");
        TabBarModel tabBarModel = sTabBarModelCache.get(app.getAppId());
        if (null != tabBarModel && tabBarModel.getItems() != null && !tabBarModel.getItems().isEmpty()) {
            // A page counts as a tab page when some item's launch params tag equals the start
            // url's hash; the first match returns true.
            String hash = UrlUtils.getHash(url);
            for (TabBarItemModel tabBarItemModel : tabBarModel.getItems()) {
                if (TextUtils.equals(tabBarItemModel.getLaunchParamsTag(), hash )) {
                    RVLogger.d(TAG, "current url has tab");
                    return true;
                }
            }
            RVLogger.d(TAG, "current url has none tab");
        }

        return false;
    }

    public static void putTabBarModel(App app, TabBarModel model) {
        // A null model is not stored, so a later removeTabBarModel for the same app finds nothing
        // to remove; a second model for the same app id replaces the first.
        if (model == null) {
            return;
        }
        sTabBarModelCache.put(app.getAppId(), model);
    }

    public static void removeTabBarModel(App app) {
        sTabBarModelCache.remove(app.getAppId());
    }

}
