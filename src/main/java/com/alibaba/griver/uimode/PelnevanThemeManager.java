/*
 * Holds process-wide dark mode state in static fields: the current system night mode, a lazily
 * made default ThemeManager and a concurrent map of per-app managers keyed by string. init creates
 * the map and reads the mode only when the OS supports dark mode, the host enables it and the dark
 * resource class loads, then registers a callback that routes configuration changes to
 * dispatchConfigurationChanged. Until then the map is null, so addThemeManager does nothing and
 * lookups return the default manager. dispatchConfigurationChanged updates currentMode and
 * notifies the default and every registered app manager.
 */
package com.alibaba.griver.uimode;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import androidx.annotation.NonNull;

import com.alibaba.ariver.app.api.App;
import com.alibaba.griver.base.common.env.GriverEnv;
import com.alibaba.griver.base.common.logger.GriverLogger;
import com.alibaba.griver.uimode.api.ThemeManager;
import com.alibaba.griver.uimode.api.UiMode;
import com.alibaba.griver.uimode.base.BaseThemeManager;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;

public class PelnevanThemeManager {
    public static final String TAG = "PelnevanThemeManager";
    public static ConcurrentHashMap<String, ThemeManager> appThemeManagers;
    public static ThemeManager defaultThemeManager;
    /**
     * Stays null until init or a configuration change sets it.
     */
    public static UiMode currentMode;

    /**
     * 使用前尽量确保获取的mode是系统最新的夜间模式模式值
     */
    public static UiMode getMode() {
        // Below API 29 or with dark mode disabled by the host this is MODE_NIGHT_NO, whatever the
        // system setting.
        if (isSupportDarkMode() && isEnableDarkMode()) {
            return currentMode;
        } else {
            return UiMode.MODE_NIGHT_NO;
        }
    }

    public static boolean isEnableDarkMode() {
        if (!isSupportDarkMode()) {
            return false;
        }
        return GriverEnv.isEnableDarkMoe();
    }

    public static boolean isSupportDarkMode() {
        // Q is API 29.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static void addThemeManager(String key) {
        if (appThemeManagers != null && key != null) {
            BaseThemeManager themeManager = new BaseThemeManager();
            // A new per-app manager starts from the current mode; adding an existing key replaces
            // its manager.
            themeManager.setMode(currentMode);
            appThemeManagers.put(key, themeManager);
            GriverLogger.d(TAG, "add mini's ThemeManager. key=" + key + ",appThemeManagers.size= " + appThemeManagers.size());
        }
    }

    public static void removeThemeManager(String key) {
        if (appThemeManagers != null && key != null) {
            appThemeManagers.remove(key);
            GriverLogger.d(TAG, "remove mini's ThemeManager. key=" + key + ",appThemeManagers.size= " + appThemeManagers.size());
        }
    }

    public static ThemeManager getThemeManager(App app) {
        if (appThemeManagers == null || app == null) {
            return getDefaultThemeManager();
        }
        // Apps are keyed by the string form of their start token, so a manager added under that
        // same string is found.
        return getThemeManager(String.valueOf(app.getStartToken()));
    }

    public static ThemeManager getThemeManager(String key) {
        if (appThemeManagers == null || key == null) {
            return getDefaultThemeManager();
        }
        ThemeManager themeManager = appThemeManagers.get(key);
        if (themeManager != null) {
            GriverLogger.d(TAG, "get mini's ThemeManager.");
            return themeManager;
        }
        return getDefaultThemeManager();
    }

    public static ThemeManager getThemeManager() {
        return getDefaultThemeManager();
    }

    public static ThemeManager getDefaultThemeManager() {
        if (defaultThemeManager == null) {
            // Made on first request with the enabled flag and mode of that moment; later calls
            // reuse it.
            defaultThemeManager = new BaseThemeManager(isEnableDarkMode());
            defaultThemeManager.setMode(currentMode);
        }
        GriverLogger.d(TAG, "get pelnevan's default ThemeManager.");
        return defaultThemeManager;
    }

    public static void dispatchConfigurationChanged(Configuration newConfig) {
        if (newConfig == null) {
            return;
        }
        // Only the night bits of uiMode are compared, so other configuration changes such as
        // rotation return here while the night mode is unchanged.
        UiMode modeInConfig = UiMode.forValue(newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK);
        if (modeInConfig == currentMode) {
            GriverLogger.d(TAG, "The system theme hasn't changed, The current uiMode is" + modeInConfig.name());
            return;
        }

        currentMode = modeInConfig;
        GriverLogger.d(TAG, "The system theme has changed, The new uiMode is " + modeInConfig.name());

        if (defaultThemeManager != null) {
            defaultThemeManager.onConfigurationChanged(newConfig, modeInConfig);
        }
        if (appThemeManagers != null && !appThemeManagers.isEmpty()) {
            // Iterating a snapshot keeps this pass to the managers present when dispatch began.
            ConcurrentHashMap<String, ThemeManager> appThemeManagersCopy = new ConcurrentHashMap<>(appThemeManagers);
            for (Map.Entry<String, ThemeManager> entry : appThemeManagersCopy.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                ThemeManager appThemeManager = entry.getValue();
                if (appThemeManager != null) {
                    appThemeManager.onConfigurationChanged(newConfig, modeInConfig);
                }
            }
        }
    }

    public static void init(Context context) {
        if (!isSupportDarkMode()) {
            GriverLogger.d(TAG, "The system doesn't support dark mode.");
            return;
        }
        if (!isEnableDarkMode()) {
            GriverLogger.d(TAG, "The supper app doesn't support dark mode.");
            return;
        }
        if (!DayNightResUtil.checkDarkModeClass()) {
            GriverLogger.d(TAG, "The supper app didn't integrate dark resources.");
            return;
        }

        // The map is created only after all three checks pass; calling init again replaces it and
        // drops managers added before.
        appThemeManagers = new ConcurrentHashMap<>();

        //make sure current mode is right.
        UiMode modeInConfig = UiMode.forValue(context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        GriverLogger.d(TAG, "The current uiMode is " + modeInConfig.name());
        // Reading the mode from the context's current configuration gives later comparisons a
        // correct starting value.
        currentMode = modeInConfig;

        // Each successful init registers one more callback on the given context.
        context.registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(@NonNull Configuration newConfig) {
                PelnevanThemeManager.dispatchConfigurationChanged(newConfig);
            }

            @Override
            public void onLowMemory() {
                //do nothing
            }

        });
    }
}
