/*
 * Binds image models: after the shared properties are set, a non-empty image URL is loaded through
 * ViewUtil with a fallback URL, and an empty one clears the drawable. The target size passed to
 * the loader depends on the layout params the base binder has just written.
 */
package com.alipay.plus.android.render.renderengine.databind.binder;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.android.render.renderengine.model.view.ImageViewModel;
import com.alipay.plus.android.render.renderengine.util.ViewUtil;

public class ImageViewDataBinder extends BaseViewDataBinder<ImageViewModel, ImageView> {
    private void bindData(Context context, ImageView imageView, ImageViewModel imageViewModel) {
        if (!TextUtils.isEmpty(imageViewModel.imageUrl)) {
            loadImage(context, imageView, imageViewModel);
        } else {
            // An empty URL clears any drawable the view already shows.
            imageView.setImageDrawable(null);
        }
    }

    private void loadImage(Context context, ImageView imageView, ImageViewModel imageViewModel) {
        String url = imageViewModel.imageUrl;
        String defaultUrl = imageViewModel.defaultUrl;
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // When both sides are positive pixel sizes, the image is loaded at exactly that size, e.g.
        // 300 by 200.
        if (layoutParams != null && layoutParams.width > 0 && layoutParams.height > 0) {
            ViewUtil.loadImage(context, url, defaultUrl, imageView, layoutParams.width, layoutParams.height);
            return;
        }
        // Reached when either side is wrap-content and the model's ratio is zero; every other case
        // falls through to loading with no target size.
        if (layoutParams != null && (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT || layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) && imageViewModel.hwRatio == 0) {
            final int size;
            // no usable width, and either no usable height or no hwRatio placeholder: fall back to half the screen width
            if ((layoutParams.width != ViewGroup.LayoutParams.MATCH_PARENT && layoutParams.width <= 0) &&
                    ((layoutParams.height != ViewGroup.LayoutParams.MATCH_PARENT && layoutParams.height <= 0) ||
                    !imageViewModel.placeholderData.containsKey("hwRatio"))) {
                // e.g. on a screen 1080 pixels wide, both sides of the requested size become 540.
                size = ViewUtil.getScreenWidth(context) / 2;
                ViewUtil.loadImage(context, url, defaultUrl, imageView, size, size);
                return;
            }
            ViewUtil.loadImage(context, url, defaultUrl, imageView);
            return;
        }
        ViewUtil.loadImage(context, url, defaultUrl, imageView);
    }

    @Override
    public void bind(Context context, @NonNull ImageView imageView, @NonNull ImageViewModel imageViewModel, @NonNull JSONObject dynamicData) {
        super.bind(context, imageView, imageViewModel, dynamicData);
        bindData(context, imageView, imageViewModel);
    }
}
