/*
 * Cashier order that adds a map of extra info and converts itself into an SmeCashierOrder.
 */
package my.com.dorrevia.payment.api.bean.cashier

import my.com.dorrevia.common.util.toJson

class CashierOrder : BaseCashierOrder() {
    var extendInfo: Map<String, Any>? = null
    /**
     * Copies the four base fields as they are and serializes extendInfo to a JSON string. A null
     * map stays null rather than becoming an empty object.
     */
    fun toSmeCashierOrder(): SmeCashierOrder {
        return SmeCashierOrder().apply {
            amount = this@CashierOrder.amount
            merchantOrderId = this@CashierOrder.merchantOrderId
            requestDateTime = this@CashierOrder.requestDateTime
            paymentDetails = this@CashierOrder.paymentDetails
            extendInfo = this@CashierOrder.extendInfo?.let {
                it.toJson()
            }
        }
    }
}
