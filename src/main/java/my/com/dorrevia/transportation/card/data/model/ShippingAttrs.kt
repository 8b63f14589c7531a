/*
 * Holds shipping settings that fastjson maps from JSON, kept Serializable.
 */
package my.com.dorrevia.transportation.card.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

@StabilityInferred(parameters = 0)
class ShippingAttrs : Serializable {
    var trackingPrefix: String? = null

    /**
     * fastjson reads and writes this property under the JSON key regexpr.
     */
    @JSONField(name = "regexpr")
    var regExpr: String? = null
    /**
     * Stays 0 when the JSON omits it.
     */
    var slaDelivery: Int = 0
}
