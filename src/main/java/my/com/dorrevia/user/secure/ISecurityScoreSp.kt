package my.com.dorrevia.user.secure

import my.com.dorrevia.user.model.SecurityScoreResponse

/**
 * Stores level and expiry, the red dot flag and a separate request timestamp.
 */
interface ISecurityScoreSp {
    /**
     * clear current security level
     */
    fun clearLevel()

    /**
     * save cache data
     */
    fun saveCache(score: Int, level: String, validDuration: Long)

    /**
     * save cbh cache data
     */
    fun saveCbhCacheData()

    /**
     * get cbh cache request time
     */
    fun getCbhCacheData(): Long

    /**
     * clear cbh cache data
     */
    fun clearCbhCacheData()

    /**
     * save red dot
     */
    fun saveRedDot(show: Boolean)

    /**
     * is show red dot
     */
    fun isShowRedDot(): Boolean

    /**
     * clear red dot
     */
    fun clearRedDot()

    /**
     * get cached security level
     */
    fun getSecureLevel(): String?

    /**
     * get expired data
     */
    fun getExpiredData(): Long

    /**
     * save the security score
     */
    fun saveScore(response: SecurityScoreResponse)
}
