/*
 * Serializable tier record: three integer limits that default to zero, plus the names of the
 * neighbouring tiers.
 */
package my.com.dorrevia.user.rpc

import java.io.Serializable

class TierProductsItem : Serializable {
    var monthly_limit: Int = 0
    var next_tier: String? = null
    var previous_tier: String? = null
    var wallet_limit: Int = 0
    var yearly_limit: Int = 0
}
