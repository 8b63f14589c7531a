// Stand-in for the render SDK's height/width-ratio view interface (not in the tree).
package com.alipay.plus.android.render.renderengine.widget;

public interface IHwRatioSupportView {
    void setHeightWidthRatio(float ratio);
}
