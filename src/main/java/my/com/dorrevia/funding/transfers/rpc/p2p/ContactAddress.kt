package my.com.dorrevia.funding.transfers.rpc.p2p

import java.io.Serializable

/**
 * The address the server holds for the user; any part may be missing.
 */
class ContactAddress : Serializable {
    var country: String? = null
    var province: String? = null
    var city: String? = null
    var address1: String? = null
    var address2: String? = null
    var zipCode: String? = null

    override fun toString(): String {
        return "ContactAddress(country=$country, province=$province, city=$city, address1=$address1, address2=$address2, zipCode=$zipCode)"
    }
}
