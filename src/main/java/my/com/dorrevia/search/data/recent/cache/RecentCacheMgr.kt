/*
 * Keeps recent search keywords per scene as a JSON string array, with all storage delegated to
 * RecentSearchCacheImpl. Reads parse the array and cut it to the maximum count. Writes are
 * @Synchronized on this object, so saveCache's read-then-write cannot interleave with another
 * synchronized write. Malformed stored data is erased when it is read.
 */
package my.com.dorrevia.search.data.recent.cache

import com.alibaba.fastjson.JSON
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toJson

object RecentCacheMgr {

    /**
     * 尝试获取缓存列表，并裁剪到上限条数
     */
    fun getCacheList(sceneId: String): MutableList<String>? {
        // A missing entry returns null. If the JSON cannot be parsed, the stored value is removed,
        // so the next save starts from an empty list. With a maximum of 6 and 8 stored items, the
        // first 6 are returned.
        val searchJsonStr = RecentSearchCacheImpl.getCache(sceneId) ?: return null
        return try {
            JSON.parseArray(searchJsonStr, String::class.java)
                .take(getMaxCount(sceneId))
                .toMutableList()
        } catch (e: Exception) {
            clearCache(sceneId)
            null
        }
    }

    fun getMaxCount(sceneId: String): Int {
        return RecentSearchCacheImpl.getMaxCount(sceneId)
    }

    /**
     * 设置recent count
     */
    fun putMaxCount(sceneId: String, max: Int) {
        RecentSearchCacheImpl.setMaxCount(sceneId, max)
    }

    /**
     * 获取清空recent Search标记(会用在其他需要判断是否已经清空recent search 的地方)
     */
    fun getClearAllFlag(sceneId: String): Boolean {
        return RecentSearchCacheImpl.getClearAllFlag(sceneId)
    }

    /**
     * 同步方法-设置清空recent Search标记
     */
    @Synchronized
    fun setClearAllFlag(sceneId: String, flag: Boolean) {
        RecentSearchCacheImpl.setClearAllFlag(sceneId, flag)
    }

    /**
     * 同步方法-保存后台返回recent search缓存
     */
    @Synchronized
    fun saveCacheList(sceneId: String, recentLists: List<String>? = null) {
        // A null list leaves storage untouched. A non-null list is cut to the maximum before it is
        // saved.
        recentLists ?: return
        try {
            val finalList = recentLists.take(getMaxCount(sceneId))
            RecentSearchCacheImpl.saveCache(sceneId, toJson(finalList))
        } catch (e: Exception) {
            LogUtils.e(e.message)
        }
    }

    /**
     * 同步方法-保存空缓存
     */
    @Synchronized
    fun saveEmptyCache(sceneId: String) {
        try {
            RecentSearchCacheImpl.saveCache(sceneId, "[]")
        } catch (e: Exception) {
            LogUtils.e(e.message)
        }
    }

    /**
     * 同步方法-保存搜索关键字缓存
     */
    @Synchronized
    fun saveCache(sceneId: String, searchTxt: String?) {
        // Surrounding whitespace is trimmed, and blank or null text is ignored.
        val searchTxtNoSpace = searchTxt?.trim() ?: ""
        if (searchTxtNoSpace.isEmpty()) {
            return
        }
        try {
            // A repeated keyword moves to the front, so ["a","b"] plus "b" gives ["b","a"]. The
            // list read here is already capped, so prepending can store one item over the maximum,
            // for example 7 with a maximum of 6, until the next read cuts it back.
            val cacheList = getCacheList(sceneId) ?: mutableListOf()
            if (cacheList.any { it == searchTxtNoSpace }) {
                cacheList.remove(searchTxtNoSpace)
            }
            cacheList.add(0, searchTxtNoSpace)
            RecentSearchCacheImpl.saveCache(sceneId, toJson(cacheList))
        } catch (e: Exception) {
            LogUtils.e(e.message)
        }
    }

    /**
     * 同步方法-清除本地缓存记录
     */
    @Synchronized
    fun clearCache(sceneId: String) {
        RecentSearchCacheImpl.clearCache(sceneId)
    }

    /**
     * 同步方法-释放所有
     */
    @Synchronized
    fun releaseAll(accountId: String?, sceneId: String) {
        RecentSearchCacheImpl.releaseAll(accountId, sceneId)
    }
}
