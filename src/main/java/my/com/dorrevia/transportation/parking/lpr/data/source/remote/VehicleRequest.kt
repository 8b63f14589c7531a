/*
 * One vehicle to enroll: plate required, make-model and colour optional.
 */
package my.com.dorrevia.transportation.parking.lpr.data.source.remote

import java.io.Serializable

class VehicleRequest(
    val vehicleRegNo: String,
    val vehicleMakeModel: String?,
    val colour: String?,
) : Serializable
