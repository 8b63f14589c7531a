/*
 * Error part of the screen state; only handled is mutable, so it changes without a copy.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.addvehicles

import my.com.dorrevia.transportation.parking.lpr.data.model.LprErrorType

data class CommonErrorScreenState(
    var handled: Boolean = false,
    val isShow: Boolean = false,
    val errorType: LprErrorType? = null,
    val throwable: Throwable? = null
)
