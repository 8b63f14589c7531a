/*
 * Forwards every order, payment, code and customer call to one wrapped OrderDataSource, which
 * defaults to OrderRemoteDataSource. It returns that source's executor unchanged. Because
 * OrderRepository itself implements OrderDataSource, it fits wherever the interface is expected,
 * and a fake source can be handed to the constructor. The companion keeps one shared instance:
 * getInstance creates it on the first call and then ignores its argument. clearInstance and
 * newInstance let tests replace that instance.
 */
package my.com.dorrevia.transportation.common.data.source

import androidx.annotation.VisibleForTesting
import my.com.dorrevia.common.internal.mpaascore.MpRequestInfo
import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpExecutor
import my.com.dorrevia.common.internal.rpccore.CashierRpcResult
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpcexpress.RpcExecutor
import my.com.dorrevia.transportation.card.data.source.remote.GetCardOrderListResult
import my.com.dorrevia.transportation.common.data.source.remote.ApplyCodeRequest
import my.com.dorrevia.transportation.common.data.source.remote.CashierMainRequest
import my.com.dorrevia.transportation.common.data.source.remote.CashierPayQueryRequest
import my.com.dorrevia.transportation.common.data.source.remote.CashierPayRequest
import my.com.dorrevia.transportation.common.data.source.remote.CreateOrderRequest
import my.com.dorrevia.transportation.common.data.source.remote.CreateOrderResult
import my.com.dorrevia.transportation.common.data.source.remote.GetCustomerRequest
import my.com.dorrevia.transportation.common.data.source.remote.GetCustomerResult
import my.com.dorrevia.transportation.common.data.source.remote.GetOrderFeesRequest
import my.com.dorrevia.transportation.common.data.source.remote.GetOrderFeesResult
import my.com.dorrevia.transportation.common.data.source.remote.GetOrderListRequest
import my.com.dorrevia.transportation.common.data.source.remote.GetRfidCustomerRequest
import my.com.dorrevia.transportation.common.data.source.remote.GetRfidCustomerResult
import my.com.dorrevia.transportation.common.data.source.remote.GetRfidOrderListRequest
import my.com.dorrevia.transportation.common.data.source.remote.GetRfidOrderListResult
import my.com.dorrevia.transportation.common.data.source.remote.MgmTask
import my.com.dorrevia.transportation.common.data.source.remote.OrderRemoteDataSource
import my.com.dorrevia.transportation.common.data.source.remote.OrderTask
import my.com.dorrevia.transportation.common.data.source.remote.PaymentTask
import my.com.dorrevia.transportation.common.data.source.remote.PaymentTokenResult
import my.com.dorrevia.transportation.common.data.source.remote.QueryProductRequest
import my.com.dorrevia.transportation.common.data.source.remote.QueryProductResult
import my.com.dorrevia.transportation.common.data.source.remote.UpdateCustomerRequest
import my.com.dorrevia.transportation.common.data.source.remote.ValidateCodeRequest

/**
 * The constructor is VisibleForTesting, so other callers are meant to use getInstance. The default
 * argument is evaluated on each construction that omits it, so each such construction builds a new
 * OrderRemoteDataSource.
 */
class OrderRepository @VisibleForTesting constructor(
    private val dataSourceRemote: OrderDataSource = OrderRemoteDataSource()
) : TransportationRepository(), OrderDataSource {


    /**
     * Pure delegation: nothing here caches, retries or maps results, so all behaviour comes from
     * the wrapped source.
     */
    override fun getOrderFees(request: GetOrderFeesRequest): RpcExecutor<GetOrderFeesRequest, GetOrderFeesResult, OrderTask> {
        return dataSourceRemote.getOrderFees(request)
    }

    override fun queryProduct(request: QueryProductRequest): RpcExecutor<QueryProductRequest, QueryProductResult, OrderTask> {
        return dataSourceRemote.queryProduct(request)
    }

    override fun getCardOrderList(request: GetOrderListRequest): OpMpExecutor<MpRequestInfo, GetCardOrderListResult> {
        return dataSourceRemote.getCardOrderList(request)
    }

    override fun getRfidOrderList(request: GetRfidOrderListRequest): OpMpExecutor<MpRequestInfo, GetRfidOrderListResult> {
        return dataSourceRemote.getRfidOrderList(request)
    }

    /**
     * create order
     *
     * @param req request
     * @return RpcExecutor<CreateOrderRequest, CreateOrderResult, PaymentTask>
     */
    override fun createOrder(
        req: CreateOrderRequest
    ): RpcExecutor<CreateOrderRequest, CreateOrderResult, PaymentTask> {
        // Typed with PaymentTask, not the OrderTask used by getOrderFees and queryProduct.
        return dataSourceRemote.createOrder(req)
    }

    /**
     * Both code calls return a plain RpcResult and use MgmTask as the task type.
     */
    override fun applyMgmCode(
        request: ApplyCodeRequest
    ): RpcExecutor<ApplyCodeRequest, RpcResult, MgmTask> {
        return dataSourceRemote.applyMgmCode(request)
    }

    override fun validateMgmCode(
        request: ValidateCodeRequest
    ): RpcExecutor<ValidateCodeRequest, RpcResult, MgmTask> {
        return dataSourceRemote.validateMgmCode(request)
    }

    /**
     * Takes only the order id string. The executor's CashierPayQueryRequest type therefore comes
     * from the wrapped source, not from the caller.
     */
    override fun cashierPayQuery(cashierOrderId: String): RpcExecutor<CashierPayQueryRequest, CashierRpcResult, PaymentTask> {
        return dataSourceRemote.cashierPayQuery(cashierOrderId)
    }

    override fun cashierMain(req: CashierMainRequest): RpcExecutor<CashierMainRequest, CashierRpcResult, PaymentTask> {
        return dataSourceRemote.cashierMain(req)
    }

    override fun cashierPay(req: CashierPayRequest): RpcExecutor<CashierPayRequest, CashierRpcResult, PaymentTask> {
        return dataSourceRemote.cashierPay(req)
    }

    override fun paymentToken(
        userId: String, pin: String, serialNumber: String
    ): OpMpExecutor<MpRequestInfo, PaymentTokenResult> {
        // All three parameters are Strings forwarded by position, so swapping them would compile
        // and silently mix up userId, pin and serialNumber.
        return dataSourceRemote.paymentToken(userId, pin, serialNumber)
    }

    /**
     * update TNG+ consent
     */
    override fun updateTngPlusConsent(sessionId:String, loginId: String, programCode: String, tngPlusConsent: String): OpMpExecutor<MpRequestInfo, MpResult> {
        // Four String arguments are forwarded by position in the declared order; the same mix-up
        // risk as in paymentToken applies.
        return dataSourceRemote.updateTngPlusConsent(sessionId,loginId, programCode, tngPlusConsent)
    }

    override fun updateCustomer(request: UpdateCustomerRequest): OpMpExecutor<MpRequestInfo, MpResult> {
        return dataSourceRemote.updateCustomer(request)
    }

    override fun getCardCustomer(request: GetCustomerRequest): OpMpExecutor<MpRequestInfo, GetCustomerResult> {
        // Card and RFID customers use separate request and result types, so each has its own
        // lookup.
        return dataSourceRemote.getCardCustomer(request)
    }

    override fun getRfidCustomer(request: GetRfidCustomerRequest): OpMpExecutor<MpRequestInfo, GetRfidCustomerResult> {
        return dataSourceRemote.getRfidCustomer(request)
    }

    companion object {
        /**
         * Volatile makes a write from the unsynchronized clearInstance visible to threads that
         * later call getInstance.
         */
        @Volatile
        private var INSTANCE: OrderRepository? = null

        @VisibleForTesting
        fun clearInstance() {
            // Only drops the cached reference; code already holding the old repository keeps using
            // it.
            INSTANCE = null
        }

        @VisibleForTesting
        fun newInstance(
            dataSourceRemote: OrderDataSource = OrderRemoteDataSource()
        ): OrderRepository {
            // Clearing first makes getInstance build a new repository around the given source
            // instead of returning the cached one.
            clearInstance()
            return getInstance(dataSourceRemote)
        }


        /**
         * Synchronized on the companion, so two threads racing on the first call cannot each
         * create and publish a different instance.
         */
        @Synchronized
        fun getInstance(
            dataSourceRemote: OrderDataSource = OrderRemoteDataSource()
        ): OrderRepository {
            // Returns the cached instance when one exists and ignores dataSourceRemote. Otherwise
            // it builds one and stores it through apply before returning it. Example:
            // getInstance(a) followed by getInstance(b) returns the same repository, still
            // wrapping a.
            return INSTANCE ?: OrderRepository(
                dataSourceRemote,
            ).apply { INSTANCE = this }
        }

    }
}
