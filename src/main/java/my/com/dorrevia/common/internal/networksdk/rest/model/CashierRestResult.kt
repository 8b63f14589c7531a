/*
 * Cashier REST response that carries an order id and cashier attributes. It converts itself into a
 * CashierRpcResult by copying its own fields and the inherited response fields one at a time.
 */
package my.com.dorrevia.common.internal.networksdk.rest.model

import com.torlador.networksdk.common.model.rest.NetworkRestResponse
import my.com.dorrevia.common.internal.rpccore.CashierRpcResult
import my.com.dorrevia.common.model.CashierAttribute

class CashierRestResult : NetworkRestResponse() {
    var cashierOrderId: String? = null

    var attributes: CashierAttribute? = null

    /**
     * A field added to either class must also be copied here, or the RPC result keeps that field's
     * default value.
     */
    fun toCashierRpcResult(): CashierRpcResult {
        val cashierRpcResult = CashierRpcResult()
        cashierRpcResult.cashierOrderId = cashierOrderId
        cashierRpcResult.attributes = attributes
        cashierRpcResult.success = success
        cashierRpcResult.errorCode = errorCode
        cashierRpcResult.errorMessage = errorMessage
        cashierRpcResult.interaction = interaction
        cashierRpcResult.traceId = traceId
        cashierRpcResult.extendInfo = extendInfo
        cashierRpcResult.errorActions = errorActions
        cashierRpcResult.securityId=securityId
        return cashierRpcResult
    }
}
