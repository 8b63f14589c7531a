/*
 * Declares a cashier contract that exposes state and view events as read-only LiveData whose
 * values may be null, and takes payment commands that return nothing.
 */
package my.com.dorrevia.payment.api.viewmodel

import androidx.lifecycle.LiveData
import my.com.dorrevia.payment.api.bean.cashier.CashierCreateOrderResult
import my.com.dorrevia.payment.api.bean.cashier.CashierStateEvent
import my.com.dorrevia.payment.api.bean.cashier.CashierViewEvent
import my.com.dorrevia.payment.api.tpa.state.CashierPaymentType

interface INearMeCashierViewModel {
    fun getCashierState() : LiveData<CashierStateEvent?>
    fun getCashierViewEvent() : LiveData<CashierViewEvent?>
    fun startCashierQueryAfterVerify3ds(type: CashierPaymentType,cashierOrderId:String)
    fun startPayment(type: CashierPaymentType, createOrderResult: CashierCreateOrderResult)
    /**
     * Takes no arguments, unlike startCashierQueryAfterVerify3ds, which needs the payment type and
     * order id.
     */
    fun verify3dsFailed()
}
