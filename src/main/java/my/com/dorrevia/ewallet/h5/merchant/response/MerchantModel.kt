/*
 * Serializable merchant record inside a session context. Every field is nullable and defaults to
 * null, and outlets may hold null entries.
 */
package my.com.dorrevia.ewallet.h5.merchant.response

import java.io.Serializable

class MerchantModel:Serializable {
    var name: String? = null
    var id: String? = null
    var externalId: String? = null
    var primaryEmail: String? = null
    var status: String? = null
    var officialName: String? = null;
    var outlets: List<OutletModel?>? = null

}
