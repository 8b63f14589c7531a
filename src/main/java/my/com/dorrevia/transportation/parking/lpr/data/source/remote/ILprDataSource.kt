/*
 * Declares the remote LPR vehicle writes that sit beside the inherited vehicle queries: batch
 * enrollment with a consent flag and enroll type, removal and status change by registration
 * number.
 */
package my.com.dorrevia.transportation.parking.lpr.data.source.remote

import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.transportation.common.data.model.LprVehicle
import my.com.dorrevia.transportation.parking.source.remote.ILprVehicleRepository

/**
 * The accepted values for the enrollType argument of enrollVehicles.
 */
const val ENROLL_VEHICLE_NEW_TYPE = "NEW"
const val ENROLL_VEHICLE_RFID_TYPE = "RFID"

interface ILprDataSource : ILprVehicleRepository {
    suspend fun enrollVehicles(consented : Boolean, enrollType : String, bizSecurityId : String?, vehicles : List<LprVehicle>) : CommonNetworkResultState<*>?
    suspend fun removeVehicle(vehicleRegNo : String) : CommonNetworkResultState<*>?
    suspend fun updateVehicleStatus(vehicleRegNo : String, statusStr : String, bizSecurityId: String?) : CommonNetworkResultState<*>?
}
