/*
 * Wraps an inflated view tree and gives id-based, chainable access to the views inside it. Every
 * accessor goes through get, which uses getOrNull to find a view once with findViewById and then
 * serve it from the mViews cache; get throws when no view has that id. Setters and batch methods
 * return this so calls can be chained, and each batch method applies one value or listener to
 * several ids in order. Outside subclasses, instances come from the companion's from factories,
 * which inflate a layout, take an activity's decor view or wrap an existing root.
 */
package my.com.dorrevia.common.widget

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.IntDef
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes

import java.io.File

import kotlin.annotation.AnnotationRetention
import kotlin.jvm.JvmStatic

/**
 * root is the view whose subtree every lookup searches, and findViewById also matches root itself
 * when its id is the one asked for.
 */
open class ViewHolder protected constructor(val root: View) {

    // Views already looked up, keyed by id
    private val mViews = SparseArray<Any>()

    /**
     * Ids are handled in the order given; if one is missing, get throws and the ids before it stay
     * changed. The same holds for every batch method below.
     */
    fun batchChecked(checked: Boolean, @IdRes vararg checkableIds: Int): ViewHolder {
        for (checkableId in checkableIds) {
            // A view that is not Checkable fails here with ClassCastException, because getOrNull's
            // cast is unchecked and the real type check happens where the result is used.
            get<Checkable>(checkableId).isChecked = checked
        }
        return this
    }

    fun batchCheckedChange(listener: CompoundButton.OnCheckedChangeListener,
                           @IdRes vararg compoundButtonIds: Int): ViewHolder {
        for (compoundButtonId in compoundButtonIds) {
            get<CompoundButton>(compoundButtonId).setOnCheckedChangeListener(listener)
        }
        return this
    }

    fun batchClick(listener: View.OnClickListener, @IdRes vararg ids: Int): ViewHolder {
        for (id in ids) {
            get<View>(id).setOnClickListener(listener)
        }
        return this
    }

    fun batchEnabled(enabled: Boolean, @IdRes vararg ids: Int): ViewHolder {
        for (id in ids) {
            get<View>(id).isEnabled = enabled
        }
        return this
    }

    fun batchFocusChange(listener: View.OnFocusChangeListener,
                         @IdRes vararg ids: Int): ViewHolder {
        for (id in ids) {
            get<View>(id).onFocusChangeListener = listener
        }
        return this
    }

    fun batchLongClick(listener: View.OnLongClickListener,
                       @IdRes vararg ids: Int): ViewHolder {
        for (id in ids) {
            get<View>(id).setOnLongClickListener(listener)
        }
        return this
    }

    fun batchSelected(selected: Boolean, @IdRes vararg ids: Int): ViewHolder {
        for (id in ids) {
            get<View>(id).isSelected = selected
        }
        return this
    }

    fun batchTextColor(@ColorInt color: Int, @IdRes vararg textViewIds: Int): ViewHolder {
        for (textViewId in textViewIds) {
            get<TextView>(textViewId).setTextColor(color)
        }
        return this
    }

    fun batchTextColor(colors: ColorStateList,
                       @IdRes vararg textViewIds: Int): ViewHolder {
        for (textViewId in textViewIds) {
            get<TextView>(textViewId).setTextColor(colors)
        }
        return this
    }

    /**
     * The Visibility annotation has source retention, so only lint limits this to VISIBLE,
     * INVISIBLE or GONE; any Int compiles and is passed on.
     */
    fun batchVisibility(@Visibility visibility: Int, @IdRes vararg ids: Int): ViewHolder {
        for (id in ids) {
            get<View>(id).visibility = visibility
        }
        return this
    }

    /**
     * Returns the view cast to whatever type the caller asks for; a missing id throws
     * NullPointerException whose message carries the raw integer id.
     */
    operator fun <V> get(@IdRes id: Int): V {
        return getOrNull(id) ?: throw NullPointerException("Can't find view, id=$id")
    }

    /**
     * Reads the value stored under key on that view, for example by setKeyedTag; the cast to T is
     * unchecked, so a wrong T only shows up where the result is used.
     */
    fun <T> getKeyedTag(@IdRes id: Int, key: Int): T {
        val view = get<View>(id)
        @Suppress("UNCHECKED_CAST")
        return view.getTag(key) as T
    }

    fun getLayoutParams(@IdRes id: Int): ViewGroup.LayoutParams {
        return get<View>(id).layoutParams
    }

    /**
     * Looks in the cache first and calls findViewById only on a miss. Only found views are cached,
     * so a missing id is searched again on each call, and a cached view is still returned after it
     * is removed from root.
     */
    @Suppress("UNCHECKED_CAST")
    fun <V> getOrNull(@IdRes id: Int): V? {
        var view = mViews.get(id) as V?
        if (view == null) {
            view = root.findViewById<View>(id) as V?
            if (view != null) {
                mViews.put(id, view)
            }
        }
        return view
    }

    /**
     * setPaintFlags replaces the whole value, so to add one flag, combine it with this result
     * before writing it back.
     */
    fun getPaintFlags(@IdRes textViewId: Int): Int {
        return get<TextView>(textViewId).paintFlags
    }

    fun getString(@IdRes textViewId: Int): String {
        return getText(textViewId).toString()
    }

    fun <T> getTag(@IdRes id: Int): T {
        val view = get<View>(id)
        @Suppress("UNCHECKED_CAST")
        return view.tag as T
    }

    fun getText(@IdRes textViewId: Int): CharSequence {
        return get<TextView>(textViewId).text
    }

    /**
     * Strips leading and trailing whitespace only, so a text of "  a b " gives "a b".
     */
    fun getTrimmedString(@IdRes textViewId: Int): String {
        return getText(textViewId).toString().trim()
    }

    @Visibility
    fun getVisibility(@IdRes id: Int): Int {
        return get<View>(id).visibility
    }

    fun isChecked(@IdRes checkableId: Int): Boolean {
        return get<Checkable>(checkableId).isChecked
    }

    fun isEnabled(@IdRes id: Int): Boolean {
        return get<View>(id).isEnabled
    }

    fun isSelected(@IdRes id: Int): Boolean {
        return get<View>(id).isSelected
    }

    /**
     * The resource is loaded on each call; passing 0 removes the background.
     */
    fun setBackground(@IdRes id: Int, @DrawableRes resId: Int): ViewHolder {
        get<View>(id).setBackgroundResource(resId)
        return this
    }

    fun setBackground(@IdRes id: Int, background: Drawable): ViewHolder {
        get<View>(id).background = background
        return this
    }

    fun setBackgroundColor(@IdRes id: Int, @ColorInt color: Int): ViewHolder {
        get<View>(id).setBackgroundColor(color)
        return this
    }

    fun setChecked(@IdRes checkableId: Int, checked: Boolean): ViewHolder {
        get<Checkable>(checkableId).isChecked = checked
        return this
    }

    fun setCheckedChange(@IdRes compoundButtonId: Int,
                         listener: CompoundButton.OnCheckedChangeListener): ViewHolder {
        get<CompoundButton>(compoundButtonId).setOnCheckedChangeListener(listener)
        return this
    }

    fun setClick(@IdRes id: Int, listener: View.OnClickListener): ViewHolder {
        get<View>(id).setOnClickListener(listener)
        return this
    }

    fun setEnabled(@IdRes id: Int, enabled: Boolean): ViewHolder {
        get<View>(id).isEnabled = enabled
        return this
    }

    fun setError(@IdRes textViewId: Int, error: CharSequence): ViewHolder {
        get<TextView>(textViewId).error = error
        return this
    }

    /**
     * The message is resolved through the TextView's own resources, so it follows that view's
     * configuration.
     */
    fun setError(@IdRes textViewId: Int, @StringRes resId: Int): ViewHolder {
        get<TextView>(textViewId).let {
            it.error = it.resources.getText(resId)
        }
        return this
    }

    /**
     * The icon replaces the default error icon; TextView expects its bounds to be set already, or
     * it may not be drawn.
     */
    fun setError(@IdRes textViewId: Int, @StringRes resId: Int,
                 icon: Drawable): ViewHolder {
        get<TextView>(textViewId).let {
            it.setError(it.resources.getText(resId), icon)
        }
        return this
    }

    fun setError(@IdRes textViewId: Int, error: CharSequence,
                 icon: Drawable): ViewHolder {
        get<TextView>(textViewId).setError(error, icon)
        return this
    }

    fun setFocusChange(@IdRes id: Int,
                       listener: View.OnFocusChangeListener): ViewHolder {
        get<View>(id).onFocusChangeListener = listener
        return this
    }

    fun setImageBitmap(@IdRes imageViewId: Int, file: File): ViewHolder {
        // Delegates to the path overload, so the file is decoded the same way.
        return setImageBitmap(imageViewId, file.absolutePath)
    }

    fun setImageBitmap(@IdRes imageViewId: Int, bitmap: Bitmap): ViewHolder {
        get<ImageView>(imageViewId).setImageBitmap(bitmap)
        return this
    }

    fun setImageBitmap(@IdRes imageViewId: Int, path: String): ViewHolder {
        // decodeFile returns null when the file is missing or can't be decoded, and passing null
        // on clears the image instead of throwing.
        val bitmap: Bitmap? = BitmapFactory.decodeFile(path)
        get<ImageView>(imageViewId).setImageBitmap(bitmap)
        return this
    }

    fun setImageDrawable(@IdRes imageViewId: Int, drawable: Drawable): ViewHolder {
        get<ImageView>(imageViewId).setImageDrawable(drawable)
        return this
    }

    fun setImageResource(@IdRes imageViewId: Int, @DrawableRes resId: Int): ViewHolder {
        get<ImageView>(imageViewId).setImageResource(resId)
        return this
    }

    fun setImageUri(@IdRes imageViewId: Int, uri: Uri): ViewHolder {
        get<ImageView>(imageViewId).setImageURI(uri)
        return this
    }

    /**
     * key must be an id resource; View.setTag rejects other ints with IllegalArgumentException.
     */
    fun setKeyedTag(@IdRes id: Int, key: Int, tag: Any): ViewHolder {
        get<View>(id).setTag(key, tag)
        return this
    }

    fun setLayoutParams(@IdRes id: Int,
                        params: ViewGroup.LayoutParams): ViewHolder {
        get<View>(id).layoutParams = params
        return this
    }

    fun setLongClick(@IdRes id: Int, listener: View.OnLongClickListener): ViewHolder {
        get<View>(id).setOnLongClickListener(listener)
        return this
    }

    fun setPadding(@IdRes id: Int, left: Int, top: Int, right: Int,
                   bottom: Int): ViewHolder {
        get<View>(id).setPadding(left, top, right, bottom)
        return this
    }

    fun setPaintFlags(@IdRes textViewId: Int, flags: Int): ViewHolder {
        get<TextView>(textViewId).paintFlags = flags
        return this
    }

    fun setSelected(@IdRes id: Int, selected: Boolean): ViewHolder {
        get<View>(id).isSelected = selected
        return this
    }

    fun setTag(@IdRes id: Int, tag: Any): ViewHolder {
        get<View>(id).tag = tag
        return this
    }

    /**
     * An Int argument selects this overload and is looked up as a string resource, so a number
     * meant as text must be turned into a String first.
     */
    fun setText(@IdRes textViewId: Int, @StringRes resId: Int): ViewHolder {
        get<TextView>(textViewId).setText(resId)
        return this
    }

    fun setText(@IdRes textViewId: Int, text: CharSequence): ViewHolder {
        get<TextView>(textViewId).text = text
        return this
    }

    fun setTextColor(@IdRes textViewId: Int, @ColorInt color: Int): ViewHolder {
        get<TextView>(textViewId).setTextColor(color)
        return this
    }

    fun setTextColor(@IdRes textViewId: Int, colors: ColorStateList): ViewHolder {
        get<TextView>(textViewId).setTextColor(colors)
        return this
    }

    fun setVisibility(@IdRes id: Int, @Visibility visibility: Int): ViewHolder {
        get<View>(id).visibility = visibility
        return this
    }

    /**
     * Flips the current checked state, so two calls leave it as it was.
     */
    fun toggle(@IdRes checkableId: Int): ViewHolder {
        get<Checkable>(checkableId).toggle()
        return this
    }

    companion object {

        @JvmStatic
        fun from(context: Context, @LayoutRes resId: Int): ViewHolder {
            // Builds an inflater from the context and delegates to the inflater overload, so the
            // layout is inflated with no parent.
            return LayoutInflater.from(context).run { from(this, resId) }
        }

        @JvmStatic
        fun from(inflater: LayoutInflater, @LayoutRes resId: Int): ViewHolder {
            // With no parent, the root's layout attributes from the XML give it no layout params
            // until it is added to a parent.
            val view = inflater.inflate(resId, null)
            return from(view)
        }

        @JvmStatic
        fun from(@LayoutRes resId: Int, container: ViewGroup,
                 attachToRoot: Boolean = false): ViewHolder {
            val inflater: LayoutInflater = LayoutInflater.from(container.context)
            // With attachToRoot true, inflate returns the container rather than the new layout, so
            // the holder's root becomes the container and lookups search all of it.
            val view: View = inflater.inflate(resId, container, attachToRoot)
            return from(view)
        }

        @JvmStatic
        fun from(inflater: LayoutInflater, @LayoutRes resId: Int,
                 container: ViewGroup, attachToRoot: Boolean = false): ViewHolder {
            // As with the overload above, attachToRoot true makes the container the holder's root.
            val view = inflater.inflate(resId, container, attachToRoot)
            return from(view)
        }

        @JvmStatic
        fun from(activity: Activity): ViewHolder {
            // The decor view spans the whole window, so ids anywhere in the activity's view tree
            // can be found.
            val root = activity.window.decorView
            return from(root)
        }

        @JvmStatic
        fun from(root: View): ViewHolder {
            // Every factory above ends here, and only here is the protected constructor called.
            return ViewHolder(root)
        }
    }

    @IntDef(value = [VISIBLE, INVISIBLE, GONE])
    @Retention(AnnotationRetention.SOURCE)
    annotation class Visibility
}
