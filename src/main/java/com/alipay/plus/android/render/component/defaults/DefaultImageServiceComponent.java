/*
 * Loads images from URLs into image views or into view backgrounds, with an in-memory LRU cache
 * keyed by the URL string. Both public entry points clear the view, tag it with the requested URL,
 * and return at once on a cache hit. On a miss they hand off to a private method that downloads
 * and decodes the image in an async task. When the task succeeds it caches the bitmap and applies
 * it only if the view still exists and is still tagged with the same URL. The width and height
 * arguments are accepted but not read here.
 */
package com.alipay.plus.android.render.component.defaults;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.iap.android.common.task.async.IAPAsyncTask;
import com.alipay.plus.android.render.component.ImageServiceComponent;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

public class DefaultImageServiceComponent implements ImageServiceComponent {

    private static final String TAG = DefaultImageServiceComponent.class.getSimpleName();

    /**
     * Maps each exact URL string to its decoded bitmap; the sizeOf override below makes capacity
     * count kilobytes rather than entries.
     */
    private LruCache<String, Bitmap> mMemoryCache;

    public DefaultImageServiceComponent() {
        // With a 256 MB heap limit, maxMemory is 262144 KB, so the cache may hold up to 32768 KB
        // of bitmaps.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // Use 1/8th of the available memory for this memory cache.
        final int cacheSize = maxMemory / 8;
        mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // The cache size will be measured in kilobytes rather than
                // number of items.
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, int width, int height) {
        if (imageView == null) {
            LoggerWrapper.d(TAG, "image loading canceled: the imageView is null");
            return;
        }

        LoggerWrapper.d(TAG, "clear image view before loading: url = [" + url + "]");
        // Clearing first means a reused view shows neither its previous image while loading nor
        // after an early return below.
        imageView.setImageResource(android.R.color.transparent);
        // The tag records the URL this view now wants, and the download callback compares against
        // it to drop stale results.
        imageView.setTag(url);

        if (TextUtils.isEmpty(url)) {
            LoggerWrapper.d(TAG, "image loading canceled: the url is empty");
            return;
        }

        // A hit applies the bitmap synchronously and starts no download.
        Bitmap bitmap = mMemoryCache.get(url);

        if (bitmap != null) {
            LoggerWrapper.d(TAG, "image loaded from the memory cache: url = [" + url + "]");
            imageView.setImageBitmap(bitmap);
            return;
        }

        LoggerWrapper.d(TAG, "no image in the memory cache: url = [" + url + "]");
        // Resolves to the private overload taking a View, which downloads the image and applies it
        // as an image once the tag check passes.
        loadImage(context, url, imageView);
    }

    @Override
    public void loadBackground(Context context, String url, View view, int width, int height) {
        if (view == null) {
            LoggerWrapper.d(TAG, "image loading canceled: the imageView is null");
            return;
        }

        LoggerWrapper.d(TAG, "clear image view before loading: url = [" + url + "]");
        view.setBackgroundResource(android.R.color.transparent);
        // As in loadImage, the tag lets a later download for a different URL be recognised as
        // stale.
        view.setTag(url);

        if (TextUtils.isEmpty(url)) {
            LoggerWrapper.d(TAG, "image loading canceled: the url is empty");
            return;
        }

        Bitmap bitmap = mMemoryCache.get(url);

        if (bitmap != null) {
            LoggerWrapper.d(TAG, "image loaded from the memory cache: url = [" + url + "]");
            setBitmapBackground(context, view, bitmap);
            return;
        }

        LoggerWrapper.d(TAG, "no image in the memory cache: url = [" + url + "]");
        // The same download path as for image views; onSuccess sees this is not an ImageView and
        // sets the bitmap as the background.
        loadImage(context, url, view);
    }

    /**
     * Download failures are only logged, so the view keeps the transparent placeholder set by the
     * caller.
     */
    private void loadImage(final Context context, final String url, final View view) {
        view.setTag(url);
        // The weak reference keeps a pending download from holding the view alive; if the view is
        // collected first, only the cache is updated.
        final WeakReference<View> viewRef = new WeakReference<>(view);
        IAPAsyncTask.asyncTask(new IAPAsyncTask.Runner<Bitmap>() {

            @Override
            public void onFailure(IAPError error) {
                LoggerWrapper.e(TAG, "download image failed (url = [" + url + "]): " + error);
            }

            @Override
            @Nullable
            public Bitmap execute() throws Exception {
                LoggerWrapper.d(TAG, "image downloading start: url = [" + url + "]");
                URL urlConnection = new URL(url);
                HttpURLConnection connection = (HttpURLConnection) urlConnection.openConnection();
                InputStream input = null;
                try {
                    connection.setDoInput(true);
                    connection.connect();
                    input = connection.getInputStream();
                    // BitmapFactory.decodeStream returns null when the bytes are not a decodable
                    // image, so execute can return null.
                    Bitmap bitmap = BitmapFactory.decodeStream(input);
                    return bitmap;
                } finally {
                    if (input != null) {
                        input.close();
                    }
                    connection.disconnect();
                }
            }

            @Override
            public void onSuccess(@Nullable Bitmap bitmap) {
                LoggerWrapper.d(TAG, "image downloaded: url = [" + url + "]");
                // LruCache rejects null values, so undecodable images are not cached
                if (bitmap != null && mMemoryCache.get(url) == null) {
                    mMemoryCache.put(url, bitmap);
                    LoggerWrapper.d(TAG, "memory image cache updated: url = [" + url + "]");
                }

                final View view = viewRef.get();
                if (view == null) {
                    LoggerWrapper.d(TAG, "image downloaded but the imageView has been released: url = [" + url + "]");
                    return;
                }

                Object tag = view.getTag();
                // The tag must be a String equal to url; if the view has since been retargeted at
                // another URL, this result is discarded rather than overwriting newer content.
                if (!(tag instanceof String) || !tag.equals(url)) {
                    LoggerWrapper.d(TAG, "image downloaded but the imageView's tag is mismatched: url = [" + url + "]");
                    return;
                }

                if (view instanceof ImageView) {
                    ((ImageView) view).setImageBitmap(bitmap);
                } else {
                    setBitmapBackground(context, view, bitmap);
                }
            }
        });
    }

    private void setBitmapBackground(Context context, View view, Bitmap bitmap) {
        // Passing the context's resources lets the drawable follow the display density; context
        // must be non-null here.
        view.setBackground(new BitmapDrawable(context.getResources(), bitmap));
    }
}
