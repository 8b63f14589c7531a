/*
 * Stores recent-search data through StorageHelper under keys built from a prefix, the scene id and
 * an account id, so each account and scene gets its own list and cleared-all flag. The maximum
 * count uses one fixed key shared across all scenes and accounts.
 */
package my.com.dorrevia.search.data.recent.cache

import my.com.dorrevia.common.aliservice.storage.StorageHelper
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.member.ILoginStorage

/**
 * 基于本地存储 StorageHelper 的最近搜索缓存
 */
object RecentSearchCacheImpl : IRecentSearchCache {

    // 存储默认长度
    const val MAX_CACHE_DEF = 6

    // 保存最近搜索关键字key，后接场景ID与账号ID
    const val KEY_RECENT = "recent_search"

    // 清空搜索关键字
    const val KEY_CLEAR_ALL = "clear_all"

    /**
     * Appends the account id to the key, looking up the current login account when none is given.
     * If that lookup throws, the key has no suffix. For example, "recent_search" plus "home" plus
     * account "123" gives "recent_searchhome123".
     */
    private fun getKey(key: String, _accountId: String? = ""): String {
        var accountId = _accountId
        var newKey = key
        try {
            if (accountId.isNullOrEmpty()) {
                accountId = provider(ILoginStorage::class.java).getAccountId()
            }
            newKey = newKey + accountId
        } catch (e: Exception) {
        }
        return newKey
    }

    override fun saveCache(sceneId: String, searchTxt: String?) {
        StorageHelper.putString(ClientHelper.client.context, getKey(KEY_RECENT + sceneId), searchTxt)
    }

    override fun getCache(sceneId: String): String? {
        return StorageHelper.getString(getKey(KEY_RECENT + sceneId))
    }

    override fun clearCache(sceneId: String) {
        StorageHelper.remove(getKey(KEY_RECENT + sceneId))
    }

    override fun getClearAllFlag(sceneId: String): Boolean {
        return StorageHelper.getBoolean(getKey(KEY_CLEAR_ALL + sceneId), false)
    }

    override fun setClearAllFlag(sceneId: String, flag: Boolean) {
        StorageHelper.putBoolean(getKey(KEY_CLEAR_ALL + sceneId), flag)
    }

    override fun getMaxCount(sceneId: String): Int {
        // The sceneId is ignored here, so every scene reads the same limit, which defaults to 6.
        return StorageHelper.getInt("search_max_count", MAX_CACHE_DEF)
    }

    override fun setMaxCount(sceneId: String, max: Int) {
        StorageHelper.putInt("search_max_count", max)
    }

    override fun releaseAll(accountId: String?, sceneId: String) {
        // A null or empty accountId falls back to the current login account. The flag is reset to
        // false rather than removed, and dropping the shared maximum returns every scene to the
        // default of 6.
        StorageHelper.remove(getKey(KEY_RECENT + sceneId, accountId))
        StorageHelper.putBoolean(getKey(KEY_CLEAR_ALL + sceneId, accountId), false)
        StorageHelper.remove("search_max_count")
    }
}
