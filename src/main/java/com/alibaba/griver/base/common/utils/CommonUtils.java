package com.alibaba.griver.base.common.utils;

import android.content.Context;

/**
 * Griver's common helpers, written from their callers (the inspection preview dialog and the
 * permission/menu dialogs): dp to pixels by the display density.
 */
public class CommonUtils {
    public static int dip2px(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
