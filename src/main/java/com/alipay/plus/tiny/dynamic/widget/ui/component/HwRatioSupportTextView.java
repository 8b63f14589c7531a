/*
 * Keeps a height/width ratio through measurement. setHeightWidthRatio stores it and requests a
 * layout. onMeasure hands it and the incoming specs to RatioSizeUtil.processSize, then lets
 * TextView measure with the returned width and height specs.
 */
package com.alipay.plus.tiny.dynamic.widget.ui.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.alipay.plus.tiny.dynamic.widget.util.RatioSizeUtil;

/**
 * The widget's text view: a TextView that keeps its height/width ratio.
 */
@SuppressLint("AppCompatCustomView")
public class HwRatioSupportTextView extends TextView implements IHwRatioSupportView {

    /**
     * Holds -1 until a ratio is set; RatioSizeUtil.processSize decides what -1 means.
     */
    private float ratio = -1f;

    public HwRatioSupportTextView(Context context) {
        super(context);
    }

    public HwRatioSupportTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] ret = RatioSizeUtil.processSize(ratio, widthMeasureSpec, heightMeasureSpec);
        // The first returned spec is used as the width and the second as the height.
        super.onMeasure(ret[0], ret[1]);
    }

    @Override
    public void setHeightWidthRatio(float heightWidthRatio) {
        this.ratio = heightWidthRatio;
        // Re-measures with the new ratio now rather than at the next unrelated layout.
        requestLayout();
    }
}
