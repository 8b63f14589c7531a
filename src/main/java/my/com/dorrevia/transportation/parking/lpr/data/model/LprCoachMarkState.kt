/*
 * Immutable UI state holding at most one coach mark; by default none is held.
 */
package my.com.dorrevia.transportation.parking.lpr.data.model

import androidx.compose.runtime.Immutable
import my.com.dorrevia.common.mvi.UiState

@Immutable
data class LprCoachMarkState(
    val coachMark: LprCoachMarkInfo? = null
) : UiState
