/*
 * Supplies insurance page URLs, the wallet shield color and the reminder switch from remote
 * config, with build-config or fixed fallbacks. The URLs are re-read from config on every call.
 * The shield color is cached in walletSafeShieldColor after its first lookup.
 * isGrayscaleOpenUnique keeps per-key grayscale results in map, while the reminder switch calls
 * isGrayScaleOpen directly on each call.
 */
package my.com.dorrevia.home.insurance.config

import android.util.ArrayMap
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.getJSONObjectConfig
import my.com.dorrevia.common.aliservice.amcs.getStringConfig
import my.com.dorrevia.common.aliservice.amcs.isGrayScaleOpen

object InsuranceAmcsCenter {

    const val WALLET_SAFE_SHIELD_GREEN = "green"
    const val WALLET_SAFE_SHIELD_ORANGE = "orange"
    const val WALLET_SAFE_SHIELD_BLUE = "blue"
    const val WALLET_SAFE_SHIELD_GRAY = "grey"

    private const val AMCS_INSURANCE_URLS = "insurance_page_url"
    private const val URL_AUTO_INSURANCE = "car_insurance_page"
    private const val URL_RENEW_CAR_INSURANCE = "car_insurance_renewal_page"
    /**
     * 钱包安全盾颜色
     */
    private const val AMCS_WALLET_SAFE_SHIELD_COLOR = "wallet_safe_shield_color"
    /**
     * 车险续保提醒展示 key
     */
    private const val AMCS_DISPLAY_INSURANCE_REMINDER = "display_insurance_expiration_banner"

    private var walletSafeShieldColor: String ? = null
    /**
     * Keys are config key strings, and values are their cached grayscale results.
     */
    private val map = ArrayMap<String, Boolean>()

    /**
     * 判断接收者这个开关是否打开，只获取一次amcs的值
     * @return
     * true 配置生效  false 配置不生效
     */
    private fun String.isGrayscaleOpenUnique(): Boolean {
        var isGrayScaleOpen = map[this]
        // Only a missing entry triggers a lookup, so a cached false is reused just like a cached
        // true.
        if (isGrayScaleOpen == null) {
            isGrayScaleOpen = this.isGrayScaleOpen()
            map[this] = isGrayScaleOpen
        }
        return isGrayScaleOpen
    }

    /**
     * 车险介绍页
     */
    fun getCarInsuranceHomeUrl(): String {
        val jsonObject = getJSONObjectConfig(AMCS_INSURANCE_URLS)
        // If the config or its key is absent, the build-config auto insurance URL is used.
        return jsonObject?.getString(URL_AUTO_INSURANCE) ?: ClientHelper.tngBuildConfig.autoInsuranceUrl
    }

    /**
     * 车险续保介绍页
     */
    fun getCarInsuranceRenewUrl(): String {
        val jsonObject = getJSONObjectConfig(AMCS_INSURANCE_URLS)
        // The fallback reuses the same base URL: a base of A gives A/renewal.
        return jsonObject?.getString(URL_RENEW_CAR_INSURANCE) ?: (ClientHelper.tngBuildConfig.autoInsuranceUrl + "/renewal")
    }

    /**
     * [WALLET_SAFE_SHIELD_GREEN] [WALLET_SAFE_SHIELD_ORANGE]
     * [WALLET_SAFE_SHIELD_BLUE] [WALLET_SAFE_SHIELD_GRAY]
     */
    fun getWalletSafeShieldIconColor() = (walletSafeShieldColor ?: getStringConfig(AMCS_WALLET_SAFE_SHIELD_COLOR) ?: WALLET_SAFE_SHIELD_GREEN).also { walletSafeShieldColor = it }

    /**
     * 车险续保提醒
     */
    fun isDisplayCarInsuranceReminder(): Boolean = AMCS_DISPLAY_INSURANCE_REMINDER.isGrayScaleOpen()
}
