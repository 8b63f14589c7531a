/*
 * Serializable holder of five nullable string fields, each starting as an empty string rather than
 * null.
 */
package my.com.dorrevia.payment.common.repository

import java.io.Serializable

class SmeOrder : Serializable{

    var acquirementId: String? = ""
    var checkoutTimeStamp: String? = ""
    var checkoutSignature: String? = ""
    var merchantOrderId: String? = ""
    var extendInfo: String? = ""
}
