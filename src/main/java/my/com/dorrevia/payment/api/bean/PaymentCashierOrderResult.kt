/*
 * Holds cashier order and checkout signature data. Every field is a nullable string that starts
 * empty, not null.
 */
package my.com.dorrevia.payment.api.bean

import java.io.Serializable

class PaymentCashierOrderResult : Serializable {
    var merchantOrderId: String? = ""
    var acquirementId: String? = ""
    var merchantName: String? = ""
    var checkoutTimeStamp: String? = ""
    var checkoutSignature: String? = ""
    var extendInfo: String? = ""
    var aPlusMerchantId: String? = ""
}
