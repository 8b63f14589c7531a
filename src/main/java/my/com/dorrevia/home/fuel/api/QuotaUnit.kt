/*
 * Holds a unit label with its entitled, available, locked and used quota amounts, all as nullable
 * strings defaulting to null.
 */
package my.com.dorrevia.home.fuel.api

import java.io.Serializable

data class QuotaUnit(
    var unit: String? = null,
    var quotaEntitled: String? = null,  //quota
    var quotaAvailable: String? = null, //quota
    var quotaLocked: String? = null, //quota
    var quotaUsed: String? = null   //quota
) : Serializable
