/*
 * Keeps per app-and-locale markers for H5 copy: a requested flag held only in an in-memory map,
 * and a version and last-update time persisted in a shared preferences file. Both stores use
 * appId_localeId as the base key, with _version or _time appended for the persisted values.
 */
package my.com.dorrevia.common.h5.bridge

import androidx.annotation.VisibleForTesting

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.internal.preferences.SharedPreferencesFactory

/**
 *h5 缓存标记
 */
@VisibleForTesting
object H5LanguageCacheManager {
    private val cache = mutableMapOf<String, Boolean>()
    private const val VERSION_KEY = "_version"
    private const val TIME_KEY = "_time"
    private const val PREF_NAME = "h5LanguageCache"

    /**
     * For appId A and localeId B this gives A_B, so the persisted keys are A_B_version and
     * A_B_time.
     */
    private fun generateKey(appId: String, localeId: String): String {
        return "${appId}_${localeId}"
    }

    private fun getCurrentTimestampInSeconds(): Long {
        return System.currentTimeMillis() / 1000
    }

    private fun getSp() = SharedPreferencesFactory.getSharedPreferencesDelegate(ClientHelper.client.context, PREF_NAME)

    fun setRequestedStatus(appId: String, localeId: String, status: Boolean) {
        val key = generateKey(appId, localeId)
        cache[key] = status
    }

    fun getRequestedStatus(appId: String, localeId: String): Boolean? {
        val key = generateKey(appId, localeId)
        return cache[key]
    }

    fun getVersion(appId: String, localeId: String): String {
        val key = generateKey(appId, localeId) + VERSION_KEY
        return getSp().getOriginString(key, "") ?: ""
    }

    fun getLastUpdateTime(appId: String, localeId: String): String {
        val key = generateKey(appId, localeId) + TIME_KEY
        // A missing time reads as -1 and is returned as an empty string, which callbackSearch
        // treats as never updated; otherwise the result is the seconds since the epoch as text.
        val timestamp = getSp().getOriginLong(key, -1)
        return if (timestamp < 0) "" else timestamp.toString()
    }

    fun updateH5MultiLangState(appId: String, localeId: String, version: String) {
        val key = generateKey(appId, localeId)
        val versionKey = key + VERSION_KEY
        val currentTime = getCurrentTimestampInSeconds()
        getSp().edit()
            .putOriginString(versionKey, version)
            .putOriginLong(key + TIME_KEY, currentTime)
            .apply()
    }
}
