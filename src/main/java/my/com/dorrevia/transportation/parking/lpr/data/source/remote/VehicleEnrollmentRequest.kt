package my.com.dorrevia.transportation.parking.lpr.data.source.remote

import my.com.dorrevia.common.internal.mpaascore.MpLoginRequest

/**
 * Represents a request to add vehicles
 */
class VehicleEnrollmentRequest(
    val consented: Boolean,
    val enrollType: String,
    val bizSecurityId: String? = null,
    val vehicles: List<VehicleRequest>
) : MpLoginRequest()
