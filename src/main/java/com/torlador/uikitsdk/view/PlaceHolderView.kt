/*
 * Paints a solid placeholder shape, either an oval or a rounded rectangle, as the view's
 * background, with no drawing of its own.
 */
package com.torlador.uikitsdk.view

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import kotlin.jvm.JvmOverloads

import my.com.dorrevia.ewallet.library.ui.R
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil

/**
 * 占位符view
 */
class PlaceHolderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.PlaceHolderView, defStyleAttr, 0)
        // The corner radius defaults to 4 dp in pixels when the attribute is absent, and it is
        // unused when is_oval is true.
        val corner = array.getDimension(R.styleable.PlaceHolderView_corner, TngDensityUtil.dp2px(4f))
        val isOval = array.getBoolean(R.styleable.PlaceHolderView_is_oval, false)
        array.recycle()

        // RoundRectShape takes eight values, an x and a y radius for each of the four corners; the
        // null inner arrays give a filled shape.
        val outerR = floatArrayOf(corner, corner, corner, corner, corner, corner, corner, corner)
        val drawable = if (isOval) ShapeDrawable(OvalShape()) else ShapeDrawable(RoundRectShape(outerR, null, null))
        drawable.paint.color = ContextCompat.getColor(context, R.color.tngd_E9E9E9)
        background = drawable
    }
}
