package com.alibaba.griver.uimode.callback;

import android.content.res.Configuration;

import com.alibaba.griver.uimode.api.UiMode;

/**
 * Told by a Griver ThemeManager when the system's day/night mode changes, written from its callers
 * (BaseThemeManager and the container's dialogs).
 */
public interface ConfigurationCallback {
    void onConfigurationChanged(Configuration configuration, UiMode mode);
}
