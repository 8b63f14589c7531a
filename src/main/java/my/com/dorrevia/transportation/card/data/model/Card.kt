/*
 * Mutable, Serializable card record whose fields all have defaults, so it can be created empty and
 * filled in afterwards.
 */
package my.com.dorrevia.transportation.card.data.model

import java.io.Serializable

class Card : Serializable {
    /**
     * Whole cents, zero until set, alongside the nullable string balance.
     */
    var balanceInCent: Int = 0
    var balance: String? = null
    var expiryDate: String? = null
    var name: String? = null
    var mfgNo: String? = null
    var linkedDateTime: String? = null
    var status: String? = null
    var cardType: String? = null
    var hasDebt: Boolean? = null
    var payDirectEnabled: Boolean? = null
    var lastBalanceUpdateTime: String? = null
}
