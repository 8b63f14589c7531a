/*
 * Serializable record describing one auto-debit authorization entry; every field is nullable, so
 * readers must handle absent values.
 */
package my.com.dorrevia.user.rpc

import java.io.Serializable

class AutoDebitInfo: Serializable {
    var merchantId: String? = null
    var subMerchantId: String? = null
    var acMerchant: Boolean? = null
    var transactionNote: String? = null
    var authId: String? = null
    var status: String? = null
    var signTime: Long? = null
    var extInfo: String? = null
    var subMerchantName: String? = null
}
