/*
 * UI state for the LPR bottom sheet. By default the sheet is hidden with guide content, no RFID
 * vehicles and a maxHeight of 0.
 */
package my.com.dorrevia.transportation.parking.lpr.data.model

import androidx.compose.runtime.Immutable
import my.com.dorrevia.common.mvi.UiState
import my.com.dorrevia.transportation.common.data.model.LprVehicle

@Immutable
data class LprBottomSheetState(
    val isShowBottomSheet: Boolean = false,
    val rfidVehicles: List<LprVehicle> = arrayListOf(),
    val lprBottomSheetContentType: LprBottomSheetContentType = LprBottomSheetContentType.GUIDE,
    val maxHeight: Int = 0,
) : UiState
