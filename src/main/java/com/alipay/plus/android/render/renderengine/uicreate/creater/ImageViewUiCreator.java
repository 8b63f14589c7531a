/*
 * Creates the image element as an HwRatioSupportImageView set to CENTER_CROP; none of the model's
 * fields are read here.
 */
package com.alipay.plus.android.render.renderengine.uicreate.creater;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.alipay.plus.android.render.ActionHandler;
import com.alipay.plus.android.render.renderengine.model.view.ImageViewModel;
import com.alipay.plus.android.render.renderengine.uicreate.UiCreateService;
import com.alipay.plus.android.render.renderengine.widget.HwRatioSupportImageView;

/**
 * ImageView 创建器
 */
public class ImageViewUiCreator extends BaseUiCreator<ImageViewModel> {

    @Override
    protected View internalCreate(UiCreateService uiCreateService, Context context, ImageViewModel viewModel, ActionHandler actionHandler) throws Exception{
        // 缩放类型为 centerCrop
        ImageView imageView = new HwRatioSupportImageView(context);
        // CENTER_CROP scales the image uniformly until both sides cover the view, then crops
        // whatever overflows.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        return imageView;
    }
}
