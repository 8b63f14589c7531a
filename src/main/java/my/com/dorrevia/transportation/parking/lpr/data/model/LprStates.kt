/*
 * Bundles the landing, vehicle, bottom sheet, coach mark and error screen states into one
 * immutable UiState, each defaulting to its own empty state.
 */
package my.com.dorrevia.transportation.parking.lpr.data.model

import androidx.compose.runtime.Immutable
import my.com.dorrevia.common.mvi.UiState

@Immutable
data class LprStates(
    val landingScreenState: LprLandingScreenState = LprLandingScreenState(),
    val vehicleScreenState: LprVehicleScreenState = LprVehicleScreenState(),
    val bottomSheetState: LprBottomSheetState = LprBottomSheetState(),
    val coachMarkState: LprCoachMarkState = LprCoachMarkState(),
    val errorScreenState: LprErrorScreenState = LprErrorScreenState()
) : UiState
