/*
 * A serializable card token record whose fields all start null; country and the two auto-reload
 * fields are typed Any, so callers must check their runtime type.
 */
package my.com.dorrevia.funding.reload.autoreload.model

import java.io.Serializable

class PaymentToken : Serializable {
    var tokenId: String? = null
    var ccName:String? = null
    var ccNo : String? = null
    var cardType : String? = null
    var country : Any? =null
    var issuerBank:String? = null
    var cardIssuerCountry:String? = null
    var paymentType: String? = null
    var availableForAr: Any? = null
    var inUsedForAr: Any? = null
}
