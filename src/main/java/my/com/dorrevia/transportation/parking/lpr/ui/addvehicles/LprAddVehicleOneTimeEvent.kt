/*
 * Lists the one-off events the add-vehicle screen can emit: show an error screen, close the error
 * dialog for a given type, or go to reload.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.addvehicles

import my.com.dorrevia.common.mvi.OneTimeEvent
import my.com.dorrevia.transportation.parking.lpr.data.model.LprErrorType

sealed class LprAddVehicleOneTimeEvent : OneTimeEvent {
    /**
     * Data-class equality also compares the two lambdas, and lambdas compare by reference.
     */
    data class ShowErrorScreen(
        val errorType: LprErrorType,
        val throwable: Throwable? = null,
        val positiveEvent: (() -> Unit)? = null,
        val negativeEvent: (() -> Unit)? = null
    ) : LprAddVehicleOneTimeEvent()

    data class CloseErrorDialog(val errorType: LprErrorType) : LprAddVehicleOneTimeEvent()

    /**
     * A plain class without equals compares by identity, so no two instances are ever equal.
     */
    class NavigateToReload : LprAddVehicleOneTimeEvent()
}
