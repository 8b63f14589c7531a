/*
 * Fills a TngNetworkNetCacheConfig from the remote "network_api_cache_config" object, where each
 * entry is keyed by operation type. It sets fields only for an entry that has a "switch" key; "ON"
 * enables caching and any other value disables it. duration, expiry and earliest arrive in seconds
 * and are stored in milliseconds. Errors are only logged, so fields set before a failure are kept.
 */
package my.com.dorrevia.common.internal.cache

import my.com.dorrevia.common.aliservice.amcs.getJSONObjectConfig
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.TypeConversionUtils

/**
 * desc   : 通过Amcs获取的配置缓存信息
 */

class TngAmcsCacheConfig : TngRemoteCacheConfig {

    /**
     * 从Amcs获取缓存配置
     *
     * @param cacheConfig
     * @param operationType
     */
    private fun getAMCSCacheConfig(
        cacheConfig: TngNetworkNetCacheConfig,
        operationType: String?
    ) {
        if (operationType.isNullOrEmpty()) {
            return
        }

        try {
            // Dots become underscores in the lookup key, so "a.b.c" is looked up as "a_b_c".
            val type = getOperationType(operationType)
            val networkJsonObject =
                getJSONObjectConfig("network_api_cache_config")
            if (networkJsonObject != null) {
                val operationJsonObject = networkJsonObject.getJSONObject(type)
                if (operationJsonObject != null && operationJsonObject.containsKey("switch")) {
                    cacheConfig.isUseCache = operationJsonObject.getString(
                        "switch"
                    ) == "ON"
                    if (cacheConfig.isUseCache) {
                        LogUtils.i(
                            "TNGNetwork AMCSConfig from json :" + operationJsonObject.toJSONString()
                        )

                        // Default duration of seven days, 604800000 ms, used when the entry has no
                        // "duration".
                        cacheConfig.duration = 1000 * 60 * 60 * 24 * 7.toLong()

                        val duration = operationJsonObject.getString(
                            "duration"
                        )
                        if (!duration.isNullOrEmpty() && duration.isNotEmpty()) {
                            // Seconds to milliseconds, so "3600" becomes 3600000. 0L is passed as
                            // the fallback for text that cannot be parsed.
                            cacheConfig.duration = TypeConversionUtils.stringToLong(
                                duration, 0L
                            ) * 1000
                        }
                        val expiry = operationJsonObject.getString(
                            "expiry"
                        )
                        if (!expiry.isNullOrEmpty() && expiry.isNotEmpty()) {
                            cacheConfig.expiry = TypeConversionUtils.stringToLong(expiry, 0L) * 1000
                        }
                        val earliest = operationJsonObject.getString(
                            "earliest"
                        )
                        if (!earliest.isNullOrEmpty() && earliest.isNotEmpty()) {
                            cacheConfig.earliest = TypeConversionUtils.stringToLong(earliest, 0L) * 1000
                        }
                        LogUtils.i("TNGNetwork AMCSConfig config:$cacheConfig")
                    }
                }
            }
        } catch (e: Exception) {
            // A failure leaves isUseCache and the other fields at whatever they held when it
            // happened.
            LogUtils.e(
                "TNGNetworkCache TNGNetworkNetCacheConfig: " + e.cause
                        + " " + e.message + " "
            )
        }

    }

    /**
     * loadConfig mutates the given config in place and returns nothing.
     */
    override fun loadConfig(config: TngNetworkNetCacheConfig, operationType: String?) {
        getAMCSCacheConfig(config, operationType)
    }

    /**
     * Null or empty input yields an empty key.
     */
    private fun getOperationType(operationType: String?): String {
        if (operationType.isNullOrEmpty()) {
            return ""
        }
        return operationType.replace(".", "_")
    }

}
