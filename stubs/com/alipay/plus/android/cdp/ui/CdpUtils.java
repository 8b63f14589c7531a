// Stand-in for the CDP SDK's UI helper (not in the tree): dp conversion and screen size.
package com.alipay.plus.android.cdp.ui;

import android.content.Context;
import android.util.DisplayMetrics;

public final class CdpUtils {
    private CdpUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
