/*
 * Implements the order data source by building executors for the remote operations declared in
 * OrderTask. Customer, payment and MGM calls are delegated to injected sources. Order-list calls
 * pass the caller's request straight to an OpMp executor, while fee and product calls rebuild the
 * request inside an RPC executor.
 */
package my.com.dorrevia.transportation.common.data.source.remote

import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.transportation.card.data.source.remote.GetCardOrderListResult
import my.com.dorrevia.transportation.common.data.source.OrderDataSource

/**
 * Each defaulted delegate is built with the same mock as the base class; passing a delegate
 * explicitly replaces that default.
 */
open class OrderRemoteDataSource(
    mock: Mock? = null,
    private val customerDataSource: CustomerDataSource = CustomerRemoteDataSource(mock),
    private val paymentDataSource: PaymentDataSource = PaymentRemoteDataSource(mock),
    private val mgmDataSource: MgmDataSource = MgmRemoteDataSource(mock)
) : TransportationRemoteDataSource(mock),
    OrderDataSource,
    CustomerDataSource by customerDataSource,
    PaymentDataSource by paymentDataSource,
    MgmDataSource by mgmDataSource {
    /**
     * The caller's request object is sent unchanged, unlike getOrderFees.
     */
    override fun getCardOrderList(request: GetOrderListRequest) =
        provideOpMpExecutor(request, GetCardOrderListResult::class.java, OrderTask::class.java)

    // Copies the caller's values into a freshly created request instance
    override fun getOrderFees(request: GetOrderFeesRequest) =
        provideRpcExecutor<GetOrderFeesRequest, GetOrderFeesResult, OrderTask> {
            quantity = request.quantity
            productCode = request.productCode
            serviceProviderCode = request.serviceProviderCode
            quotationId = request.quotationId
            requestId = request.requestId
            extParams = request.extParams
        }

    override fun getRfidOrderList(request: GetRfidOrderListRequest) =
        provideOpMpExecutor(request, GetRfidOrderListResult::class.java, OrderTask::class.java)

    override fun queryProduct(request: QueryProductRequest) =
        provideRpcExecutor<QueryProductRequest, QueryProductResult, OrderTask> {
            serviceProviderCode = request.serviceProviderCode
        }
}
