/*
 * Stores MPC service data in one shared preferences file: a JSON list and a save time for each
 * DiskType, plus a consolidated category map that is kept both in memory and on disk. saveAllMpc
 * sends the favourite and default groups to their own typed entries, renames the other groups
 * through the categories map and passes the result to saveConsolidated. FAVORITE keys include the
 * current account id, so each account's favourites are stored apart. Expiry compares a type's save
 * time with a remotely configured number of seconds.
 */
package my.com.dorrevia.home.services.mpc.repo

import androidx.annotation.VisibleForTesting

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.preferences.ISharedPreferencesInterface
import my.com.dorrevia.common.internal.preferences.SharedPreferencesFactory
import my.com.dorrevia.common.util.fromJsonArray
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.home.moniter.HomeServiceTracker
import my.com.dorrevia.home.services.mpc.DiskType
import my.com.dorrevia.home.services.mpc.HomeServicesHelper
import my.com.dorrevia.home.services.mpc.HomepageSegmentationAmcsCenter
import my.com.dorrevia.home.services.mpc.MpcBean
import my.com.dorrevia.member.ILoginStorage

internal class HomeServicesStorageRepository : IStorageRepository {

    companion object {
        private const val MPC_SERVICES_SP = "MPC_SERVICES_SP"
        private const val KEY_DATA_CONSOLIDATED = "KEY_DATA_CONSOLIDATED"

        fun getInstance() = HomeServicesStorageRepository()
    }

    /**
     * Only saveConsolidated fills this and clearMpcServicesAllCache empties it, so reads after a
     * fresh start parse the disk copy each time until a save happens.
     */
    private var mConsolidatedMap = HashMap<String, List<MpcBean>>()

    // 初始化缓存对象
    private val mpcSp: ISharedPreferencesInterface =
        SharedPreferencesFactory.getSharedPreferencesDelegate(
            ClientHelper.client.context,
            MPC_SERVICES_SP
        )

    /**
     * 注销的时候清理缓存
     */
    fun clearCacheWhenLogout() {
        // Logout clears only the RECOMMEND and FAVORITE_BI entries. A zero time makes them count
        // as expired, and the FAVORITE and DEFAULT entries and the consolidated map are left as
        // they are.
        mpcSp.edit().putOriginString(getDataKey(DiskType.RECOMMEND), "")
            .putOriginLong(getTimeKey(DiskType.RECOMMEND), 0L)
            .putOriginString(getDataKey(DiskType.FAVORITE_BI), "")
            .putOriginLong(getTimeKey(DiskType.FAVORITE_BI), 0L)
            .apply()
        HomepageSegmentationAmcsCenter.logoutReset()
        HomeServicesHelper.resetServiceVisibility()
    }

    override fun clearMpcServicesAllCache() {
        // 清空Sp
        mConsolidatedMap = HashMap()
        // Unlike the other writes, this one uses commit, so it is written before the method
        // returns, and it removes every key, including each account's favourites.
        mpcSp.edit().clear().commit()
    }

    @VisibleForTesting
    fun getCacheTime(diskType: DiskType): Long {
        val config = HomepageSegmentationAmcsCenter.remoteConfig
        return when (diskType) {
            // These values are seconds; isDiskCacheExpire converts them to milliseconds.
            DiskType.DEFAULT -> config.featured_cache_expiry_seconds
            DiskType.FAVORITE -> config.favourite_cache_expiry_seconds
            DiskType.RECOMMEND -> config.recommend_cache_expiry_seconds
            DiskType.FAVORITE_BI -> config.bi_favourite_cache_expiry_seconds
        }
    }

    override fun getConsolidatedMap(): HashMap<String, List<MpcBean>> {
        // A non-empty in-memory map is returned as the same instance that this class holds.
        if (mConsolidatedMap.isNotEmpty()) return mConsolidatedMap

        val value = mpcSp.getOriginString(KEY_DATA_CONSOLIDATED, "")
        if (value.isNullOrEmpty()) return hashMapOf()
        return try {
            // A parse failure is reported and logged, and an empty map is returned, so callers
            // fall back as if nothing were cached.
            JSON.parseObject(value, object : TypeReference<HashMap<String, List<MpcBean>>?>() {}) as HashMap<String, List<MpcBean>>
        } catch (e: Exception) {
            HomeServiceTracker().loadCacheFailed("mpc drawer cache error is ${e.message}")
            LogUtils.w(e.message.toValidString())
            hashMapOf()
        }
    }

    @VisibleForTesting
    fun getDataKey(diskType: DiskType): String {
        // FAVORITE keys become "KEY_DATA_", then the type, "_" and the account id; other types use
        // no suffix, so they are shared across accounts.
        return if (diskType == DiskType.FAVORITE) {
            var accountId = provider(ILoginStorage::class.java).getAccountId()
            ("KEY_DATA_" + diskType) + "_" + accountId
        } else {
            "KEY_DATA_$diskType"
        }
    }

    override fun getLastUpdateTime(diskType: DiskType): Long {
        // A type that was never saved reads as 0, so it counts as expired.
        return mpcSp.getOriginLong(getTimeKey(diskType), 0L)
    }

    @VisibleForTesting
    fun getTimeKey(diskType: DiskType): String {
        return if (diskType == DiskType.FAVORITE) {
            var accountId = provider(ILoginStorage::class.java).getAccountId()
            ("KEY_TIME_" + diskType) + "_" + accountId
        } else {
            "KEY_TIME_$diskType"
        }
    }

    override fun getValidCache(diskType: DiskType): List<MpcBean>? {
        val data = mpcSp.getOriginString(getDataKey(diskType), "")
        // A missing or empty entry gives null, and a parse failure gives an empty list, so only
        // null means nothing is stored.
        if (data.isNullOrEmpty()) return null
        return try {
            fromJsonArray(data, MpcBean::class.java)
        } catch (e: Exception) {
            HomeServiceTracker().loadCacheFailed("mpc type cache error is ${e.message}")
            LogUtils.w(e.message.toValidString())
            return listOf()
        }
    }

    override fun isDiskCacheExpire(diskType: DiskType): Boolean {
        val expireSeconds = getCacheTime(diskType)
        val lastUpdateTime = getLastUpdateTime(diskType)
        // Example: with an expiry of 300 s, data saved at 1,000,000 ms and now at 1,300,000 ms,
        // the difference is 300,000 ≥ 300,000, so the cache is expired.
        return System.currentTimeMillis() - lastUpdateTime >= expireSeconds * 1000
    }

    override fun saveAllMpc(mpcMap: Map<String, List<MpcBean>>) {
        val validData = HashMap<String, List<MpcBean>>()
        val config = HomepageSegmentationAmcsCenter.remoteConfig
        // If a key equals both configured names, the favourite branch is taken first; unmapped
        // keys are dropped.
        mpcMap.forEach { (k, v) ->
            when (k) {
                config.mpc_category_favourite -> saveMpcBeanList(DiskType.FAVORITE, v)
                config.mpc_category_default -> saveMpcBeanList(DiskType.DEFAULT, v)
                else -> HomepageSegmentationAmcsCenter.getCategoriesMap()[k]
                    ?.let { validData[it] = v }
            }
        }
        // The consolidated map is replaced as a whole, even when no category survived.
        saveConsolidated(validData)
    }

    @VisibleForTesting
    fun saveConsolidated(categoriesMap: HashMap<String, List<MpcBean>>) {
        // Memory is updated at once, while apply writes to disk in the background.
        mConsolidatedMap = categoriesMap
        mpcSp.edit().putOriginString(KEY_DATA_CONSOLIDATED, categoriesMap.toJson())
            .apply()
    }

    override fun saveMpcBeanList(diskType: DiskType, list: List<MpcBean>) {
        // Data and timestamp are written in one edit, so a saved list always has a matching save
        // time.
        mpcSp.edit().putOriginString(getDataKey(diskType), list.toJson())
            .putOriginLong(getTimeKey(diskType), System.currentTimeMillis())
            .apply()
    }
}
