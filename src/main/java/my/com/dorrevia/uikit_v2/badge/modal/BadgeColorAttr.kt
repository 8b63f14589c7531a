/*
 * Pairs a badge's background and text colours for BadgeAttr.colorAttr.
 */
package my.com.dorrevia.uikit_v2.badge.modal

import androidx.compose.ui.graphics.Color

data class BadgeColorAttr(
    val backgroundColor: Color,
    val textColor: Color
)
