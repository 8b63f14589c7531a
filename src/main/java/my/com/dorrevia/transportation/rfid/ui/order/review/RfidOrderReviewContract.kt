/*
 * Defines the contract between the RFID order review screen and its presenter. The presenter takes
 * the order details, fees query, payment token and cashier steps, and the view receives one
 * callback for each outcome. Calls that fail report a code and an optional message.
 */
package my.com.dorrevia.transportation.rfid.ui.order.review

import my.com.dorrevia.common.contract.IBase
import my.com.dorrevia.common.internal.rpccore.CashierRpcResult
import my.com.dorrevia.transportation.rfid.data.source.remote.CreateOrderResult
import my.com.dorrevia.transportation.rfid.data.source.remote.GetOrderFeesResult
import my.com.dorrevia.transportation.rfid.data.source.remote.PaymentTokenResult

interface RfidOrderReviewContract {
    interface View : IBase.View {
        /**
         * Fee, token and order creation results each have their own success and error callback.
         */
        fun onGetOrderFeesSuccess(result: GetOrderFeesResult )
        fun onGetOrderFeesError(code: String, message: String?)
        fun onPaymentTokenSuccess(result: PaymentTokenResult)
        fun onPaymentTokenError(code: String, message: String?)
        fun onCreateOrderSuccess(result: CreateOrderResult)
        fun onCreateOrderError(code: String, message: String?)
        fun onCashierMainSuccess(result: CashierRpcResult)
        /**
         * This one error callback serves all three cashier requests.
         */
        fun onCashierRpcError(code: String, message: String?)
        fun onCashierPaySuccess(result: CashierRpcResult)
        fun onCashierPayQuerySuccess(result: CashierRpcResult)
        /**
         * Takes no argument, so the view learns only that the payment query has not finished.
         */
        fun onCashierPayQueryPending()
    }

    interface Presenter : IBase.Presenter<View> {
        /**
         * The quotation id may be null; extParams carries extra key-value fields for the order.
         */
        fun createOrder(accountNo: String, bizProductCode: String, bizServiceProviderCode: String, amount: String, intentCurrencyCode: String, quotationId: String?, extParams: Map<String, String>)
        fun getOrderFees(quantity: Long, productCode: String, serviceProviderCode: String, quotationId: String?)
        fun paymentToken(userId: String, pin: String, serialNumber: String)
        fun cashierMain(bizNo: String, merchantId: String, sign: String, timestamp: String, face2dStatus: String)
        fun cashierPay(cashierOrderId: String, channelIndexes: ArrayList<String>, channelIndex: String, face2dStatus: String)
        fun cashierPayQuery(cashierOrderId: String)
    }
}
