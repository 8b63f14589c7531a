/*
 * Decides, from remote config, whether eKYC request popups show, how many skips they allow,
 * whether the user can close them, and whether a deep link is blocked. Per-request-type settings
 * come from the ekycRefreshPopupConfig JSON. Each entry is matched against the user's mobile
 * number and stored in TngdMemoryCache under CACHE_KEY. A request type with no entry gets the
 * default. showPopupEnable puts each known type behind its own switch, and shouldBlockDeeplink
 * builds on it with allow-listed prefixes and webview exceptions.
 */
package my.com.dorrevia.member

import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.common.aliservice.amcs.ekycEddEnhancementConfig
import my.com.dorrevia.common.aliservice.amcs.ekycForceRefreshConfig
import my.com.dorrevia.common.aliservice.amcs.ekycRefreshEnable
import my.com.dorrevia.common.aliservice.amcs.ekycRefreshPopupConfig
import my.com.dorrevia.common.aliservice.amcs.ekycBlockHomeContingency
import my.com.dorrevia.common.aliservice.amcs.ekycWebViewBlockList
import my.com.dorrevia.common.aliservice.amcs.getJSONObjectConfig
import my.com.dorrevia.common.aliservice.amcs.mandateKycSwitch
import my.com.dorrevia.common.aliservice.amcs.isSwitchOn
import my.com.dorrevia.common.aliservice.amcs.patternMatching
import my.com.dorrevia.common.aliservice.storage.TngdMemoryCache
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import org.jetbrains.annotations.VisibleForTesting

internal object EkycRequestAmcsCenter {

    private const val KEY_SKIP_COUNT = "openPopupSkipLimit"

    private const val KEY_POPUP_SWTICH = "homepagePopupSwitch"

    private const val KEY_CLOSE_ABLE = "inprogressPopupClosable"

    private const val CACHE_KEY = "key_ekyc_request_config"

    private const val EDD_POPUP_DISABLE = "popup_disable_switch"

    private const val CACHE_EXPIRY_IN_SECONDS_KEY = "cacheExpiryInSeconds"

    /**
     * Public, and spelled the same as the COMPLETED_KYC status listed for
     * IMemberInfoStorage.getEkycStatus.
     */
    const val COMPLETED_KYC = "COMPLETED_KYC"

    private const val EKYC_CONFIG = "EKYC_CONFIG"

    /**
     * Each top-level key becomes one request type. An entry that throws while parsing is logged
     * and left out, so one bad entry does not drop the rest. A null config gives an empty map.
     */
    private fun createConfigMap() = mutableMapOf<String, EkycRequestPopupConfig>().also { map ->
        ekycRefreshPopupConfig()?.let {
            it.keys.forEach { key ->
                try {
                    val value = parseConfig(it.getJSONObject(key))
                    map[key] = value
                } catch (e: Exception) {
                    LogUtils.e(e)
                }
            }
        }
    }

    private fun ekycRequestEnable() = ekycRefreshEnable()

    @VisibleForTesting
    fun parseConfig(it: JSONObject): EkycRequestPopupConfig {
        val number = provider<IMobileInfoStorage>().mobileInfo.queryMobileNumber()
        val popSwitch = patternMatching(toValidString(it.getString(KEY_POPUP_SWTICH)), number)
        val skipLimit = it.getIntValue(KEY_SKIP_COUNT)
        val closeSwitch = patternMatching(toValidString(it.getString(KEY_CLOSE_ABLE)), number)
        LogUtils.d("Zephyr parseConfig popSwitch=$popSwitch skipLimit=$skipLimit closeSwitch=$closeSwitch")
        return EkycRequestPopupConfig(popSwitch, skipLimit, closeSwitch)
    }

    /**
     * Used when a type has no entry: popup shown, zero skips, not closable.
     */
    private fun getDefaultConfig() = EkycRequestPopupConfig(true, 0, false)

    private fun getConfig(requestType: String): EkycRequestPopupConfig {
        // The whole map is obtained through TngdMemoryCache with createConfigMap as the supplier.
        // The type is then looked up in that map.
        return TngdMemoryCache.requireValue(CACHE_KEY) {
            createConfigMap()
        }[requestType] ?: getDefaultConfig()
    }

    fun allowUserCloseWhenPending(requestType: String): Boolean {
        return getConfig(requestType).closeable
    }

    fun getMaxSkipCount(requestType: String): Int {
        return getConfig(requestType).openPopupSkipCounter
    }

    fun showPopupEnable(requestType: String): Boolean {
        // REFRESH, MANDATORY and FRESH each need their own switch on before the config counts. For
        // example, REFRESH with ekycRefreshEnable false returns false whatever the entry says. Any
        // other type uses only popEnable, which defaults to true.
        return when (requestType) {
            "REFRESH" -> {
                return if (ekycRequestEnable()) {
                    return getConfig(requestType).popEnable
                } else false
            }
            "MANDATORY" -> {
                return if (mandateKycSwitch) {
                    return getConfig(requestType).popEnable
                } else false
            }
            "FRESH" -> {
                return if (ekycForceRefreshConfig()) {
                    return getConfig(requestType).popEnable
                } else false
            }
            else -> {
                return getConfig(requestType).popEnable
            }
        }
    }

    fun eddPopupDisable(): Boolean {
        return ekycEddEnhancementConfig()
            ?.getString(EDD_POPUP_DISABLE)?.isSwitchOn()
            ?: false
    }

    private fun getEkycConfig(): JSONObject? {
        return getJSONObjectConfig(EKYC_CONFIG)
    }

    fun getEkycCacheExpiredTime(): Long {
        // The value is in seconds and becomes milliseconds. For example, 120 gives 120000. With no
        // EKYC_CONFIG object, 5 * 60 = 300 seconds gives 300000.
        return (getEkycConfig()?.getLong(CACHE_EXPIRY_IN_SECONDS_KEY) ?: 5 * 60L) * 1000
    }

    fun shouldBlockDeeplink(scheme: String): Boolean {
        // Checks run in order. Login, logout, ekyc and notification-setting links are never
        // blocked, whatever follows.
        if (scheme.startsWith("tngdwallet://client/dl/login")
            || scheme.startsWith("tngdwallet://client/dl/logout")
            || scheme.startsWith("tngdwallet://client/dl/ekyc")
            || scheme.startsWith("tngdwallet://client/dl/devicenotificationsetting")
        ) {
            //These pages can be directly accessed, no intercepts
            return false
        }

        // Home links pass only while the contingency switch is on.
        if (ekycBlockHomeContingency) {
            if (scheme.startsWith("tngdwallet://client/dl/home")) {
                return false
            }
        }

        // Blocking applies only when at least one of the three checks holds. Otherwise every
        // remaining link passes.
        if (!showPopupEnable("REFRESH")
            && !mandateKyc()
            && !oneHundredKyc()
        ) {
            //non-blocked scene
            return false
        }

        if (scheme.startsWith("tngdwallet://client/dl/webview?url=")) {
            //Add exceptions to the whitelist
            if (scheme.contains("EKYC_REFRESH")
                || scheme.contains("EKYC_FRESH")
            ) {
                return false
            }
            // A link containing any entry of ekycWebViewBlockList also returns false. Other
            // webview links, like all non-webview links, return true.
            ekycWebViewBlockList.forEach {
                if (scheme.contains(it)) {
                    return false
                }
            }
            return true
        }
        return true
    }
}
