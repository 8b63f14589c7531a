/*
 * Serializable holder of aud, iss and scope values; aud and scope start with fixed defaults, while
 * iss starts null.
 */
package my.com.dorrevia.ewallet.router

import java.io.Serializable

class Payload : Serializable {
    var aud: String = "mobilesvc"

    var iss: String? = null

    var scope: String = "ENTRY_POINTS"
}
