/*
 * Groups a coach mark's type with its on-screen size and position, using Compose geometry types.
 */
package my.com.dorrevia.transportation.parking.lpr.data.model

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize

data class LprCoachMarkInfo(
    val coachMarkType: LprCoachMarkType,
    val size: IntSize,
    val position: Offset,
)
