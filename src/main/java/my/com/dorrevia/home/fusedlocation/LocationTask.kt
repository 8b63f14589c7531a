/*
 * Declares the RPC that FusedLocationManager.reportLocations builds through RpcTaskProxy and calls
 * on the background worker's thread.
 */
package my.com.dorrevia.home.fusedlocation

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpccore.RpcTask

/**
 * Reports the device's recent locations.
 */
interface LocationTask : RpcTask {
    /**
     * When success is false, the samples stay queued and the worker asks to retry.
     */
    @OperationType("ap.mobileprod.intelligence.location.send")
    @SignCheck
    fun sendLocation(request: LocationRequest): RpcResult
}
