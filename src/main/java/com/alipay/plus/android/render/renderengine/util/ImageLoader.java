/*
 * Loads remote images and view backgrounds by handing each request to the ImageServiceComponent
 * that RenderManager returns at call time. When no such component is registered, the request is
 * logged and dropped. An image load can first show a drawable bundled with the app, looked up by
 * name, before the service is asked for the URL. The size overloads pass explicit pixel
 * dimensions, while the short forms pass 0 or the view's current size.
 */
package com.alipay.plus.android.render.renderengine.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.plus.android.render.RenderManager;
import com.alipay.plus.android.render.component.ImageServiceComponent;
import com.alipay.plus.android.render.renderengine.DefaultRenderEngine;

public class ImageLoader {
    private static final String TAG = DefaultRenderEngine.TAG;

    private static ImageLoader mInstance = new ImageLoader();

    private ImageLoader() {

    }

    public static synchronized ImageLoader getInstance() {
        return mInstance;
    }

    private static Drawable getLocalImage(Context context, String image) {
        String bundleName = context.getPackageName();
        if (TextUtils.isEmpty(image) || TextUtils.isEmpty(bundleName)) {
            return null;
        }
        Drawable drawable = null;
        // Hyphens are replaced because Android resource names cannot contain them, so icon-default
        // is looked up as the drawable icon_default in the app's own package. getIdentifier
        // returns 0 when no such resource exists, which leaves the result null.
        String resourceName = image.replaceAll("-", "_");
        Resources r = context.getResources();
        if (r == null) {
            return null;
        }
        try {
            int id = r.getIdentifier(resourceName, "drawable", bundleName);
            if (id > 0) {
                drawable = r.getDrawable(id);
                LoggerWrapper.d(TAG, "Get local image success, image: " + image);
            }
        } catch (Exception e) {
            LoggerWrapper.e(TAG, "Exception occurs in get local image, image: " + image, e);
        }

        return drawable;
    }

    public void loadBackground(Context context, String imageUrl, View view) {
        // These are 0 before the view has been laid out, which is why ViewUtil.setBackground waits
        // for a positive size before calling here.
        int width = view.getWidth();
        int height = view.getHeight();
        this.loadBackground(context, imageUrl, view, width, height);
    }

    public void loadImage(Context context, String imageUrl, String defaultUrl, ImageView imageView) {
        this.loadImage(context, imageUrl, defaultUrl, imageView, 0, 0);
    }


    public void loadImage(Context context, String imageUrl, String defaultUrl, ImageView imageView, int width, int height) {
        ImageServiceComponent imageServiceComponent = RenderManager.getInstance().getComponent(ImageServiceComponent.class);
        if (imageServiceComponent == null) {
            LoggerWrapper.d(TAG, "Load image, image service is null");
            return;
        }
        // The service check runs first, so a missing service also skips this local default image;
        // when present, the default image is set before the remote request starts.
        Drawable image = getLocalImage(context, defaultUrl);
        if (image != null) {
            imageView.setImageDrawable(image);
        }
        imageServiceComponent.loadImage(context, imageUrl, imageView, width, height);
    }

    public void loadBackground(Context context, String imageUrl, View view, int width, int height) {
        ImageServiceComponent imageServiceComponent = RenderManager.getInstance().getComponent(ImageServiceComponent.class);
        if (imageServiceComponent == null) {
            LoggerWrapper.d(TAG, "Load background, image service is null");
            return;
        }
        LoggerWrapper.d(TAG, "Load background, url: " + imageUrl + ", view: " + view + ", width: " + width + ", height: " + height);
        imageServiceComponent.loadBackground(context, imageUrl, view, width, height);
    }
}
