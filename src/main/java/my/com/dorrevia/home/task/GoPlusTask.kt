/*
 * Declares the account status and yield RPC calls. Each is mapped by annotation to its operation
 * type and marked with SignCheck, returning the matching result class.
 */
package my.com.dorrevia.home.task

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck
import my.com.dorrevia.common.internal.rpccore.RpcTask

interface GoPlusTask: RpcTask {
    @OperationType("ap.tngdwallet.finprod.account.status")
    @SignCheck
    fun getStatus(request: GoPlusStatusRequest): GoPlusStatusResult

    @OperationType("ap.tngdwallet.finprod.yield")
    @SignCheck
    fun getYieldRate(request: GoPlusYieldRateRequest): GoPlusYieldRateResult
}
