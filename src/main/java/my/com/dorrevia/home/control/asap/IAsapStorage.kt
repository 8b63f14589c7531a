/*
 * Contract for per-account ASAP storage: the audience string, the cached AsapCdpDataInfo list and
 * its freshness.
 */
package my.com.dorrevia.home.control.asap

import my.com.dorrevia.home.bean.AsapCdpDataInfo

interface IAsapStorage {

    fun cacheIsExpired(): Boolean

    fun updateAsapAudience(value: String)

    fun getAsapAudience(): String

    fun getAsapCache(): List<AsapCdpDataInfo>?

    fun saveAsapCache(bannerData: List<AsapCdpDataInfo>)

    fun saveCacheUpdateTime()

}
