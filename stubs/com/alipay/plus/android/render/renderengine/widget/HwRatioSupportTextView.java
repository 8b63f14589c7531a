// Stand-in for the render SDK's ratio-keeping TextView (not in the tree): with a height/width ratio
// set, the height follows the measured width (or the width the height when only the height is fixed).
package com.alipay.plus.android.render.renderengine.widget;

import android.content.Context;
import android.view.View;

public class HwRatioSupportTextView extends android.widget.TextView implements IHwRatioSupportView {

    private float ratio;

    public HwRatioSupportTextView(Context context) {
        super(context);
    }

    @Override
    public void setHeightWidthRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0) {
            if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY) {
                int width = View.MeasureSpec.getSize(widthMeasureSpec);
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (width * ratio), View.MeasureSpec.EXACTLY);
            } else if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.EXACTLY) {
                int height = View.MeasureSpec.getSize(heightMeasureSpec);
                widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (height / ratio), View.MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
