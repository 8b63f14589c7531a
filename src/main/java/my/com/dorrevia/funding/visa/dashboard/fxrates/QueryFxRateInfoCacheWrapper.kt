/*
 * Serializable holder that pairs FX rate info with the time it was stored; both fields start as
 * null.
 */
package my.com.dorrevia.funding.visa.dashboard.fxrates

import java.io.Serializable
import my.com.dorrevia.funding.visa.QueryFxRateInfo

class QueryFxRateInfoCacheWrapper : Serializable {
    var fxRateInfo: QueryFxRateInfo? = null
    var lastUpdatedTimestamp: Long? = null
}
