/*
 * Lists every event the vehicle list screen can emit. Because the class is sealed and extends
 * LprScreenEvent, a `when` over LprVehicleScreenEvent can cover all cases without an else branch.
 * Events that carry a payload are data classes and compare by value.
 */
package my.com.dorrevia.transportation.parking.lpr.data.model

import my.com.dorrevia.transportation.common.data.model.LprVehicle
import my.com.dorrevia.transportation.common.data.model.LprVehicleListInfo

sealed class LprVehicleScreenEvent : LprScreenEvent() {

    /**
     * If the argument is left out, it is false, so the list is treated as non-empty.
     */
    data class DoneManage(val isVehicleListEmpty: Boolean = false) : LprVehicleScreenEvent()

    data class RemoveVehicleAction(val index: Int) : LprVehicleScreenEvent()

    data class ConfirmRemoveVehicle(val vehicle: LprVehicle, val index: Int) : LprVehicleScreenEvent()

    /**
     * Payload-free events are plain classes, so equality is by identity and no two instances ever
     * compare equal.
     */
    class CancelRemoveVehicle : LprVehicleScreenEvent()

    class FetchVehicles : LprVehicleScreenEvent()

    data class EditVehicleListData(
        val vehicle: LprVehicle,
        val index: Int,
        val action: UpdateVehicleListAction
    ) : LprVehicleScreenEvent()

    class CancelDisableSwitchAction : LprVehicleScreenEvent()

    data class ConfirmUpdateStatusSwitchAction(
        val vehicle: LprVehicle,
        val index: Int,
        val isSwitchOn: Boolean
    ) : LprVehicleScreenEvent()

    /**
     * With no arguments, it uses REFRESH and assumes no removal emptied the list.
     */
    data class RefreshVehicleList(
        val refreshType: AddVehicleActionType = AddVehicleActionType.REFRESH,
        val isEmptyListAfterRemoved: Boolean = false
    ) : LprVehicleScreenEvent()

    data class CloseVehicleRemovedDialog(val newList: List<LprVehicle>) : LprVehicleScreenEvent()

    data class AddVehicles(
        val addVehicleActionType: AddVehicleActionType,
        val vehicles: List<LprVehicle>
    ) : LprVehicleScreenEvent()

    class FailedLoadMore : LprVehicleScreenEvent()

    class Manage : LprVehicleScreenEvent()

    data class VehicleStatusSwitchAction(val isSwitchOn: Boolean, val index: Int) :
        LprVehicleScreenEvent()

    /**
     * bizSecurityId is nullable, so this event can be sent without one.
     */
    data class EnableSwitch(
        val vehicle: LprVehicle,
        val index: Int,
        val bizSecurityId: String?
    ) : LprVehicleScreenEvent()

    data class InitVehicles(
        val vehicleListInfo: LprVehicleListInfo
    ) : LprVehicleScreenEvent()
}
