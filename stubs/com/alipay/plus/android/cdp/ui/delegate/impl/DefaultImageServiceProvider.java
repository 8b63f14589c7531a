// Stand-in for the CDP SDK's default image service (not in the tree): loads the image URL with
// Glide and reports the result.
package com.alipay.plus.android.cdp.ui.delegate.impl;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.alipay.plus.android.cdp.ui.delegate.ImageService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class DefaultImageServiceProvider {
    private static final ImageService IMAGE_SERVICE = (context, url, imageView, callBack) ->
            Glide.with(context).load(url).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    if (callBack != null) callBack.onFail(url);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    if (callBack != null) callBack.onSuccess(url);
                    return false;
                }
            }).into(imageView);

    private DefaultImageServiceProvider() {
    }

    public static ImageService getImageService() {
        return IMAGE_SERVICE;
    }
}
