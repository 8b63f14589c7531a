/*
 * Serializable holder for a link's expiry date and status, with enforceEkyc false unless set.
 */
package my.com.dorrevia.user.rpc

import java.io.Serializable

class RelLinkDTO : Serializable {
    var expireDate: String? = null
    var linkStatus: String? = null
    var enforceEkyc = false
}
