package my.com.dorrevia.transportation.parking.source.remote

import java.io.Serializable

import my.com.dorrevia.transportation.common.data.model.LprVehicle

class VehicleResult(
    val vehicleRegNo: String? = null,
    val colour: String? = null,
    val vehicleMakeModel: String? = null,
    val status: String? = null,
    val inUse: Boolean? = null
): Serializable {
    /**
     * Null fields become empty strings or false, so the resulting vehicle never holds nulls from
     * the response. The key keeps its default and the switch is always false.
     */
    open fun toLprVehicle() : LprVehicle {
        return LprVehicle(
            vehicleRegNo = vehicleRegNo ?: "",
            colour = colour ?: "",
            vehicleMakeModel = vehicleMakeModel ?: "",
            statusStr = status ?: "",
            switchStatus = false,
            inUse = inUse ?: false
        )
    }
}
