/*
 * Holds one interceptor's cache options: a response checker and a flag that saves results without
 * ever reading them back.
 */
package my.com.dorrevia.common.internal.cache

/**
 * desc   : 缓存配置信息
 */

class CacheConfig {
    var cacheInterface: ICacheInterface? = null
    var saveCacheAndNotRead = false
}
