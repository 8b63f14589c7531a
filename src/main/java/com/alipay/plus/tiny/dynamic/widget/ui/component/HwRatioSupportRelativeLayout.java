/*
 * Applies a stored height/width ratio at measure time. setHeightWidthRatio saves it and asks for a
 * layout. onMeasure then passes it, with the parent's specs, to RatioSizeUtil.processSize and
 * measures with the two specs it returns.
 */
package com.alipay.plus.tiny.dynamic.widget.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.alipay.plus.tiny.dynamic.widget.util.RatioSizeUtil;

/**
 * The absolute layout's container: a RelativeLayout that keeps its height/width ratio.
 */
public class HwRatioSupportRelativeLayout extends RelativeLayout implements IHwRatioSupportView, IUiLayout {

    /**
     * -1 is the value before any ratio is set; processSize decides how to treat it.
     */
    private float ratio = -1f;

    public HwRatioSupportRelativeLayout(Context context) {
        super(context);
    }

    public HwRatioSupportRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] ret = RatioSizeUtil.processSize(ratio, widthMeasureSpec, heightMeasureSpec);
        // ret[0] serves as the width spec and ret[1] as the height spec.
        super.onMeasure(ret[0], ret[1]);
    }

    @Override
    public void setHeightWidthRatio(float heightWidthRatio) {
        this.ratio = heightWidthRatio;
        // Without this request the new ratio would wait for some other layout pass.
        requestLayout();
    }
}
