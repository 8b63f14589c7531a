/*
 * Pairs a drawable resource id with its text label.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.ui.common

import androidx.annotation.DrawableRes

data class FvVisual(
    @param:DrawableRes
    val iconRes: Int,
    val text: String
)
