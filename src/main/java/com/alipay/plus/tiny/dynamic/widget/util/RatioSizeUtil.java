/*
 * Derives measure specs that keep a view's height-to-width ratio during Android measurement.
 */
package com.alipay.plus.tiny.dynamic.widget.util;

import android.view.View;

public class RatioSizeUtil {

    /**
     * Counts as exact only in EXACTLY mode with a positive size, so an EXACTLY spec of 0 is
     * treated as open.
     */
    private static boolean isExactlySize(int measureSpec) {
        return (View.MeasureSpec.getMode(measureSpec) == View.MeasureSpec.EXACTLY) && (View.MeasureSpec.getSize(measureSpec) > 0);
    }

    /**
     * When both sides are exact they are kept as given. Otherwise ratio means height divided by
     * width and the exact width is used first. Exact width 300 with ratio 0.5 gives exact height
     * 150; exact height 150 with ratio 0.5 gives width 300. Results are truncated to int, and a
     * non-positive ratio returns the specs unchanged.
     */
    public static int[] processSize(float ratio, int widthMeasureSpec, int heightMeasureSpec) {
        if (isExactlySize(widthMeasureSpec) && isExactlySize(heightMeasureSpec)) {
            return new int[] {widthMeasureSpec, heightMeasureSpec};
        } else {
            if (ratio > 0 && isExactlySize(widthMeasureSpec)) {
                return new int[] {widthMeasureSpec, View.MeasureSpec.makeMeasureSpec((int) (View.MeasureSpec.getSize(widthMeasureSpec) * ratio), View.MeasureSpec.EXACTLY)};
            } else if (ratio > 0 && isExactlySize(heightMeasureSpec)) {
                return new int[] {View.MeasureSpec.makeMeasureSpec((int) (View.MeasureSpec.getSize(heightMeasureSpec) / ratio), View.MeasureSpec.EXACTLY), heightMeasureSpec};
            } else {
                return new int[] {widthMeasureSpec, heightMeasureSpec};
            }
        }
    }

}
