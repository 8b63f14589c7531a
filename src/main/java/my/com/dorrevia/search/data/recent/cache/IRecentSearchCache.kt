/*
 * Contract for per-scene recent-search storage. It holds the keyword list as one string per scene,
 * a cleared-all flag and a maximum entry count, and releaseAll takes an account id to drop one
 * account's data.
 */
package my.com.dorrevia.search.data.recent.cache

interface IRecentSearchCache {
    /**
     * 保存搜索关键字缓存
     */
    fun saveCache(sceneId: String, searchTxt: String?)

    /**
     * 获取搜索关键字缓存列表
     */
    fun getCache(sceneId: String): String?

    /**
     * 清空缓存
     */
    fun clearCache(sceneId: String)

    /**
     * 获取清空recent Search标记(会用在其他需要判断是否已经清空recent search 的地方)
     */
    fun getClearAllFlag(sceneId: String): Boolean

    /**
     * 保存清空recent Search标记
     */
    fun setClearAllFlag(sceneId: String, flag: Boolean)

    /**
     * 获取recent最大条数
     */
    fun getMaxCount(sceneId: String): Int

    /**
     * 保存recent最大条数
     */
    fun setMaxCount(sceneId: String, max: Int)

    /**
     * 释放所有
     */
    fun releaseAll(accountId: String?, sceneId: String)
}
