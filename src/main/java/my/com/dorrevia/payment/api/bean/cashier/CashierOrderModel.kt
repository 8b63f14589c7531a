/*
 * Serializable wrapper pairing a cashier order with user and merchant IDs, with both IDs
 * defaulting to empty.
 */
package my.com.dorrevia.payment.api.bean.cashier

import java.io.Serializable

class CashierOrderModel : Serializable {
    var paymentOrder: CashierOrder? = null
    var userId: String? = ""
    var merchantId: String? = ""
}
