/*
 * Serializable vehicle list result with an allowed maximum, a total count, separate general and
 * RFID vehicle lists, and a pending-transaction flag.
 */
package my.com.dorrevia.transportation.common.data.model

import java.io.Serializable

data class LprVehicleListInfo (
    val maxVehicleAllowed: Int,
    val totalVehicles: Int,
    val vehicles: List<LprVehicle>,
    val rfidVehicles: List<LprVehicle>,
    val hasPendingTxn: Boolean = false
) : Serializable
