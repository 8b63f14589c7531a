/*
 * Static wrappers around Glide that load an image into an ImageView or a bitmap Target. Each
 * public overload fills in defaults and delegates to one of three private builders: doLoad,
 * doLoadWithTransformations or doLoadIntoTarget. Each builder adds only the options that were
 * supplied, then starts the request and logs any exception instead of throwing it. A placeholder
 * or error resource id of 0 means none. Most overloads pass true for skipCacheMemory, so the
 * memory cache is bypassed unless the caller says otherwise.
 */
package my.com.dorrevia.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadUtils {

    /**
     * @param context           Context
     * @param url               The source to load into the target.
     * @param diskCacheStrategy The disk cache strategy
     * @param target            The bitmap target
     * @param <T>               Type
     * @Summary intoTarget
     */
    public static <T> void intoTarget(Context context, T url, DiskCacheStrategy diskCacheStrategy, Target<Bitmap> target) {
        // Loads the source as a Bitmap and delivers it to the caller's Target rather than a view.
        // It uses no signature, listener, transformation or placeholders, and skips the memory
        // cache.
        doLoadIntoTarget(context, url, true, null, diskCacheStrategy, null, null, 0, 0, target);
    }

    public static <T> void loadWithTransformations(Context context, T imageUrl, boolean skipCacheMemory, DiskCacheStrategy diskCacheStrategy, @DrawableRes int placeHolder, @DrawableRes int error, @NonNull ImageView imageView, BitmapTransformation... transformation) {
        // doLoadWithTransformations takes error before placeHolder, so arguments are passed here
        // as error then placeHolder.
        doLoadWithTransformations(context, imageUrl, skipCacheMemory, diskCacheStrategy, imageView, error, placeHolder, transformation);
    }

    /**
     * Load some url.
     *
     * @param context   the context we are using.
     * @param imageUrl  The url to load into the ImageView.
     * @param imageView Where to put the image.
     */
    public static <T> void loadWithPlaceholder(Context context, T imageUrl, @DrawableRes int placeHolder, @DrawableRes int error, @NonNull ImageView imageView) {
        // Uses the defaults: memory cache skipped, DiskCacheStrategy.ALL, and no signature,
        // listener or transformation.
        doLoad(context, imageUrl, true, null, DiskCacheStrategy.ALL, null, null, placeHolder, error, imageView);
    }

    /**
     * Load an image.
     *
     * @param context   the context we are using.
     * @param imageId   The image source
     * @param imageView Where to put the image.
     */
    public static <T> void load(Context context, T imageId, @NonNull ImageView imageView) {
        // Same defaults as loadWithPlaceholder, but passes 0 for both drawables, so no placeholder
        // or error image is set.
        doLoad(context, imageId, true, null, DiskCacheStrategy.ALL, null, null, 0, 0, imageView);
    }

    /**
     * Only this overload passes a signature Key, which changes the cache key so a changed image is
     * fetched again under the same source.
     */
    public static <T> void load(Context context, T image, boolean skipCacheMemory, Key signature, @DrawableRes int placeHolder, @DrawableRes int error, @NonNull ImageView imageView) {
        doLoad(context, image, skipCacheMemory, signature, DiskCacheStrategy.ALL, null, null, placeHolder, error, imageView);
    }

    /**
     * Memory cache is always skipped here; only the disk strategy and drawables come from the
     * caller.
     */
    public static <T> void loadWithStrategyAndPlaceholder(Context context, T image, DiskCacheStrategy diskCacheStrategy, @DrawableRes int placeHolder, @DrawableRes int error, @NonNull ImageView imageView) {
        doLoad(context, image, true, null, diskCacheStrategy, null, null, placeHolder, error, imageView);
    }

    public static <T> void loadWithStrategy(Context context, T image, DiskCacheStrategy diskCacheStrategy, @NonNull ImageView imageView) {
        doLoad(context, image, true, null, diskCacheStrategy, null, null, 0, 0, imageView);
    }

    /**
     * The listener and transformation may be null; doLoad then leaves those options off.
     */
    public static <T> void loadWithListener(Context context, T image, boolean skipCacheMemory, DiskCacheStrategy diskCacheStrategy, RequestListener requestListener, BitmapTransformation transformation, @DrawableRes int placeholder, @DrawableRes int error, @NonNull ImageView imageView) {
        doLoad(context, image, skipCacheMemory, null, diskCacheStrategy, requestListener, transformation, placeholder, error, imageView);
    }

    public static <T> void loadWithTransform(Context context, T image, boolean skipCacheMemory, DiskCacheStrategy diskCacheStrategy, RequestListener requestListener, BitmapTransformation transformation, @NonNull ImageView imageView) {
        doLoad(context, image, skipCacheMemory, null, diskCacheStrategy, requestListener, transformation, 0, 0, imageView);
    }

    /**
     * Like loadWithListener but with the disk strategy fixed to DiskCacheStrategy.ALL.
     */
    public static <T> void loadWithListenerAndTransform(Context context, T image, boolean skipCacheMemory, RequestListener requestListener, BitmapTransformation transformation, @DrawableRes int placeholder, @DrawableRes int error, @NonNull ImageView imageView) {
        doLoad(context, image, skipCacheMemory, null, DiskCacheStrategy.ALL, requestListener, transformation, placeholder, error, imageView);
    }

    /**
     * This builder applies several transformations together through RequestOptions, unlike doLoad,
     * which takes only one.
     */
    private static <T> void doLoadWithTransformations(Context context, T image, boolean skipCacheMemory, DiskCacheStrategy diskCacheStrategy, @NonNull ImageView imageView, @DrawableRes int error, @DrawableRes int placeHolder, BitmapTransformation... transformations) {
        // A null context or view ends the call silently; no Glide request is started.
        if (context == null || imageView == null) {
            return;
        }
        try {
            RequestBuilder<Drawable> requestBuilder =
                    Glide.with(context)
                            .load(image)
                            .dontAnimate()
                            .skipMemoryCache(skipCacheMemory);

            if (diskCacheStrategy != null) {
                requestBuilder = requestBuilder.diskCacheStrategy(diskCacheStrategy);
            }
            // This check catches only a null array. An empty varargs array still reaches
            // RequestOptions.transform.
            if (transformations != null) {
                requestBuilder = requestBuilder.apply(new RequestOptions().transform(transformations));
            }
            // 0 is the sentinel for no drawable. For example, placeHolder 0 with error
            // R.drawable.x sets only the error image.
            if (placeHolder != 0) {
                requestBuilder = requestBuilder.placeholder(placeHolder);
            }

            if (error != 0) {
                requestBuilder = requestBuilder.error(error);
            }
            requestBuilder.into(imageView);

        } catch (Exception e) {
            LogUtils.Companion.e(e);
        }
    }

    /**
     * Unlike doLoad, this builder has no null or Activity-state check on the context before
     * calling Glide.with.
     */
    private static <T> void doLoadIntoTarget(@NonNull Context context, T image,
                                             boolean skipCacheMemory,
                                             Key signature,
                                             DiskCacheStrategy diskCacheStrategy,
                                             RequestListener<Bitmap> listener,
                                             BitmapTransformation transformation,
                                             @DrawableRes int placeholderId,
                                             @DrawableRes int errorId,
                                             @NonNull Target<Bitmap> target) {
        try {
            // asBitmap() must come before load() so the builder's type is Bitmap and matches the
            // Target<Bitmap> that is passed in.
            RequestBuilder<Bitmap> requestBuilder = Glide.with(context)
                    .asBitmap()
                    .load(image)
                    .dontAnimate()
                    .skipMemoryCache(skipCacheMemory);

            // Options are added in this order: signature, disk strategy, listener, transformation,
            // placeholder, error. Each builder call returns a new builder, so the result must be
            // assigned back.
            if (signature != null) {
                requestBuilder = requestBuilder.signature(signature);
            }

            if (diskCacheStrategy != null) {
                requestBuilder = requestBuilder.diskCacheStrategy(diskCacheStrategy);
            }

            if (listener != null) {
                requestBuilder = requestBuilder.listener(listener);
            }

            if (transformation != null) {
                requestBuilder = requestBuilder.transform(transformation);
            }

            if (placeholderId != 0) {
                requestBuilder = requestBuilder.placeholder(placeholderId);
            }

            if (errorId != 0) {
                requestBuilder = requestBuilder.error(errorId);
            }

            // into() starts the load. Everything before it only configures the request.
            requestBuilder.into(target);

        } catch (Exception e) {
            LogUtils.Companion.e(e);
        }
    }

    /**
     * Shared by most public overloads. It returns early for a null context or view, and for an
     * Activity context that is destroyed or finishing.
     */
    private static <T> void doLoad(Context context, T image,
                                   boolean skipCacheMemory,
                                   Key signature,
                                   DiskCacheStrategy diskCacheStrategy,
                                   RequestListener requestListener,
                                   BitmapTransformation transformation,
                                   @DrawableRes int placeholder,
                                   @DrawableRes int error,
                                   @NonNull ImageView imageView) {
        try {
            if (context == null || imageView == null) {
                return;
            }

            // Of the three builders, only doLoad checks Activity state. It avoids starting Glide
            // on a screen that is already being torn down.
            if (context instanceof Activity) {
                //检查context是否可用，不可用则返回
                if (((Activity) context).isDestroyed() || ((Activity) context).isFinishing()) {
                    return;
                }
            }

            // dontAnimate() turns off Glide's crossfade, so the image or placeholder appears
            // without a transition.
            RequestBuilder<Drawable> requestBuilder =
                    Glide.with(context)
                            .load(image)
                            .dontAnimate()
                            .skipMemoryCache(skipCacheMemory);

            if (signature != null) {
                requestBuilder = requestBuilder.signature(signature);
            }

            if (diskCacheStrategy != null) {
                requestBuilder = requestBuilder.diskCacheStrategy(diskCacheStrategy);
            }

            if (requestListener != null) {
                requestBuilder = requestBuilder.listener(requestListener);
            }

            if (transformation != null) {
                requestBuilder = requestBuilder.transform(transformation);
            }

            if (placeholder != 0) {
                requestBuilder = requestBuilder.placeholder(placeholder);
            }

            if (error != 0) {
                requestBuilder = requestBuilder.error(error);
            }
            requestBuilder.into(imageView);

        } catch (Exception e) {
            // Unlike the other two builders, doLoad logs through LogUtils.e with a second argument
            // of true.
            LogUtils.e(e, true);
        }
    }
}
