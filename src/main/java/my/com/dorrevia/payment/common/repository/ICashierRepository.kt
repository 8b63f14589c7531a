/*
 * Declares the suspending steps of a cashier payment, chained by their types: an order is created
 * (regular or Duitnow), its CashierCreateOrderResult feeds startCashierMain, whose
 * CashierMainResult feeds startCashierPay, and payment status is then queried by cashier order id.
 * Every step returns a nullable CashierResultState.
 */
package my.com.dorrevia.payment.common.repository

import my.com.dorrevia.common.internal.rpccore.CashierRpcResult
import my.com.dorrevia.payment.api.bean.cashier.CashierCreateOrderResult
import my.com.dorrevia.payment.api.bean.cashier.CashierOrderModel
import my.com.dorrevia.payment.api.bean.cashier.CashierResultState
import my.com.dorrevia.payment.api.tpa.state.CashierPaymentType

interface ICashierRepository {

    suspend fun createOrder(order: CashierOrderModel): CashierResultState<CashierCreateOrderResult>?

    suspend fun createDuitnowOrder(order: CashierOrderModel): CashierResultState<CashierCreateOrderResult>?

    suspend fun startCashierMain(type: CashierPaymentType, createOrderResult: CashierCreateOrderResult): CashierResultState<CashierMainResult>?

    suspend fun startCashierPay(type: CashierPaymentType, cashierMainResult: CashierMainResult): CashierResultState<CashierPayResult>?

    suspend fun startCashierPayQuery(type: CashierPaymentType, cashierOrderId: String, isVerified3ds: Boolean): CashierResultState<out CashierRpcResult>?

    fun resetNextPayQueryCount()
}
