/*
 * Declares the remote payment operations, binding each method to an operation-type string through
 * @OperationType and marking it with @SignCheck. PaymentRemoteDataSource finds these methods by
 * reflection using their result and request types, so each signature must stay distinct.
 */
package my.com.dorrevia.transportation.common.data.source.remote

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck

import my.com.dorrevia.common.internal.rpccore.CashierRpcResult

interface PaymentTask : TransportationTask {

    companion object {
        private const val OP_CASHIER_MAIN = "sellania.mobilewallet.cashier.main"
        private const val OP_CASHIER_PAY = "sellania.mobilewallet.cashier.pay"
        private const val OP_CASHIER_PAY_QUERY = "sellania.mobilewallet.cashier.pay.query"

        private const val OP_PAYMENT_TOKEN = "com.abl.wallet.payment.token.request";

        private const val OP_CREATE_ORDER = "ap.tngdwallet.biz.bill.order.create"

        /**
         * operation types that run in mock mode.
         */
        fun mockList(): List<String> {
            // Lists only the cashier main operation, so none of the other operations declared here
            // appear in this list.
            return listOf(
                OP_CASHIER_MAIN
            )
        }
    }

    @OperationType(OP_CASHIER_MAIN)
    @SignCheck
    fun cashierMain(request: CashierMainRequest): CashierRpcResult

    @OperationType(OP_CASHIER_PAY)
    @SignCheck
    fun cashierPay(request: CashierPayRequest): CashierRpcResult

    @OperationType(OP_CASHIER_PAY_QUERY)
    @SignCheck
    fun cashierPayQuery(request: CashierPayQueryRequest): CashierRpcResult

    @OperationType(OP_CREATE_ORDER)
    @SignCheck
    fun createOrder(request: CreateOrderRequest): CreateOrderResult

    @OperationType(OP_PAYMENT_TOKEN)
    @SignCheck
    fun paymentToken(request: PaymentTokenRequest): PaymentTokenResult
}
