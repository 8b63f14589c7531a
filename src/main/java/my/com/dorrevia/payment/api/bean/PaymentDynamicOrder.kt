/*
 * A serializable dynamic order that nests a PaymentOrder alongside its own amount, merchant and
 * scan fields.
 */
package my.com.dorrevia.payment.api.bean

import java.io.Serializable

class PaymentDynamicOrder : Serializable {
    var merchantOrderId: String? = ""
    /**
     * A non-null String, unlike the other string fields, so null can't be assigned.
     */
    var amount = ""
    var requestDateTime: String? = ""
    var paymentDetails: String? = ""
    var paymentOrder: PaymentOrder? = null
    var extendInfo: String? = ""
    var bizType: String? = ""
    var userId: String? = ""
    var merchantId: String? = ""
    var scanType: String? = ""
    var isPaymentLink = false
}
