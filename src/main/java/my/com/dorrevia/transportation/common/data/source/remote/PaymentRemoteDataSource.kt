/*
 * Prepares remote payment calls without sending them: cashier main, cashier pay, pay query, order
 * creation and payment token. Each method fills a new request from its arguments, passes the
 * package to the mock hook and returns an executor from RpcExpress or OpMpExpress. For the
 * RpcPackage calls, an invoker is built only if none is set yet, and it calls the matching
 * PaymentTask method by reflection. Because the invoker check runs after addMock, an invoker set
 * by the mock hook is kept and not replaced.
 */
package my.com.dorrevia.transportation.common.data.source.remote

import java.util.UUID

import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.mock.addMock
import my.com.dorrevia.common.internal.mpaascore.MpRequestInfo
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpExecutor
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpExpress
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpPackage
import my.com.dorrevia.common.internal.opmpaasexpress.interceptor.SensitiveInterceptor
import my.com.dorrevia.common.internal.opmpaasexpress.processor.SensitiveProcessor
import my.com.dorrevia.common.internal.rpccore.CashierBusinessVerifyProcessor
import my.com.dorrevia.common.internal.rpccore.CashierRiskVerifyProcessor
import my.com.dorrevia.common.internal.rpccore.CashierRpcResult
import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.internal.rpccore.RpcTask
import my.com.dorrevia.common.internal.rpcexpress.RpcExecutor
import my.com.dorrevia.common.internal.rpcexpress.RpcExpress
import my.com.dorrevia.common.internal.rpcexpress.RpcPackage
import my.com.dorrevia.common.util.findMethod

/**
 * payment remote data source
 */
class PaymentRemoteDataSource(mock: Mock? = null) : TransportationRemoteDataSource(mock),
    PaymentDataSource {

    /**
     * Copies the caller's signing and merchant fields onto a new request rather than sending the
     * caller's own object.
     */
    override fun cashierMain(req: CashierMainRequest): RpcExecutor<CashierMainRequest, CashierRpcResult, PaymentTask> {
        val rp = RpcPackage(CashierMainRequest::class.java.newInstance(), CashierRpcResult::class.java, PaymentTask::class.java)
        rp.request.sign = req.sign
        rp.request.bizNo = req.bizNo
        rp.request.merchantId = req.merchantId
        rp.request.timeStamp = req.timeStamp
        // Built as JSON text from bizNo and merchantId, e.g. bizNo B1 and merchantId M9 give
        // {"bizNo":"B1","merchantId":"M9"}; a null value becomes the text null inside the quotes.
        rp.request.externalInfo = "{\"bizNo\":\"${req.bizNo}\",\"merchantId\":\"${req.merchantId}\"}"
        rp.request.extParams = req.extParams

        // Cashier main gets the business verify step; cashier pay gets the risk one, and the query
        // and order calls get none.
        rp.verifyProcessor = CashierBusinessVerifyProcessor()

        mock.addMock(rp)
        if(!rp.invokerInitialized) {
            // The result type and request type passed here match only cashierMain among
            // PaymentTask's own methods, so each request type must stay unique to one method.
            val method = findMethod(PaymentTask::class.java, CashierRpcResult::class.java, CashierMainRequest::class.java)
            // The lambda takes the base RpcTask and RpcRequest types and casts the reflective
            // result back to the concrete result class.
            rp.invoker = { service: RpcTask, request: RpcRequest ->
                method!!.invoke(service,request) as CashierRpcResult
            }
        }

        // Returns an executor around the package, so the remote call happens only when the caller
        // runs it.
        return RpcExpress.pack(rp)
    }

    override fun cashierPay(req: CashierPayRequest): RpcExecutor<CashierPayRequest, CashierRpcResult, PaymentTask> {
        val rp = RpcPackage(CashierPayRequest::class.java.newInstance(), CashierRpcResult::class.java, PaymentTask::class.java)
        rp.request.cashierOrderId = req.cashierOrderId
        // Both the list of channel indexes and the single chosen index are passed on as given.
        rp.request.channelIndexes = req.channelIndexes
        rp.request.channelIndex = req.channelIndex
        rp.request.extParams = req.extParams

        rp.verifyProcessor = CashierRiskVerifyProcessor()

        mock.addMock(rp)
        if(!rp.invokerInitialized) {
            val method = findMethod(PaymentTask::class.java, CashierRpcResult::class.java, CashierPayRequest::class.java)
            rp.invoker = { service: RpcTask, request: RpcRequest ->
                method!!.invoke(service,request) as CashierRpcResult
            }
        }

        return RpcExpress.pack(rp)
    }

    /**
     * Needs only the cashier order id, so it builds the request from that string alone.
     */
    override fun cashierPayQuery(cashierOrderId: String): RpcExecutor<CashierPayQueryRequest, CashierRpcResult, PaymentTask> {
        val rp = RpcPackage(CashierPayQueryRequest::class.java.newInstance(), CashierRpcResult::class.java, PaymentTask::class.java)
        rp.request.cashierOrderId = cashierOrderId

        mock.addMock(rp)
        if(!rp.invokerInitialized) {
            val method = findMethod(PaymentTask::class.java, CashierRpcResult::class.java, CashierPayQueryRequest::class.java)
            rp.invoker = { service: RpcTask, request: RpcRequest ->
                method!!.invoke(service,request) as CashierRpcResult
            }
        }

        return RpcExpress.pack(rp)
    }

    override fun createOrder(req: CreateOrderRequest): RpcExecutor<CreateOrderRequest, CreateOrderResult, PaymentTask> {
        val rp = RpcPackage(CreateOrderRequest::class.java.newInstance(), CreateOrderResult::class.java, PaymentTask::class.java)

        // A new random id is made on each call, so two calls with the same arguments carry
        // different request ids.
        rp.request.requestId = UUID.randomUUID().toString()
        rp.request.accountNo = req.accountNo
        rp.request.bizProductCode = req.bizProductCode
        rp.request.bizServiceProviderCode = req.bizServiceProviderCode
        rp.request.amount = req.amount
        rp.request.intentCurrencyCode = req.intentCurrencyCode
        rp.request.quotationId = req.quotationId
        rp.request.extParams = req.extParams

        mock.addMock(rp)
        if(!rp.invokerInitialized) {
            val method = findMethod(PaymentTask::class.java, CreateOrderResult::class.java, CreateOrderRequest::class.java)
            rp.invoker = { service: RpcTask, request: RpcRequest ->
                method!!.invoke(service,request) as CreateOrderResult
            }
        }

        return RpcExpress.pack(rp)
    }

    /**
     * Uses the OpMpPackage path, which sets no reflective invoker here and returns an OpMpExecutor
     * instead.
     */
    override fun paymentToken(
        userId: String,
        pin: String,
        serialNumber: String
    ): OpMpExecutor<MpRequestInfo, PaymentTokenResult> {
        val request = PaymentTokenRequest()
        request.userId = userId
        request.pin = pin
        request.serialNumber = serialNumber
        val omp =
            OpMpPackage<MpRequestInfo, PaymentTokenResult>(request, PaymentTokenResult::class.java, PaymentTask::class.java)
        // The interceptor is added before addMock, so the package that reaches the mock hook
        // already carries it.
        omp.addInterceptor(SensitiveInterceptor(SensitiveProcessor()))
        mock.addMock(omp)

        return OpMpExpress.pack(omp)
    }
}
