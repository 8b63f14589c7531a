/*
 * Declares the blocking RPC interface that PaymentApiImpl proxies, binding each method to an
 * operation-type string and marking each one with SignCheck.
 */
package my.com.dorrevia.funding.transfers.pages.biztraders.pay.rpc

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck
import my.com.dorrevia.common.internal.rpccore.CashierRpcResult
import my.com.dorrevia.common.internal.rpccore.RpcTask

private const val CASHIER_MAIN = "sellania.mobilewallet.cashier.main"
private const val CASHIER_PAY = "sellania.mobilewallet.cashier.pay"
private const val CASHIER_PAY_QUERY = "sellania.mobilewallet.cashier.pay.query"

interface PaymentTask : RpcTask {
    /**
     * Each method takes one request type and returns a CashierRpcResult, using one of the three
     * constants above as its operation type.
     */
    @OperationType(CASHIER_MAIN)
    @SignCheck
    fun cashierMain(request: CashierMainRequest): CashierRpcResult

    @OperationType(CASHIER_PAY)
    @SignCheck
    fun cashierPay(request: CashierPayRequest): CashierRpcResult

    @OperationType(CASHIER_PAY_QUERY)
    @SignCheck
    fun cashierPayQuery(request: CashierPayQueryRequest): CashierRpcResult
}
