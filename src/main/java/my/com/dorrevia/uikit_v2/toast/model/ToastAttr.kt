/*
 * Holds the resolved styling for one toast, which generateToastAttr builds for each state.
 */
package my.com.dorrevia.uikit_v2.toast.model

import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentDrawableInfo

/**
 * No branch in generateToastAttr overrides modifier or the durations, so they stay at their
 * defaults.
 */
internal data class ToastAttr(
    val modifier: Modifier = Modifier,
    val textStyle: TextStyle,
    val colorAttr: ToastColorAttr,
    val leftIconDrawable: ComponentDrawableInfo? = null,
    val fadeAnimationDuration: Int = 250,
    val animationDuration: Long = 3000
)
