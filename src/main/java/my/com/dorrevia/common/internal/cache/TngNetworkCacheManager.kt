/*
 * Static entry point that reads and writes cached responses through one TngLocalCache obtained
 * from CacheDataProvider. Reads first require isSupportCache, and clear stored data when it is
 * false. They then run the CacheTimeValidation checks and require a non-empty entry and timestamp.
 * A successful read sets config.isFromLocalCache. Writes are skipped when the result is null or
 * caching is unsupported. They are also skipped when an optional ICacheInterface rejects the
 * response, or when the config was itself served from cache, so a response just read is not stored
 * again. Entries are addressed by the config's cacheKey and cacheTimeKey.
 */
package my.com.dorrevia.common.internal.cache

import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.fromJson
import my.com.dorrevia.common.util.toJson

internal class TngNetworkCacheManager {
    companion object {
        /**
         * Resolved once when the companion is initialised and shared by all calls.
         */
        private val localCache: TngLocalCache = CacheDataProvider.provide(TngLocalCache::class.java)
        fun clearCache(config: TngNetworkNetCacheConfig) {
            localCache.clearCache(config)
        }

        fun <T> readCache(config: TngNetworkNetCacheConfig, clazz: Class<T>): T? {
            // Turning caching off also wipes the stored entry and time, so a later re-enable
            // starts empty.
            if (!config.isSupportCache) {
                localCache.clearCache(config)
                return null
            }
            CacheTimeValidation.checkCacheIsExpiryFromAmcs(config, localCache)
            val isValid = CacheTimeValidation.cacheIsValid(config, localCache)
            if (!isValid) {
                return null
            }

            val cacheTime = localCache.getCacheTime(config)
            // The elvis operator handles null. The next check also rejects the empty strings that
            // clearCache writes.
            val result: String = localCache.readCache(config) ?: return null
            if (result.isNullOrEmpty() || cacheTime.isNullOrEmpty()) {
                return null
            }
            // Setting this makes any later saveCache with the same config return early.
            config.isFromLocalCache = true
            LogUtils.i("TNGNetworkCache read ${config.operationType}")
            return result.fromJson(clazz)
        }

        fun <P> saveCache(
            config: TngNetworkNetCacheConfig?,
            result: P?,
            cacheInterface: ICacheInterface?
        ) {
            if (result == null) {
                return
            }
            if (config == null || !config.isSupportCache) {
                return
            }
            // The same serialized text is both passed to validation and stored.
            val jsonResult = toJson(result)
            if (cacheInterface != null) {
                val checkResponseIsValid =
                    cacheInterface.checkResponseIsValid(config.tag, jsonResult)
                if (!checkResponseIsValid)
                    return
            }
            if (config.isFromLocalCache) {
                return
            }
            localCache.saveCache(config, jsonResult)
            LogUtils.i("TNGNetworkCache save ${config.operationType}")
        }

        /**
         * Variant where the stored text and the validated text differ: callBackResult is checked,
         * saveResult is stored.
         */
        fun saveCache(
            config: TngNetworkNetCacheConfig?,
            saveResult: String?,
            callBackResult: String?,
            cacheInterface: ICacheInterface?
        ) {
            if (saveResult == null || callBackResult == null) {
                return
            }
            if (config == null || !config.isSupportCache) {
                return
            }
            if (cacheInterface != null) {
                // 验证通过使用 callBackResult
                val checkResponseIsValid =
                    cacheInterface.checkResponseIsValid(config.tag, callBackResult)
                if (!checkResponseIsValid)
                    return
            }
            if (config.isFromLocalCache) {
                return
            }
            localCache.saveCache(config, saveResult)
            LogUtils.i("TNGNetworkCache save ${config.operationType}")
        }


        /**
         * String variant: unlike the generic readCache, it reads the entry and time before calling
         * cacheIsValid, and it returns the raw text without deserialising it.
         */
        fun readCache(config: TngNetworkNetCacheConfig): String? {
            if (!config.isSupportCache) {
                localCache.clearCache(config)
                return null
            }
            CacheTimeValidation.checkCacheIsExpiryFromAmcs(config, localCache)
            val result = localCache.readCache(config)
            val cacheTime = localCache.getCacheTime(config)
            if (result.isNullOrEmpty() || cacheTime.isNullOrEmpty()) {
                return null
            }
            val cacheIsValid = CacheTimeValidation.cacheIsValid(config, localCache)
            if (!cacheIsValid) {
                return null
            }
            LogUtils.i("TNGNetworkCache read ${config.operationType}")
            config.isFromLocalCache = true
            return result
        }
    }
}
