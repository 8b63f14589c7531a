/*
 * Stores the security score cache in one preference file. saveScore turns a score response into a
 * red-dot flag. When the score reaches the configured threshold, it also stores the level with an
 * absolute expiry time in milliseconds; when the score is below the threshold, it removes the
 * cached level. The level and expiry are always written or removed together. The red dot and
 * cache-time entries are handled separately.
 */
package my.com.dorrevia.user.secure

import com.alibaba.fastjson.JSONObject
import javax.inject.Inject
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.securityScoreCacheConfig
import my.com.dorrevia.common.internal.preferences.ISharedPreferencesInterface
import my.com.dorrevia.common.internal.preferences.SharedPreferencesFactory
import my.com.dorrevia.user.model.SecurityScoreResponse

/**
 * A null config makes saveScore fall back to its default duration and threshold.
 */
class SecurityScoreStorageIml(
    private val sp: ISharedPreferencesInterface,
    private val securityCacheConfig: JSONObject?,
) : ISecurityScoreSp {

    /**
     * Hilt uses this constructor. It opens the score preference file with the client context and
     * loads the cache config once, at construction.
     */
    @Inject
    constructor() : this(
        sp = SharedPreferencesFactory.getSharedPreferencesDelegate(
            ClientHelper.getClient().context,
            SP_NAME
        ),
        securityCacheConfig = securityScoreCacheConfig()
    )

    override fun clearLevel() {
        sp.edit()
            .removeOrigin(SP_KEY_SECURITY_LEVEL)
            .removeOrigin(SP_KEY_EXPIRED_DATE)
            .apply()
    }

    /**
     * validDuration is in seconds; for example, 432000 stores now + 432,000,000 ms as the expiry.
     */
    override fun saveCache(score: Int, level: String, validDuration: Long) {
        sp.edit()
            .putOriginString(SP_KEY_SECURITY_LEVEL, level)
            .putOriginLong(
                SP_KEY_EXPIRED_DATE,
                System.currentTimeMillis() + validDuration * 1000
            )
            .apply()
    }

    /**
     * save cbh cache data
     */
    override fun saveCbhCacheData() {
        // Uses commit, which writes synchronously, unlike the apply calls elsewhere in this class.
        sp.edit()
            .putOriginLong(
                SP_KEY_SECURITY_CACHE_TIME,
                System.currentTimeMillis()
            )
            .commit()
    }

    /**
     * Returns 0 when no time was saved or after clearCbhCacheData.
     */
    override fun getCbhCacheData(): Long {
        return sp.getOriginLong(SP_KEY_SECURITY_CACHE_TIME, 0L)
    }

    /**
     * Resets the value to 0 instead of removing the key; getCbhCacheData reads 0 either way.
     */
    override fun clearCbhCacheData() {
        sp.edit().putOriginLong(SP_KEY_SECURITY_CACHE_TIME, 0L).commit()
    }

    override fun saveRedDot(show: Boolean) {
        sp.edit().putOriginBoolean(SP_KEY_SECURITY_RED_DOT, show).apply()
    }

    /**
     * Returns false when the flag was never saved or was cleared.
     */
    override fun isShowRedDot(): Boolean {
        return sp.getOriginBoolean(SP_KEY_SECURITY_RED_DOT, false)
    }

    override fun clearRedDot() {
        sp.edit().removeOrigin(SP_KEY_SECURITY_RED_DOT).apply()
    }

    /**
     * Passes an empty default for a missing level, for example after clearLevel.
     */
    override fun getSecureLevel(): String? {
        return sp.getOriginString(SP_KEY_SECURITY_LEVEL, "")
    }

    /**
     * Returns 0 when no expiry is stored, so a missing entry reads as a time already past.
     */
    override fun getExpiredData(): Long {
        return sp.getOriginLong(SP_KEY_EXPIRED_DATE, 0L)
    }

    override fun saveScore(response: SecurityScoreResponse) {
        // Accepts any numeric config value; when the config or the key is missing, it defaults to
        // 432000 seconds (5 days).
        val validDuration = (securityCacheConfig?.get("validDuration") as? Number)?.toLong() ?: 5 * 24 * 60 * 60L
        // threshold defaults to 0, so without config any score of 0 or more is cached.
        val threshold = securityCacheConfig?.get("threshold") as? Int ?: 0
        // Any level other than HIGH, including a missing one, turns the red dot on.
        saveRedDot(response.currentSecurityLevel != ScoreLevel.HIGH.toString())
        // Example: with threshold 60, a score of 75 caches the level, and a score of 40 clears the
        // level and expiry.
        if (response.currentScore >= threshold) {
            // A null level leaves any previously cached level and expiry unchanged.
            response.currentSecurityLevel?.let {
                saveCache(response.currentScore, it, validDuration)
            }
        } else {
            clearLevel()
        }
    }
}
