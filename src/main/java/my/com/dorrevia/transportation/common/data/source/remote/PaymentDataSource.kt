/*
 * Declares payment calls that return executors rather than results. The cashier and order methods
 * give RpcExecutors typed by request, result and PaymentTask, while paymentToken gives an
 * OpMpExecutor.
 */
package my.com.dorrevia.transportation.common.data.source.remote

import my.com.dorrevia.common.internal.mpaascore.MpRequestInfo
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpExecutor
import my.com.dorrevia.common.internal.rpccore.CashierRpcResult
import my.com.dorrevia.common.internal.rpcexpress.RpcExecutor
import my.com.dorrevia.transportation.common.data.source.TransportationDataSource

interface PaymentDataSource : TransportationDataSource {
    /**
     * cashierMain, cashierPay and cashierPayQuery share CashierRpcResult as their result type.
     */
    fun cashierMain(req: CashierMainRequest): RpcExecutor<CashierMainRequest,
            CashierRpcResult, PaymentTask>

    fun cashierPay(req: CashierPayRequest): RpcExecutor<CashierPayRequest,
            CashierRpcResult, PaymentTask>

    /**
     * Takes only the order id, although the executor's request type is CashierPayQueryRequest.
     */
    fun cashierPayQuery(cashierOrderId: String): RpcExecutor<CashierPayQueryRequest,
            CashierRpcResult, PaymentTask>

    fun createOrder(req: CreateOrderRequest): RpcExecutor<CreateOrderRequest,
            CreateOrderResult, PaymentTask>

    /**
     * Takes raw values instead of a request type, and its executor is keyed on MpRequestInfo.
     */
    fun paymentToken(
        userId: String,
        pin: String,
        serialNumber: String
    ): OpMpExecutor<MpRequestInfo, PaymentTokenResult>
}
