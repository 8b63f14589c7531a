/*
 * Subclasses fill rootView from a data item of type T, using the loading view, fallback drawables
 * and scale type.
 */
package com.vn.velretra.sdk.ads

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

abstract class AdBinder<T> {
    abstract fun bind(
        rootView: View,
        adInfoView: View?,
        loadingView: View,
        placeholder: Drawable?,
        error: Drawable?,
        data: T,
        imageScaleType: ImageView.ScaleType
    )
}
