/*
 * Contract for theme JSON storage: a cached read, a suspending remote read, cache writes, a
 * timestamp and clearing.
 */
package my.com.dorrevia.funding.moneypacket.thene

interface IMoneyPacketThemeRepository {
    fun getThemeJsonFromCache(): String?
    suspend fun getThemeJsonFromRemote(): String?
    fun saveThemeJsonToCache(json: String)
    fun getCacheTimeStamp(): Long
    fun clear()
}
