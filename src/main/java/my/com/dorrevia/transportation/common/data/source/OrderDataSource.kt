/*
 * Declares the order-side data contract. It merges the empty TransportationDataSource marker with
 * CustomerDataSource, PaymentDataSource and MgmDataSource into one interface, then adds four order
 * calls. Each call hands back an executor, not the result itself. The executor is typed by its
 * request and result and, for the RPC calls, by a task type.
 */
package my.com.dorrevia.transportation.common.data.source

import my.com.dorrevia.common.internal.mpaascore.MpRequestInfo
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpExecutor
import my.com.dorrevia.common.internal.rpcexpress.RpcExecutor
import my.com.dorrevia.transportation.card.data.source.remote.GetCardOrderListResult
import my.com.dorrevia.transportation.common.data.source.remote.CustomerDataSource
import my.com.dorrevia.transportation.common.data.source.remote.GetOrderFeesRequest
import my.com.dorrevia.transportation.common.data.source.remote.GetOrderFeesResult
import my.com.dorrevia.transportation.common.data.source.remote.GetOrderListRequest
import my.com.dorrevia.transportation.common.data.source.remote.GetRfidOrderListRequest
import my.com.dorrevia.transportation.common.data.source.remote.GetRfidOrderListResult
import my.com.dorrevia.transportation.common.data.source.remote.MgmDataSource
import my.com.dorrevia.transportation.common.data.source.remote.OrderTask
import my.com.dorrevia.transportation.common.data.source.remote.PaymentDataSource
import my.com.dorrevia.transportation.common.data.source.remote.QueryProductRequest
import my.com.dorrevia.transportation.common.data.source.remote.QueryProductResult

interface OrderDataSource : TransportationDataSource,
    CustomerDataSource,
    PaymentDataSource,
    MgmDataSource
{
    // The executor is typed on MpRequestInfo, not on the GetOrderListRequest passed in.
    fun getCardOrderList(request: GetOrderListRequest): OpMpExecutor<MpRequestInfo, GetCardOrderListResult>
    // Fees and product queries use the RPC executor. It is typed with the same request class as
    // the argument, and OrderTask is its task type.
    fun getOrderFees(request: GetOrderFeesRequest): RpcExecutor<GetOrderFeesRequest, GetOrderFeesResult, OrderTask>
    fun queryProduct(request: QueryProductRequest): RpcExecutor<QueryProductRequest, QueryProductResult, OrderTask>
    // Mirrors getCardOrderList, but with RFID request and result types of its own.
    fun getRfidOrderList(request: GetRfidOrderListRequest): OpMpExecutor<MpRequestInfo, GetRfidOrderListResult>
}
