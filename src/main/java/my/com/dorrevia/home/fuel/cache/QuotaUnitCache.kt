/*
 * Serializable holder of one unit's quota figures, each kept as a nullable string.
 */
package my.com.dorrevia.home.fuel.cache

import java.io.Serializable

class QuotaUnitCache : Serializable {
    var quotaAvailable: String? = null
    var quotaEntitled: String? = null
    var quotaLocked: String? = null
    var quotaUsed: String? = null
    var unit: String? = null
}
