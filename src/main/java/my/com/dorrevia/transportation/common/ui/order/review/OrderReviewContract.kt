/*
 * Defines the two sides of the order review screen: a Presenter that issues remote calls and a
 * View that receives their outcomes. The Presenter's methods line up by name with View callbacks:
 * fees, order creation and payment token each have a success and an error method. The three
 * cashier calls share one error callback. Order storage is reached through the Presenter rather
 * than held by the View.
 */
package my.com.dorrevia.transportation.common.ui.order.review

import my.com.dorrevia.common.contract.IBase
import my.com.dorrevia.common.internal.rpccore.CashierRpcResult
import my.com.dorrevia.transportation.common.data.model.OrderReviewCashierMain
import my.com.dorrevia.transportation.common.data.model.OrderReviewCashierPay
import my.com.dorrevia.transportation.common.data.source.OrderStorage
import my.com.dorrevia.transportation.common.data.source.remote.CreateOrderResult
import my.com.dorrevia.transportation.common.data.source.remote.GetOrderFeesResult
import my.com.dorrevia.transportation.common.data.source.remote.PaymentTokenResult

interface OrderReviewContract {

  interface View : IBase.View {
    fun onCashierMainSuccess(result: CashierRpcResult)

    fun onCashierPaySuccess(result: CashierRpcResult)

    /**
     * Separate from success and error, so a pay query that has not settled can be told apart from
     * a finished one.
     */
    fun onCashierPayQueryPending()

    fun onCashierPayQuerySuccess(result: CashierRpcResult)

    /**
     * The flag is false unless the caller sets it, so only a pay query error needs to pass true to
     * be handled apart from cashier main and cashier pay errors.
     */
    fun onCashierRpcError(code: String, message: String?, title: String?, isCashierPayQuery: Boolean = false)

    fun onCreateOrderSuccess(result: CreateOrderResult)

    fun onCreateOrderError(code: String, message: String?)

    fun onGetOrderFeesSuccess(result: GetOrderFeesResult)

    fun onGetOrderFeesError(code: String, message: String?)

    fun onPaymentTokenSuccess(result: PaymentTokenResult)

    fun onPaymentTokenError(code: String, message: String?)
  }

  interface Presenter : IBase.Presenter<View> {
    fun storage(): OrderStorage

    /**
     * quotationId may be null when no earlier quotation is known.
     */
    fun rpcGetOrderFees(quantity: Long, productCode: String, serviceProviderCode: String,
                        quotationId: String?)

    /**
     * Reports completion through onFinish rather than through a View callback, so the caller
     * decides what follows.
     */
    fun rpcApplyReferralCode(referralCode: String, onFinish: () -> Unit)

    fun rpcCreateOrder(accountNo: String,
                       bizProductCode: String,
                       bizServiceProviderCode: String,
                       amount: String,
                       intentCurrencyCode: String,
                       quotationId: String?,
                       extParams: Map<String, String>)

    fun rpcPaymentToken(userId: String, pin: String, serialNumber: String)

    fun rpcCashierMain(cashierMain: OrderReviewCashierMain)

    fun rpcCashierPay(cashierPay: OrderReviewCashierPay)

    fun rpcCashierPayQuery(cashierOrderId: String)
  }
}
