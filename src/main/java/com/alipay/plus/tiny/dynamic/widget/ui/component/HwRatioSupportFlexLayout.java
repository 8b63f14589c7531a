/*
 * Lays children out as a FlexboxLayout whose own size can be held to a height/width ratio. Each
 * measure pass first rewrites the incoming specs through RatioSizeUtil, and setHeightWidthRatio
 * asks for a new layout so a changed ratio is used right away.
 */
package com.alipay.plus.tiny.dynamic.widget.ui.component;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.flexbox.FlexboxLayout;
import com.alipay.plus.tiny.dynamic.widget.util.RatioSizeUtil;

/**
 * 使用ratio限定宽高比的FlexLayout
 */
public class HwRatioSupportFlexLayout extends FlexboxLayout implements IHwRatioSupportView, IUiLayout {

    private float ratio = -1f;

    public HwRatioSupportFlexLayout(Context context) {
        super(context);
    }

    public HwRatioSupportFlexLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwRatioSupportFlexLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The two specs returned by processSize replace the parent's width and height specs before
        // Flexbox measures its children.
        int[] ret = RatioSizeUtil.processSize(ratio, widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(ret[0], ret[1]);
    }

    @Override
    public void setHeightWidthRatio(float heightWidthRatio) {
        this.ratio = heightWidthRatio;
        requestLayout();
    }
}
