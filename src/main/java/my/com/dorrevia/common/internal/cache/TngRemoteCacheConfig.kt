/*
 * Contract for applying remotely configured cache settings to a config by operation type.
 */
package my.com.dorrevia.common.internal.cache

internal interface TngRemoteCacheConfig : ICacheConfig {
    fun loadConfig(
        config: TngNetworkNetCacheConfig,
        operationType: String?
    )
}
