/*
 * Immutable serializable vehicle record in which only vehicleRegNo must be given.
 */
package my.com.dorrevia.transportation.common.data.model

import java.io.Serializable
import java.util.UUID

data class LprVehicle(
    val key: String = UUID.randomUUID().toString(),
    val vehicleRegNo: String,
    val colour: String = "",
    val vehicleMakeModel: String = "",
    val statusStr: String = "",
    val switchStatus: Boolean = false,
    val inUse: Boolean = false
) : Serializable
