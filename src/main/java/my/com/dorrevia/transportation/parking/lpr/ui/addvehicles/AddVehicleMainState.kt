/*
 * Snapshot of the add-vehicle screen: isLoading drives the spinner, and isClosing with
 * closingResult ends the screen and carries the added vehicle.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.addvehicles

import my.com.dorrevia.common.mvi.UiState
import my.com.dorrevia.transportation.common.data.model.LprVehicle

data class AddVehicleMainState(
    val isLoading: Boolean = false,
    val vehicleNumberState: InputState = InputState(),
    val colourState: InputState = InputState(),
    val brandState: InputState = InputState(),
    val errorScreenState: CommonErrorScreenState = CommonErrorScreenState(),
    val isClosing: Boolean = false,
    val closingResult: LprVehicle? = null
) : UiState
