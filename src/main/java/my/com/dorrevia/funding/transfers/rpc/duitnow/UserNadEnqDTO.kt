/*
 * Serializable holder of one proxy's status, identifiers and name. The allowedActionType list
 * holds action codes such as VIEW or PORT, which the companion constants name.
 */
package my.com.dorrevia.funding.transfers.rpc.duitnow

import java.io.Serializable

class UserNadEnqDTO : Serializable {
    var proxyStatus: String? = null
    var allowedActionType: List<String>? = null
    var proxyId: String? = null
    var proxyType: String? = null
    var proxyValue: String? = null
    var proxyFinInstId: String? = null
    var proxyName: String? = null
    var regnId: String? = null

    /**
     * Unlike the other fields, it is non-null and starts false.
     */
    var tngdMobileNumberFlag: Boolean = false

    companion object {
        const val ACTION_VIEW = "VIEW"
        const val ACTION_TRANSFER_BANK = "PORT"
        const val ACTION_REGISTER = "NEWR"
        const val ACTION_DEREGISTER = "DEAC"
        const val ACTION_ACTIVATE = "ACTV"
        const val ACTION_SUSPEND = "SUSP"
        const val PROXYNAME_TNGD = "Tngd Wallet"
    }
}
