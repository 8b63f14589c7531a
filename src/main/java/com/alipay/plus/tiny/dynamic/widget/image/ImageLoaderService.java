/*
 * Passes image and background loading to the provider set by init; until a non-null provider is
 * set, every load call does nothing.
 */
package com.alipay.plus.tiny.dynamic.widget.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alipay.plus.tiny.dynamic.widget.api.ImageLoaderProvider;

public class ImageLoaderService {
    private ImageLoaderProvider provider;

    public void init(ImageLoaderProvider provider) {
        this.provider = provider;
    }

    public void loadImage(Context context, String url, ImageView imageView, int width, int height) {
        if (provider != null) {
            provider.loadImage(context, url, imageView, width, height);
        }
    }

    public void loadBackground(Context context, String url, View view, int[] borderRadius) {
        // Uses the view's current size; before layout both are 0, so the provider is asked for a
        // 0x0 background.
        loadBackground(context, url, view, view.getWidth(), view.getHeight(), borderRadius);
    }

    public void loadBackground(Context context, String url, View view, int width, int height, int[] borderRadius) {
        if (provider != null) {
            provider.loadBackground(context, url, view, width, height, borderRadius);
        }
    }

    /**
     * Looks up a drawable in the app package by key, with hyphens turned into underscores (for
     * example "icon-home" becomes "icon_home"). It returns null for an empty key, for an id of 0
     * (not found), or when an exception occurs.
     */
    private static Drawable getLocalImage(Context context, String key) {
        String packageName = context.getPackageName();
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(packageName)) {
            return null;
        }
        String imageName = key.replaceAll("-", "_");
        Resources resources = context.getResources();
        if (resources != null) {
            try {
                int resourceId = resources.getIdentifier(imageName, "drawable", packageName);
                if (resourceId > 0) {
                    Drawable ret = resources.getDrawable(resourceId);
                    if (ret != null) {
                        return ret;
                    }
                }
            } catch (Exception e) {

            }
        }
        return null;
    }
}
