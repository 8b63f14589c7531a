/*
 * Converts a float Rect to integer bounds.
 */
package my.com.dorrevia.uikit_v2.guidedui.reveal.internal.rect

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.IntRect

/**
 * toInt truncates each edge toward zero, so 10.7 becomes 10 and -2.5 becomes -2.
 */
internal fun Rect.toIntRect(): IntRect =
    IntRect(
        left = left.toInt(),
        top = top.toInt(),
        right = right.toInt(),
        bottom = bottom.toInt()
    )
