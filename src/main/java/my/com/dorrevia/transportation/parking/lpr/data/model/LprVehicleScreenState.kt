/*
 * Holds the vehicle screen's flags, loaded vehicles and dialog data as an immutable UiState. Its
 * helpers return changed copies of the vehicle list and leave this state's list untouched.
 */
package my.com.dorrevia.transportation.parking.lpr.data.model

import androidx.compose.runtime.Immutable
import my.com.dorrevia.common.mvi.UiState
import my.com.dorrevia.transportation.common.data.model.LprVehicle

@Immutable
data class LprVehicleScreenState(
    val isRefresh: Boolean = false,
    val isLoadMore: Boolean = false,
    val isLoadMoreSuccess: Boolean = false,
    val isShowLastItem: Boolean = false,
    val isLastItem: Boolean = false,
    val isManage: Boolean = false,
    val isOpenMoreInfo: Boolean = false,
    val vehicles: List<LprVehicle> = emptyList(),
    val removeVehicleConfirmationDialogData: LprDialogConfirmationData = LprDialogConfirmationData(),
    val confirmUpdateVehicleStatusDialogData: LprDialogConfirmationData = LprDialogConfirmationData(),
    val isShowVehicleRemovedDialog: Boolean = false,
    val scrollToTop: Int = 0,
    val isShowedOnceOnScreen: Boolean = false
) : UiState {

    /**
     * Copies the list, then overwrites the entry at index. The index must lie in 0 until
     * vehicles.size, or the set call throws IndexOutOfBoundsException.
     */
    fun editVehicle(
        vehicle: LprVehicle,
        index: Int
    ):List<LprVehicle>{
        val tempVehicles = vehicles.toMutableList()
        tempVehicles[index] = vehicle
        return tempVehicles.toList()
    }

    /**
     * Copies the list and drops one entry. With three vehicles and index 1, the first and third
     * remain. An out-of-range index throws.
     */
    fun removeVehicle(index: Int):List<LprVehicle>{
        val tempVehicles = vehicles.toMutableList()
        tempVehicles.removeAt(index)
        return tempVehicles.toList()
    }

}
