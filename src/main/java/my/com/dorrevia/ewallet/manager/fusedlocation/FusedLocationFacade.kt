/*
 * Declares one RPC, named by its operation type string and marked with SignCheck, that sends a
 * FusedLocationRequest and returns a nullable BaseRpcResult.
 */
package my.com.dorrevia.ewallet.manager.fusedlocation

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck
import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.result.BaseRpcResult

open interface FusedLocationFacade {
    @OperationType("ap.mobileprod.intelligence.location.send")
    @SignCheck
    fun sendLocation(request: FusedLocationRequest): BaseRpcResult?
}
