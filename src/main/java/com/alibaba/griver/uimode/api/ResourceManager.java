package com.alibaba.griver.uimode.api;

import android.graphics.drawable.Drawable;

/**
 * The Griver container's day/night resource lookup, written from its caller (BaseThemeManager):
 * a color or drawable for a mode, by resource name or id.
 */
public interface ResourceManager {
    int getColor(UiMode mode, String key);

    int getColor(UiMode mode, int resId);

    Drawable getDrawable(UiMode mode, String key);

    Drawable getDrawable(UiMode mode, int resId);
}
