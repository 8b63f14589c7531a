package my.com.dorrevia.transportation.parking.lpr.data.source.remote

import my.com.dorrevia.common.internal.mpaascore.MpLoginRequest

/**
 * Represents a request to update status of vehicle
 */
class UpdateVehicleStatusRequest(
    val vehicleRegNo: String,
    val status : String,
    val bizSecurityId : String?
) : MpLoginRequest()
