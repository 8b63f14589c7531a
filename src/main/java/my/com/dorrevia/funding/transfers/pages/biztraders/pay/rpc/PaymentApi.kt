/*
 * Declares three suspend calls. Each takes one request type from this package and returns a
 * nullable CashierRpcResult.
 */
package my.com.dorrevia.funding.transfers.pages.biztraders.pay.rpc

import my.com.dorrevia.common.internal.rpccore.CashierRpcResult

interface PaymentApi {

    suspend fun cashierMain(req: CashierMainRequest): CashierRpcResult?

    suspend fun cashierPayQuery(req: CashierPayQueryRequest): CashierRpcResult?

    suspend fun cashierPay(req: CashierPayRequest): CashierRpcResult?
}
