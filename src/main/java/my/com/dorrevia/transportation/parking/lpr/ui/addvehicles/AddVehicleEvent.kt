/*
 * One-off UI events for the add-vehicle flow: a duplicate-vehicle error, a loading on/off toggle,
 * and a success event carrying the added vehicle.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.addvehicles

import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.transportation.common.data.model.LprVehicle

sealed class AddVehicleEvent: UiEvent {
    object DuplicateVehicleError : AddVehicleEvent()
    data class ShowLoading(val show: Boolean) : AddVehicleEvent()
    data class AddVehicleSuccess(val vehicle: LprVehicle) : AddVehicleEvent()
}
