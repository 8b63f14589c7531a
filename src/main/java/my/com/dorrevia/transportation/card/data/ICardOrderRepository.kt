/*
 * Declares the card flow's remote calls, each returning an executor typed by its request, result
 * and task kind rather than a finished result. Cashier and order-creation calls use RpcExecutor
 * bound to PaymentTask, while fee and product lookups use RpcExecutor bound to OrderTask. Customer
 * lookup alone goes through OpMpExecutor.
 */
package my.com.dorrevia.transportation.card.data

import my.com.dorrevia.common.internal.mpaascore.MpRequestInfo
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpExecutor
import my.com.dorrevia.common.internal.rpccore.CashierRpcResult
import my.com.dorrevia.common.internal.rpcexpress.RpcExecutor
import my.com.dorrevia.transportation.common.data.source.remote.CashierMainRequest
import my.com.dorrevia.transportation.common.data.source.remote.CashierPayQueryRequest
import my.com.dorrevia.transportation.common.data.source.remote.CashierPayRequest
import my.com.dorrevia.transportation.common.data.source.remote.CreateOrderRequest
import my.com.dorrevia.transportation.common.data.source.remote.CreateOrderResult
import my.com.dorrevia.transportation.common.data.source.remote.GetCustomerRequest
import my.com.dorrevia.transportation.common.data.source.remote.GetCustomerResult
import my.com.dorrevia.transportation.common.data.source.remote.GetOrderFeesRequest
import my.com.dorrevia.transportation.common.data.source.remote.GetOrderFeesResult
import my.com.dorrevia.transportation.common.data.source.remote.OrderTask
import my.com.dorrevia.transportation.common.data.source.remote.PaymentTask
import my.com.dorrevia.transportation.common.data.source.remote.QueryProductRequest
import my.com.dorrevia.transportation.common.data.source.remote.QueryProductResult

interface ICardOrderRepository {
    /**
     * Opens the cashier with a CashierMainRequest and yields a CashierRpcResult under PaymentTask.
     */
    fun cashierMain(req: CashierMainRequest): RpcExecutor<CashierMainRequest, CashierRpcResult, PaymentTask>
    /**
     * Pay shares the CashierRpcResult result type and PaymentTask kind with cashierMain and
     * cashierPayQuery.
     */
    fun cashierPay(req: CashierPayRequest): RpcExecutor<CashierPayRequest, CashierRpcResult, PaymentTask>
    /**
     * Takes only the cashier order id, while the executor's request type is
     * CashierPayQueryRequest, so that request is built from this id rather than passed in.
     */
    fun cashierPayQuery(cashierOrderId: String): RpcExecutor<CashierPayQueryRequest, CashierRpcResult, PaymentTask>
    /**
     * Order creation is grouped under PaymentTask, not OrderTask, unlike the fee and product
     * lookups.
     */
    fun createOrder(req: CreateOrderRequest): RpcExecutor<CreateOrderRequest, CreateOrderResult, PaymentTask>
    /**
     * Its executor's request type is the generic MpRequestInfo, not the GetCustomerRequest passed
     * in.
     */
    fun getCardCustomer(request: GetCustomerRequest): OpMpExecutor<MpRequestInfo, GetCustomerResult>
    /**
     * Fee lookup runs under OrderTask and returns GetOrderFeesResult.
     */
    fun getOrderFees(request: GetOrderFeesRequest): RpcExecutor<GetOrderFeesRequest, GetOrderFeesResult, OrderTask>
    /**
     * Product lookup runs under OrderTask, like getOrderFees.
     */
    fun queryProduct(request: QueryProductRequest): RpcExecutor<QueryProductRequest, QueryProductResult, OrderTask>
}
