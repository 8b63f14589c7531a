package com.alibaba.griver.uimode.api;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;

import com.alibaba.griver.uimode.callback.ConfigurationCallback;

/**
 * The Griver container's theme manager, written from its callers (PelnevanThemeManager and its
 * BaseThemeManager): the current mode, its resources and the callbacks told of a mode change.
 */
public interface ThemeManager {
    void addConfigurationCallback(ConfigurationCallback configurationCallback);

    void removeConfigurationCallback(ConfigurationCallback configurationCallback);

    int getColor(UiMode mode, String key);

    int getColor(UiMode mode, int resId);

    Drawable getDrawable(UiMode mode, String key);

    Drawable getDrawable(UiMode mode, int resId);

    UiMode getMode();

    void setMode(UiMode mode);

    boolean isEnableDarkMode();

    void onConfigurationChanged(Configuration configuration, UiMode mode);

    void setResourceManager(ResourceManager resourceManager);
}
