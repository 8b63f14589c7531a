package my.com.dorrevia.transportation.parking.lpr.data.source.remote

import my.com.dorrevia.common.internal.mpaascore.MpLoginRequest

/**
 * Represents a request to remove provided vehicle regno
 */
class RemoveVehicleRequest(
    val vehicleRegNo : String
) : MpLoginRequest()
