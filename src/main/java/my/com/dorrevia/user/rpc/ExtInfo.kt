/*
 * Serializable settings with length bounds defaulting to 4 and 15, a default flag and an optional
 * phoneDef.
 */
package my.com.dorrevia.user.rpc

import java.io.Serializable

class ExtInfo : Serializable {
    var defaultFlag: Boolean = false

    var minLength: Int = 4

    var maxLength: Int = 15

    var phoneDef: String? = null
}
