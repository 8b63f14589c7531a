/*
 * Reads home cross-border settings from the remote config store and converts them into typed
 * values with fallbacks. Background entries are parsed once into a cached map. Second counts are
 * read on each call from one shared JSON object. Bottom-logo settings are looked up per region.
 * Parse failures are logged and replaced by an empty map, a default or null.
 */
package my.com.dorrevia.common.aliservice.amcs

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import my.com.dorrevia.common.util.LogUtils

object HomeCbAmcsCenter {

    private const val HOME_CROSSBORDER_CONFIG = "home_crossborder_config"
    private const val LOCATION_TIPS_CACHE_SECONDS = "location_tips_cache_seconds"
    private const val SELECTED_REGION_CACHE_SECONDS = "selected_region_cache_seconds"
    private const val AMCS_CBH_BOTTOM_LOGO_CONFIG = "cbh_bottom_logo_config"
    private const val SLIDE_INTERVAL_SECONDS = "slide_interval_seconds"

    private var balanceConvert: Boolean? = null

    /**
     * Filled on first read and then kept; LazyThreadSafetyMode.NONE adds no locking around that
     * first load.
     */
    val cbhBgMap: Map<String, CbhBg> by lazy(LazyThreadSafetyMode.NONE) {
        loadCbhBgMap()
    }

    private fun loadCbhBgMap(): Map<String, CbhBg> {
        try {
            val bgString = getStringConfig("cbh_dynamic_bg_config") ?: ""
            // An absent or empty config string skips parsing and gives an empty map.
            if (bgString.isNotEmpty()) {
                return JSON.parseObject(
                    bgString,
                    object : TypeReference<HashMap<String, CbhBg>>() {}) as HashMap<String, CbhBg>
            }
            return emptyMap()
        } catch (e: Exception) {
            LogUtils.e(e, true)
            return emptyMap()
        }
    }

    private fun defaultCbhBottomLogoConfig(): JSONObject = JSONObject().apply {
        put("ID", "{\"enable\":true}")
        put("SA", "{\"enable\":true}")
    }

    private fun getGeneralSeconds(key: String, defaultSeconds: Long): Long {
        getJSONObjectConfig(HOME_CROSSBORDER_CONFIG)?.let {
            try {
                // getLong gives null when the key is missing, so the default is returned:
                // {"slide_interval_seconds":3} gives 3, while an absent key gives 5.
                val resultSeconds = it.getLong(key)
                if (resultSeconds != null) {
                    return resultSeconds
                }
            } catch (e: Exception) {
                LogUtils.e(e, true)
            }
        }
        return defaultSeconds
    }

    fun getCbhBottomLogoConfig(region: String): CbhBottomLogoConfig? {
        try {
            // The built-in default is used only when the remote object is missing. Under that
            // default, a region other than ID or SA has no entry, so getString gives null and so
            // does the method.
            return (getJSONObjectConfig(AMCS_CBH_BOTTOM_LOGO_CONFIG) ?: defaultCbhBottomLogoConfig())
                .getString(region)
                ?.let {
                    JSON.parseObject(it, CbhBottomLogoConfig::class.java)
                }
        } catch (e: Exception) {
            LogUtils.e(e, true)
        }
        return null
    }

    /**
     * 24 * 60 * 60 = 86400 seconds, one day.
     */
    fun getLocationTipsCacheSeconds() = getGeneralSeconds(LOCATION_TIPS_CACHE_SECONDS, 24 * 60 * 60)

    fun getSelectedRegionCacheSeconds() = getGeneralSeconds(SELECTED_REGION_CACHE_SECONDS, 24 * 60 * 60)

    fun getSlideIntervalSeconds() = getGeneralSeconds(SLIDE_INTERVAL_SECONDS, 5)

    fun logout() {
        balanceConvert = null
    }

}
