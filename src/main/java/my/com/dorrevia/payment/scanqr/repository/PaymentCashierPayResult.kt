/*
 * Serializable holder for a cashier pay response, with success, verification method, security id,
 * error fields and raw attributes.
 */
package my.com.dorrevia.payment.scanqr.repository

import java.io.Serializable

class PaymentCashierPayResult : Serializable {

    var attributes: Map<String, Any?>? = null
    var success = false
    var verificationMethod: String? = ""
    var result: String? = ""
    var securityId: String? = ""
    var errorTitle: String? = ""
    var errorMessage: String? = ""
    var errorCode: String? = ""
}
