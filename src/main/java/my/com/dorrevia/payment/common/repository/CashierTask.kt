/*
 * Declares the signed cashier RPC operations used by the service: order creation, DuitNow order
 * creation, cashier main, cashier pay and pay-result query. Each method is bound through
 * @OperationType to a constant in the companion object and marked with @SignCheck. The two
 * create-order calls return dedicated response beans. Main, pay and query share CashierRpcResult,
 * so callers read their outcome from that common type.
 */
package my.com.dorrevia.payment.common.repository

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck

import my.com.dorrevia.common.internal.rpccore.CashierRpcResult
import my.com.dorrevia.common.internal.rpccore.RpcTask
import my.com.dorrevia.payment.api.bean.cashier.CreateDuitnowOrderRequest

interface CashierTask : RpcTask {

    @OperationType(CREATE_ORDER)
    @SignCheck
    fun createOrder(request: my.com.dorrevia.payment.api.bean.cashier.CreateOrderRequest): CreateOrderResponse

    /**
     * CreateDuitnow order
     */
    @OperationType(CREATE_DUITNOW_ORDER)
    @SignCheck
    fun createDuitnowOrder(request: CreateDuitnowOrderRequest): CreateDuitnowOrderResponse

    @OperationType(CASHIER_MAIN)
    @SignCheck
    fun cashierMain(request: CashierMainRequest?): CashierRpcResult


    @OperationType(CASHIER_PAY)
    @SignCheck
    fun cashierPay(request: CashierPayRequest?): CashierRpcResult

    /**
     * sme 支付结果查询接口
     */
    @OperationType(CASHIER_PAY_QUERY)
    @SignCheck
    fun cashierPayQuery(request: CashierPayQueryRequest?): CashierRpcResult


    companion object{
        const val CASHIER_MAIN = "sellania.mobilewallet.cashier.main"

        const val CASHIER_PAY = "sellania.mobilewallet.cashier.pay"

        const val CASHIER_PAY_QUERY = "sellania.mobilewallet.cashier.pay.query"

        /**
         * Plain order creation uses an operation name outside the cashier operation prefix shared
         * by the other calls.
         */
        const val CREATE_ORDER = "com.abl.create.order"

        /**
         * CreateDuitnow order
         */
        const val CREATE_DUITNOW_ORDER = "ap.tngdwallet.biz.apacquire.order.create"
    }

}
