/*
 * Carries a confirmation dialog's data; the defaults give a hidden dialog with no vehicle, index 0
 * and the switch off.
 */
package my.com.dorrevia.transportation.parking.lpr.data.model

import my.com.dorrevia.transportation.common.data.model.LprVehicle

data class LprDialogConfirmationData(
    val isShow:Boolean = false,
    val vehicle: LprVehicle? = null,
    val index: Int = 0,
    val isSwitchOn:Boolean = false,
)
