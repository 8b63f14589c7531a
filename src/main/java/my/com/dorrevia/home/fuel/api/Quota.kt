/*
 * Quota for one SKU code: its units and an expiry time, all nullable.
 */
package my.com.dorrevia.home.fuel.api

import java.io.Serializable

data class Quota(
    var quotaUnits: List<QuotaUnit>? = null,
    var skuCode: String? = null,
    var expiredTime: String? = null
) : Serializable
