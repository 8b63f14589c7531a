/*
 * Holds observable zoom state for an image. onGestureEvent clamps each gesture's zoom into the
 * scale, updates popup visibility and then applies the pan. The fields use mutableStateOf, so
 * composition recomposes when they change. reset restores the defaults but leaves imageOffset
 * unchanged.
 */
package my.com.dorrevia.near_me.ui.review.ui.zoom

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntOffset

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

/**
 * class to store zoom data
 */
@ExcludeFromGeneratedJacocoReport
class ZoomState {
    var scale: Float by mutableStateOf(1f)
    var offset: Offset by mutableStateOf(Offset.Zero)
    var isPinching: Boolean by mutableStateOf(false)
    var showPopup: Boolean by mutableStateOf(false)
    var imageOffset: IntOffset by mutableStateOf(IntOffset.Zero)
    val dialogScalingFactor: Float get() = when{
        showPopup -> 0.7f
        else -> 0.5f
    }

    /**
     *  Responsible for handling motion listeners
     *  @param panAmount pan coordinates
     *  @param zoomChange gesture zoom offset
     */
    fun onGestureEvent(panAmount: Offset = Offset.Zero, zoomChange: Float) {
        // The zoom factor multiplies the scale: a scale of 2 with zoomChange 1.5 gives 3, which is
        // clamped to 2.5.
        val newScale = (scale + (zoomChange - 1) * scale)
            .coerceIn(0.5f, 2.5f)

        // This runs before scale and offset change, so updatePanOffset sees the new popup flag.
        updatePopupVisibility(newScale)

        scale = newScale
        updatePanOffset(panAmount)
    }

    /**
     * Should reset zoom state and make popup invisible
     */
    fun reset() {
        scale = 1f
        offset = Offset.Zero
        isPinching = false
        showPopup = false
    }

    private fun updatePanOffset(panAmount: Offset) {
        offset = when {
            // At a scale of 1 or below, the offset is kept only while the popup shows; otherwise
            // it snaps to zero.
            scale > 1f || showPopup -> offset + panAmount
            else -> Offset.Zero
        }
    }

    private fun updatePopupVisibility(newScale: Float) {
        if(newScale > 1f && !showPopup) {
            showPopup = true
        }
        if(newScale < 1f && !showPopup) {
            showPopup = true
        }
        // The popup hides only at a scale of 1 or below while isPinching is false.
        if(newScale <= 1f && showPopup && !isPinching) {
            showPopup = false
        }
    }
}
