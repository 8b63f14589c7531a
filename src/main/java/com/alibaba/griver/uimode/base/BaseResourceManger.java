package com.alibaba.griver.uimode.base;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.alibaba.griver.base.common.env.GriverEnv;
import com.alibaba.griver.uimode.api.ResourceManager;
import com.alibaba.griver.uimode.api.UiMode;

/**
 * The default ResourceManager of BaseThemeManager, written from its caller: the app's colors and
 * drawables resolved under the given mode's night bits (a resource name is looked up in the app's
 * package). Without the container's context, or for an unknown name, colors are white and
 * drawables null, as BaseThemeManager's own fallbacks.
 */
public class BaseResourceManger implements ResourceManager {

    private static Context contextFor(UiMode mode) {
        Context context = GriverEnv.getApplicationContext();
        if (context == null || mode == null) {
            return context;
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.uiMode = (configuration.uiMode & ~Configuration.UI_MODE_NIGHT_MASK)
                | (UiMode.isNight(mode) ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO);
        return context.createConfigurationContext(configuration);
    }

    private static int idOf(Context context, String key, String type) {
        return key == null ? 0 : context.getResources().getIdentifier(key, type, context.getPackageName());
    }

    @Override
    public int getColor(UiMode mode, String key) {
        Context context = contextFor(mode);
        return context == null ? Color.WHITE : getColor(mode, idOf(context, key, "color"));
    }

    @Override
    public int getColor(UiMode mode, int resId) {
        Context context = contextFor(mode);
        return context == null || resId == 0 ? Color.WHITE : ContextCompat.getColor(context, resId);
    }

    @Override
    public Drawable getDrawable(UiMode mode, String key) {
        Context context = contextFor(mode);
        return context == null ? null : getDrawable(mode, idOf(context, key, "drawable"));
    }

    @Override
    public Drawable getDrawable(UiMode mode, int resId) {
        Context context = contextFor(mode);
        return context == null || resId == 0 ? null : ContextCompat.getDrawable(context, resId);
    }
}
