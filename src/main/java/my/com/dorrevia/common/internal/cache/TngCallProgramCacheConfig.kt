/*
 * Contract for applying cache settings taken from request data onto a config.
 */
package my.com.dorrevia.common.internal.cache

internal interface TngCallProgramCacheConfig : ICacheConfig {
    val isFunctionUseCache: Boolean?
    fun loadConfig(
        config: TngNetworkNetCacheConfig,
        parameters: String?
    )
}
