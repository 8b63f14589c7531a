/*
 * A serializable pay result. Its string fields start as empty strings rather than null, attributes
 * starts as null, and success starts as false.
 */
package my.com.dorrevia.payment.common.repository

import java.io.Serializable

class CashierPayResult : Serializable {
    var verificationMethod: String? = ""
    var result: String? = ""
    var securityId: String? = ""
    var errorTitle: String? = ""
    var errorMessage: String? = ""
    var errorCode: String? = ""
    var attributes: Map<String, Any>? = null
    var success: Boolean = false
}
