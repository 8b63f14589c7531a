/*
 * Static helpers for an Android Window: converting dp to pixels, and setting the secure flag or
 * the window's brightness override.
 */
package my.com.dorrevia.ewallet.view.widget.util;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;

public class WindowUtils {

    /**
     * dp转换为px
     */
    public static int dpToPx(Resources resources, float dp) {
        // Converts with the current display density and truncates toward zero, so 10.5 dp at
        // density 1.5 gives 15.75 and returns 15.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    /**
     * 窗口不允许截屏/录屏
     */
    public static void setSecureFlag(Window window) {
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * 设置屏幕亮度
     */
    public static void setBrightness(Window window, float brightness) {
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.screenBrightness = brightness;
        window.setAttributes(layoutParams);
    }

    /**
     * 设置屏幕亮度（仅当当前亮度更低时）
     */
    public static void raiseBrightness(Window window, float brightness) {
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Only raises the override; a requested value at or below the current one leaves the
        // window untouched.
        if (layoutParams.screenBrightness < brightness) {
            layoutParams.screenBrightness = brightness;
            window.setAttributes(layoutParams);
        }
    }
}
