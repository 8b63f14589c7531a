/*
 * Mutable, Serializable card snapshot whose fields all start null, so readers must handle absent
 * values.
 */
package my.com.dorrevia.transportation.card.data.model

import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable

@StabilityInferred(parameters = 0)
class TransitCard:Serializable {
    var cardNumber:String?=null
    var cardStatus:Int?=null
    var mfgNumber:String?=null
    /**
     * Balance and expiry date are kept as strings, not parsed numbers or dates.
     */
    var balance:String?=null
    var expiryDate:String?=null
    var transitPasses:List<TransitPass>?=null
    var userCategory:String?=null
}
