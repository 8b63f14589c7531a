/*
 * Holds the current UI mode, a dark-mode flag and a replaceable ResourceManager, and forwards
 * colour and drawable lookups to that manager. Listeners are registered as weak references keyed
 * by their hash code. onConfigurationChanged records the new mode and then notifies each listener
 * that is still reachable. Lookups do not read the stored mode; the caller passes the mode to
 * resolve against.
 */
package com.alibaba.griver.uimode.base;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.alibaba.griver.base.common.logger.GriverLogger;
import com.alibaba.griver.uimode.api.ResourceManager;
import com.alibaba.griver.uimode.api.ThemeManager;
import com.alibaba.griver.uimode.api.UiMode;
import com.alibaba.griver.uimode.callback.ConfigurationCallback;

import java.util.concurrent.ConcurrentHashMap;

import java.lang.ref.WeakReference;
import java.util.Map;

public class BaseThemeManager implements ThemeManager {

    private static final String TAG = "BaseThemeManager";
    public UiMode mode;
    public ResourceManager resourceManager;
    public boolean darkModeEnabled;
    /**
     * Keys are String.valueOf(hashCode()), so adding the same callback twice keeps a single entry,
     * and removal matches on the hash code alone. Weak values let a listener be garbage collected
     * without being removed first; its entry then stays in the map.
     */
    public ConcurrentHashMap<String, WeakReference<ConfigurationCallback>> configurationCallbacks;

    /**
     * Starts with a BaseResourceManger so lookups work before setResourceManager is called;
     * darkModeEnabled stays false unless the other constructor sets it.
     */
    public BaseThemeManager() {
        // 初始化map
        if (configurationCallbacks == null) {
            configurationCallbacks = new ConcurrentHashMap<>();
        }
        if (resourceManager == null) {
            resourceManager = new BaseResourceManger();
        }
    }

    /**
     * 构造并设置是否启用暗黑模式
     *
     * @param darkModeEnabled 是否启用暗黑模式
     */
    public BaseThemeManager(boolean darkModeEnabled) {
        // Runs the default constructor first so the map and resource manager exist before the flag
        // is set.
        this();
        this.darkModeEnabled = darkModeEnabled;
    }

    /**
     * 注册配置回调
     *
     * @param configurationCallback
     */
    @Override
    public void addConfigurationCallback(ConfigurationCallback configurationCallback) {
        if (configurationCallbacks != null) {
            configurationCallbacks.put(String.valueOf(configurationCallback.hashCode()), new WeakReference<>(configurationCallback));
            GriverLogger.d(TAG, "listeners add size=" + configurationCallbacks.size());
        }
    }

    /**
     * 根据mode和key获取颜色值
     *
     * @param mode uimode
     * @param key  key
     * @return 颜色值
     */
    @Override
    public int getColor(UiMode mode, String key) {
        // setResourceManager accepts null, and in that case colour lookups fall back to white.
        if (resourceManager != null) {
            return resourceManager.getColor(mode, key);
        }
        return Color.WHITE;
    }

    /**
     * 根据mode和resId获取颜色值
     *
     * @param mode  uimode
     * @param resId 资源id
     * @return 颜色值
     */
    @Override
    public int getColor(UiMode mode, int resId) {
        if (resourceManager != null) {
            return resourceManager.getColor(mode, resId);
        }
        return Color.WHITE;
    }

    /**
     * 根据mode和key获取图片
     *
     * @param mode uimode
     * @param key  key
     * @return 图片
     */
    @Override
    public Drawable getDrawable(UiMode mode, String key) {
        if (resourceManager != null) {
            return resourceManager.getDrawable(mode, key);
        }
        // Null here likewise means that no resource manager is set.
        return null;
    }

    /**
     * 根据mode和resId获取图片
     *
     * @param mode  uimode
     * @param resId 资源id
     * @return 图片
     */
    @Override
    public Drawable getDrawable(UiMode mode, int resId) {
        if (resourceManager != null) {
            return resourceManager.getDrawable(mode, resId);
        }
        return null;
    }

    /**
     * 获取ui模式
     *
     * @return ui模式
     */
    @Override
    public UiMode getMode() {
        return mode;
    }

    public ResourceManager getResourceManager() {
        return resourceManager;
    }

    @Override
    public boolean isEnableDarkMode() {
        return darkModeEnabled;
    }

    /**
     * 根据configuration和mode处理configuration更新
     *
     * @param configuration 系统configuration
     * @param mode          ui模式
     */
    @Override
    public void onConfigurationChanged(Configuration configuration, UiMode mode) {
        // The mode is stored before the empty check, so getMode reflects the latest change even
        // when no listener is registered.
        this.mode = mode;
        if (configurationCallbacks == null || configurationCallbacks.isEmpty()) {
            return;
        }
        // Iterating over a snapshot lets a callback add or remove listeners during notification
        // without affecting this pass. A listener added during the pass is first notified on the
        // next change.
        ConcurrentHashMap<String, WeakReference<ConfigurationCallback>> configurationCallbacksCopy = new ConcurrentHashMap<>(configurationCallbacks);

        for (final Map.Entry<String, WeakReference<ConfigurationCallback>> localEntry : configurationCallbacksCopy.entrySet()) {
            // Skips entries whose listener has been collected, but does not remove them from the
            // map.
            if (localEntry != null && localEntry.getValue() != null && localEntry.getValue().get() != null) {
                localEntry.getValue().get().onConfigurationChanged(configuration, mode);
            }
        }
    }

    /**
     * 取消注册ConfigurationCallback
     *
     * @param configurationCallback configurationCallback
     */
    @Override
    public void removeConfigurationCallback(ConfigurationCallback configurationCallback) {
        if (configurationCallbacks != null && configurationCallback != null) {
            // Removes whichever entry shares this object's hash code.
            configurationCallbacks.remove(String.valueOf(configurationCallback.hashCode()));
            GriverLogger.d(TAG, "listeners remove size=" + configurationCallbacks.size());
        }
    }

    /**
     * 设置UiMode
     *
     * @param mode uimode
     */
    @Override
    public void setMode(UiMode mode) {
        if (this.mode != mode) {
            this.mode = mode;
        }
    }

    /**
     * 设置ResourceManager
     *
     * @param resourceManager ResourceManager
     */
    @Override
    public void setResourceManager(ResourceManager resourceManager) {
        this.resourceManager = resourceManager;
    }
}
