/*
 * Decides whether home eKYC may use the consult-order cache, parsing the consult_order_cache_home
 * string once, lazily, into a ConsultOrderCacheAmcsConfig.
 */
package my.com.dorrevia.common.aliservice.amcs

import my.com.dorrevia.common.util.GsonHelper

object ConsultOrderCacheAmcsCenter {
    private val config by lazy {
        val stringConfig = AMCSConfigCenter.getStringConfig("consult_order_cache_home")
        // A parse exception or a null result falls back to a default config.
        try {
            GsonHelper.fromJson(stringConfig, ConsultOrderCacheAmcsConfig::class.java) ?: ConsultOrderCacheAmcsConfig()
        } catch (_: Exception) {
            ConsultOrderCacheAmcsConfig()
        }
    }

    fun allowHomeEkycUseCache(tier: String?): Boolean {
        // A null or empty tier returns false without touching the config.
        if (tier.isNullOrEmpty()) {
            return false
        }
        return config.allowCache(tier)
    }
}
