/*
 * Adds three vehicle-verification fields, each empty text by default, to the inherited login
 * fields.
 */
package my.com.dorrevia.transportation.rfid.data.source.remote

import my.com.dorrevia.common.internal.mpaascore.MpLoginRequest

class VerifyVehicleRequest : MpLoginRequest() {
    var vehicleRegNo: String = ""
    var vehicleOwnership: String = ""
    var fetchMasterData: String = ""
}
