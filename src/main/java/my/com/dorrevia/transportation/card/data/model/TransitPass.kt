/*
 * Mutable, Serializable record for one pass listed on a TransitCard; every field is nullable and
 * starts null.
 */
package my.com.dorrevia.transportation.card.data.model

import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable

@StabilityInferred(parameters = 0)
class TransitPass : Serializable {
    var tId: String? = null
    var spId: String? = null
    var productState: Int? = null
    var lrtCounterTime: String? = null
    var busCounterTime: String? = null
    var expiryDate: String? = null
    var serviceType: String? = null
    /**
     * One Int serves as either a period or a trip count; nothing in this class marks which.
     */
    var periodOrTripCount: Int? = null
    var isFlexi: Boolean? = null
    var arFlag: Boolean? = null
    var isDtc: Boolean? = null
}
