/*
 * Implements TngLocalCache on KeyValueStore with the client's context. A response is stored under
 * config.cacheKey and its save time under config.cacheTimeKey. Saving a response also stamps the
 * current time. Clearing writes empty strings to both keys rather than removing them, which is why
 * readers treat empty values as absent.
 */
package my.com.dorrevia.common.internal.cache

import my.com.dorrevia.common.aliservice.storage.KeyValueStore
import my.com.dorrevia.common.ClientHelper

internal class TngSecurityStorageCache : TngLocalCache {
    override fun getCacheTime(config: TngNetworkNetCacheConfig): String? {
        return KeyValueStore.getString(
            ClientHelper.getClient().context,
            config.cacheTimeKey
        )
    }

    override fun saveCache(config: TngNetworkNetCacheConfig, result: String?) {
        KeyValueStore.putString(
            ClientHelper.getClient().context,
            config.cacheKey,
            result
        )
        saveCacheTime(config)
    }

    override fun clearCache(config: TngNetworkNetCacheConfig) {
        // Blanks the entry with an empty string instead of removing the key.
        KeyValueStore.putString(ClientHelper.getClient().context, config.cacheKey, "")
        KeyValueStore.putString(
            ClientHelper.getClient().context,
            config.cacheTimeKey,
            ""
        )
    }

    override fun readCache(config: TngNetworkNetCacheConfig): String? {
        return KeyValueStore.getString(ClientHelper.getClient().context, config.cacheKey)
    }

    override fun saveCacheTime(config: TngNetworkNetCacheConfig) {
        // Stored as a decimal string of epoch milliseconds.
        val cacheTime = System.currentTimeMillis().toString() + ""
        KeyValueStore.putString(
            ClientHelper.getClient().context,
            config.cacheTimeKey,
            cacheTime
        )
    }
}
