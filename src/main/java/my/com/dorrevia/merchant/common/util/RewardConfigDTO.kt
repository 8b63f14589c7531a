/*
 * Mutable holder for the reward type and text decoded from JSON. Either may be null.
 */
package my.com.dorrevia.merchant.common.util

import java.io.Serializable

class RewardConfigDTO : Serializable {
    var type: String? = null
    var text: String? = null
}
