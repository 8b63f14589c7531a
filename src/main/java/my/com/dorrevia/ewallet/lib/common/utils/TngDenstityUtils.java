package my.com.dorrevia.ewallet.lib.common.utils;

import android.content.Context;

/**
 * Density helpers of the legacy screens: dp (or dip) to px at the given context's density,
 * rounded to the nearest pixel, and the screen height in px.
 */
public final class TngDenstityUtils {

    private TngDenstityUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dip) {
        return dp2px(context, dip);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPxInt(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
