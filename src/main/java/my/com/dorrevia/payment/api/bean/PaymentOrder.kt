/*
 * A serializable order. extendInfo is a nullable map whose values may also be null.
 */
package my.com.dorrevia.payment.api.bean

import java.io.Serializable

class PaymentOrder : Serializable {
    var merchantOrderId: String? = ""
    var extendInfo: Map<String, Any?>? = null
    var amount: String? = ""
    var requestDateTime: String? = ""
    var paymentDetails: String? = ""
}
