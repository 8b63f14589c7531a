/*
 * Serializable merchant record holding nullable identity, contact and status fields plus its list
 * of outlets.
 */
package my.com.dorrevia.user.rpc

import java.io.Serializable

class MerchantModel : Serializable {

    var id: String? = null
    var name: String? = null
    var officialName: String? = null
    var primaryEmail: String? = null
    var externalId: String? = null
    var status: String? = null
    var outlets: List<OutletModel>? = null
}
