/*
 * Gives out cache components through Hummingbird. Because Kotlin runs an object's init block on
 * first access, the first call to provide registers the four prototype pairs before it delegates.
 * Each pair links a config or cache type to the class that implements it.
 */
package my.com.dorrevia.common.internal.cache

import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.component.IComponent

/**
 * desc   : 缓存服务生产者，注册接口类和其实现类。
 */

object CacheDataProvider {
    fun <T : IComponent> provide(_interface: Class<T>): T {
        return Hummingbird.provide(_interface)
    }

    init {
        Hummingbird.registerPrototype(
            TngRemoteCacheConfig::class.java,
            TngAmcsCacheConfig::class.java
        ).registerPrototype(TngLocalCacheConfig::class.java, TngAssetsCacheConfig::class.java)
            .registerPrototype(TngCallProgramCacheConfig::class.java, TngFunctionCacheConfig::class.java)
            .registerPrototype(TngLocalCache::class.java, TngSecurityStorageCache::class.java)
    }
}
