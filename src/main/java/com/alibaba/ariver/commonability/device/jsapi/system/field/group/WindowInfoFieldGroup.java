/*
 * Builds the window and screen geometry fields of a system-info query: pixel ratio, window and
 * screen sizes, title and status bar heights, transparent-title flag, screen top and safe area,
 * mostly converted from pixels to dp. initFields registers a local broadcast receiver and seeds
 * cached values through SystemInfoCacheManager. putFieldValues then fills only the requested
 * fields, either from a WindowInfoProxy path behind a config switch or by computing from display
 * metrics, the active page's render view and the start params. The display metrics wrapper, the
 * cached bar heights and the dp screen width are instance state reused across calls. The receiver
 * refreshes them and the shared cache when the configuration-change action arrives.
 */
package com.alibaba.ariver.commonability.device.jsapi.system.field.group;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.AppUIContext;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.ui.ViewUtils;
import com.alibaba.ariver.app.api.ui.WindowInfoProxy;
import com.alibaba.ariver.commonability.core.util.NavigationBarCompat;
import com.alibaba.ariver.commonability.device.jsapi.system.TabBarUtils;
import com.alibaba.ariver.commonability.device.jsapi.system.field.base.DynamicFieldGroup;
import com.alibaba.ariver.commonability.device.jsapi.system.field.tool.SystemInfoCacheManager;
import com.alibaba.ariver.commonability.device.proxy.RVCommonAbilityProxy;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * getFieldNames reports the ten public field names added in the constructor; screenTop is not
 * among them, although both fill paths can write it. isDynamicFields returns false.
 */
public class WindowInfoFieldGroup extends DynamicFieldGroup {

    public static final String FIELD_PIXEL_RATIO = "pixelRatio";
    public static final String FIELD_WINDOW_HEIGHT = "windowHeight";
    public static final String FIELD_WINDOW_WIDTH = "windowWidth";
    public static final String FIELD_SCREEN = "screen";
    public static final String FIELD_SCREEN_HEIGHT = "screenHeight";
    public static final String FIELD_SCREEN_WIDTH = "screenWidth";
    public static final String FIELD_SCREEN_TOP = "screenTop";
    public static final String FIELD_TITLE_BAR_HEIGHT = "titleBarHeight";
    public static final String FIELD_STATUS_BAR_HEIGHT = "statusBarHeight";
    public static final String FIELD_TRANSPARENT_TITLE = "transparentTitle";
    public static final String FIELD_SAFE_AREA = "safeArea";
    private static final String TAG = "CommonAbility#ViewPropFieldGroup";
    /**
     * Cached dp bar heights, where 0 means "not computed yet", so a real height of 0 is recomputed
     * on every call.
     */
    private int mStatusBarHeight = 0;
    private int mTitleBarHeight = 0;
    private int mTabBarHeight = 0;
    /**
     * Cache keys for the two screenWidth variants: _1 holds raw pixels and _2 holds dp rounded up;
     * initScreenModel writes both.
     */
    private static final String FIELD_SCREEN_WIDTH_1 = "screenWidth_1";
    private static final String FIELD_SCREEN_WIDTH_2 = "screenWidth_2";
    /**
     * Reused by getDisplayMetricsWrapper only after init has set isInit; the receiver and
     * initFields overwrite it with fresh metrics.
     */
    private DisplayMetricsCompat.DisplayMetricsWrapper mDisplayMetrics;
    private static final String SCREEN_TOP_WINDOW = "screenTopWindow";
    /**
     * Holds the screen width already converted to dp, set only by initScreenWidth.
     */
    private int mWidthPixels;
    private final Set<String> setGroup = new HashSet<>();
    private static final String WINDOW_FLOD_ACTION = "android.intent.action.CONFIGURATION_CHANGED_NEBULA";
    /**
     * Static, so it is shared by every instance: only the first instance whose init runs registers
     * its receiver, and later instances reuse their cached metrics from then on.
     */
    private static volatile boolean isInit = false;
    private BroadcastReceiver mBroadcastReceiver;

    public WindowInfoFieldGroup() {
        setGroup.add(FIELD_SCREEN);
        setGroup.add(FIELD_SCREEN_HEIGHT);
        setGroup.add(FIELD_SCREEN_WIDTH);
        setGroup.add(FIELD_PIXEL_RATIO);
        setGroup.add(FIELD_WINDOW_HEIGHT);
        setGroup.add(FIELD_WINDOW_WIDTH);
        setGroup.add(FIELD_TITLE_BAR_HEIGHT);
        setGroup.add(FIELD_STATUS_BAR_HEIGHT);
        setGroup.add(FIELD_TRANSPARENT_TITLE);
        setGroup.add(FIELD_SAFE_AREA);
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Rebuilds every screen-derived value after the configuration-change broadcast.
                // The local map is thrown away; the calls matter for their addFiled writes into
                // SystemInfoCacheManager and for mWidthPixels. mDisplayMetrics is assigned first
                // so that the init methods below read the new metrics through
                // getDisplayMetricsWrapper.
                if (TextUtils.equals(intent.getAction(), WINDOW_FLOD_ACTION)) {
                    RVLogger.d("WindowInfoFieldGroup", "ApiTimeStatistics_AppSettingFieldGroup.onReceive");
                    DisplayMetricsCompat.DisplayMetricsWrapper displayMetrics = DisplayMetricsCompat.getDisplayMetrics(context);
                    mDisplayMetrics = displayMetrics;
                    HashMap<String, Object> map = new HashMap<>();
                    initBar(context, true);
                    initScreenModel(context, true, map, true);
                    initScreenHeight(context, true, map);
                    initScreen(context, true, map);
                    initScreenWidth(context, true);
                }
            }
        };
    }

    /**
     * True only when the start params carry enableTabBar "YES", neither hideDefaultTabBar nor
     * enableCustomizeTabBar is set, and the app reports its first page; a null app or null params
     * give false.
     */
    private boolean enableTabBar(App app) {
        if (app == null) {
            return false;
        }
        Bundle startParams = app.getStartParams();
        if (startParams == null) {
            return false;
        }
        boolean enableTabBar = TextUtils.equals(startParams.getString("enableTabBar"), "YES");
        if (!enableTabBar) {
            return false;
        }
        boolean hideTabBar = startParams.getBoolean("hideDefaultTabBar");
        boolean useCustomTabBar = startParams.getBoolean("enableCustomizeTabBar");
        if (!hideTabBar && !useCustomTabBar && enableTabBar) {
            return app.isFirstPage();
        }
        return false;
    }

    private DisplayMetricsCompat.DisplayMetricsWrapper getDisplayMetricsWrapper(Context context) {
        // Before init has run, every call fetches fresh metrics and replaces the field; afterwards
        // the stored wrapper is returned until the receiver or initFields replaces it.
        if (mDisplayMetrics != null && isInit) {
            return mDisplayMetrics;
        }
        mDisplayMetrics = DisplayMetricsCompat.getDisplayMetrics(context);
        return mDisplayMetrics;
    }

    /**
     * Derives window height in dp from the usable display height. Example: 2400 px at density 3
     * gives 800; when neither the fullscreen start param nor the fullScreen argument is set,
     * topOffset 0, title 48 and status 24 leave 728; on a tab page, a 52 tab bar leaves 676. The
     * result then has topOffset subtracted.
     */
    private int getHeight(Context context, App app, Bundle bundle, boolean fullScreen, int topOffset) {
        DisplayMetricsCompat.DisplayMetricsWrapper metrics = getDisplayMetricsWrapper(context);
        // A missing key reads as 0, so the default navigator is treated as hidden unless the start
        // params set it to 1.
        int nxStateCfg = bundle.getInt("nxNavigationBarStatus");
        // Height is rounded to whole dp first, so the later subtractions stay integral before the
        // int cast.
        final float physicalHeight = (float) Math.round((float) getHeightPixels(metrics, context, nxStateCfg) / metrics.density);
        float windowHeight = physicalHeight;
        //这里有个坑注意一下，fullscreen 为false 全景模式时，窗口大小应该是减去半屏/非半屏的顶部起始位置

        if (!bundle.getBoolean("fullscreen", false)
                && !fullScreen) {
            // In half screen the status bar lies above the offset, so only the title bar is
            // removed.
            if (topOffset > 0) {// half screen 减去获取titlebar 高度
                windowHeight -= getTitleBarHeight(context, app);
            } else {
                windowHeight -= (getTitleBarHeight(context, app) + getStatusBarHeight(context));
            }
        }

        if (TabBarUtils.isTabPage(app)) {
            windowHeight -= getTabBar(app, metrics.density);
            RVLogger.d(TAG, "isTabPage");
        }
        return (int) windowHeight - topOffset;
    }

    /**
     * Returns the metrics height when there is no context or a physical navigation bar. Otherwise
     * it reads the real display height and removes the virtual bar height only when one is
     * detected. The default-shown flag is set before the virtual-bar query.
     */
    private int getHeightPixels(DisplayMetricsCompat.DisplayMetricsWrapper metrics, Context context, int nxStateCfg) {
        int heightPixels = metrics.heightPixels;
        if (context == null) {
            return heightPixels;
        }
        if (NavigationBarCompat.hasPhysicalNavigationBar(context)) {
            RVLogger.d(TAG, "has physical NavigationBar");
            return heightPixels;
        }
        DisplayMetrics dm = new DisplayMetrics();
        NavigationBarCompat.setDefaultNavigatorShown(nxStateCfg == 1);
        boolean hasVirtual = NavigationBarCompat.hasVirtualNavigationBar(context);

        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        display.getRealMetrics(dm);
        if (!hasVirtual) {
            RVLogger.d(TAG, "navigationBar is hiding");
            return dm.heightPixels;
        }
        heightPixels = dm.heightPixels - NavigationBarCompat.getHeight(context);
        RVLogger.d(TAG, "navigationBar is showing");
        return heightPixels;
    }

    /**
     * Reads the platform status_bar_height dimension. Below 3 px it falls back to the top of the
     * activity's visible frame. The result is converted to dp rounding up: 72 px at density 2.75
     * gives 26.18, so 27. Only a positive result is cached, so 0 is returned again on later calls
     * and retried.
     */
    private int getStatusBarHeight(Context context) {
        if (mStatusBarHeight != 0) {
            return mStatusBarHeight;
        }
        if (context == null) {
            return 0;
        }
        int statusBarHeight = 0;
        //获取status_bar_height资源的ID
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            try {
                statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            } catch (Throwable e) {
                RVLogger.e(TAG, "getStatusBarHeight...e=", e);
            }
        }

        if (statusBarHeight < 3 && context instanceof Activity) {
            try {
                Rect frame = new Rect();
                Activity activity = (Activity) context;
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                statusBarHeight = frame.top;
                RVLogger.d(TAG, " status bar height rect height = " + statusBarHeight);
            } catch (Throwable e) {
                RVLogger.e(TAG, "getStatusBarHeightByResource...e=", e);
            }
        }
        if (statusBarHeight > 0) {
            mStatusBarHeight = (int) Math.ceil(statusBarHeight / context.getResources().getDisplayMetrics().density);
        }
        return mStatusBarHeight;
    }

    /**
     * Takes the size part of the view spec provider's tab bar MeasureSpec and converts it to dp,
     * for example 156 px at density 3 gives 52. When no spec is available it returns 52 without
     * caching it.
     */
    private int getTabBar(App app, float density) {

        if (mTabBarHeight != 0) {
            return mTabBarHeight;
        }

        if (app != null && app.getAppContext() != null && app.getAppContext() instanceof AppUIContext &&
                ((AppUIContext) app.getAppContext()).getViewSpecProvider() != null
                && ((AppUIContext) app.getAppContext()).getViewSpecProvider().getTabBarHeightSpec() != 0) {
            int tabHeight = ((AppUIContext) app.getAppContext()).getViewSpecProvider().getTabBarHeightSpec();
            tabHeight = View.MeasureSpec.getSize(tabHeight);
            mTabBarHeight = Math.round((float) tabHeight / density);
            return mTabBarHeight;
        } else {
            return 52;
        }
    }

    private int getTitleBarHeight(Context context, App app) {

        // Once set, the cached value is returned for any app argument.
        if (mTitleBarHeight != 0) {
            return mTitleBarHeight;
        }

        if (context != null && app != null && app.getAppContext() != null && app.getAppContext() instanceof AppUIContext &&
                ((AppUIContext) app.getAppContext()).getViewSpecProvider() != null) {
            // Raw pixel height converted to dp with rounding; the 48 fallback below is not cached,
            // so a later call with a usable app can still compute it.
            mTitleBarHeight = Math.round((float) ((AppUIContext) app.getAppContext()).getViewSpecProvider().getTitleBarRawHeight()
                    / context.getResources().getDisplayMetrics().density);
            return mTitleBarHeight;
        } else {
            return 48;
        }
    }

    /**
     * A null bundle counts as not transparent; otherwise ViewUtils decides from the bundle and its
     * transparentTitle string.
     */
    private boolean getTransparentTitle(Bundle bundle) {
        if (bundle == null) {
            return false;
        }
        String transparentParam = bundle.getString("transparentTitle");
        return ViewUtils.isTransparentTitle(bundle, transparentParam);

    }

    /**
     * Picks the first available source: the active page's rendered view height (for example 2100
     * px at density 3 gives 700), then getHeight from the start params, and otherwise a default
     * formula that assumes the navigator is shown.
     */
    private int getWindowHeight(Context context, App app, Page activePage, DisplayMetricsCompat.DisplayMetricsWrapper metrics,
                                Bundle bundle, boolean notHideTitle, int topOffset) {
        final int windowHeight;
        if (activePage != null && activePage.getRender() != null && activePage.getRender().getView() != null
                && activePage.getRender().getView().getHeight() != 0) {
            //need to convert to dp
            windowHeight = Math.round((float) activePage.getRender().getView().getHeight()/ metrics.density);
            RVLogger.d(TAG, "use webView height：" + windowHeight);
            return windowHeight;
        } else if (bundle != null) {
            windowHeight = getHeight(context, app, bundle, notHideTitle, topOffset);
            RVLogger.d(TAG, "use calculate height：" + windowHeight);
            return windowHeight;
        }
        final int titleBarHeight = getTitleBarHeight(context, app);
        final int statusBarHeight = getStatusBarHeight(context);
        int physicalHeight = Math.round((float) getHeightPixels(metrics, context, 1) / metrics.density);

        // Half screen removes the offset and the title bar; full height removes the title and
        // status bars instead.
        if (topOffset > 0) {// half screen
            windowHeight = physicalHeight - topOffset - titleBarHeight;
        } else {
            windowHeight = physicalHeight  - titleBarHeight - statusBarHeight;
        }
        RVLogger.d(TAG, "default calculate height：" + windowHeight);
        return windowHeight;
    }

    /**
     * With the ta_sys_disable_view_width switch on, which is its default, the screen width in dp
     * is reported; only when it is off is the rendered view width used, and it falls back to the
     * screen width when the view has no width.
     */
    private int getWindowWidth(Context context, Page activePage, DisplayMetricsCompat.DisplayMetricsWrapper metrics) {
        final int widthWindow;
        //开关打开时窗口宽度取屏幕宽度
        if (SystemInfoCacheManager.instance().getConfigCacheValue("ta_sys_disable_view_width", true)) {
            initScreenWidth(context, false);
            widthWindow = mWidthPixels;
            RVLogger.d(TAG, "default calculate height：" + widthWindow);
            return widthWindow;
        }

        if (activePage != null && activePage.getRender() != null && activePage.getRender().getView() != null
                && activePage.getRender().getView().getWidth() != 0) {
            //need to convert to dp
            widthWindow =  Math.round((float) activePage.getRender().getView().getWidth()/ metrics.density);
            RVLogger.d(TAG, "use webView width：" + widthWindow);
            return widthWindow;
        } else { //default pixels to dp
            initScreenWidth(context, false);
            widthWindow = mWidthPixels;
            RVLogger.d(TAG, "default calculate height 1：" + widthWindow);
            return widthWindow;
        }
    }

    /**
     * Double-checked on the static flag; the flag is set inside the lock, but registration happens
     * after the lock is released.
     */
    private void init(Context context) {
        if (isInit) {
            return;
        }
        synchronized (this) {
            if (isInit) {
                return;
            }
            isInit = true;
        }

        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        RVLogger.d("WindowInfoFieldGroup", "ApiTimeStatistics_AppSettingFieldGroup.init");
        IntentFilter intentFilter = new IntentFilter(WINDOW_FLOD_ACTION);
        localBroadcastManager.registerReceiver(mBroadcastReceiver, intentFilter);
    }

    /**
     * Runs only when the ta_windowInfo_navigator_cb switch is on. It enables NavigationBarCompat
     * caching, clears it on refresh, then calls both detections; their return values are
     * discarded, so the calls run only for their effect inside NavigationBarCompat.
     */
    private void initBar(Context context, boolean needRefresh) {
        if (!SystemInfoCacheManager.instance().getConfigCacheValue("ta_windowInfo_navigator_cb", false)) {
            return;
        }
        NavigationBarCompat.setOpenCache(true);
        if (needRefresh) {
            NavigationBarCompat.clearNavigationBar();
        }
        NavigationBarCompat.hasPhysicalNavigationBar(context);
        NavigationBarCompat.hasVirtualNavigationBar(context);
    }

    /**
     * A true result from putFiled ends the method; otherwise the density is stored in the cache
     * and put in the map. The same order is used by the other init methods below.
     */
    private void initDensity(DisplayMetricsCompat.DisplayMetricsWrapper metrics, Map<String, Object> fields) {
        if (SystemInfoCacheManager.instance().putFiled(FIELD_PIXEL_RATIO, fields)) {
            return;
        }
        float density = metrics.density;
        SystemInfoCacheManager.instance().addFiled(FIELD_PIXEL_RATIO, density);
        fields.put(FIELD_PIXEL_RATIO, density);
    }

    /**
     * Screen size in dp, rounded: 1080 x 2400 px at density 2.75 gives 393 x 873. With refresh
     * set, the cache is not read but is still overwritten.
     */
    private void initScreen(Context context, boolean refresh, Map<String, Object> stringObjectMap) {
        DisplayMetricsCompat.DisplayMetricsWrapper metrics = getDisplayMetricsWrapper(context);

        if (!refresh && SystemInfoCacheManager.instance().putFiled(FIELD_SCREEN, stringObjectMap)) {
            return;
        }
        JSONObject screen = new JSONObject();
        screen.put("width", Math.round((float) metrics.widthPixels / metrics.density));
        screen.put("height", Math.round((float) metrics.heightPixels / metrics.density));
        stringObjectMap.put(FIELD_SCREEN, screen);

        SystemInfoCacheManager.instance().addFiled(FIELD_SCREEN, screen);
    }

    /**
     * Unlike the screen object, this value is left in raw pixels; the fixScreen paths report a dp
     * height instead.
     */
    private void initScreenHeight(Context context, boolean refresh, Map<String, Object> stringObjectMap) {
        DisplayMetricsCompat.DisplayMetricsWrapper metrics = getDisplayMetricsWrapper(context);

        if (!refresh && SystemInfoCacheManager.instance().putFiled(FIELD_SCREEN_HEIGHT, stringObjectMap)) {
            return;
        }
        Integer screenHeight = metrics.heightPixels;
        stringObjectMap.put(FIELD_SCREEN_HEIGHT, screenHeight);

        SystemInfoCacheManager.instance().addFiled(FIELD_SCREEN_HEIGHT, screenHeight);
    }

    /**
     * fixScreen selects which cached variant is read and returned. Both variants are recomputed
     * and stored together: 1080 px at density 2.75 gives 1080 and ceil(392.7) = 393.0 as a Double.
     */
    private void initScreenModel(Context context, boolean refresh, Map<String, Object> stringObjectMap, boolean fixScreen) {
        String key = fixScreen ? FIELD_SCREEN_WIDTH_2 : FIELD_SCREEN_WIDTH_1;
        DisplayMetricsCompat.DisplayMetricsWrapper metrics = getDisplayMetricsWrapper(context);

        if (!refresh && SystemInfoCacheManager.instance().putFiled(FIELD_SCREEN_WIDTH, key, stringObjectMap)) {
            return;
        }
        Integer width1 = metrics.widthPixels;
        Double width2 = Math.ceil(metrics.widthPixels / metrics.density);
        if (!fixScreen) {
            stringObjectMap.put(FIELD_SCREEN_WIDTH, width1);
        } else {
            stringObjectMap.put(FIELD_SCREEN_WIDTH, width2);
        }

        SystemInfoCacheManager.instance().addFiled(FIELD_SCREEN_WIDTH_1, width1);
        SystemInfoCacheManager.instance().addFiled(FIELD_SCREEN_WIDTH_2, width2);
    }

    /**
     * With isTopActivity set and a non-Activity context, the environment's top activity replaces
     * the context when it is still alive. From API 28, the display cutout's safe top inset is
     * converted to dp rounding up. Without a cutout nothing is put or cached, and callers then use
     * 0.
     */
    private void initScreenTop(Context context, float density, Map<String, Object> fields, boolean isTopActivity) {

        if (isTopActivity && !(context instanceof Activity)) {//context 不是 Activity 时使用 topActivity
            RVEnvironmentService environmentService = RVProxy.get(RVEnvironmentService.class);
            WeakReference<Activity> topActivityRef = environmentService.getTopActivity();
            if (topActivityRef != null && topActivityRef.get() != null) {
                context = topActivityRef.get();
            }
        }

        // The cache lookup happens after the context swap, so a cached value wins whichever
        // context is used.
        if (SystemInfoCacheManager.instance().putFiled(SCREEN_TOP_WINDOW, fields)) {
            return;
        }
        double screenTopWindow = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.getWindow() != null
                    && activity.getWindow().getDecorView() != null
                    && activity.getWindow().getDecorView().getRootWindowInsets() != null
                    && activity.getWindow().getDecorView().getRootWindowInsets().getDisplayCutout() != null) {
                screenTopWindow = Math.ceil((float)activity.getWindow().getDecorView().getRootWindowInsets().getDisplayCutout().getSafeInsetTop() / density);
                fields.put(SCREEN_TOP_WINDOW, screenTopWindow);
                SystemInfoCacheManager.instance().addFiled(SCREEN_TOP_WINDOW, screenTopWindow);
            }
        }
        RVLogger.d("ApiTimeStatistics_initScreenTop: " + screenTopWindow);
    }

    private void initScreenWidth(Context context, boolean refresh) {

        // The dp width is recomputed only when unset, when refresh is asked for, or before init
        // has run.
        if (mWidthPixels > 0 && !refresh && isInit) {
            return;
        }

        DisplayMetricsCompat.DisplayMetricsWrapper metrics = getDisplayMetricsWrapper(context);
        //need to convert to dp
        mWidthPixels = Math.round((float) metrics.widthPixels / metrics.density);
    }

    private void initStatusBar(Context context, Map<String, Object> fields) {
        if (SystemInfoCacheManager.instance().putFiled(FIELD_STATUS_BAR_HEIGHT, fields)) {
            return;
        }
        int statusBarHeight = getStatusBarHeight(context);
        SystemInfoCacheManager.instance().addFiled(FIELD_STATUS_BAR_HEIGHT, statusBarHeight);
        fields.put(FIELD_STATUS_BAR_HEIGHT, statusBarHeight);
    }

    /**
     * Active only when the ta_window_info_change_nebula config equals the string "true" and a
     * WindowInfoProxy is registered; returning false tells putFieldValues to compute the values
     * itself. The proxy supplies the title, window, screen top, width and half-screen offset
     * values directly, and its offset is used without the density conversion or clamping done in
     * putFieldValues.
     */
    private boolean putFiledValuesFromNebula(Context context, Bundle bundle, App app, Page activePage,
                                             List<String> fields, Map<String, Object> map, boolean fixScreen) {
        boolean useNebula = TextUtils.equals(SystemInfoCacheManager.instance().getConfigCacheValue("ta_window_info_change_nebula", ""),
                "true");
        if (!useNebula) {
            return false;
        }
        WindowInfoProxy windowInfoProxy = RVProxy.get(WindowInfoProxy.class);
        if (windowInfoProxy == null) {
            return false;
        }
        RVLogger.d("ApiTimeStatistics_WindowInfoFieldGroup.putFiledValuesFromNebula");

        boolean transparentTitle = windowInfoProxy.getTransparentTitle(bundle, app, activePage);
        int titleBarHeight = windowInfoProxy.getTitleBarHeight(context, app);
        int windowHeight = windowInfoProxy.getWindowHeight(context, app, activePage, bundle);
        int screenTop = windowInfoProxy.getScreenTop(bundle, app, activePage, context);
        int windowWidth = windowInfoProxy.getWindowWidth(activePage, context);


        int topOffset = windowInfoProxy.getHalfScreenOffsetY(app, activePage, context);

        int tabBarHeight = 0;

        boolean enableTabBar = enableTabBar(app);
        if (enableTabBar && TabBarUtils.isTabPage(app)) {
            tabBarHeight = windowInfoProxy.getTabBarHeight(app, context);
        }
        // Full-screen height in dp: screenTop 27, window 700 and tab 52 give 779. In half screen
        // the offset replaces screenTop and the title bar is added back unless the title is
        // transparent: 200 + 400 + 0 + 48 gives 648.
        double screenHeight = (screenTop + windowHeight + tabBarHeight);
        if (topOffset > 0) {
            screenHeight = (topOffset + windowHeight + tabBarHeight + (transparentTitle ? 0 : getTitleBarHeight(context, app)));
        }
        if (fields.contains(FIELD_TRANSPARENT_TITLE)) {
            map.put(FIELD_TRANSPARENT_TITLE, transparentTitle);
        }
        if (fields.contains(FIELD_TITLE_BAR_HEIGHT)) {
            map.put(FIELD_TITLE_BAR_HEIGHT, titleBarHeight);
        }
        if (fields.contains(FIELD_WINDOW_HEIGHT)) {
            map.put(FIELD_WINDOW_HEIGHT, windowHeight);
        }

        if (fields.contains(FIELD_WINDOW_WIDTH)) {
            map.put(FIELD_WINDOW_WIDTH, windowWidth);
        }
        //DisplayMetricsCompat.DisplayMetricsWrapper 获取一次
        DisplayMetricsCompat.DisplayMetricsWrapper metrics = getDisplayMetricsWrapper(context);

        if (fields.contains(FIELD_PIXEL_RATIO)) {
            initDensity(metrics, map);
        }

        if (fields.contains(FIELD_STATUS_BAR_HEIGHT)) {
            initStatusBar(context, map);
        }

        if (fields.contains(FIELD_SCREEN_WIDTH)) {
            initScreenModel(context, false, map, fixScreen);
        }

        if (fields.contains(FIELD_SCREEN_HEIGHT)) {
            if (!fixScreen) {
                initScreenHeight(context, false, map);
            } else {
                map.put(FIELD_SCREEN_HEIGHT, Math.ceil(screenHeight));
            }

        }

        if (fields.contains(FIELD_SCREEN)) {
            initScreen(context, false, map);
        }

        // Without an app, screenTop and safeArea are left out, but true still stops the caller's
        // own computation.
        if (app == null) {
            return true;
        }

        if (fields.contains(FIELD_SCREEN_TOP)) {
            map.put(FIELD_SCREEN_TOP, screenTop);
        }

        // Safe area in dp: top is the cutout inset, bottom is the rounded-up screen height, and
        // height is their difference. With top 27 and screen height 779, height is 752; width and
        // right are the window width.
        if (fields.contains(FIELD_SAFE_AREA)) {
            Map<String, Object> filedSafeArea = new HashMap<>();
            initScreenTop(context, metrics.density, filedSafeArea, false);
            double topWindow = 0;
            if (filedSafeArea.get(SCREEN_TOP_WINDOW) instanceof Double) {
                topWindow =  (Double) filedSafeArea.get(SCREEN_TOP_WINDOW);
            }
            JSONObject safeArea = new JSONObject();
            //系统安全区
            safeArea.put("top", topWindow);
            safeArea.put("bottom", Math.ceil(screenHeight));
            safeArea.put("left", 0);
            safeArea.put("right", windowWidth);
            safeArea.put("width", windowWidth);
            safeArea.put("height", Math.ceil(screenHeight) - topWindow);
            map.put(FIELD_SAFE_AREA, safeArea);
        }
        return true;
    }

    @Override
    public Set<String> getFieldNames() {
        return setGroup;
    }

    @Override
    public Map<String, Object> getFieldValues(Context context, final App app, List<String> fields) {
        List<String> fieldsNew = new ArrayList<>(fields);
        fieldsNew.add("fix_screen");
        return super.getFieldValues(context, app, fieldsNew);
    }

    @Override
    public Set<String> initFields(final Context context, Map<String, Object> fields) {
        init(context);
        initBar(context, false);
        DisplayMetricsCompat.DisplayMetricsWrapper metrics = DisplayMetricsCompat.getDisplayMetrics(context);
        mDisplayMetrics = metrics;
        Map<String, Object> filedsMap = new HashMap<>();

        initDensity(metrics, filedsMap);
        initStatusBar(context, filedsMap);

        initScreenModel(context, false, fields, true);
        initScreenTop(context, metrics.density, fields, true);
        initScreen(context, false, fields);
        initScreenWidth(context, false);
        return new HashSet<>();
    }

    @Override
    public boolean isDynamicFields() {
        return false;
    }

    @Override
    public void putFieldValues(Context context, final App app, List<String> fields, Map<String, Object> fieldValues) {
        // Start params come from the active page when there is one, else from the app, else they
        // are null.
        Page activePage = (app == null || app.getActivePage() == null) ? null : app.getActivePage();
        Bundle startParams = activePage != null ? activePage.getStartParams() :
                (app != null ? app.getStartParams() : null);

        boolean openFixScreen =  SystemInfoCacheManager.instance().getConfigCacheValue("ta_enable_system_fix_screen", true);
        boolean fixScreen = openFixScreen && fields.contains("fix_screen");

        // The proxy path, when it runs, fills every requested field itself, so nothing below
        // executes.
        if (putFiledValuesFromNebula(context, startParams, app, activePage, fields, fieldValues, fixScreen)) {
            return;
        }

        DisplayMetricsCompat.DisplayMetricsWrapper metrics = getDisplayMetricsWrapper(context);
        float density = metrics.density;

        boolean fullScreen = getTransparentTitle(startParams);
        RVCommonAbilityProxy commonAbilityProxy = RVProxy.get(RVCommonAbilityProxy.class);
        // half screen getheight,offset
        int topOffset = (int) Math.ceil(commonAbilityProxy.getHalfScreenOffsetY(app, activePage) / density);
        if (topOffset < 0) {
            topOffset = 0;
        }

        // A navigation-style title bar is treated like a transparent title: no title or status bar
        // height is removed from the window.
        if (!fullScreen) {
            fullScreen = commonAbilityProxy.useNavigationStyleTitleBar(app, activePage);
        }

        if (fields.contains(FIELD_PIXEL_RATIO)) {
            initDensity(metrics, fieldValues);
        }

        if (fields.contains(FIELD_TRANSPARENT_TITLE)) {
            fieldValues.put(FIELD_TRANSPARENT_TITLE, fullScreen);
        }

        if (fields.contains(FIELD_TITLE_BAR_HEIGHT)) {
            fieldValues.put(FIELD_TITLE_BAR_HEIGHT, getTitleBarHeight(context, app));
        }

        if (fields.contains(FIELD_STATUS_BAR_HEIGHT)) {
            initStatusBar(context, fieldValues);
        }

        if (fields.contains(FIELD_SCREEN_WIDTH)) {
            initScreenModel(context, false, fieldValues, fixScreen);
        }

        int windowHeight = getWindowHeight(context, app, activePage, metrics, startParams, fullScreen, topOffset);
        if (fields.contains(FIELD_WINDOW_HEIGHT)) {
            fieldValues.put(FIELD_WINDOW_HEIGHT, windowHeight);
        }

        int windowWidth = getWindowWidth(context, activePage, metrics);

        if (fields.contains(FIELD_WINDOW_WIDTH)) {
            fieldValues.put(FIELD_WINDOW_WIDTH, windowWidth);
        }

        int tabBarHeight = 0;
        // Height above the window in dp: status plus title bar, or 0 when fullScreen. It is
        // reported as screenTop, and with window 700 and tab 52 it gives a screen height of 27 +
        // 48 + 700 + 52 = 827.
        int stausBarHeight = fullScreen ? 0 : getStatusBarHeight(context) + getTitleBarHeight(context, app);
        boolean enableTabBar = enableTabBar(app);
        if (enableTabBar && TabBarUtils.isTabPage(app)) {
            tabBarHeight = getTabBar(app, density);
        }

        double screenHeight = (stausBarHeight + windowHeight + tabBarHeight);
        // In half screen the offset takes the place of the top bars: offset 200, window 400 and
        // title 48 give 648, and screenTop is reported as 0.
        if (topOffset > 0) {
            stausBarHeight = 0;
            screenHeight = (topOffset + windowHeight + tabBarHeight + (fullScreen ? 0 : getTitleBarHeight(context, app)));
        }

        RVLogger.d(TAG, "aaa screenHeight value: " + screenHeight + " windowHeight: " + windowHeight);
        if (fields.contains(FIELD_SCREEN_HEIGHT)) {
            if (!fixScreen) {
                initScreenHeight(context, false, fieldValues);
            } else {
                fieldValues.put(FIELD_SCREEN_HEIGHT, Math.ceil(screenHeight));
            }

        }

        if (fields.contains(FIELD_SCREEN)) {
            initScreen(context, false, fieldValues);
        }

        // Without an app, screenTop and safeArea are not reported.
        if (app == null) {
            return;
        }

        if (fields.contains(FIELD_SCREEN_TOP)) {
            fieldValues.put(FIELD_SCREEN_TOP, stausBarHeight);
        }

        if (fields.contains(FIELD_SAFE_AREA)) {
            Map<String, Object> filedSafeArea = new HashMap<>();
            initScreenTop(context, density, filedSafeArea, false);
            double topWindow = 0;
            if (filedSafeArea.containsKey(SCREEN_TOP_WINDOW) && filedSafeArea.get(SCREEN_TOP_WINDOW) instanceof Double) {
                topWindow =  (Double) filedSafeArea.get(SCREEN_TOP_WINDOW);
            }
            JSONObject safeArea = new JSONObject();
            //系统安全区
            safeArea.put("top", topWindow);
            safeArea.put("bottom", Math.ceil(screenHeight));
            safeArea.put("left", 0);
            safeArea.put("right", windowWidth);
            safeArea.put("width", windowWidth);
            safeArea.put("height", Math.ceil(screenHeight) - topWindow);
            fieldValues.put(FIELD_SAFE_AREA, safeArea);
        }
    }
}
