/*
 * Persists ASAP data in a per-account preference file: an audience string, a JSON list of
 * AsapCdpDataInfo and the time that list was last saved. Every key is the current account id, an
 * underscore and a fixed suffix, such as "<id>_asap_cache". Saving the list also stamps the save
 * time, which cacheIsExpired compares against aSAPCacheExpireTime.
 */
package my.com.dorrevia.home.control.asap

import com.alibaba.fastjson.JSON
import javax.inject.Inject
import my.com.dorrevia.common.aliservice.amcs.aSAPCacheExpireTime
import my.com.dorrevia.common.internal.preferences.ISharedPreferencesInterface
import my.com.dorrevia.common.internal.preferences.SharedPreferencesFactory
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.home.bean.AsapCdpDataInfo
import my.com.dorrevia.member.ILoginStorage

class AsapStorageImpl @Inject constructor(
    private val loginStorage: ILoginStorage
) : IAsapStorage {

    companion object {

        const val OPERATION_TYPE_KEY = "operationType"

        const val OPERATION_TYPE_GET_USER_PROFILE = "getUserProfile"

        const val HOMEPAGE_UX_TEST_AUDIENCES_KEY = "homepageUXTestAudiences"

        const val HOMEPAGE_UX_TEST_AUDIENCES_ASAP_VALUE = "ASAP"
    }

    /**
     * The preference file is chosen once, from the account id at first access, while keys still
     * use the id current at each call.
     */
    private val sp: ISharedPreferencesInterface by lazy {
        SharedPreferencesFactory.getByUser(userId + "_ASAP")
    }

    private val userId get() = loginStorage.getAccountId()

    override fun cacheIsExpired(): Boolean {
        val lastTime = sp.getOriginLong(userId + "_" + ASAP_CACHE_UPDATE_TIME, 0L)
        val currentTime = System.currentTimeMillis()
        // The expire time is in seconds and is scaled to milliseconds here; with no stored time
        // the default 0 makes the cache count as expired, and with 600 s it expires 600,000 ms
        // after the last save.
        return currentTime - lastTime > aSAPCacheExpireTime * 1000
    }

    override fun updateAsapAudience(value: String) {
        sp.edit().putOriginString(userId + "_$HOMEPAGE_UX_TEST_AUDIENCES_KEY", value).apply()
    }

    override fun getAsapAudience(): String {
        return toValidString(
            sp.getOriginString(
                userId + "_" + HOMEPAGE_UX_TEST_AUDIENCES_KEY, ""
            )
        )
    }

    override fun getAsapCache(): List<AsapCdpDataInfo>? {
        val strCache =
            sp.getOriginString(userId + "_" + ASAP_CACHE, null)
        // Missing, empty or unparseable data all give null, and parse failures are logged rather
        // than thrown.
        if (!strCache.isNullOrEmpty()) {
            try {
                return JSON.parseArray(
                    strCache,
                    AsapCdpDataInfo::class.java
                )
            } catch (e: Exception) {
                LogUtils.e("Failed to parse ASAP cache data, exception: ${e.message}")
            }
        }
        return null
    }

    override fun saveAsapCache(bannerData: List<AsapCdpDataInfo>) {

        sp.edit()
            .putOriginString(userId + "_$ASAP_CACHE", bannerData.toJson())
            .apply()

        // Stamping the time after the data is written restarts the expiry window.
        saveCacheUpdateTime()
    }

    override fun saveCacheUpdateTime() {
        sp.edit()
            .putOriginLong(userId + "_" + ASAP_CACHE_UPDATE_TIME, System.currentTimeMillis())
            .apply()
    }
}
