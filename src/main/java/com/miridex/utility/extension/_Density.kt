/*
 * Extension properties that turn dp and sp values into pixels using the system display metrics,
 * not a per-context configuration. The Int forms truncate: at density 2.625, 1.dp is 2.625 px and
 * returns 2.
 */
package com.miridex.utility.extension

import android.content.res.Resources
import android.util.TypedValue

private fun convert(value: Float, unit: Int): Float = TypedValue.applyDimension(
    unit, value, Resources.getSystem().displayMetrics
)

val Float.dp: Float
    @JvmName("dp2px")
    get() = convert(this, TypedValue.COMPLEX_UNIT_DIP)

val Int.dp: Int
    @JvmName("dp2px")
    get() = convert(this.toFloat(), TypedValue.COMPLEX_UNIT_DIP).toInt()

val Float.sp: Float
    @JvmName("sp2px")
    get() = convert(this, TypedValue.COMPLEX_UNIT_SP)

val Int.sp: Int
    @JvmName("sp2px")
    get() = convert(this.toFloat(), TypedValue.COMPLEX_UNIT_SP).toInt()
