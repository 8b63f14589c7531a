/*
 * Open RPC request for a top-up payment. chargeReloadAdminFee starts false and is set after
 * construction.
 */
package my.com.dorrevia.funding.reload.homeentry.model.rpc.ap

import my.com.dorrevia.common.internal.rpccore.CashierRpcRequest

open class TopUpPayRequest(
    val channelIndex: String,
    val amount: String,
    val requestId: String,
    val intentCurrencyCode: String
) : CashierRpcRequest(){
    var chargeReloadAdminFee = false
}
