/*
 * Coach-mark events of the LPR screen. One records a component's measured size and offset by
 * coach-mark type, and the other asks for a coach mark to be shown.
 */
package my.com.dorrevia.transportation.parking.lpr.data.model

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize

sealed class LprCoachMarkEvent : LprScreenEvent() {
    // save coach mark component position
    data class SaveCoachMarkComponentPosition(
        val coachMarkType: LprCoachMarkType,
        val size: IntSize,
        val position: Offset,
    ) : LprCoachMarkEvent()

    data class ShowCoachMark(val coachMarkType: LprCoachMarkType?) : LprCoachMarkEvent()
}
