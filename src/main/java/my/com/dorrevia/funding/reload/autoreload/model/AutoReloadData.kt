/*
 * Mutable, serializable auto-reload settings, which start disabled, with zero amounts and null
 * tokens.
 */
package my.com.dorrevia.funding.reload.autoreload.model

import java.io.Serializable

class AutoReloadData : Serializable {
    var enabled = false
    var thresholdAmount = 0
    var reloadAmount = 0
    var tokenId:String? = null
    var paymentToken: PaymentToken? = null
    var requiredCardOwnership: Boolean = false
}
