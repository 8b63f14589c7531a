package my.com.dorrevia.user.config

import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenter
import my.com.dorrevia.common.util.LogUtils

/**
 * Kill Switch Configuration Manager
 * Centrally manages kill switch related configurations from AMCS
 */
object KillSwitchConfig {

    private const val KILL_SWITCH_CONFIG = "KILL_SWITCH_CONFIG"

    // Default values as constants
    private const val DEFAULT_AMOUNT_HOUR = 48
    private const val DEFAULT_REACTIVATE_URL = "https://support.example/hc/en-my/requests/new?ticket_form_id=52022753361689"

    // Config keys
    private const val AMOUNT_HOURS_KEY = "amountHours"
    private const val REACTIVATE_URL_KEY = "reactivateUrl"

    /**
     * Cache the JSON config object to avoid multiple AMCS calls
     */
    private val config: JSONObject? by lazy { getConfigSafely() }

    private fun getConfigSafely(): JSONObject? {
        return try {
            AMCSConfigCenter.getJSONObjectConfig(KILL_SWITCH_CONFIG)
        } catch (e: Exception) {
            LogUtils.e("KillSwitchConfig: Failed to load config - ${e.message}")
            null
        }
    }

    /**
     * Get config value with default fallback
     */
    private fun <T> getConfigValue(
        key: String,
        defaultValue: T,
        getter: (JSONObject) -> T?
    ): T {
        return try {
            // A missing key, a null getter result or a null config all give the default; a value
            // that cannot be converted throws and also lands on the default.
            config?.let(getter) ?: defaultValue
        } catch (e: Exception) {
            LogUtils.e("KillSwitchConfig: Failed to get '$key' - ${e.message}")
            defaultValue
        }
    }

    /**
     * Get target amount hours for user reactivation
     */
    fun getAmountHours(): Int {
        // A non-numeric amountHours makes getInteger throw, which is logged and answered with 48.
        return getConfigValue(AMOUNT_HOURS_KEY, DEFAULT_AMOUNT_HOUR) {
            it.getInteger(AMOUNT_HOURS_KEY)
        }
    }

    /**
     * Get the reactivate URL
     */
    fun getReactivateUrl(): String {
        return getConfigValue(REACTIVATE_URL_KEY, DEFAULT_REACTIVATE_URL) {
            it.getString(REACTIVATE_URL_KEY)
        }
    }
}
