/*
 * Serializable price component; value and percent default to 0 and visible to true, unlike
 * OrderFee, which starts hidden.
 */
package my.com.dorrevia.transportation.common.data.model

import java.io.Serializable

class OrderPrice : Serializable {
    var type: String? = null
    var value: Long = 0
    var percent: Long = 0
    var target: String? = null
    var visible = true

    companion object {
        const val TYPE_PERCENTAGE: String = "PERCENTAGE"
        const val TYPE_ABSOLUTE: String = "ABSOLUTE"
    }
}
