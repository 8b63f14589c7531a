package com.alibaba.griver.ui.utils;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;

import com.alibaba.griver.base.common.logger.GriverLogger;
import com.alibaba.griver.ui.titlebar.NebulaTitleView;

/**
 * A helper class for basic Color usages.
 */
public class ColorUtils {

    /**
     * Determine the theme: dark or light by H,S,B value.
     *
     * @param color     color value
     * @param defaultTheme if something error accursed, return default Theme.
     * @return dark or light theme
     */
    public static NebulaTitleView.Theme getTheme(@ColorInt int color, @NonNull NebulaTitleView.Theme defaultTheme) {
        try {
            float[] hsv = new float[3];
            // Worked example: pure red gives saturation 1.0, so DARK. White gives saturation 0 and
            // brightness 1.0, so LIGHT. Mid grey at brightness 0.5 is DARK, because it falls below
            // 0.65.
            Color.colorToHSV(color, hsv);
            // high saturation or low brightness means a dark color
            return hsv[1] > 0.75 || hsv[2] < 0.65 ? NebulaTitleView.Theme.DARK : NebulaTitleView.Theme.LIGHT;
        } catch (Exception ex) {
            // Any failure is logged, and the caller's default is returned instead of propagating
            // the exception.
            GriverLogger.e("ColorUtils", String.valueOf(ex));
            return defaultTheme;
        }
    }

    /**
     * Does nothing when the view has no drawable. The same drawable instance is set back so the
     * view picks up the change.
     */
    public static void setColor(@NonNull ImageView imageView, @ColorInt int color) {
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            DrawableCompat.setTint(drawable, color);
            imageView.setImageDrawable(drawable);
        }
    }
}
