/*
 * Decides whether a stored network response may still be used, and clears it when a remote rule
 * says so. Both methods read the save time that TngLocalCache keeps for a config. cacheIsValid
 * checks that time against the config's expiry, duration and earliest fields, which are in
 * milliseconds. checkCacheIsExpiryFromAmcs instead reads a global remote rule and calls clearCache
 * directly.
 */
package my.com.dorrevia.common.internal.cache

import my.com.dorrevia.common.aliservice.amcs.getStringConfig
import my.com.dorrevia.common.aliservice.amcs.patternMatching
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.TypeConversionUtils
import my.com.dorrevia.ewallet.library.utils.TimeUtils
import my.com.dorrevia.member.provideIMobileInfoStorage
import org.json.JSONObject

/**
 * desc   : 判断缓存是否有效
 */

class CacheTimeValidation {
    companion object {
        /**
         * 根据缓存配置信息和缓存操作类判断缓存是否有效
         */
        fun cacheIsValid(
            config: TngNetworkNetCacheConfig,
            localCache: TngLocalCache
        ): Boolean {
            // A missing save time means nothing was cached, so the cache counts as invalid.
            val cacheTime = localCache.getCacheTime(config)
            if (cacheTime.isNullOrEmpty()) {
                return false
            }
            val currentTimeMillis = System.currentTimeMillis()
            val cacheTimeTranType = TypeConversionUtils.stringToLong(
                cacheTime
            )
            // A save time later than now is taken as a moved clock and rejected.
            if (cacheTimeTranType > currentTimeMillis) {
                return false
            }
            //判断失效时间（时间也存储在配置表里）
            if (config.expiry > 0 && config.expiry.plus(TimeUtils.getZeroTime())
                    .minus(1L) >= cacheTimeTranType && config.expiry.plus(
                    TimeUtils.getZeroTime()
                ) < currentTimeMillis
            ) {
                // expiry is an offset from TimeUtils.getZeroTime(). With zero time Z and expiry
                // one hour, data saved at Z+10min is rejected once now passes Z+1h. Data saved at
                // Z+1h or later is left to the duration check.
                return false
            }
            //判断持续时间
            return if (cacheTimeTranType.plus(config.duration) < currentTimeMillis) {
                // Data older than duration is stale. For example, with a seven-day duration, data
                // saved eight days ago fails here. Otherwise the data is valid only if it was
                // saved at or after earliest, so raising earliest invalidates older copies.
                false
            } else cacheTimeTranType >= config.earliest
        }

        /**
         * 检测产品Amcs失效配置
         */
        fun checkCacheIsExpiryFromAmcs(
            config: TngNetworkNetCacheConfig,
            localCache: TngLocalCache
        ) {
            // The mobile number is passed to patternMatching together with the rule's "switch"
            // value, so the rule applies only to numbers it matches.
            val mobileNumber: String = provideIMobileInfoStorage().queryMobileNumber()
            val configString = getStringConfig("app_clean_network_cache_config")
            if (configString.isNullOrEmpty()) {
                return
            }
            try {
                val result = JSONObject(configString)
                if (patternMatching(result.getString("switch"), mobileNumber)) {
                    val earliest = result.getString("earliest")
                    val cacheTime: String? = localCache.getCacheTime(config)
                    if (cacheTime.isNullOrEmpty()) {
                        // With the rule active and no save time stored, the entry is cleared
                        // outright.
                        localCache.clearCache(config)
                        return
                    }
                    val cacheTimeLong = TypeConversionUtils.stringToLong(
                        cacheTime
                    )
                    // The rule's earliest is in seconds and the save time is in milliseconds, so
                    // it is scaled by 1000 before comparing.
                    val earliestLong = TypeConversionUtils.stringToLong(
                        earliest
                    ) * 1000
                    if (cacheTimeLong < earliestLong) {
                        localCache.clearCache(config)
                        return
                    }
                }

            } catch (e: Exception) {
                LogUtils.e(
                    "TNGNetworkCache cacheTimeCheck : " + e.cause
                            + " " + e.message + " "
                )
                // Any parse failure, such as bad JSON or a missing "switch" or "earliest" key,
                // also clears the cache.
                localCache.clearCache(config)
            }
        }
    }
}
