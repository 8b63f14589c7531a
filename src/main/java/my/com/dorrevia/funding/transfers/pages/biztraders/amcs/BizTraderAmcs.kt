/*
 * Reads the remote JSON config "biz_trader_enable" and derives the biz-trader settings from it:
 * whether the feature is on for this user, the banner and QR header image URLs, the product price
 * and a force-show flag. Each public call fetches the config again, so nothing is cached between
 * calls. Each reader falls back to a default when the config is missing or a lookup throws. The
 * defaults are false, an empty string or "0.90".
 */
package my.com.dorrevia.funding.transfers.pages.biztraders.amcs

import androidx.compose.runtime.internal.StabilityInferred
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.common.aliservice.amcs.getJSONObjectConfig
import my.com.dorrevia.common.aliservice.amcs.patternMatching
import my.com.dorrevia.common.multilingual.TNGLanguageEnumType
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.member.provideIMobileInfoStorage

private const val KEY_SWITCH = "switch"
private const val KEY_FORCE_SHOW = "force_show"
private const val KEY_BANNER_ZH_URL = "banner-zh"
private const val KEY_BANNER_EN_URL = "banner-en"
private const val KEY_BANNER_MS_URL = "banner-ms"
private const val DEFAULT_PRICE = "0.90"
private const val KEY_PRODUCT_PRICE = "product_price"
private const val KEY_QR_HEADER = "qr_header_img"
private const val DEFAULT_FORCE_SHOW = false

@StabilityInferred(parameters = 1)
internal object BizTraderAmcs {

    fun isBizTraderEnabled(): Boolean {
        val result = getJSONObjectConfig("biz_trader_enable")
        return isBizTraderEnabled(result)
    }

    fun getBannerUrl(): String {
        val result = getJSONObjectConfig("biz_trader_enable")
        return getBannerUrl(result)
    }

    fun getQrHeaderUrl(): String {
        return getQrHeaderUrl(getJSONObjectConfig("biz_trader_enable"))
    }

    fun getProductPrice(): String {
        val result = getJSONObjectConfig("biz_trader_enable")
        return try {
            // A null config or a missing key falls back to "0.90". The price is kept as a string.
            result?.getString(KEY_PRODUCT_PRICE) ?: DEFAULT_PRICE
        } catch (e: Exception) {
            DEFAULT_PRICE
        }
    }

    private fun isBizTraderEnabled(jsonObject: JSONObject?): Boolean {
        if (jsonObject != null) {
            // The switch value is matched against the stored mobile number. A null config returns
            // false without reading the number.
            val phone = provideIMobileInfoStorage().queryMobileNumber()
            return try {
                patternMatching(jsonObject.getString(KEY_SWITCH), phone)
            } catch (e: Exception) {
                // A failure to read or match the value is logged and treated as disabled.
                LogUtils.e(e, recordException = true)
                false
            }
        }
        return false
    }

    private fun getBannerUrl(jsonObject: JSONObject?): String {
        try {
            // The key follows the app language. CN reads banner-zh, MY reads banner-ms, and every
            // other language reads banner-en. A missing config or key yields an empty string.
            return when (TNGLanguageStoreManager.getCurrentLanguageType()) {
                TNGLanguageEnumType.CN -> {
                    jsonObject?.getString(KEY_BANNER_ZH_URL) ?: ""
                }

                TNGLanguageEnumType.MY -> {
                    jsonObject?.getString(KEY_BANNER_MS_URL) ?: ""
                }

                else -> {
                    jsonObject?.getString(KEY_BANNER_EN_URL) ?: ""
                }
            }
        } catch (e: Exception) {
            return ""
        }
    }

    private fun getQrHeaderUrl(jsonObject: JSONObject?): String {
        try {
            return jsonObject?.getString(KEY_QR_HEADER) ?: ""
        } catch (e: Exception) {
            return ""
        }
    }

    fun forceShow(): Boolean {
        val jsonObject = getJSONObjectConfig("biz_trader_enable")
        // An empty object counts as not configured. A force_show value that cannot be read as a
        // boolean throws, is logged and gives false.
        return if (jsonObject == null || jsonObject.isEmpty()) {
            false
        } else {
            try {
                if (jsonObject.containsKey(KEY_FORCE_SHOW)) {
                    jsonObject.getBoolean(KEY_FORCE_SHOW)
                } else {
                    DEFAULT_FORCE_SHOW
                }
            } catch (e: Exception) {
                LogUtils.e(e, recordException = true)
                false
            }
        }
    }
}
