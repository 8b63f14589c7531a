package com.alipay.plus.tiny.dynamic.widget.ui.component;

/**
 * A widget view that keeps a height/width ratio (ViewUtil.setHwRatio hands it the model's ratio).
 */
public interface IHwRatioSupportView {

    void setHeightWidthRatio(float heightWidthRatio);
}
