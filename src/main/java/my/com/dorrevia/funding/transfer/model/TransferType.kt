/*
 * Serializable transfer type; reading displayText before it is assigned throws
 * UninitializedPropertyAccessException.
 */
package my.com.dorrevia.funding.transfer.model

import java.io.Serializable

class TransferType : Serializable {
    var languageKey: String? = null
    lateinit var displayText: String
    var code: String? = null
    var defaultName: String? = null
}
