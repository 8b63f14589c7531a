package com.vn.velretra.sdk.ads.utils

import android.content.Context
import kotlin.math.roundToInt

object DisplayUtils {

    /**
     * Density-independent pixels to pixels on the context's display, rounded.
     */
    fun dpToPx(dp: Float, context: Context): Int {
        return (dp * context.resources.displayMetrics.density).roundToInt()
    }
}
