package my.com.dorrevia.funding.transfers.rpc.p2p

import java.io.Serializable

/**
 * Who receives and signs for a biz-trader order: the store and receiver names, e-mail and mobile
 * number of the user placing it.
 */
class ContactInfo : Serializable {
    var storeName: String? = null
    var receiverName: String? = null
    var email: String? = null
    var mobileNo: String? = null
}
