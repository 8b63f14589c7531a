/*
 * Holds the receive-page banner settings: a switch value, one image URL per language, a target
 * URL, a fallback drawable and a click handler. convertConfig fills the settings from a JSON
 * object and returns the same instance so calls can be chained; enable and getImgUrl then read
 * those fields.
 */
package my.com.dorrevia.funding.transfers.pages.receive.banner

import android.app.Activity
import com.alibaba.fastjson.JSONObject
import java.io.Serializable
import my.com.dorrevia.common.aliservice.amcs.patternMatching
import my.com.dorrevia.common.multilingual.TNGLanguageEnumType
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.member.provideIMobileInfoStorage

class ReceiveBannerConfig : Serializable {
    /**
     * Starts as "OFF", so a config that is never converted keeps this value for enable().
     */
    var switch = "OFF"
    var bannerEn: String? = null
    var bannerZh: String? = null
    var bannerMs: String? = null
    var url: String? = null
    var defalutImgRes = 0
    var clickAction: ((Activity) -> Unit)? = null

    fun convertConfig(config: JSONObject?): ReceiveBannerConfig {
        // A null config leaves every field at its current value.
        config?.run {
            try {
                switch = getString("switch")
                bannerEn = getString("banner_en")
                bannerZh = getString("banner_zh")
                bannerMs = getString("banner_ms")
                url = getString("url")
            } catch (e: Exception) {
                LogUtils.e(e)
            }
        }
        return this
    }

    /**
     * The switch value and the stored mobile number are both passed to patternMatching, whose
     * result decides whether the banner shows.
     */
    fun enable() = patternMatching(switch, provideIMobileInfoStorage().queryMobileNumber())

    fun getImgUrl(): String {
        // The when covers every language type, so each case picks one per-language field;
        // toValidString turns that nullable field into the non-null String this method returns.
        return when (TNGLanguageStoreManager.getCurrentLanguageType()) {
            TNGLanguageEnumType.EN -> bannerEn
            TNGLanguageEnumType.CN -> bannerZh
            TNGLanguageEnumType.MY -> bannerMs
        }.toValidString()
    }
}
