/*
 * Reads loyalty and promotion settings from remote config and exposes them as getters. Each getter
 * calls the config lookup again on every access, except the two lazily built default URLs.
 * Switches use isGrayScaleOpen. Phone-gated flags run patternMatching on a config string against
 * the user's mobile number, and treat a missing or empty pattern as false. Structured values come
 * from one post-payment JSON object with hard-coded fallbacks. Banner and promo-query configs are
 * parsed with fastjson, and any parse failure is logged and turned into null.
 */
package my.com.dorrevia.common.aliservice.amcs

import com.alibaba.fastjson.JSON

import banner.BannerInfo

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.ewallet.utils.IOUtils
import my.com.dorrevia.member.IMobileInfoStorage

/**
 * A centeral place to put gloabl configs, such as gray scale , service switch etc
 */
object PromotionAmcsCenter {
    private const val PROMO_QUERY_CONFIG = "get_raya_cash_back_parameter_info"
    private const val CASHBACK_CONFIG = "cashback_config"

    private const val LOYALTY_RECOMMEND_BANNER_CONTINGENCY = "loyalty_recommend_banner_contingency"
    private const val LOYALTY_POST_PAYMENT_PROMO_CONFIG = "promo_post_payment_banner_config"
    private const val DEFAULT_CHAT_BOT_LINK =
        "tngdwallet://client/dl/mp?mpid=2171020107875148"

    private const val LOYALTY_CB_HOMEPAGE_ENHANCE_CONTINGENCY =
        "loyalty_cb_homepage_enhance_contingency"

    /**
     * Read as a JSON object both for landingUrl and for the duitnow_off_us phone pattern used by
     * isDuitnowOffUsSupportLoyalty.
     */
    private const val LOYALTY_PROGRAM_SWITCH =
        "loyalty_program_switch"

    /**
     * Shared by the multiplier icon and banner checks. They read the multiplier_icon_contingency
     * and multiplier_banner_contingency fields of the same object and match each against the
     * mobile number.
     */
    private const val LOYALTY_MULTIPLIER_BANNER_CONTINGENCY = "post_payment_loyalty_multiplier_contingency"

    private const val LOYALTY_HOMEPAGE_IS_NAVIGATE_CATALOGUE =
        "loyalty_homepage_isNavigateCatalogue"

    private const val LOYALTY_HOMEPAGE_BIG2_BANNER =
        "loyalty_homepage_banner_enhancement"

    /**
     * Not a gray-scale switch: the prepayment banner counts as on unless the string config equals
     * OFF exactly, so a missing config also counts as on.
     */
    private const val LOYALTY_BANNER_PREPAYMENT =
        "loyalty_banner_prepayment"

    private const val LOYALTY_HOMEPAGE_EXPIRING_TILES_CONTINGENCY =
        "loyalty_expiring_tiles_homepage_contingency"

    /**
     * promo post payment enhance project
     */
    private const val LOYALTY_POST_PAYMENT_ENHANCE_PROMO =
        "promo_post_payment_banner_switch"

    /**
     * static payment page yellow banner text
     */
    private const val STATIC_PAYMENT_YELLOW_BANNER_TEXT =
        "static_payment_yellow_banner_text"

    /**
     * Built once on first access, so the web base URL is read at that moment and later changes to
     * it are not seen.
     */
    private val DEFAULT_VOUCHER_LISTING_URL: String by lazy {
        ClientHelper.tngBuildConfig.webBaseUrl + "s/loyalty/index.html#/collections"
    }

    private val DEFAULT_EXPLORE_GO_REWARDS_URL: String by lazy {
        "${ClientHelper.tngBuildConfig.webBaseUrl}s/loyalty/index.html#/catalogue"
    }

    /**
     * Looked up again on every read, so each getter below costs its own config lookup.
     */
    private val loyaltyPostPaymentConfig
        get() = getJSONObjectConfig(
            LOYALTY_POST_PAYMENT_PROMO_CONFIG
        )

    /**
     * A full URL from config wins; a missing object or field falls back to the lazily built
     * default.
     */
    val voucherListingUrl: String
        get() = loyaltyPostPaymentConfig?.getString("voucherListingFullUrl")
            ?: DEFAULT_VOUCHER_LISTING_URL

    /**
     * Gives 5 when the config object or maxRetry is absent.
     */
    val postPaymentPromoRetryCount: Int
        get() = loyaltyPostPaymentConfig?.getInteger("maxRetry") ?: 5
    /**
     * The Int from config is widened to Long; a missing object or field gives 1000.
     */
    val postPaymentPromoRetryInterval: Long
        get() = loyaltyPostPaymentConfig?.getInteger("interval")?.toLong()
            ?: 1000
    val exploreGoRewardsUrl: String
        get() = loyaltyPostPaymentConfig?.getString("goRewardsFullUrl")
            ?: DEFAULT_EXPLORE_GO_REWARDS_URL

    /**
     * 获取 chat bot deep link
     */
    val chatbotDeeplink: String
        get() = loyaltyPostPaymentConfig?.getString(
            "chatbotDeeplink"
        )
            ?: DEFAULT_CHAT_BOT_LINK

    /**
     * 首页 expiring tiles 兜底开关
     */
    val isHomepageExpiringTilesContingencyOn
        get() = LOYALTY_HOMEPAGE_EXPIRING_TILES_CONTINGENCY.isGrayScaleOpen()

    /**
     * 获取promo config，
     * 1.如果server有config，返回该config。
     * 2.如果server config为空，读取本地assets中cashback-config.json
     *  若本地文件也不存在 返回null；parse失败返回null
     */
    fun getPromoBannerConfig(): BannerInfo? {
        // A blank server value, not only null, triggers the bundled asset fallback.
        var configMap = getStringConfig(CASHBACK_CONFIG)
        return try {
            if (configMap.isNullOrBlank()) {
                // If opening or reading the asset throws, the catch below logs the error and
                // returns null.
                configMap = IOUtils.readStreamToString(IOUtils.openAsset(ClientHelper.client.context, "cashback-config.json"))
            }
            // Guards a null result from the asset read before parsing.
            if (configMap == null) return null
            // Malformed JSON throws here and is turned into null by the catch.
            JSON.parseObject(configMap, BannerInfo::class.java)
        } catch (e: Exception) {
            LogUtils.e(e, true)
            null
        }
    }

    val isPostPaymentPromoEnhanceOn: Boolean get() = LOYALTY_POST_PAYMENT_ENHANCE_PROMO.isGrayScaleOpen()

    /**
     * 获取promoquery接口config，
     * 从amcs获取 key = [PROMO_QUERY_CONFIG]
     */
    fun getPromoQueryConfig(): PromoQueryConfig? {
        // Unlike the banner config there is no local fallback, so a missing config returns null
        // before any parsing.
        val configMap = getStringConfig(PROMO_QUERY_CONFIG) ?: return null
        return try {
            // Fields absent from the JSON keep the class defaults of 0, 1 and -1.
            JSON.parseObject(configMap, PromoQueryConfig::class.java)
        } catch (e: Exception) {
            LogUtils.e(e, true)
            null
        }
    }

    /**
     * 推荐loyalty banner 兜底开关
     */
    val isLoyaltyRecommendBannerContingencyOn: Boolean
        get() = LOYALTY_RECOMMEND_BANNER_CONTINGENCY.isGrayScaleOpen()

    /**
     * loyalty cashback 首页 enhance 兜底开关
     */
    val isLoyaltyCbHomepageEnhanceContingencyOn: Boolean
        get() = LOYALTY_CB_HOMEPAGE_ENHANCE_CONTINGENCY.isGrayScaleOpen()

    /**
     * 用duitnow_off_us配置匹配手机号 判断是否支持loyalty
     */
    fun isDuitnowOffUsSupportLoyalty(mobileNum: String = IMobileInfoStorage::class.java.provider().queryMobileNumber()): Boolean =
        getJSONObjectConfig(LOYALTY_PROGRAM_SWITCH)
            ?.getString("duitnow_off_us")
            ?.takeIf { it.isNotEmpty() }?.let { patternMatching(it, mobileNum) } ?: false

    /**
     * 首页是否跳转 catalogue
     */
    val isLoyaltyHomepageNavigateCatalogue: Boolean
        get() = LOYALTY_HOMEPAGE_IS_NAVIGATE_CATALOGUE.isGrayScaleOpen()

    /**
     * 卡券乘数 支付后乘数icon
     */
    fun isPostPaymentMultiplierIconContingency(mobileNum: String = IMobileInfoStorage::class.java.provider().queryMobileNumber()): Boolean =
        getJSONObjectConfig(LOYALTY_MULTIPLIER_BANNER_CONTINGENCY)
            ?.getString("multiplier_icon_contingency")
            ?.takeIf { it.isNotEmpty() }?.let { patternMatching(it, mobileNum) } ?: false

    /**
     * 卡券乘数 支付后banner
     */
    fun isPostPaymentMultiplierBannerContingency(mobileNum: String = IMobileInfoStorage::class.java.provider().queryMobileNumber()): Boolean =
        getJSONObjectConfig(LOYALTY_MULTIPLIER_BANNER_CONTINGENCY)
            ?.getString("multiplier_banner_contingency")
            ?.takeIf { it.isNotEmpty() }?.let { patternMatching(it, mobileNum) } ?: false


    /**
     * 首页 loyalty big2 banner 开关
     */
    val isHomepageLoyaltyBig2BannerOn
        get() = LOYALTY_HOMEPAGE_BIG2_BANNER.isGrayScaleOpen()


    /**
     * 预支付 loyalty banner
     */
    val isLoyaltyBannerPrePaymentOn: Boolean get() = getStringConfig(LOYALTY_BANNER_PREPAYMENT).equals("OFF").not()

    /**
     * loyalty 行为数据同步修复的兜底开关
     */
    val isLoyaltyBehaviourSyncFixContingency: Boolean
        get() = ("isLoyaltyBehaviourSyncFixContingency").isGrayScaleOpen()

    /**
     * Builds the loyalty landing URL. If the switch object or its landingUrl field is missing, it
     * uses the default loyalty page under the web base URL. It then appends the requested flags as
     * a query string. For example, with both flags true and no config, the result is the default
     * page followed by ?fromAppHome=true&toCatalogue=true.
     */
    fun getLoyaltyProgramLandingUrl(isFromAppHome: Boolean = false, isNavigateCatalog: Boolean = false): String {
        val loyaltyProgramSwitch = getJSONObjectConfig(LOYALTY_PROGRAM_SWITCH)
        var landingUrl =
            loyaltyProgramSwitch?.getString("landingUrl")
        if (landingUrl == null || loyaltyProgramSwitch == null) {
            landingUrl = "${ClientHelper.tngBuildConfig.webBaseUrl}s/loyalty/index.html"
        }
        // Flags are added in a fixed order, so fromAppHome always comes before toCatalogue when
        // both are set.
        val params = mutableListOf<String>()
        if (isFromAppHome) {
            params.add("fromAppHome=true")
        }
        if (isNavigateCatalog) {
            params.add("toCatalogue=true")
        }
        // With no flags set, the URL is returned without a trailing question mark.
        if (params.isNotEmpty()) {
            return landingUrl + "?" + params.joinToString("&")
        }
        return landingUrl
    }

    /**
     * if user has such biz scene, show the yellow banner
     */
    fun isYellowBannerNeedShow(
        bizType: String?
    ): Boolean {
        // A null or blank biz type never shows the banner, whatever the config holds.
        if (bizType.isNullOrBlank()) return false
        //get config from amcs, comma separated biz types
        getJSONObjectConfig(STATIC_PAYMENT_YELLOW_BANNER_TEXT)?.getString("bizType")?.run {
            split(",").map { it.trim() }.contains(bizType).run {

                // The match is exact and case-sensitive after trimming each comma-separated entry.
                // For example, config "A, B" with bizType "B" returns true, but "b" returns false.
                return this
            }
        }
        // Reached only when the config object or its bizType field is missing.
        return false
    }
}
