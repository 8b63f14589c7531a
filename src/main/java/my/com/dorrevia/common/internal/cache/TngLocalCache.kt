package my.com.dorrevia.common.internal.cache

import my.com.dorrevia.common.component.IPrototype

/**
 * 缓存能力接口
 *
 */
interface TngLocalCache: IPrototype {
    ///获取缓存存储时间
    fun getCacheTime(config: TngNetworkNetCacheConfig): String?

    //保存缓存
    fun saveCache(config: TngNetworkNetCacheConfig, result: String?)

    //清除缓存
    fun clearCache(config: TngNetworkNetCacheConfig)

    //读取缓存
    fun readCache(config: TngNetworkNetCacheConfig): String?

    //保存缓存时间
    fun saveCacheTime(config: TngNetworkNetCacheConfig)
}
