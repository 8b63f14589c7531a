/*
 * Contract for filling a config's cache settings from local data by operation type.
 */
package my.com.dorrevia.common.internal.cache

internal interface TngLocalCacheConfig : ICacheConfig {
    fun loadConfig(
        config: TngNetworkNetCacheConfig,
        operationType: String?
    )
}
