/*
 * Wraps a Glide RequestBuilder in a chainable ImageLoader. The companion load overloads start a
 * request from a Context and a source. Each option method swaps creator for the builder that Glide
 * returns and hands back this, and into starts the load into an ImageView. When the Context is a
 * finishing or destroyed Activity, load returns a shared loader whose creator is null, so every
 * later call on it does nothing, and pause and resume return early.
 */
package my.com.dorrevia.common.internal.imageloader

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.annotation.VisibleForTesting

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener

import java.io.File

import kotlin.jvm.JvmStatic

/**
 * Every method reaches creator through a safe call, so a null creator turns the whole chain into a
 * no-op.
 */
class ImageLoader<H>(var creator: RequestBuilder<H>? = null) {

    companion object {

        const val DEFAULT_CACHE_NAME = "TNG_GLIDE_CACHE"
        const val CACHE_SIZE_IN_MB = 100

        /**
         * Returned by every skipped load. Its creator is null, and each option method leaves null
         * in place.
         */
        private val emptyLoader = ImageLoader<Drawable>()

        @VisibleForTesting
        fun isDestroyed(context: Context): Boolean {
            return if (context is Activity) {
                context.isFinishing || context.isDestroyed
            } else {
                false
            }
        }

        @JvmStatic
        fun load(context: Context, @DrawableRes resId: Int): ImageLoader<Drawable> {
            if (isDestroyed(context)) return emptyLoader
            return ImageLoader(Glide.with(context).load(resId))
        }

        fun load(context: Context, colorBg: ColorDrawable): ImageLoader<Drawable> {
            if (isDestroyed(context)) return emptyLoader
            return ImageLoader(Glide.with(context).load(colorBg))
        }

        @JvmStatic
        fun load(context: Context, bitmap: Bitmap?): ImageLoader<Drawable> {
            if (isDestroyed(context)) return emptyLoader
            return ImageLoader(Glide.with(context).load(bitmap))
        }

        @JvmStatic
        fun load(context: Context, url: String?): ImageLoader<Drawable> {
            if (isDestroyed(context)) return emptyLoader
            return ImageLoader(Glide.with(context).load(url))
        }

        @JvmStatic
        fun load(context: Context, uri: Uri?): ImageLoader<Drawable> {
            if (isDestroyed(context)) return emptyLoader
            return ImageLoader(Glide.with(context).load(uri))
        }

        @JvmStatic
        fun load(context: Context, file: File): ImageLoader<Drawable> {
            if (isDestroyed(context)) return emptyLoader
            return ImageLoader(Glide.with(context).load(file))
        }

        @JvmStatic
        fun pause(context: Context) {
            if (isDestroyed(context)) return
            Glide.with(context).pauseRequests()
        }

        @JvmStatic
        fun resume(context: Context) {
            if (isDestroyed(context)) return
            Glide.with(context).resumeRequests()
        }
    }

    /**
     * Only this call starts the load, so options must be chained before it. It does nothing when
     * creator is null.
     */
    fun into(view: ImageView) {
        creator?.into(view)
    }

    /**
     * Same as override: it sets the target size in pixels, so reSize(200, 100) asks for a 200x100
     * image.
     */
    fun reSize(width: Int, height: Int): ImageLoader<H> {
        creator = creator?.override(width, height)
        return this
    }

    fun override(width: Int, height: Int): ImageLoader<H> {
        creator = creator?.override(width, height)
        return this
    }

    fun placeholder(@DrawableRes resId: Int): ImageLoader<H> {
        creator = creator?.placeholder(resId)
        return this
    }

    fun error(@DrawableRes resId: Int): ImageLoader<H> {
        creator = creator?.error(resId)
        return this
    }

    fun listener(listener: RequestListener<H>): ImageLoader<H> {
        creator = creator?.listener(listener)
        return this
    }

    fun fitCenter(): ImageLoader<H> {
        creator = creator?.fitCenter()
        return this
    }

    fun centerCrop(): ImageLoader<H> {
        creator = creator?.centerCrop()
        return this
    }

    fun transformer(
        transformer: BitmapTransformation
    ): ImageLoader<H> {
        creator = creator?.transform(transformer)
        return this
    }

    /**
     * Passing true bypasses Glide's memory cache for this request. Disk caching is controlled
     * separately by diskCacheStrategy.
     */
    fun skipMemoryCache(skip: Boolean): ImageLoader<H> {
        creator = creator?.skipMemoryCache(skip)
        return this
    }

    fun diskCacheStrategy(strategy: DiskCacheStrategy): ImageLoader<H> {
        creator = creator?.diskCacheStrategy(strategy)
        return this
    }

    /**
     * Passes all given transformations in one transform call, so they apply together in the order
     * given.
     */
    fun transformers(vararg transformer: Transformation<Bitmap>): ImageLoader<H> {
        creator = creator?.transform(*transformer)
        return this
    }

    fun granularRoundedCorners(
        topLeft: Float = 0f,
        topRight: Float = 0f,
        bottomLeft: Float = 0f,
        bottomRight: Float = 0f
    ): ImageLoader<H> {
        // GranularRoundedCorners takes the corners clockwise from top-left, so bottomRight is
        // passed before bottomLeft. For example, granularRoundedCorners(topLeft = 8f) rounds only
        // the top-left corner, by 8 px.
        creator = creator?.transform(
            GranularRoundedCorners(
                topLeft,
                topRight,
                bottomRight,
                bottomLeft
            )
        )
        return this
    }

    /**
     * px is the radius in pixels, applied to all four corners.
     */
    fun roundedCorners(px: Int): ImageLoader<H> {
        creator = creator?.transform(RoundedCorners(px))
        return this
    }

    /**
     * Drawable forms of error and placeholder, for images that are not resources, such as a
     * ColorDrawable.
     */
    fun error(error: Drawable): ImageLoader<H> {
        creator = creator?.error(error)
        return this
    }

    fun placeholder(placeholder: Drawable): ImageLoader<H> {
        creator = creator?.placeholder(placeholder)
        return this
    }

    /**
     * Turns off Glide's animations for this request, so the image is shown without a transition.
     */
    fun dontAnimate(): ImageLoader<H> {
        creator = creator?.dontAnimate()
        return this
    }
}
