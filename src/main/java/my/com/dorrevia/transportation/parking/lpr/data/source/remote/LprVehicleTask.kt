package my.com.dorrevia.transportation.parking.lpr.data.source.remote

import com.alipay.mobile.framework.service.annotation.OperationType

import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.common.internal.rpccore.RpcTask
import my.com.dorrevia.transportation.parking.source.remote.RfidVehiclesQueryRequest
import my.com.dorrevia.transportation.parking.source.remote.VehiclesQueryRequest
import my.com.dorrevia.transportation.parking.source.remote.VehiclesQueryResult

/**
 * RPC interface for LPR vehicle calls; each method is routed by its OperationType string, so
 * renaming a method does not change the call but changing the string does.
 */
interface LprVehicleTask : RpcTask {
    /**
     * Gets all the vehicle data for the user query
     */
    @OperationType("com.torlador.transport.lpr.query.vehicle")
    fun queryVehicles(request: VehiclesQueryRequest): VehiclesQueryResult

    /**
     * Gets all rfid vehicles for user query
     */
    @OperationType("com.torlador.transport.lpr.query.rfidvehicle")
    fun queryRfidVehicles(request: RfidVehiclesQueryRequest): VehicleRfidQueryResult

    /**
     * Registers the vehicle for the provided user
     */
    @OperationType("com.torlador.transport.lpr.enroll.vehicle")
    fun enrollVehicle(request: VehicleEnrollmentRequest): MpResult

    /**
     * Removes the vehicle for the provided user
     */
    @OperationType("com.torlador.transport.lpr.remove.vehicle")
    fun removeVehicle(request: RemoveVehicleRequest): MpResult

    /**
     * Updates the status of the vehicle
     */
    @OperationType("com.torlador.transport.lpr.update.status")
    fun updateVehicleStatus(request: UpdateVehicleStatusRequest): MpResult
}
