package my.com.dorrevia.merchant.near_me.review.ui.zoom

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntOffset

/**
 * State holder for managing zoom behavior.
 *
 * Manages the state of an image zoom interaction including:
 * - Current scale/zoom level
 * - Pan/offset position
 * - Pinch gesture state
 * - Popup visibility
 * - Position of the source image
 *
 * This class provides methods to handle gesture events and maintains
 * the zoom state across recompositions.
 */
internal class ZoomState {
    /** Current zoom scale factor */
    var scale by mutableStateOf(1f)

    /** Current pan offset in pixels */
    var offset by mutableStateOf(Offset.Zero)

    /** Whether a pinch gesture is currently active */
    var isPinching by mutableStateOf(false)

    /** Whether the zoom popup is currently visible */
    var showPopup by mutableStateOf(false)

    /** Position of the source image */
    var imageOffset by mutableStateOf(IntOffset.Zero)

    /**
     * Update pan offset based on gesture input.
     *
     * Only allows panning when the image is zoomed or the popup is visible.
     * Resets offset to zero when at scale 1.0 and popup is hidden.
     */
    private fun updatePanOffset(panAmount: Offset) {
        // At scale 1 with no popup the offset snaps back to zero, so leftover pan cannot move an
        // unzoomed image.
        if (scale > 1f || showPopup) {
            offset += panAmount
        } else {
            offset = Offset.Zero
        }
    }

    /**
     * Scale factor for the dialog: 0.7 while the popup is shown, otherwise 0.5.
     */
    val dialogScalingFactor
        get() =
            when {
                showPopup -> 0.7f
                else -> 0.5f
            }

    /**
     * Handle gesture events from pinch or pan interactions.
     *
     * Processes pinch-to-zoom, pan gestures, and popup visibility logic.
     *
     * @param panAmount The change in pan offset
     * @param zoomChange The zoom factor change from pinch gesture
     */
    fun onGestureEvent(
        panAmount: Offset = Offset.Zero,
        zoomChange: Float,
    ) {
        // The zoom step is relative to the current scale, so a pinch feels the same at any level;
        // e.g. scale 2 with zoomChange 1.1 adds 0.2, giving 2.2.
        val zoom = 1 * (zoomChange - 1) * scale
        // Scale is held between 0.5 and 2.5, so a large pinch stops at the bound instead of
        // overshooting.
        val newScale = (scale + zoom).coerceIn(0.5f, 2.5f)

        // Visibility is decided from the new scale before it is stored, so the pan step below
        // already sees the updated popup state.
        updatePopupVisibility(newScale)

        scale = newScale

        // Panning runs last, because whether the offset is kept depends on both the new scale and
        // the popup flag.
        updatePanOffset(panAmount)
    }

    /**
     * Update the visibility of the zoom popup based on scale changes.
     *
     * Shows or hides the popup based on scale thresholds and pinch gesture state.
     */
    private fun updatePopupVisibility(newScale: Float) {
        if (newScale > 1f && !showPopup) {
            showPopup = true
        }

        // Shrinking below 1 also opens the popup, so both zooming in and zooming out show it.
        if (newScale < 1f && !showPopup) {
            showPopup = true
        }

        // The popup closes at scale 1 or below only once the pinch has ended, so a pinch passing
        // through 1 does not make it flicker.
        if (newScale <= 1f && showPopup && !isPinching) {
            showPopup = false
        }
    }

    /**
     * Reset the zoom state to its initial values.
     */
    fun reset() {
        scale = 1f
        offset = Offset.Zero
        // The pinch flag is cleared as well, otherwise the next gesture could keep a popup open at
        // scale 1.
        isPinching = false
        showPopup = false
    }
}
