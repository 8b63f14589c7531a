/*
 * Binds an image model onto a HwRatioSupportImageView: shared properties first, then the image is
 * loaded or cleared, corners scaled through getSize, and the scale type set. loadImage picks a
 * target size from the view's layout params.
 */
package com.alipay.plus.tiny.dynamic.widget.ui.databind;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.tiny.dynamic.widget.ui.component.HwRatioSupportImageView;
import com.alipay.plus.tiny.dynamic.widget.ui.model.ImageViewModel;
import com.alipay.plus.tiny.dynamic.widget.util.ViewUtil;

/**
 * Image view data bind.
 */
public class ImageViewDataBinder extends BaseViewDataBinder<ImageViewModel, HwRatioSupportImageView> {

    // load images.
    private void loadImage(Context context, ImageView view, ImageViewModel viewModel) {
        String imageUrl = viewModel.imageUrl;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // With both dimensions positive in pixels, the image is loaded at exactly that size.
        if (lp != null && lp.width > 0 && lp.height > 0) {
            ViewUtil.loadImage(context, imageUrl, view, lp.width, lp.height);
        } else {
            if (lp != null // fallback handle size. we Will get: width: auto height: auto
                    && (lp.width == ViewGroup.LayoutParams.WRAP_CONTENT || lp.height == ViewGroup.LayoutParams.WRAP_CONTENT)) {
                // With a wrap_content side and no ratio, a sized or match_parent width, or a sized
                // or match_parent height plus an hwRatio placeholder key, loads without a size.
                // Otherwise a square of half the screen width is used, e.g. 540 by 540 on a
                // 1080-pixel-wide screen.
                if (viewModel.hwRatio == 0) {
                    if ((lp.width == ViewGroup.LayoutParams.MATCH_PARENT || lp.width > 0) ||
                            ((lp.height == ViewGroup.LayoutParams.MATCH_PARENT || lp.height > 0) &&
                            viewModel.placeholderData.containsKey("hwRatio"))) {
                        ViewUtil.loadImage(context, imageUrl, view);
                    } else {
                        int length = ViewUtil.getScreenWidth(context) / 2;
                        ViewUtil.loadImage(context, imageUrl, view, length, length);
                    }
                } else {
                    ViewUtil.loadImage(context, imageUrl, view);
                }
            } else {
                // Null params, or params with neither side wrap_content and not both positive,
                // load without an explicit size.
                ViewUtil.loadImage(context, imageUrl, view);
            }
        }
    }

    // bind data.
    private void bindData(Context context, HwRatioSupportImageView view, ImageViewModel viewModel) {
        // A non-empty background wins: the view is shown but no image is loaded over it. With
        // neither background nor URL the drawable is cleared and visibility is left as it was.
        if (!TextUtils.isEmpty(viewModel.background)) {
            view.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(viewModel.imageUrl)) {
            loadImage(context, view, viewModel);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setImageDrawable(null);
        }

        // corner needs at least four entries; each is passed through getSize before reaching
        // setCorners.
        if (viewModel.corner != null) {
            view.setCorners(new int[] {
                    ViewUtil.getSize(context, viewModel.corner[0]),
                    ViewUtil.getSize(context, viewModel.corner[1]),
                    ViewUtil.getSize(context, viewModel.corner[2]),
                    ViewUtil.getSize(context, viewModel.corner[3])});
        }
        view.setScaleType(viewModel.scaleType);
    }

    @Override
    public void bind(Context context, HwRatioSupportImageView view, ImageViewModel viewModel, JSONObject data) {
        super.bind(context, view, viewModel, data);
        bindData(context, view, viewModel);
    }
}
