/*
 * Serializable holder for a payee's mobile number, name, user id and country code.
 */
package my.com.dorrevia.funding.transfer.model

import java.io.Serializable

class PayeeInfo : Serializable {
    var mobileNo: String? = null
    var userName: String? = null
    var userId: String? = null
    var countryCode: String? = null
}
