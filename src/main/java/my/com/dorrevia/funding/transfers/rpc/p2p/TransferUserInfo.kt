/*
 * Holds one user's transfer identity: login ID, account number, name, mobile number and country
 * code, all nullable.
 */
package my.com.dorrevia.funding.transfers.rpc.p2p

import java.io.Serializable

class TransferUserInfo : Serializable {
    var loginId: String? = null
    var accountNumber: String? = null
    var name: String? = null
    var mobileNumber: String? = null
    var countryCode: String? = null
}
