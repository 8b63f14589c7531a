/*
 * Parses the extended QR settings from the JSON string under EXTENDED_QR_CONFIG anew on every
 * getter call; no parsed copy is kept. saveCdnConfigTime stores the CDN config save time in
 * separate preferences, and hasExpired compares that time with the configured expiry. URL checks
 * test a url against the regex lists of one rule type.
 */
package my.com.dorrevia.common.aliservice.amcs

import com.alibaba.fastjson.JSON
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.internal.preferences.SharedPreferencesFactory
import my.com.dorrevia.common.util.LogUtils

object ExtendQRConfigCenter {
    const val DEEPLINK_KEY = "DEEPLINK"
    const val WECHAT_KEY = "WECHAT_ERROR"
    const val REDIRECT_ACTION = "REDIRECT_WEBVIEW"
    const val BLOCK_ACTION = "BLOCK_ACCESS"

    const val EXTERNAL_BROWSER_ACTION = "REDIRECT_EXTERNAL_BROWSER"
    private const val EXTERNAL_QR_INTERNAL_BROWSER_SWITCH = "EXTERNAL_QR_INTERNAL_BROWSER_SWITCH"
    const val EQR3_SWITCH = "EXTERNAL_QR_3_SWITCH"
    private const val EXTENDED_QR_CONFIG = "EXTENDED_QR_CONFIG"
    /**
     * Built on first use of the object, so the client's context must exist by then.
     */
    private val sp =
        SharedPreferencesFactory.getSharedPreferencesDelegate(
            ClientHelper.getClient().context,
            "EXTEND_QR_SP"
        )

    const val REDIRECT_CCT_SVC = "REDIRECT_CCT_SVC"

    private fun getDefaultExtendConfig(): ExtendQRConfig {
        return ExtendQRConfig()
    }


    /**
     * If no string is stored, or parsing throws, the default config is returned; the exception is
     * only logged.
     */
    private fun getRefugeeConfig(): ExtendQRConfig {
        return try {
            val config = getStringConfig(EXTENDED_QR_CONFIG)
            config?.let { JSON.parseObject(it, ExtendQRConfig::class.java) }
                ?: getDefaultExtendConfig()
        } catch (e: Exception) {
            LogUtils.e(e, true)
            getDefaultExtendConfig()
        }
    }

    private fun getUrlFilterRules(type: String) = getRefugeeConfig().urlFilterRules.filter {
        it.type == type
    }

    val warnPageEnabled: Boolean get() = !getRefugeeConfig().alertEnabled

    fun hasCachedCdnConfig(): Boolean = getRefugeeConfig().let {
        it.cdnConfigEnabled && !it.cdnConfigUrl.isNullOrEmpty()
    }

    val cdnConfigUrl: String get() = getRefugeeConfig().cdnConfigUrl.orEmpty()

    /**
     * If no time was ever saved, the stored value is 0, so the elapsed time is the full epoch
     * milliseconds. Example: an expiry of 3600 seconds gives 3,600,000 ms, and the cache expires
     * once now minus the save time is greater than that.
     */
    fun hasExpired(): Boolean {
        val time = sp.getOriginLong("EXTENDED_QR_CONFIG_time", 0)
        val cacheTime = getRefugeeConfig().cacheExpiryInSeconds * 1000
        return System.currentTimeMillis() - time > cacheTime
    }

    val deeplinkQrEnabled: Boolean get() = getRefugeeConfig().deeplinkQrEnabled

    val externalUrlQrEnabled: Boolean get() = getRefugeeConfig().externalUrlQrEnabled

    val qrCodeDisplayLength: Int get() = getRefugeeConfig().qrCodeDisplayLength

    val autoRedirectInSeconds: Int get() = getRefugeeConfig().autoRedirectInSeconds

    val scanBottomBannerEnabled: Boolean get() = getRefugeeConfig().scanBottomBannerEnabled

    val scanTooltipEnabled: Boolean get() = getRefugeeConfig().scanTooltipEnabled

    fun validTheUrlByFilterRules(url: String, type: String = DEEPLINK_KEY): Boolean {
        val filterRules = getUrlFilterRules(type)
        if (filterRules.isEmpty()) {
            return false
        }

        filterRules.forEach { rule ->
            rule.regex.takeIf { it.isNotEmpty() }?.run {
                forEach {
                    if (url.matches(Regex(it))) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Writes the key that hasExpired reads.
     */
    fun saveCdnConfigTime() {
        sp.edit().putOriginLong("EXTENDED_QR_CONFIG_time", System.currentTimeMillis()).apply()
    }

    fun getExternalQr3Switch(): Boolean {
        return getGrayScaleValueStatus(EQR3_SWITCH)
    }
}
