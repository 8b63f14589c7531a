/*
 * A blank placeholder for a space that draws nothing and ignores both listeners. It only reserves
 * room in the space's height-to-width ratio. When the space info is null or either size is zero or
 * negative, it hides itself with GONE instead.
 */
package com.alipay.plus.android.cdp.ui.view.defaults;

import android.content.Context;
import android.view.View;

import com.alipay.plus.android.cdp.model.CdpSpaceInfo;
import com.alipay.plus.android.cdp.ui.CdpLayout;
import com.alipay.plus.android.cdp.ui.ICdpView;

public class DefaultCdpView extends View implements ICdpView {

    private float heightWidthRatio = -1f;

    public DefaultCdpView(Context context, CdpSpaceInfo spaceInfo) {
        super(context);
        updateSpaceInfo(spaceInfo);
    }

    @Override
    public String getType() {
        return "DEFAULT";
    }

    @Override
    public void setCdpViewListener(CdpLayout.CdpViewListener listener) {

    }

    @Override
    public void setOnCdpViewClickListener(CdpLayout.OnCdpViewClickListener listener) {

    }

    @Override
    public void updateSpaceInfo(CdpSpaceInfo spaceInfo) {
        if (spaceInfo == null || (spaceInfo.width <= 0 || spaceInfo.height <= 0)) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            // Example: height 150 and width 300 give a ratio of 0.5. The 1.0f factor forces float
            // division.
            setHeightWidthRatio(1.0f * spaceInfo.height / spaceInfo.width);
        }
    }

    public void setHeightWidthRatio(float ratio) {
        heightWidthRatio = ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthSize = widthSpecSize;
        // Height follows the offered width. If a bounded height spec is smaller, the width shrinks
        // to keep the ratio. Example: width 1000 with ratio 0.5 gives a height of 500; under a
        // height limit of 300, the size becomes 600 by 300.
        int heightSize = (int) (widthSpecSize * heightWidthRatio);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED
            && heightSize > heightSpecSize) {
            widthSize = (int) (1.0 * heightSpecSize / heightWidthRatio);
            heightSize = heightSpecSize;
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY));
    }
}
