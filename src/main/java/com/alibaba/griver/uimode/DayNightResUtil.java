/*
 * Picks day or night colors, drawables and resource ids by the mode from PelnevanThemeManager, and
 * paints the window background, navigation bar and system bar icons to match. A night id of -1
 * means no night variant; getNightColor and getNightResId return it when the dark resource class
 * cannot be loaded, so their results can be passed straight in as the night id. Every window
 * helper does nothing unless dark mode is enabled, and several also return early off the main
 * thread.
 */
package com.alibaba.griver.uimode;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.griver.base.common.env.GriverEnv;
import com.alibaba.griver.base.common.logger.GriverLogger;
import com.alibaba.griver.uimode.api.UiMode;

public class DayNightResUtil {
    public static final String DARK_MODE_CLASS = "com.alibaba.griver.dark.resource.R";
    public static boolean checkDarkModeClass() {
        boolean isExist = false;
        try {
            // Passing false loads the class without running its static initializers; any
            // Throwable, such as a missing class, is logged and gives false. The lookup runs again
            // on every call.
            Class.forName(DARK_MODE_CLASS, false, DayNightResUtil.class.getClassLoader());
            isExist = true;
        } catch (Throwable e) {
            GriverLogger.e("DayNightResUtil", "check class [" + DARK_MODE_CLASS + "] error: " + e);
        }
        return isExist;
    }

    /**
     * Returns the night value only when UiMode.isNight accepts the mode; selectDayNightResId makes
     * the same choice.
     */
    public static int selectDayNightValue(int dayValue, int nightValue, UiMode uiMode) {
        if (UiMode.isNight(uiMode)) {
            return nightValue;
        }
        return dayValue;
    }

    public static int selectDayNightResId(int dayResId, int nightResId, UiMode uiMode) {
        if (UiMode.isNight(uiMode)) {
            return nightResId;
        }
        return dayResId;
    }

    public static int getColor(Context context, int dayResId, int nightResId) {
        try {
            if (context == null) {
                context = GriverEnv.getApplicationContext();//尽可能确保context不为空
            }
            // With -1 as the night id the day color is read without asking for the mode.
            if (-1 == nightResId) {
                return ContextCompat.getColor(context, dayResId);
            }
            //对应现有的颜色资源id，如果存在，返回夜间模式，或者日间模式颜色
            int colorId = selectDayNightValue(dayResId, nightResId, PelnevanThemeManager.getMode());
            return ContextCompat.getColor(context, colorId);
        } catch (Exception e) {
            // If reading the mode or the chosen color fails, the day color is tried; an exception
            // from this call reaches the caller.
            return ContextCompat.getColor(context, dayResId);
        }
    }

    public static Drawable getDrawable(Context context, int dayResId, int nightResId) {
        if (context != null) {
            try {
                // Same -1 rule and day fallback as getColor, but with no application context
                // fallback.
                if (nightResId == -1) {
                    return ContextCompat.getDrawable(context, dayResId);
                }
                int drawableId = selectDayNightResId(dayResId, nightResId, PelnevanThemeManager.getMode());
                return ContextCompat.getDrawable(context, drawableId);
            } catch (Exception e) {
                return ContextCompat.getDrawable(context, dayResId);
            }
        } else {
            //context为空时，直接返回null，外部需判空
            return null;
        }
    }

    /**
     * Needs no context since it only picks an id; any failure while reading the mode leaves the
     * day id.
     */
    public static int getDrawableId(int dayResId, int nightResId) {
        int drawableId = dayResId;
        if (nightResId != -1) {
            try {
                drawableId = selectDayNightResId(dayResId, nightResId, PelnevanThemeManager.getMode());
            } catch (Exception e) {
                //EAT EXCEPTION
            }
        }
        return drawableId;
    }

    /**
     * Returns -1 when the dark resource class is not available.
     */
    public static int getNightColor(NightColorCallback callback) {
        int res = -1;
        // The callback runs only when the dark resource class loads, so it is never invoked when
        // that class is absent.
        if (checkDarkModeClass()) {
            res = callback.onNightColor();
        }
        return res;
    }

    /**
     * Returns -1 when the dark resource class is not available.
     */
    public static int getNightResId(NightResCallback callback) {
        int res = -1;
        if (checkDarkModeClass()) {
            res = callback.onNightRes();
        }
        return res;
    }

    public static void setWindowBackgroundColor(Window window, int backgroundColor) {
        if (window == null || !PelnevanThemeManager.isEnableDarkMode()) {
            return;
        }
        View decorView = window.getDecorView();
        decorView.setBackgroundColor(backgroundColor);
        GriverLogger.d("DayNightResUtil", "set DecorView backgroundColor=" + backgroundColor);
    }

    public static void setDialogNavBarAndIconColor(Window window, int navBarBackgroundColor) {
        if (window == null || !PelnevanThemeManager.isEnableDarkMode()) {
            return;
        }
        try {
            // Adding this window flag before setting the color is the only step that differs from
            // setNavBarAndIconColor.
            window.addFlags(0x80000000);
            window.setNavigationBarColor(navBarBackgroundColor);
            GriverLogger.d("DayNightResUtil", "setNavigationBarColor=" + navBarBackgroundColor);
        } catch (Throwable e) {
            GriverLogger.d("DayNightResUtil", "setNavigationBarColor failed, " + e.getMessage());
        }
        // In day mode the light bar flags are set, in night mode they are cleared.
        setNavAndStatusBarIconColor(window, !UiMode.isNight(PelnevanThemeManager.getMode()));
    }

    public static void setNavBarAndIconColor(Window window, int navBarBackgroundColor) {
        if (window == null || !PelnevanThemeManager.isEnableDarkMode()) {
            return;
        }
        try {
            window.setNavigationBarColor(navBarBackgroundColor);
            GriverLogger.d("DayNightResUtil", "setNavigationBarColor=" + navBarBackgroundColor);
        } catch (Throwable e) {
            GriverLogger.d("DayNightResUtil", "setNavigationBarColor failed, " + e.getMessage());
        }
        setNavAndStatusBarIconColor(window, !UiMode.isNight(PelnevanThemeManager.getMode()));
    }

    public static void setNavAndStatusBarIconColor(@NonNull Window window, boolean lightIcon) {
        // SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR exists only from API 26, so older systems return
        // early.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || !PelnevanThemeManager.isEnableDarkMode()) {
            return;
        }
        try {
            View decorView = window.getDecorView();
            int systemUiVisibility = decorView.getSystemUiVisibility();
            if (lightIcon) {
                // Other visibility bits are kept: both flags are OR'ed into or masked out of the
                // current value.
                systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            } else {
                systemUiVisibility &= ~(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
            decorView.setSystemUiVisibility(systemUiVisibility);
            GriverLogger.d("DayNightResUtil", "setNavAndStausBarIconColor=" + lightIcon);
        } catch (Throwable e) {
            GriverLogger.d("DayNightResUtil", "setNavAndStausBarIconColor failed, " + e.getMessage());
        }
    }

    public static void setNavBarColorAndIcon(Window window, int color) {
        if (window == null || !PelnevanThemeManager.isEnableDarkMode()) {
            return;
        }
        // Views must be changed on the main thread, so other threads only log and return.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            GriverLogger.d("DayNightResUtil", "only main thread can update views. " + Thread.currentThread());
            return;
        }
        try {
            window.setNavigationBarColor(color);
            GriverLogger.d("DayNightResUtil", "setNavBarColorAndIcon=" + color);
        } catch (Throwable e) {
            GriverLogger.d("DayNightResUtil", "setNavBarColorAndIcon failed, " + e.getMessage());
        }
        // Only the navigation bar icon flag changes here; the status bar flag is left as it is.
        setNavIconColor(window, !UiMode.isNight(PelnevanThemeManager.getMode()));
    }

    public static void setNavIconColor(@NonNull Window window, boolean lightIcon) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || !PelnevanThemeManager.isEnableDarkMode()) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            GriverLogger.d("DayNightResUtil", "only main thread can update views. " + Thread.currentThread());
            return;
        }
        try {
            View decorView = window.getDecorView();
            int systemUiVisibility = decorView.getSystemUiVisibility();
            if (lightIcon) {
                systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            } else {
                systemUiVisibility &= ~(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
            decorView.setSystemUiVisibility(systemUiVisibility);
            GriverLogger.d("DayNightResUtil", "setNavIconColor=" + lightIcon);
        } catch (Throwable e) {
            GriverLogger.d("DayNightResUtil", "setNavIconColor failed, " + e.getMessage());
        }
    }

    /**
     * Supplies the night color only after the dark resource class has been found.
     */
    public interface NightColorCallback {
        /**
         * Returns the night mode color.
         */
        int onNightColor();
    }

    /**
     * Supplies the night resource id only after the dark resource class has been found.
     */
    public interface NightResCallback {
        /**
         * Returns the night mode resource id.
         */
        int onNightRes();
    }


    public static void setWindowAndNavBarColor(Activity activity, int bg_color) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        applyWindowColors(window, bg_color);
    }


    /**
     * The thread check comes first, so neither the background nor the navigation bar is painted
     * off the main thread; both then use the same color.
     */
    public static void applyWindowColors(Window window, int bg_color) {
        if (window == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            GriverLogger.d("DayNightResUtil", "only main thread can update views. " + Thread.currentThread());
            return;
        }
        setWindowBackgroundColor(window, bg_color);
        setNavBarAndIconColor(window, bg_color);
    }

}
