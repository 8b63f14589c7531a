package my.com.dorrevia.common.aliservice.amcs

import java.io.Serializable

/**
 * Field names match the config keys, so renaming them breaks deserialization.
 */
class MoneyPacketThemeConfig : Serializable {

    /**
     * amcs config key:“cache_validity_period_in_seconds” used to configure the cache validity period
     * (in seconds).
     */
    var cache_validity_period_in_seconds: Int = 900 // 15 * 60, 15分钟

    /**
     * amcs config key:“cache_minimum_valid_time” used to configure
     * the allowable time range for cache validity.
     */
    var cache_minimum_valid_time: Long = 0

    fun getCachePeriodInSec(): Int = cache_validity_period_in_seconds

    fun getMinValidTimeInSec(): Long = cache_minimum_valid_time
}
