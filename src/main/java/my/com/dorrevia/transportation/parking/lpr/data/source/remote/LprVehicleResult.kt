/*
 * Holds one vehicle as the remote LPR service returns it, every field nullable, and converts it to
 * an LprVehicle, with each null string becoming an empty one and a null inUse becoming false.
 */
package my.com.dorrevia.transportation.parking.lpr.data.source.remote

import java.io.Serializable

import my.com.dorrevia.transportation.common.data.model.LprVehicle

class LprVehicleResult(
    val vehicleRegNo: String?,
    val colour: String?,
    val vehicleMakeModel: String?,
    val status: String?,
    val inUse: Boolean?,
) : Serializable {

    // The first and sixth LprVehicle parameters keep their defaults
    fun toLprVehicle() = LprVehicle(
        vehicleRegNo = vehicleRegNo ?: "",
        colour = colour ?: "",
        vehicleMakeModel = vehicleMakeModel ?: "",
        statusStr = status ?: "",
        inUse = inUse ?: false
    )
}
