/*
 * Declares one signed RPC operation that sends a cashier risk event, bound through @OperationType
 * to the private operation-type string in the companion object.
 */
package my.com.dorrevia.payment.common.repository

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck

import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpccore.RpcTask

interface CashierRiskEventTask : RpcTask {

    @OperationType(OP_RISK_EVENT)
    @SignCheck
    fun sendEvent(request: CashierRiskEventRequest?): RpcResult?

    companion object {
        private const val OP_RISK_EVENT = "sellania.mobilewallet.cashier.risk.event.send"
    }
}
