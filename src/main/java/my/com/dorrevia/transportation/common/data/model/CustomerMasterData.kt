/*
 * Serializable name and code pair; both start as empty strings, not null.
 */
package my.com.dorrevia.transportation.common.data.model

import java.io.Serializable

class CustomerMasterData : Serializable {
    var name: String = ""
    var code: String = ""
}
