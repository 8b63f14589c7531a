/*
 * Serializable outlet of a merchant, listed in MerchantModel.outlets; all fields default to null.
 */
package my.com.dorrevia.ewallet.h5.merchant.response

import java.io.Serializable

class OutletModel:Serializable {
    var outletName: String? = null
    var externalId: String? = null
    var location: String? = null
    var id: String? = null
}
