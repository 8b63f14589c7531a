/*
 * Holds a vehicle verification response: optional lists of vehicle master data, plus the vehicle's
 * details as strings that default to empty rather than null.
 */
package my.com.dorrevia.transportation.rfid.data.source.remote

import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.transportation.rfid.data.model.VehicleMasterData

class VerifyVehicleResult : MpResult() {
    var vehicleTypes: List<VehicleMasterData>? = null
    var vehicleMakesModel: List<VehicleMasterData>? = null
    var vehicleRegNo = ""
    var vehicleType = ""
    var vehicleMake = ""
    var vehicleModel = ""
    var vehicleYear = ""
    var vehicleCountry = ""
    var vehicleOwnership = ""
    var vehicleVerified = ""
}
