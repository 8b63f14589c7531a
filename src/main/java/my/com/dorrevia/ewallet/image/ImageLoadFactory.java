package my.com.dorrevia.ewallet.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.StringSignature;

import my.com.dorrevia.ewallet.utils.LogUtils;

/**
 * glide简单封装图片加载操作。
 */
public final class ImageLoadFactory {

    /**
     * Only static helpers are offered here. The throw also stops instantiation through reflection.
     */
    private ImageLoadFactory() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * This method is used to load a image.
     * @param context
     * the context of activity
     * @param url
     * url address which displays the image
     * @param imageView
     * imageView which displays the image
     */
    public static <T> void load(Context context, T url, @NonNull ImageView imageView) {
        // The public overloads differ only in which options they fix. ImageView loads default to
        // DiskCacheStrategy.RESULT, cross-fade on, and 0 for placeholder and error, which
        // loadImageView reads as "none" because 0 is never a valid resource id.
        loadImageView(context,url, true, null, DiskCacheStrategy.RESULT, null, null, 0, 0, imageView);
    }

    /**
     * This method is used to load a image with the placeholder and error image which would be displayed.
     * @param context
     * the context of activity
     * @param url
     * url address which displays the image
     * @param placeholder
     * placeholder image which will be displayed, when the request hasn't been triggered to start or is in progress
     * @param error
     * error image which will be displayed, If the resource is null
     * @param imageView
     * imageView which displays the image
     */
    public static <T> void loadWithPlaceholder(Context context, T url, @DrawableRes int placeholder, @DrawableRes int error, @NonNull ImageView imageView) {
        loadImageView(context, url, true, null, DiskCacheStrategy.RESULT, null, null, placeholder, error, imageView);
    }

    /**
     * This method is used to load a image with the signature,placeholder and error image which would be displayed.
     * @param context
     * the context of activity
     * @param url
     * url address which displays the image
     * @param isCrossFade
     * whether to cross fade
     * @param signature
     * the entity which is used for validating cached data
     * @param placeholder
     * placeholder image which will be displayed, when the request hasn't been triggered to start or is in progress
     * @param error
     * error image which will be displayed, If the resource is null
     * @param imageView
     * imageView which displays the image
     */
    public static <T> void loadWithSignature(Context context, T url, boolean isCrossFade, StringSignature signature, @DrawableRes int placeholder, @DrawableRes int error, @NonNull ImageView imageView) {
        loadImageView(context, url, isCrossFade, signature, DiskCacheStrategy.RESULT, null, null, placeholder, error, imageView);
    }

    /**
     * This method is used to load a image with the listener,transformation,placeholder and error image which would be displayed.
     * @param context
     * the context of activity
     * @param url
     * url address which displays the image
     * @param isCrossFade
     * whether to cross fade
     * @param listener
     * listener of the request
     * @param transformation
     * transformation applied to the image
     * @param placeholder
     * placeholder image which will be displayed, when the request hasn't been triggered to start or is in progress
     * @param error
     * error image which will be displayed, If the resource is null
     * @param imageView
     * imageView which displays the image
     */
    public static <T> void loadWithListener(Context context, T url, boolean isCrossFade, RequestListener listener, BitmapTransformation transformation, @DrawableRes int placeholder, @DrawableRes int error, @NonNull ImageView imageView) {
        loadImageView(context, url, isCrossFade, null, DiskCacheStrategy.RESULT, listener, transformation, placeholder, error, imageView);
    }

    /**
     * This method is used to load a image with the caching strategy, listener, transformation, placeholder and error image which would be displayed.
     * @param context
     * the context of activity
     * @param url
     * url address which displays the image
     * @param isCrossFade
     * whether to cross fade
     * @param cacheStrategy
     * disk caching strategy
     * @param listener
     * listener of the request
     * @param transformation
     * transformation applied to the image
     * @param placeholder
     * placeholder image which will be displayed, when the request hasn't been triggered to start or is in progress
     * @param error
     * error image which will be displayed, If the resource is null
     * @param imageView
     * imageView which displays the image
     */
    public static <T> void loadWithStrategy(Context context, T url, boolean isCrossFade, DiskCacheStrategy cacheStrategy, RequestListener listener, BitmapTransformation transformation, @DrawableRes int placeholder, @DrawableRes int error, @NonNull ImageView imageView) {
        loadImageView(context, url, isCrossFade, null, cacheStrategy, listener, transformation, placeholder, error, imageView);
    }

    /**
     * This method is used to load a image with the caching strategy.
     * @param context
     * the context of activity
     * @param url
     * url address which displays the image
     * @param cacheStrategy
     * disk caching strategy
     * @param imageView
     * imageView which displays the image
     */
    public static <T> void loadWithCacheStrategy(Context context, T url, DiskCacheStrategy cacheStrategy, @NonNull ImageView imageView) {
        loadImageView(context, url, true, null, cacheStrategy, null, null, 0, 0, imageView);
    }

    /**
     * This method is used to load a image with the caching strategy,placeholder and error image which would be displayed.
     * @param context
     * the context of activity
     * @param url
     * url address which displays the image
     * @param cacheStrategy
     * disk caching strategy
     * @param placeholder
     * placeholder image which will be displayed, when the request hasn't been triggered to start or is in progress
     * @param error
     * error image which will be displayed, If the resource is null
     * @param imageView
     * imageView which displays the image
     */
    public static <T> void loadWithCacheStrategyAndPlaceholder(Context context, T url, DiskCacheStrategy cacheStrategy, @DrawableRes int placeholder, @DrawableRes int error, @NonNull ImageView imageView) {
        loadImageView(context, url, true, null, cacheStrategy, null, null, placeholder, error, imageView);
    }

    /**
     * This method is used to load a image with the target
     * @param context
     * the context of activity
     * @param url
     * url address which displays the image
     * @param target
     * target which receives the bitmap
     */
    public static <T> void loadIntoTarget(Context context, T url, Target<Bitmap> target) {
        // Unlike the ImageView overloads, this passes a null cache strategy, so Glide's own
        // default disk caching applies instead of RESULT.
        loadBitmapTarget(context, url, true, null, null, null, null, 0, 0, target);
    }



    /**
     * This method is used to load a image
     * @param context
     * the context of activity
     * @param url
     * url address which displays the image
     * @param isCrossFade
     * whether to cross fade
     * @param signature
     * the entity which is used for validating cached data
     * @param cacheStrategy
     * disk caching strategy
     * @param listener
     * listener of the request
     * @param transformation
     * transformation applied to the image
     * @param placeholder
     * placeholder image which will be displayed, when the request hasn't been triggered to start or is in progress
     * @param error
     * error image which will be displayed, If the resource is null
     * @param imageView
     * imageView which displays the image
     */
    private static <T> void loadImageView(@NonNull Context context, T url, boolean isCrossFade, StringSignature signature, DiskCacheStrategy cacheStrategy, RequestListener listener,
                                          BitmapTransformation transformation, @DrawableRes int placeholder, @DrawableRes int error, @NonNull ImageView imageView) {
        // A null context or view ends the call before Glide is touched, and the caller gets no
        // error.
        if (context == null) return;
        if (imageView == null) return;
        try {
            DrawableRequestBuilder<T> mBuilder = Glide
                    .with(context)
                    .load(url)
                    .g()
                    .a(isCrossFade);
            // Each option is applied only when it is set, so a null or 0 leaves the builder's
            // defaults in place.
            if (signature != null) {
                mBuilder.signature(signature);
            }

            if (cacheStrategy != null) {
                mBuilder.diskCacheStrategy(cacheStrategy);
            }

            if (listener != null) {
                mBuilder.listener(listener);
            }

            if (transformation != null) {
                mBuilder.transform(transformation);
            }

            // 0 means no placeholder; any non-zero value is taken as a drawable resource id.
            if (placeholder != 0) {
                mBuilder.d(placeholder);
            }

            if (error != 0) {
                mBuilder.j(error);
            }
            if(mBuilder != null){
                mBuilder.into(imageView);
            }
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
    }

    /**
     * This method is used to load a image
     * @param context
     * the context of activity
     * @param url
     * url address which displays the image
     * @param isCrossFade
     * whether to cross fade
     * @param signature
     * the entity which is used for validating cached data
     * @param cacheStrategy
     * disk caching strategy
     * @param listener
     * listener of the request
     * @param transformation
     * transformation applied to the image
     * @param placeholder
     * placeholder image which will be displayed, when the request hasn't been triggered to start or is in progress
     * @param error
     * error image which will be displayed, If the resource is null
     * @param target
     * target which receives the bitmap
     */
    private static <T> void loadBitmapTarget(@NonNull Context context, T url, boolean isCrossFade, StringSignature signature, DiskCacheStrategy cacheStrategy, RequestListener<T, Bitmap> listener,
                                             BitmapTransformation transformation, @DrawableRes int placeholder, @DrawableRes int error, @NonNull Target<Bitmap> target) {
        // Failures while building or starting the request are logged, and the target then receives
        // nothing from this call.
        try {
            BitmapRequestBuilder<T, Bitmap> mBuilder = Glide
                    .with(context)
                    .load(url)
                    .j()
                    .h()
                    .a(isCrossFade);
            if (signature != null) {
                mBuilder.signature(signature);
            }
            if (cacheStrategy != null) {
                mBuilder.diskCacheStrategy(cacheStrategy);
            }

            if (listener != null) {
                mBuilder.listener(listener);
            }

            if (transformation != null) {
                mBuilder.transform(transformation);
            }

            if (placeholder != 0) {
                mBuilder.b(placeholder);
            }

            if (error != 0) {
                mBuilder.d(error);
            }
            if(mBuilder != null){
                mBuilder.into(target);
            }
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
    }

    /**
     * This method is used to clear images
     * @param view
     * the view whose image request is cleared
     */
    public static void clear(View view) {
        // A null view is ignored; otherwise Glide cancels any request tied to the view.
        if (view != null) {
            Glide.clear(view);
        }
    }

    /**
     * Glide圆角变换，圆角半径以dp为单位，默认4dp。
     */
    public static class GlideRoundTransform extends BitmapTransformation {
        /**
         * Corner radius in pixels, fixed at construction.
         */
        private float radius = 0f;

        public GlideRoundTransform(Context context, int dp) {
            super(context);
            // dp is converted with the system display density, not the passed context: 4dp at
            // density 2.0 gives 8px.
            radius = Resources.getSystem().getDisplayMetrics().density * dp;
        }

        public GlideRoundTransform(Context context) {
            this(context, 4);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // outWidth and outHeight are ignored, so the output keeps the size of the source
            // bitmap.
            return roundBitmap(pool, toTransform);
        }

        private Bitmap roundBitmap(BitmapPool pool, Bitmap bitmap) {
            // A null pool or bitmap yields null instead of a bitmap.
            if (pool == null) {
                return null;
            }
            if (bitmap == null) {
                return null;
            }
            // A pooled bitmap of the same size is reused when one exists; otherwise a new one is
            // allocated. ARGB_8888 keeps the alpha channel the cut corners need.
            Bitmap result = pool.a(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // The rect matches the bitmap size, so CLAMP never has to extend past the source.
            // Anti-aliasing smooths the curved edges.
            paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            RectF rectF = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
            canvas.drawRoundRect(rectF, radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide uses this id in the cache key, so the rounded radius keeps different radii
            // apart: an 8px transform yields
            // "my.com.dorrevia.ewallet.image.ImageLoadFactory$GlideRoundTransform8".
            return getClass().getName() + Math.round(radius);
        }
    }


}
