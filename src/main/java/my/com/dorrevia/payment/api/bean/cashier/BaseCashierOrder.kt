/*
 * Open serializable base holding an order's amount, merchant order ID, request time and payment
 * details, all strings defaulting to empty.
 */
package my.com.dorrevia.payment.api.bean.cashier

import java.io.Serializable

open class BaseCashierOrder : Serializable {
    var amount: String? = ""
    var merchantOrderId: String? = ""
    var requestDateTime: String? = ""
    var paymentDetails: String? = ""
}
