/*
 * Stores a chip's label, corner radius and per-side icon flags, and resolves which icon to draw.
 * The left icon needs an image and leftVisible, plus the Active state for FILTER; the right icon
 * needs an image and rightVisible.
 */
package my.com.dorrevia.uikit_v2.chips.model

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.common.modal.ImageData

class ChipsAttrs(
    val text: String,
    val cornerShape: Dp = 24.dp,
    val leftVisible: Boolean = false,
    val rightVisible: Boolean = false,
) {

    fun leftVisible(type: ChipsType, state: ChipsState, leftIcon: ImageData? = null): ImageData? {
        val visible = when (type) {
            ChipsType.BASE -> leftVisible
            ChipsType.DROPDOWN -> leftVisible
            // For example, leftVisible true with a state other than Active gives null.
            ChipsType.FILTER -> leftVisible && state == ChipsState.Active
            ChipsType.FORMAT -> leftVisible
        }
        return if (leftIcon != null && leftVisible && visible) leftIcon else null
    }

    fun rightVisible(rightIcon: ImageData? = null): ImageData? {
        return if (rightIcon != null && rightVisible) rightIcon else null
    }

}
