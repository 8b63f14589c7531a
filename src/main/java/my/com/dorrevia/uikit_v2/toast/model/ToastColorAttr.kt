/*
 * Pairs the toast background color with its text color.
 */
package my.com.dorrevia.uikit_v2.toast.model

import androidx.compose.ui.graphics.Color

data class ToastColorAttr(
    val backgroundColor: Color,
    val textColor: Color
)
