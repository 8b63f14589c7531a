/*
 * Per-request cache settings built from an operation type and optional raw request data, with all
 * times in milliseconds. Construction parses the tag from the request data and then runs three
 * loaders in order: the local asset table, settings embedded in the request, then remote config.
 * Each loader writes onto the same fields, so later ones may overwrite earlier values. The remote
 * loader is skipped when the request has a cache field and the asset loader had left isUseCache
 * false. isSupportCache combines isUseCache with a global switch, and the storage keys are derived
 * from GenerateSecurityCacheKey on each access.
 */
package my.com.dorrevia.common.internal.cache

import my.com.dorrevia.common.aliservice.amcs.appOpenNetworkCacheSwitch
import my.com.dorrevia.common.util.LogUtils
import java.io.Serializable

/**
 * @duration 缓存时间
 * @expiry 设置开始启用时间
 * @earliest 设置有效期
 */
class TngNetworkNetCacheConfig(
    var operationType: String?,
    private val requestData: String? = ""
) : Serializable {
    /**
     * Filled in init from requestData; it stays empty when the data is absent or has no readable
     * tag.
     */
    var tag: String = ""

    /*
     *duration 缓存时间
     * value : ms
     */
    var duration = 0.toLong()
    /*
     *expiry 设置开始启用时间
     * value : ms
     */
    var expiry = 0.toLong()
    /*
     * value : ms
     */
    /*
     *earliest 设置有效期
     */

    var earliest = 0.toLong()
    var isUseCache = false
    var flag: String?= ""

    /**
     * Set by TngNetworkCacheManager after a successful read; saveCache returns early while it is
     * true.
     */
    var isFromLocalCache = false
    /**
     * Computed on each access rather than stored.
     */
    val cacheKey: String
        get() = GenerateSecurityCacheKey.cacheKey(this)

    val cacheTimeKey: String
        get() = GenerateSecurityCacheKey.cacheTimeKey(this)

    override fun toString(): String {
        return "operationType :$operationType isUseCache:$isUseCache tag：$tag duration: $duration expiry:$expiry earliest:$earliest"
    }

    /**
     * Property initialisers run in textual order, so the fields above are set to their defaults
     * before the loaders write to them. Properties with initialisers placed below this block would
     * reset the loaded values.
     */
    init {
        tag = getTag(requestData)
        loadCacheConfig()
    }

    /**
     * 加载缓存配置
     * 配置文件数据 加载程序 > 远程动态 只有管控的时候才走远程配置，其他使用配置表中的数据
     */
    private fun loadCacheConfig() {
        // An exception from any loader is logged, and the fields keep whatever was written before
        // it.
        try {
            val localCacheConfig = CacheDataProvider.provide(TngLocalCacheConfig::class.java)
            localCacheConfig.loadConfig(this, operationType)

            val cacheConfig = CacheDataProvider.provide(TngCallProgramCacheConfig::class.java)
            cacheConfig.loadConfig(this, requestData)
            val result = cacheConfig.isFunctionUseCache
            // For example, if the asset table left isUseCache false and the request says "cache":
            // "true", isFunctionUseCache is false and the remote loader is skipped.
            if (result != null && !result) {
                //T 且为false
                return

            }
            val remoteCacheConfig = CacheDataProvider.provide(TngRemoteCacheConfig::class.java)
            remoteCacheConfig.loadConfig(this, operationType)
        } catch (e: Exception) {
            LogUtils.e("TNGNetworkCache TNGNetworkNetCacheConfig: " + e.cause + " " + e.message + " ")
        }
    }

    val isSupportCache: Boolean
        get() {
            // The global switch overrides every per-request setting.
            if (!appOpenNetworkCacheSwitch) {
                return false
            }
            if (isUseCache) {
                LogUtils.i("TNGNetworkCache isSupportCache :$operationType")
            }
            return isUseCache
        }

}
