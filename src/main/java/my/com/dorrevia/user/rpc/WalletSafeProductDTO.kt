/*
 * One purchased-insurance entry, holding bizType and its effective and expiry dates as strings.
 */
package my.com.dorrevia.user.rpc

import java.io.Serializable

class WalletSafeProductDTO : Serializable {
    var bizType: String? = null
    var effectiveDate: String? = null
    var expiryDate: String? = null
}
