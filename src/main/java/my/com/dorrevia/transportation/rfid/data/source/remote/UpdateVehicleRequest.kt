/*
 * Carries the vehicle change for the update-vehicle operation on top of the inherited login
 * fields; actionType and vehicleRegNo default to empty text, the seven descriptive fields to null.
 */
package my.com.dorrevia.transportation.rfid.data.source.remote

import my.com.dorrevia.common.internal.mpaascore.MpLoginRequest

class UpdateVehicleRequest : MpLoginRequest() {
    var actionType: String = ""
    var vehicleRegNo: String = ""
    var vehicleType: String? = null
    var vehicleMake: String? = null
    var vehicleModel: String? = null
    var vehicleYear: String? = null
    var vehicleCountry: String? = null
    var vehicleOwnership: String? = null
    var vehicleVerified: String? = null
}
