/*
 * Serializable outlet record with nullable name, location and id fields.
 */
package my.com.dorrevia.user.rpc

import java.io.Serializable

class OutletModel : Serializable {

    var id: String? = null
    var outletName: String? = null
    var location: String? = null
    var externalId: String? = null

}
