/*
 * Banner settings read from JSON through fastjson field names are turned into a BannerConfig. The
 * image is chosen by the current app language, and a missing link, width or height falls back to
 * the file-level defaults. Whether the banner shows depends on patternMatching over the switch
 * value and the stored mobile number.
 */
package my.com.dorrevia.transportation.card.data.model

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable
import my.com.dorrevia.common.aliservice.amcs.patternMatching
import my.com.dorrevia.common.multilingual.TNGLanguageEnumType
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.member.provideIMobileInfoStorage

class Ev2LandingBannerConfig : Serializable {
    /**
     * Bound by its property name; a null or empty value disables the banner.
     */
    var switch: String? = null

    @JSONField(name = "banner-en")
    var bannerEn: String? = null

    @JSONField(name = "banner-zh")
    var bannerZh: String? = null

    @JSONField(name = "banner-ms")
    var bannerMs: String? = null

    @JSONField(name = "banner-link")
    var bannerLink: String? = null

    @JSONField(name = "banner-w")
    var bannerW: String? = null

    @JSONField(name = "banner-h")
    var bannerH: String? = null

    fun isEv2LandingBannerEnabled(): Boolean {
        return isEnabled(switch)
    }

    /**
     * banner image
     */
    fun getEv2LandingBannerConfig(): BannerConfig {
        // Width and height stay strings, and each null field falls back to its own default on its
        // own.
        return BannerConfig(
            getBanner(bannerEn, bannerMs, bannerZh),
            bannerLink ?: DEFAULT_BANNER_LINK,
            bannerW ?: DEFAULT_BANNER_WIDTH,
            bannerH ?: DEFAULT_BANNER_HEIGHT
        )
    }

    /**
     * banner 根据当前language和banner的配置选择对应语言的banner
     */
    private fun getBanner(
        enBanner: String?,
        msBanner: String?,
        zhBanner: String?
    ): String {
        // Any exception while reading the language yields an empty banner instead of propagating.
        val banner = try {
            // CN selects zhBanner, MY selects msBanner, and every other language uses enBanner.
            when (TNGLanguageStoreManager.getCurrentLanguageType()) {
                TNGLanguageEnumType.CN -> {
                    zhBanner
                }
                TNGLanguageEnumType.MY -> {
                    msBanner
                }
                else -> {
                    enBanner
                }
            }
        } catch (e: Exception) {
            ""
        }
        // A null banner for the chosen language gives an empty string, not the English banner.
        return banner ?: ""
    }

    /**
     * 根据相关 switch 判断是否启动
     */
    private fun isEnabled(switch: String?): Boolean {
        return if (switch.isNullOrEmpty()) {
            return false
        } else {
            // The result is whatever patternMatching returns for the switch value against the
            // stored mobile number.
            patternMatching(switch, provideIMobileInfoStorage().queryMobileNumber())
        }
    }
}
