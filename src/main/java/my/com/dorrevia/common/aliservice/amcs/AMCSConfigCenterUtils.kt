/*
 * Exposes the app's remote configuration as top-level Kotlin functions and properties that call
 * into AMCSConfigCenter on each access. The one exception is the security score switch, which is
 * memoised in the private map for the life of the process. Most boolean flags go through
 * getGrayScaleValueStatus, which resolves the user's mobile number and hands it, with the key's
 * string value, to patternMatching. patternMatching treats a literal "ON" or "OFF" as a switch for
 * everyone. Otherwise it searches the value for the mobile number, its encodeD form, a shortened
 * encode form of the device utdid, or the raw utdid. Many contingency and emergency keys are
 * negated so that a hit turns a behaviour off. Typed readers parse JSON arrays, objects and
 * numbers and fall back to a built-in default when a key is missing, blank or unparsable.
 */
package my.com.dorrevia.common.aliservice.amcs

import my.com.dorrevia.common.aliservice.storage.StorageHelper
import android.text.TextUtils
import android.util.ArrayMap
import androidx.annotation.VisibleForTesting
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.alipay.plus.android.config.sdk.listener.ConfigUpdateListener
import com.alipay.plus.android.config.sdk.listener.commonconfig.ICommonConfigListener
import com.alipay.plus.android.config.sdk.listener.sectionconfig.ISectionConfigListener
import com.ta.utdid2.device.UTDevice
import java.util.Locale
import kotlin.math.roundToLong
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.maintenance.MaintenanceUtil
import my.com.dorrevia.common.maintenance.OldMaintenanceUtil
import my.com.dorrevia.common.model.KtmbScanInScanOutConfig
import my.com.dorrevia.common.model.KtmbScanInScanOutConfigDto
import my.com.dorrevia.common.util.FirebaseConfigCenterUtils
import my.com.dorrevia.common.util.GsonHelper
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.TypeConversionUtils
import my.com.dorrevia.common.util.fromJsonArray
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.AppUrls
import my.com.dorrevia.ewallet.library.utils.encode
import my.com.dorrevia.ewallet.library.utils.encodeD
import my.com.dorrevia.member.IMobileInfoStorage
import my.com.dorrevia.member.provideIMobileInfoStorage

/**
 * <b>AMCS config center </b>
 */

private val map = ArrayMap<String, Boolean>()

/**
 * Parses the string value of abl_kickout_status_code as a JSON array of strings. A missing key
 * yields an empty list. A parse failure is logged and also yields an empty list, so callers never
 * receive null.
 */
fun ablKickoutStatusCode(): List<String> {
    try {
         return  getStringConfig("abl_kickout_status_code")?.let { fromJsonArray<String>(it) }?: emptyList()
    } catch (ex:Exception){
        LogUtils.e(ex)
    }
   return emptyList()
}

fun acNeedCallBack(): Boolean = getGrayScaleValueStatus("needACCallBack")

/**
 * Forwards to AMCSConfigCenter unchanged; no check on key or listener happens at this level.
 */
fun addCommonConfigListener(key: String, listener: ICommonConfigListener) {
    AMCSConfigCenter.addCommonConfigListener(key, listener)
}

fun addSectionConfigListener(section: String, listener: ISectionConfigListener) {
    AMCSConfigCenter.addSectionConfigListener(section, listener)
}

fun removeCommonConfigListener(listener: ICommonConfigListener) {
    AMCSConfigCenter.removeCommonConfigListener(listener)
}

fun setConfigUpdateListener(listener: ConfigUpdateListener) {
    AMCSConfigCenter.setConfigUpdateListener(listener)
}

/**
 * The AMCS refresh is gated by a separate Firebase remote flag from
 * FirebaseConfigCenterUtils.getAmcsRefresh(). When that flag is false, this call does nothing.
 */
fun refreshAMCS() {
    if (FirebaseConfigCenterUtils.getAmcsRefresh()) {
        AMCSConfigCenter.refreshAMCSConfig()
    }
}

fun appGalleryEnable(): Boolean = getGeneralGrayScaleStatus("link_app_gallery")

fun assistanceNoNetStyleContingency(): Boolean = getGrayScaleValueStatus("assistance_no_net_style_contingency")

/**
 * Inverted contingency: a user or device that hits branch_integration_contingency gets false.
 * Setting the key to "ON" disables the integration for everyone, while "OFF" or a missing key
 * leaves it enabled.
 */
fun branchIntegrationEnable(): Boolean {
    val contingencySwitch = getGeneralGrayScaleStatus("branch_integration_contingency")
    return !contingencySwitch
}

fun branchLinkOldVersionContingency(): Boolean = getGrayScaleValueStatus("branch_link_old_version_contingency")

fun branchLinkTaggingSwitch(): Boolean = getGeneralGrayScaleStatus("branch_link_tagging_switch")

fun branchScanEnable(): Boolean = getGeneralGrayScaleStatus("branch_url_scan_switch")


fun cScanBCbBannerEnable(): Boolean = getGrayScaleValueStatus("c_scan_b_cb_banner")

fun cashbackPacketHuntEnhancementEnable(): Boolean = getGrayScaleValueStatus("cashback_packet_hunt_enhancement_switch")

/**
 * 首页切换状态栏背景
 */
fun changeHomePageStatusBarColor(): Boolean = getGrayScaleValueStatus("change_statusbar_color_contingency")

/**
 * Performs the same identifier search as patternMatching but without the literal "ON"/"OFF"
 * shortcut, so those words are searched like any other text. A null or empty gray-scale value
 * gives false. Otherwise it tries, in order, compareValue, its encodeD form, the shortened encode
 * form of the utdid and the raw utdid, each as a case-insensitive substring.
 */
fun compileWhitelist(grayScaleValue: String?, compareValue: String?): Boolean {

    if (grayScaleValue.isNullOrEmpty())
        return false

    if (!compareValue.isNullOrEmpty()) {
        if (grayScaleValue.contains(compareValue, true))
            return true
        // The encodeD output is normalised by toValidString and tested for emptiness before use,
        // because an empty needle is contained in every string and would turn this step into an
        // unconditional hit.
        val encoded = compareValue.encodeD().toValidString()
        if (encoded.isNotEmpty() && grayScaleValue.contains(encoded, true))
            return true
    }

    val md5Utdid = getMD5Utdid()
    if (md5Utdid.isNotEmpty()
        && grayScaleValue.contains(md5Utdid, true)
    )
        return true

    return grayScaleValue.contains(utdidForSDK, true)

}

/**
 * 是否启用统一化支付校验open接口缓存逻辑
 */
fun consolidatePayCheckOpenCachEnable(): Boolean {
    val contingencySwitch =
        getGeneralGrayScaleStatus("consolidate_pay_check_open_cache_contingency")
    return !contingencySwitch
}

fun crossBorderNetworkProxyContingency(): Boolean = getGrayScaleValueStatus("cross_border_network_proxy_contingency")

fun crossBorderRemittanceEnable(): Boolean = getGrayScaleValueStatus("duitnow_cross_border_remittance")

fun deviceIdForApi6RequestHeaderContingency(): Boolean = getGeneralGrayScaleStatus("deviceId_api6_request_header_contingency")

fun dialogFragmentContingency(): Boolean = getGrayScaleValueStatus("dialog_fragment_contingency")

fun duitnowP2PSwitch(): Boolean = getGrayScaleValueStatus("duitnow_p2p_switch")

fun duitnowTransferSystemBusyContingency(): Boolean = getGrayScaleValueStatus("disable_duitnow_transfer_system_busy_enhance")

fun duwQrOpenMiniProgramSwitch(): Boolean = getGrayScaleValueStatus("duitnowqr_fave_enable")

fun eKycEmergencySwitch(): Boolean = getGeneralGrayScaleStatus("ekyc_emergency_switch")

fun ekycEddEnhancementConfig(): JSONObject? = getJSONObjectConfig("edd_enchancement_switch")

fun ekycForceRefreshConfig(): Boolean = getGrayScaleValueStatus("EKYC_100PERCENT_SWITCH")

fun ekycRefreshEnable(): Boolean = getGrayScaleValueStatus("EKYC_REFRESH_SWITCH")

fun ekycRefreshPopupConfig(): JSONObject? = getJSONObjectConfig("EKYC_REQUEST_CONFIG")

fun ekycTransferEmergency(): Boolean = getGrayScaleValueStatus("ekyc_transfer_emergency")

/**
 * Negated: a hit on the emergency key that stops the new user profile returns false. No hit,
 * including a missing key, returns true.
 */
fun enableCleverTapNewProfile(): Boolean = !getGeneralGrayScaleStatus("clevertap_unusenew_userprofile_emergency")

fun enterInternationalOptionsSwitch(): Boolean = getGrayScaleValueStatus("enter_international_options_switch")

/**
 * BadParcelable错误修复的降级开关
 */
fun fixBadParcelableErrorContingency(): Boolean = getGrayScaleValueStatus("fix_bad_parcelable_error_contingency")

/**
 * The JSONArray is copied into a plain List with toList(). A missing key yields null rather than
 * an empty list.
 */
val aCLDeepLinkSchemeWhitelist: List<Any?>?
    get() = getJSONArrayConfig("acl_deeplink_scheme_whitelist")?.toList()

val aCScanSwitch: Boolean
    get() = getGrayScaleValueStatus("AC_SCAN_Switch")

/**
 * ASAP缓存过期时间
 */
val aSAPCacheExpireTime: Long
    get() {
        // Reads ASAP_CACHE_TTL through getIntervalConfig, with 1800 as the fallback handed to the
        // config center, and widens the Int to Long.
        val time = getIntervalConfig("ASAP_CACHE_TTL", 1800).toLong()
        return time
    }

val aSAPSwitch: Boolean
    get() = getGrayScaleValueStatus("ASAP_SWITCH")

val accountRegistrationColorVersion: String?
    /**
     * 账户注册页样式版本
     */
    get() = getStringConfig("account_register_color_version")

val accountRegistrationTitleVersion: String?
    /**
     * 账户注册页标题版本
     */
    get() = getStringConfig("account_register_title_version")

val adapterQModuleWhitelist: List<Any?>?
    get() = getJSONArrayConfig("app_adapter_q_modle_list")?.toList()

val amountStandardEmergency: Boolean
    get() = getGrayScaleValueStatus("amount_standard_contingency")

val android15VirtualStatusBarEmergency: Boolean
    get() = getGrayScaleValueStatus("android_fifteen_virtual_status_bar_contingency")

/**
 * Android 分舱方案
 */
val androidDecomConfig: JSONObject?
    get() = getJSONObjectConfig("android_decom_config")

val aplusCenterMiniProgramConfig: JSONObject?
    get() {
        try {
            // The mobile number comes straight from IMobileInfoStorage, without the stored-number
            // fallback of getMobileNumber. Any exception from the lookup or the JSON access is
            // swallowed, and the getter returns null.
            val mobile = provideIMobileInfoStorage().queryMobileNumber()
            val section = getJSONObjectConfig("aplus_center_miniprogram_config")
            // The whole section is returned only when its "switch" field matches this user. A
            // non-null result therefore serves both as the on/off answer and as the config
            // payload.
            if (patternMatching(section?.getString("switch"), mobile)) {
                return section
            }
        } catch (ex: Exception) {
        }
        return null
    }


val appOpenNetworkCacheSwitch: Boolean
    get() {
        return getGrayScaleValueStatus("app_open_network_cache_switch")
    }

/**
 * 应用防护灰度开关
 */
val appProtectionGrayscale: Boolean
    get() {
        return getGrayScaleValueStatus("APP_PROTECTION_SWITCH")
    }

/**
 * 自动应用优惠券自动optIn降级开关
 */
val autoApplyVoucherAutoOptInContingency: Boolean
    get() = getGrayScaleValueStatus("auto_opt_in_apply_voucher_contingency")

/**
 * 自动应用优惠券开关
 */
val autoApplyVoucherSwitch: Boolean
    get() = getGrayScaleValueStatus("loyalty_auto_apply_voucher_switch")

val barScannerThreadSelectionContingency: Boolean
    get() = getGrayScaleValueStatus("bar_scanner_thread_selection_contingency")

val blockList: List<String>
    get() {
        // Starts from a built-in one-entry list. A configured block_redirect_list replaces it
        // entirely, with each element converted by toString(). Any exception keeps the built-in
        // list.
        var list = listOf("www.lazada.com")
        try {
            list = (getJSONArrayConfig("block_redirect_list") ?: list).map { i -> i.toString() }.toList()
        } catch (e: Exception) {
        }
        return list
    }

/**
 * 蓝牙Tap功能紧急降级
 */
val blueTapContingency: Boolean
    get() = getGrayScaleValueStatus("blue_tap_contingency")

val blueTapSwitch: Boolean
    get() = getGrayScaleValueStatus("blue_tap_switch")

val branchMatchGuaranteedContingency: Boolean
    get() = getGrayScaleValueStatus("branch_match_guaranteed_contingency")

val cBRadditional: String?
    get() = getStringConfig("duitnow_cbr_additional_control")

val cBRcountrylist: JSONArray?
    get() = getJSONArrayConfig("duitnow_cbr_country_list_control")

/**
 * 相机初始化耗时统计开关
 */
val cameraInitTimeSwitch: Boolean
    get() {
        return getGrayScaleValueStatus("camera_init_time_switch")
    }

/**
 * There are three outcomes. A missing key returns the caller's default. An empty string returns an
 * empty list, not the default. A value that fails to parse as a JSON string array returns the
 * default again.
 */
fun getCaptchaUrl(default: List<String>): List<String> {
    val config = getStringConfig("captcha_url") ?: return default
    return try {
        if (config.isEmpty()) listOf() else fromJsonArray<String>(config)
    } catch (ex: Exception) {
        default
    }
}


/**
 * 跨境动态主页国家列表
 */
val cbhDynamicCountryList: List<String>
    get() {
        try {
            // Each array element is turned into its toString() form, so a number 1 in the config
            // comes back as the string "1". A missing key gives an empty list, and exceptions are
            // logged and also give an empty list.
            return (getJSONArrayConfig("cross_border_dynamic_homepage_country_list") ?: emptyList<Any?>()).map { i->i.toString() }.toList()
        } catch (ex:Exception){
            LogUtils.e(ex)
            return emptyList()
        }
    }

val cdpAnnouncementBannerStatus: Boolean
    get() = getGrayScaleValueStatus("cdp_announcement_banner_switch")

/**
 * Returns the value stored under spaceCode inside cdp_api_limitation, converted by
 * TypeConversionUtils.stringToLong, but only when the section's "switch" matches the mobile
 * number; otherwise it returns 0. Example: section {"switch":"ON","home":"600"} with spaceCode
 * "home" returns what stringToLong makes of "600".
 */
fun getCdpExpireTime(spaceCode: String): Long {
    val section = getJSONObjectConfig("cdp_api_limitation")
    // There is no try/catch around this lookup, unlike getMobileNumber, so an exception from the
    // mobile storage reaches the caller.
    val name = provideIMobileInfoStorage().queryMobileNumber()
    if (patternMatching(
            section?.getString(
                "switch"
            ), name
        )
    ) {
        return TypeConversionUtils.stringToLong(section?.getString(spaceCode))
    }
    return 0
}

val cellConfiguration: String?
    get() = getStringConfig("activity_cell_configuration")


val changeMobileNumberContingency0806: Boolean
    get() = getGrayScaleValueStatus("change_mobile_number_contingency_0806")

/**
 * 清除cookies的开关
 */
val cleanCookieEnable: Boolean
    get() {
        return getGrayScaleValueStatus("clean_cookies_switch")
    }

val clientIdAddressContingency: Boolean
    get() = getGrayScaleValueStatus("client_ip_address_contingency")

val closeKeyBoardEmergency: Boolean
    get() = getGrayScaleValueStatus("close_key_board_contingency")

/**
 * Calls the private two-argument overload directly, so matchingParam takes the place of the user's
 * mobile number as the value searched for in the grayScaleKey config. The device-identifier checks
 * still run afterwards.
 */
fun getContainsGrayScaleStatus(matchingParam: String, grayScaleKey: String): Boolean {
    return getGrayScaleValueStatus(matchingParam, grayScaleKey)
}

val corssBorderEnhancementMapping: JSONArray?
    get() = getJSONArrayConfig("cross_border_region_mapping")

val crossBordContingency: Boolean
    get() = getGrayScaleValueStatus("aplus_cross_border_bscanc_contingency")

/**
 * 跨境扫码支付教育性Bannar开关
 */
val crossBorderScanPayEducationBannerSwitch:Boolean
    get() = getGrayScaleValueStatus("crossborder_scan_pay_education_banner_switch")

val cscanBRegionCods: String?
    get() = getStringConfig("c_scan_b_cb_regioncode_list")

val decodeOneLinkConfig: JSONObject?
    get() {
        return try {
            getJSONObjectConfig("decode_one_link_config")
        } catch (e: Exception) {
            null
        }
    }

val dismissibleBannerPriority: List<String>?
    get() {
        // Splits the "reminder" field on commas without trimming, so "a, b" yields "a" and " b". A
        // missing object or field yields null.
        val obj = getJSONObjectConfig("HOMEPAGE_DISMISSIBLE_PRIORITY")
        return obj?.getString("reminder")?.split(",")
    }

/**
 * 使用Canvas进行UI绘制的降级开关
 */
val drawUiWithCanvasContingency:Boolean
    get() = getGrayScaleValueStatus("draw_ui_canvas_contingency")
/**
 * 获取duitnow页面背景图的key
 */
fun getDuitNowActivityRes():String?{
    return getStringConfig("duitnow_bg_config_key")
}
/**
 * 获取duitnow祝福语配置
 */
val duitNowWishConfig: List<String>?
    get() {
        try {
            // Unlike most list readers here, a missing or empty value returns null rather than an
            // empty list. Parse errors are logged through LogUtils.e(e, true) and also return
            // null.
            val config = AMCSConfigCenter.getStringConfig("duitnow_wishwords_config")
            if (!TextUtils.isEmpty(config)) {
                return fromJsonArray<String>(config!!)
            }
        } catch (e: Exception) {
            LogUtils.e(e, true)
        }
        return null
    }

val duitnowTransferEwToMwSwitch: Boolean
    get() = getGrayScaleValueStatus("duitnow_transfer_ew_to_mw")

/**
 * 动态mas限流返回结构开关
 */
val dynamicRatelimitResponseSwitch: Boolean
    get() {
        return getGrayScaleValueStatus("dynamic_ratelimit_response_switch")
    }

val ekycBlockHomeContingency: Boolean
    get() = getGrayScaleValueStatus("EKYC_POPUP_LINK_BLOCK_ENHANCE_CONTINGENCY")

val ekycMissCddSwitch: Boolean
    get() = getGrayScaleValueStatus("rfi_miss_cdd_switch")

val ekycRefresh2Switch: Boolean
    get() = getGrayScaleValueStatus("EKYC_REFRESH_2_SWITCH")

val ekycWebViewBlockList: List<String>
    get() {
        // The built-in list holds each path both in plain form and with "/" percent-encoded as
        // "%2F". This covers a path written directly and one escaped inside another URL's
        // parameter.
        val base = listOf(
            ClientHelper.getTngBuildConfig().baseUrl + "s/e-kyc/verify.html",
            ClientHelper.getTngBuildConfig().baseUrl + "s/ekyc/index.html",
            "e-kyc%2Fverify.html",
            "ekyc%2Findex.html",
            "www.ewallet.example%2Fedd-form-uat",
            "www.ewallet.example/edd-form-uat",
            "www.ewallet.example%2Fedd-form-h5",
            "www.ewallet.example/edd-form-h5"
        )
        // A configured EKYC_Webview_Deeplink_Block_Whitelist replaces the built-in list wholesale
        // rather than extending it. On exception the error is logged and the built-in list is
        // returned.
        return try {
            (getJSONArrayConfig("EKYC_Webview_Deeplink_Block_Whitelist") ?: base).map { it.toString() }.toList()
        } catch (ex: Exception) {
            LogUtils.e(ex)
            base
        }
    }

val emojiRegex: String?
    get() = getStringConfig("emoji_regex")

val esubRedirectContingency: Boolean
    get() = getGrayScaleValueStatus("esub_redirect_contingency")

/**
 * Family wallet Dashboard开关
 */
val familyWalletDashboardSwitch:Boolean
    get() {
        return getGrayScaleValueStatus("family_wallet_dashboard_switch");
    }

/**
 * Lite tier是否启用钱包限额
 */
val familyWalletLiteTierEnableLimitSwitch:Boolean
    get() {
        return getGrayScaleValueStatus("lite_tier_enable_wallet_limit");
    }

/**
 * Family wallet popup开关
 */
val familyWalletPopupSwitch:Boolean
    get() {
        return getGrayScaleValueStatus("family_wallet_popup_switch");
    }

/**
 * 修复DuitNow coachmark问题的降级开关
 */
val fixDuitnowCoachmarkEmergency: Boolean
    get() = getGrayScaleValueStatus("fix_duitnow_coachmark_contingency")

val fixHomeListCoachmarkEmergency: Boolean
    get() = getGrayScaleValueStatus("coach_mark_view_emergency_switch")

/**
 * 修复充值页余额显示状态刷新的降级开关
 */
val fixReloadUpdateEyeStatusContingency: Boolean
    get() = getGrayScaleValueStatus("fix_reload_update_eye_status_contingency")

/**
 * 修复WebView StatusBar文字颜色问题降级开关
 */
val fixWebViewStatusBarTextColorContingency: Boolean
    get() = getGrayScaleValueStatus("fix_webview_statusbar_textcolor_contingency")

val fundOverSeaEntryPointEnable: Boolean
    get() = getGrayScaleValueStatus("fund_oversea_switch")

val genAiChatbotLink: String
    get() = (getStringConfig("genai_chatbot_link")).toValidString()

/**
 * 获取用户是否命中通用灰度
 */
fun getGeneralGrayScaleStatus(key: String): Boolean {
    // Identical to the one-argument getGrayScaleValueStatus. isShowToUser and
    // String.isGrayScaleOpen also delegate to it, so all these spellings give the same answer for
    // the same key.
    return getGrayScaleValueStatus(key)
}

/**
 *  通用错误日志监控开关
 */
val genericErrorLoggerSwitch: Boolean
    get() {
        return getGrayScaleValueStatus("generic_error_logger_switch")
    }

/**
 * Gio定位增强能力开关
 */
val geoEnhancementEnable: Boolean
    get() {
        return getGrayScaleValueStatus("geo_enhancement_switch")
    }

val gnRegionGreyscaleKey: Boolean
    get() = getGrayScaleValueStatus("GN_REGION_GREYSCALE_KEY")

val gnRegionPilotKey: Boolean
    get() = getGrayScaleValueStatus("GN_REGION_PILOT_KEY")

val goFinance32Switch: Boolean
    get() = getGrayScaleValueStatus("GOFINANCE_3_2_SWITCH")

val goPlusDeepLinkStandardizeContingency: Boolean
    get() = getGrayScaleValueStatus("goplus_deeplink_standardize_contingency")

val goPlusRedirectContingency: Boolean
    get() = getGrayScaleValueStatus("GOPLUS_REDIRECT_CONTINGENCY")

/**
 * 用户goplus激活状态本地缓存清除时间间隔,值为天，转换为毫秒
 */
val goPlusStatusCacheInterval: Long
    get() {
        val config = getJSONObjectConfig("user_goplus_status_cache_clear_config")
        // Converts the "duration" field from days to milliseconds: "1.5" gives 1.5 × 86,400,000 =
        // 129,600,000. A missing or non-numeric duration becomes 0f and therefore 0 ms.
        // roundToLong rounds any fractional millisecond to the nearest whole value.
        return ((config?.getString("duration")?.toFloatOrNull() ?: 0f) * 24 * 60 * 60 * 1000).roundToLong()
    }

val googleAdsConfig: JSONObject
    get() {
        val section = getJSONObjectConfig("google_ads_config")
        // Never null: a missing google_ads_config yields a fresh empty JSONObject on each access,
        // so callers can read fields without null checks.
        return section ?: JSONObject()
    }

val googleAdsSwitch: Boolean
    get() {
        return getGrayScaleValueStatus("google_ads_switch")
    }

/*
    判断用户是否在Amcs灰度内，联动灰度和定向白名单
 */
fun getGrayScaleValueStatus(grayScaleValue: String): Boolean {
    // Resolves the mobile number first through getMobileNumber, which uses the key only to tag its
    // error event. The key itself then selects which config string is matched.
    return getGrayScaleValueStatus(getMobileNumber(grayScaleValue), grayScaleValue)
}

/**
 * Reads the key's raw string value and decides the hit with patternMatching. A missing or empty
 * value is false, "ON" is true for everyone, and "OFF" is false for everyone.
 */
private fun getGrayScaleValueStatus(mobileNumber: String?, whitelistIdentifier: String): Boolean {
    return patternMatching(getStringConfig(whitelistIdentifier), mobileNumber)
}

/**
 *  用户余额页面显示loading紧急降级
 */
val hideBalanceLoadingContingency: Boolean
    get() = getGrayScaleValueStatus("hide_balance_loading_contingency")

/**
 * Home banner宽高比开关
 */
val homeBannerContingency: Boolean
    get() = getGrayScaleValueStatus("home_banner_ratio_contingency")


val homeBannerRatioConfig: Float
    get() {
        // The default applies both when the key is absent and when the configured number is zero
        // or negative. For example, a configured 0 returns 2.54f, while 1.8 is returned as it is.
        val default: Number = 2.54f
        val ratio = getNumberConfig("home_banner_ratio_config", default).toFloat()
        return if (ratio <= 0f) {
            default.toFloat()
        } else {
            ratio
        }
    }

val homePageDynamicTilesCtaContingency: Boolean
    get() = getGrayScaleValueStatus("homepage_dynamic_tiles_cta_contingency")

/**
 * home high lights theme color
 */
fun getHomePageHighLightsBgColor(): String? {
     return getStringConfig("home_page_high_lights_bg_color")

}

/**
 * 首页扫码支付引导showcase开关
 */
fun getHomePageScanAndPayCoachMarkSwitch():Boolean{
    return getGrayScaleValueStatus("scan_pay_coachmark_switch")
}

/**
 * 判断用户是否在Amcs灰度内，联动灰度和定向白名单
 */
fun String.isGrayScaleOpen(): Boolean{
    // Extension form for call sites such as "merchant_near_me".isGrayScaleOpen(). The receiver is
    // the config key, not the gray-scale value; contrast this with String.isSwitchOn.
    return getGrayScaleValueStatus(this)
}

val homeRanking: List<HomeRanking>?
    get() {
        try {
            val obj = getJSONObjectConfig("HOME_ICONS_RANKING")
            // A missing object or missing "icons" array returns null, which keeps "no config"
            // distinct from an empty list.
            val array = obj?.getJSONArray("icons") ?: return null
            val list = ArrayList<HomeRanking>()
            for (any in array) {
                // The cast throws for any element that is not a JSON object, and the catch below
                // then discards the whole list and returns null. By contrast, entries lacking
                // modelId or sequence are skipped one by one.
                val model = any as JSONObject
                val modelId = model.getString("modelId") ?: continue
                val sequence = model.getInteger("sequence") ?: continue
                list.add(HomeRanking(modelId, sequence))
            }
            return list
        } catch (e: Exception) {
            return null
        }
    }

val homeSupportSearch: Boolean
    get() = getGrayScaleValueStatus("universal_search_home_switch")

val homepageApiQueryDisableList: List<Any?>
    get() {
        val list: List<Any?> = try {
            // The return inside try exits the getter with an empty list when the key is missing.
            // Exceptions are logged and also give an empty list. The final toList copies the
            // JSONArray into a plain List.
            getJSONArrayConfig("homepage_api_query_disable_list") ?: return emptyList()
        } catch (ex: Exception){
            LogUtils.e(ex, true)
            emptyList()
        }
        return list.toList()
    }

/**
 * 首页渐变背景降级开关
 */
val homepageGradientContingency: Boolean
    get() = getGrayScaleValueStatus("homepage_gradient_contingency")


val inAppRatingInterval: Long
    get() {
        val config = getJSONObjectConfig("inapp_rating_config")

        // "ApiCdInterval" is read as days and converted to milliseconds. It defaults to 1 day
        // (86,400,000 ms) when missing or non-numeric, and "0.5" gives 43,200,000.
        return ((config?.getString("ApiCdInterval")?.toFloatOrNull()?: 1f) * 24 * 60 * 60 * 1000).roundToLong()
    }


val insetsSystemBarContingency: Boolean
    get() = getGrayScaleValueStatus("insets_system_bar_contingency")

/**
 * 拦截器url列表
 */
val interceptorUrlList: String?
    get() = getStringConfig("dynamic_ac_payment_api_white_list")

/**
 * 国际卡自动充值紧急降级
 */
val internationalAutoReloadBankcardContingency: Boolean
    get() {
        return getGrayScaleValueStatus("tngd_international_autoreload_bankcard_contingency")
    }

/**
 * 国际充值-需要收取手续费
 */
val internationalReloadAdminFee: Boolean
    get() {
        return getGrayScaleValueStatus("tngd_international_reload_adminfee")
    }

/**
 * 国际充值-底部跳转链接
 */
val internationalReloadBottomLink: String?
    get() = getStringConfig("international_reload_bottom_link", "")
/**
 * 国际充值新流程开关
 */
val internationalReloadNewFlowEnable: Boolean
    get() = getGrayScaleValueStatus("international_reload_new_flow")

/**
 * Passes def to AMCSConfigCenter as the fallback, for example 15 for lbs_cache_interval or 60 for
 * otp_resend_interval_seconds.
 */
fun getIntervalConfig(key: String, def: Int): Int {
    return AMCSConfigCenter.getIntervalConfig(key, def)
}

fun getJSONArrayConfig(key: String): JSONArray? {
    return AMCSConfigCenter.getJSONArrayConfig(key)
}

fun getJSONObjectConfig(key: String): JSONObject? {
    return AMCSConfigCenter.getJSONObjectConfig(key)
}

/**
 * 读取JSON配置中tag对应的值，为空时返回默认值
 */
fun getJsonObjectConfigValue(key: String, tag: String, default: String): String {
    // Blank values fall back as well as missing ones. Because isBlank is tested after
    // toValidString, a value of "  " returns default.
    val value = (getJSONObjectConfig(key)?.getString(tag)).toValidString()
    if (value.isBlank()) {
        return default
    }
    return value
}

val ktmbScanInScanOutConfig: KtmbScanInScanOutConfig
    get() {
        return try {
            // The JSON string is parsed with GsonHelper into the DTO and converted with toModel().
            // A missing key, a null result or any exception, which is logged, yields a default
            // KtmbScanInScanOutConfig instance.
            getStringConfig("ktmb_scan_in_scan_out_config")
                ?.let { GsonHelper.fromJson(it, KtmbScanInScanOutConfigDto::class.java) }
                ?.toModel() ?: KtmbScanInScanOutConfig()
        } catch (e: Exception) {
            LogUtils.e(e, true)
            KtmbScanInScanOutConfig()
        }
    }

val lBSCacheInterval: Int
    get() = getIntervalConfig("lbs_cache_interval", 15)

val isAiaWalletSafeShieldIconSwitch: Boolean
    get() = getGrayScaleValueStatus("TNGD_AIA_WALLETSAFE_SHIELDICON_SWITCH")
/**
 * 安卓投放新增字段开关
 */
val isAndroidSystemPromotionItemMoreSwitch: Boolean
    get() = getGrayScaleValueStatus("ANDROID_SYSTEM_PROMOTION_ITEM_MORE")

val isAppAmcsConfigClearCacheSwitch: Boolean
    get() {
        return getGrayScaleValueStatus("app_amcs_config_clear_cache_switch")
    }
/**
 * 设置页清除缓存开关
 */
val isAppSettingClearCacheSwitch: Boolean
    get() {
        return getGrayScaleValueStatus("app_setting_clear_cache_switch")
    }

/**
 * Negated: a hit on app_shield_callback_contingency turns the callback off, and a missing key
 * leaves it on.
 */
val isAppShieldCallbackEnabled: Boolean
    get() = !getGrayScaleValueStatus("app_shield_callback_contingency")

/**
 * 是否禁止首页弹出升级弹窗，true 不弹，false 弹
 */
val isAppUpdatePopupDisabled: Boolean
    get() = getGrayScaleValueStatus("app_update_popup_contingency")

/**
 * 关闭电池优化降级开关
 */
val isBatteryOptimizationContingency: Boolean
    get() = getGrayScaleValueStatus("battery_optimization_contingency")

val isBizTraderAddressEnabled: Boolean
    get() = !getGrayScaleValueStatus("biztrader_address_contingency")

val isBlockDeeplinkStateContingency: Boolean
    get() = getGrayScaleValueStatus("homepage_block_deeplink_state_contingency")

val isBluetoothAutoModeContingency: Boolean
    get() = getGrayScaleValueStatus("bluetooth_auto_mode_contingency")

val isBundleSizeLogEnabled: Boolean
    get() {
        return getGrayScaleValueStatus("bundle_size_log")
    }

/**
 * b cs 地区码开关
 * @return true 启用 false 不启用
 */
val isByInAppRegionsBScanCEnable: Boolean
    get() = !getGeneralGrayScaleStatus("b_scan_c_cb_regioncode_contingency")

/**
 * c cs 地区码开关
 * @return true 启用 false 不启用
 */
val isByInAppRegionsCScanBEnable: Boolean
    get() = !getGeneralGrayScaleStatus("c_scan_b_cb_regioncode_contingency")

val isCaptchaEnabled: Boolean
    get() {
        return getGrayScaleValueStatus("captcha_switch")
    }

/**
 * clever sdk change switch
 */
val isCleverTapSdkChangeDisabled: Boolean
    get() {
        return getGrayScaleValueStatus("is_clevertap_sdk_change_disabled")
    }

val isCloseBiometricContingency: Boolean
    get() = getGrayScaleValueStatus("is_close_biometric_contingency")

/**
 * corssBorderEnhancement 启用
 */
val isCorssBorderEnhancementEnable: Boolean
    get() {
        return getGeneralGrayScaleStatus("cross_border_region_enhancement")
    }

/**
 * 跨境出行支付成功页设计稿增强
 */
val isCrossBorderPostPayEnhancement:Boolean
    get() =  getGrayScaleValueStatus("crossborder_payment_success_page_enhancement")

/**
 * 跨境出行支付成功消息推送卡片
 */
val isCrossborderPushEnhancement:Boolean
    get() =  getGrayScaleValueStatus("cross_border_push_notification_enhancement")

val isCrossborderBalanceEnhancement: Boolean
    get() {
        return getGrayScaleValueStatus("cross_border_balance_enhancement")
    }

val isCrossborderACautoSwipe: Boolean
    get() = getGrayScaleValueStatus("cross_border_bypass_local_enhancement")

val isDeeplinkExtraAriverParamDisabled: Boolean
    get() = getGrayScaleValueStatus("deeplink_extra_ariver_param_disabled")

val isDeeplinkExtraEncodeDisabled: Boolean
    get() = getGrayScaleValueStatus("deeplink_extra_encode_disabled")


val isDeviceBioCrashFixContingency: Boolean
    get() = getGrayScaleValueStatus("device_bio_crash_fix_contingency")

val isDevicebioOptinDialogUiuxSyncContingency: Boolean
    get() = getGrayScaleValueStatus("dbv_optin_dialog_uiux_sync_contingency")

val isDisableLoadUserImage: Boolean
    get() {
        return getGrayScaleValueStatus("app_disable_load_customer_icon_switch")
    }

val isDuitNowQrP2PContingency: Boolean
    get() = getGrayScaleValueStatus("duitnow_qr_p2p_contingency")

val isDuitNowTransferAnimationEnable: Boolean
    get() = getGrayScaleValueStatus("duitnow_transfer_animation_switch")

val isDynamicBannerCacheEmergencySwitch: Boolean
    get() = getGrayScaleValueStatus("dynamic_banner_cache_emergency_switch")

/**
 * Android 动态Banner交替开关
 */
val isDynamicBannerEnable: Boolean
    get() {
        return getGrayScaleValueStatus("HOMEPAGE_DYNAMICBANNER_SWITCH")
    }

/**
 * E-subsidy 开关(包括POC)
 */
val isESubsidyEnabled:Boolean
    get() {
        // True when either the full service key or the POC key hits. isESubsidyServiceEnabled
        // checks only the full key.
        return getGrayScaleValueStatus("in-app-services-esubsidy") || getGrayScaleValueStatus("e_subsidy_poc")
    }

/**
 * E-subsidy正式开关
 */
val isESubsidyServiceEnabled : Boolean
    get() {
        return getGrayScaleValueStatus("in-app-services-esubsidy")
    }

val isEkycLinkDeviceContingency: Boolean
    get() = getGrayScaleValueStatus("ekyc_link_device_contingency")

val isEkycYouthConsentContingency: Boolean
    get() = getGrayScaleValueStatus("ekyc_youth_consent_contigency")

/**
 * 设备生物认证弹窗修复的降级开关
 */
val isEnableDeviceBioPopupFixContingency: Boolean
    get() = getGrayScaleValueStatus("enable_devicebio_popup_fix_contingency")

fun isErrorPopupStandardize(): Boolean = getGrayScaleValueStatus("overall_new_error_popup")

val isFaveOverlayDismissControlEnabled: Boolean
    get() {
        return getGrayScaleValueStatus("fave_overlay_dismiss_control")
    }

val isFixOssImgRotationContingency: Boolean
    get() = getGrayScaleValueStatus("fix_oss_img_rotation_contingency")

/**
 * 通用模块修复的降级开关
 */
val isGeneralMadaniFixContingency: Boolean
    get() = getGrayScaleValueStatus("general_module_fix_contingency")

val isGoCreditEnable: Boolean
    get() {
        return getGrayScaleValueStatus("in-app-services-gokredit")
    }

val isGoInvestCoachMarkContingency: Boolean
    get() = getGrayScaleValueStatus("go_invest_coach_mark_contingency")

val isGoogleAdsDuitNowSuccessEnable: Boolean
    get() = getGrayScaleValueStatus("google_ads_duitnow_success_switch")

val isGoogleAdsP2pSuccessEnable: Boolean
    get() = getGrayScaleValueStatus("google_ads_p2p_success_switch")
/**
 * Google Play充值开关
 */
val isGoogleTopUpEnabled: Boolean
    get() {
        return getGrayScaleValueStatus("topup_googleplay_switch")
    }
/**
 * H5 RPC header拦截禁用开关
 */
val isH5HeaderInterceptingDisabled: Boolean
    get() {
        return getGrayScaleValueStatus("unuse_h5_rpc_header")
    }

/**
 * 首页高亮业务性能优化降级开关
 */
val isHighLightLazyDisable: Boolean
    get() {
        // Negated: a hit on the lazy-load emergency key returns false.
        val status = getGeneralGrayScaleStatus("home_high_light_lazyload_emergency")
        return !status
    }

fun isHighRiskTransactionEnabled(type: String? = null): Boolean {
    // Reads high_risk_transaction_config on every call and delegates to the overload that takes
    // the parsed object, so tests can pass their own JSONObject.
    return isHighRiskTransactionEnabled(type, getJSONObjectConfig("high_risk_transaction_config"))
}

/**
 * 优先按模块配置匹配，未命中模块时使用总开关
 */
@VisibleForTesting
fun isHighRiskTransactionEnabled(type: String? = null, jsonObject: JSONObject? = null): Boolean {
    LogUtils.d("high_risk_transaction_config=$jsonObject")
    if (jsonObject == null) {
        return false
    }
    val mobile = provideIMobileInfoStorage().queryMobileNumber()
    // With a non-empty type, the first key under "module" whose name contains type decides the
    // result on its own, whether it matches or not. For example, type "transfer" with module
    // {"p2p_transfer":"OFF"} returns false even if "switch" is "ON". The top-level "switch"
    // decides only when no module key contains type, or when type is null or empty.
    if (!type.isNullOrEmpty()) {
        val modules = jsonObject.getJSONObject("module")
        if (modules != null) {
            // Keys are tested in whatever order the JSONObject iterates them. When several keys
            // contain type, only the first one reached is consulted.
            for (key in modules.keys) {
                if (key.contains(type)) {
                    return patternMatching(modules.getString(key), mobile)
                }
            }
        }
    }
    return patternMatching(jsonObject.getString("switch"), mobile)
}

/**
 * 华为扫码SDK异常降级开关
 */
val isHmsErrorLaunchBauContingency: Boolean
    get() = getGrayScaleValueStatus("hms_error_launch_bau_scan_contingency")

/**
 * 华为扫码SDK弹窗替换降级开关
 */
val isHmsErrorShowDialogContingency: Boolean
    get() = getGrayScaleValueStatus("hms_error_show_dialog_contingency")

val isHmsSwitchEnable: Boolean
    get() {
        return getGrayScaleValueStatus("huawei_scan_kit_enhancement_switch")
    }

val isHomeDockingSwitch: Boolean
    get() {
        return getGrayScaleValueStatus("HOMEPAGE_DOCKING_SWITCH")
    }

val isHomeNeedAssistanceEnable: Boolean
    get() {
        return getGrayScaleValueStatus("HOME_NEED_ASSISTANCE_SWITCH")
    }

/**
 * 首页位置组件开关
 */
val isHomePageAndroidLocationEnable: Boolean
    get() = getGrayScaleValueStatus("homepage_location_android_enable")

/**
 * 主页自动扣款banner
 */
val isHomePageAutoDebitBanner:Boolean
    get() = getGrayScaleValueStatus("home_auto_debit_banner")

val isHomeTransferDrawerEnabled: Boolean
    get() {
        return getGrayScaleValueStatus("transfer_option_switch")
    }

val isHomepageDockingRevampSwitch: Boolean
    get() {
        return getGrayScaleValueStatus("HOMEPAGE_DOCKING_REVAMP_SWITCH")
    }

/**
 * 首页下拉胶囊开关
 */
val isHomepageDropdownCapsuleSwitchEnable: Boolean
    get() {
       return getGrayScaleValueStatus("homepage_dropdown_capsule_switch")
    }

val isHomepagePromotionCacheContingency: Boolean
    get() = getGrayScaleValueStatus("promotion_cache_contingency")

val isHomepageTapSecureSwitch:Boolean
    get() = getGrayScaleValueStatus("homepage_tapsecure_switch")

/**
 * Display defaults to enabled. A null config, a missing key, any value other than exactly "OFF",
 * and an exception while reading all return true.
 */
fun isHsrDisplayConfigEnabled(config: JSONObject?, key: String): Boolean {
    if (config == null) return true
    try {
        return !TextUtils.equals("OFF", config.getString(key))
    } catch (e: Exception) {
        LogUtils.e(e)
    }
    return true
}

val isInputPasteFixContingency: Boolean
    get() = getGrayScaleValueStatus("input_paste_fix_contingency")

/**
 * 保存input textview状态的开关
 */
val isInputViewSaveStateContingency: Boolean
    get() {
        return getGrayScaleValueStatus("input_view_save_state_contingency")
    }

/**
 * 是否禁止Android 自带的 Keyboard 上移页面
 */
val isKeyboardScrollingDisabled: Boolean
    get() = getGrayScaleValueStatus("keyboard_scrolling_disabled")

val isLocationSwitchSpContingency: Boolean
    get() = getGrayScaleValueStatus("is_switch_location_sp_contingency")

/**
 * Lottie渲染模式降级开关
 */
val isLottieRenderModeContingency: Boolean
    get() = getGrayScaleValueStatus("lottie_render_mode_contingency")

val isMPBusinessChallengeEnable: Boolean
    get() {
        return getGrayScaleValueStatus("mp-business-challenge-enable")
    }

/**
 * 小程序JsapiBridge打点紧急降级开关
 * @param mpid: 小程序ID
 * @return 返回JsapiBridge打点开关
 */
fun isMPTaggingDisableSwitch(mpid: String?): Boolean {
    val section = getJSONObjectConfig("mp_tagging_jsapi_disabled_switch")
    // The per-mini-program value is matched against the literal "ON" as the compare value. A value
    // of "ON" hits directly, and "OFF" or null misses. Any other value hits only by containing
    // "on" case-insensitively, its encodeD form, or this device's utdid forms. A null section
    // returns false.
    return section != null && patternMatching(section.getString(mpid), "ON")
}

val isMandatoryLinkedDevice: Boolean
    get() = getGrayScaleValueStatus("securetap_mandatory_linked_device")

val isMerchantNearMeEnable: Boolean
    get() {
        return "merchant_near_me".isGrayScaleOpen()
    }

/**
 * mmf 自动赎回开关
 */
val isMmfAutoSweepEnable: Boolean
    get() = getGrayScaleValueStatus("MMF_AUTO_SWEEP_SWITCH")
val isNMMyVoucherBannerSwitch: Boolean
    get() = getGrayScaleValueStatus("nm_myvoucher_myrewards_switch")

val isNearMeScanQrContingency: Boolean
    get() = getGrayScaleValueStatus("near_me_scan_qr_contingency")

/**
 * 网络访问状态权限开关
 */
val isNetworkAccessPermissionEnabled:Boolean
    get() {
        return getGrayScaleValueStatus("network_access_state_permission")
    }

val isOpenForOutsideOpenWebView: Boolean
    get() {
        return getGrayScaleValueStatus("outside_open_webview_url_whitelist_switch")
    }
/**
 * OTP验证逻辑同步降级开关
 */
val isOtpVerificationLogicSyncContingency: Boolean
    get() = getGrayScaleValueStatus("OTP_VERIFICATION_LOGIC_SYNC_CONTINGENCY")

val isP2PTransferAnimationEnable: Boolean
    get() = getGrayScaleValueStatus("p2p_transfer_animation_switch")

val isP2pScanFlagContingency: Boolean
    get() = getGeneralGrayScaleStatus("p2p_scan_qr_flag_contingency")

val isPayQuery3dsContingency: Boolean
    get() = getGrayScaleValueStatus("cashier_3ds_contingency")

val isPayQueryRateLimitEnhancementContingency: Boolean
    get() = getGrayScaleValueStatus("payQuery_pending_contingency")

val isPaymentModuleEnhanceContingency: Boolean
    get() = getGrayScaleValueStatus("payment_module_enhance_contingency")


/**
 * 预加载Santa开关，命中时返回对应配置
 */
val isPreSantaEnabled: JSONObject?
    get() {
        val section = getJSONObjectConfig("pre_santa")
        // Uses the "strSwitch" field, not "switch", and returns the whole section as the payload
        // when the user hits.
        if (section != null && patternMatching(section.getString("strSwitch"), provideIMobileInfoStorage().queryMobileNumber())) {
            return section
        }
        return null;
    }

/**
 * Profile主页自动扣款banner
 */
val isProfilePageAutoDebitBanner:Boolean
    get() = getGrayScaleValueStatus("profile_auto_debit_banner")

val isPromoBannerCacheEmergencySwitch: Boolean
    get() = getGrayScaleValueStatus("promotion_banner_cache_emergency_switch")

/**
 * 推送通知SDK初始化开关
 */
val isPushNotificationInitEnable: Boolean
    get() {
        val status = getGrayScaleValueStatus("android_notification_init_contingency")
        return status
    }

/**
 * 收款商户开关
 */
val isReceiveMerchantEnabled: Boolean
    get() {
        return getGrayScaleValueStatus("receive_merchant")
    }

/**
 * 最近交易缓存开关
 */
val isRecentTransferSwitchEnable: Boolean
    get() {
        return getGrayScaleValueStatus("recent_transfer_cache_switch")
    }

/**
 * 充值修复-充值成功页Banner开关是否开启
 */
val isReloadHomeQciBannerEnable: Boolean
    get() = !getGrayScaleValueStatus("RELOAD_HOME_QCI_BANNER_EMERGENCY")

val isRpcCode2004Enable: Boolean
    get() = getGeneralGrayScaleStatus("RPC_CODE_2004_SWITCH")

val isSantaBannerCacheEmergencySwitch: Boolean
    get() = getGrayScaleValueStatus("santa_banner_cache_emergency_switch")

/**
 * Santa开关，命中时返回对应配置
 */
val isSantaEnabled: JSONObject?
    get() {
        val section = getJSONObjectConfig("santa")
        val mobile = provideIMobileInfoStorage().queryMobileNumber()
        // Same pattern as isPreSantaEnabled, but for the santa key. A hit returns the section, and
        // a miss or missing section returns null.
        if (section != null && patternMatching(section.getString("strSwitch"), mobile)) {
            return section
        }
        return null;
    }

val isScanAplusQREnable: Boolean
    get() {
        return getGrayScaleValueStatus("scan_aplus_qr_decode")
    }

/**
 * 是否打开debug_scan_camera页
 */
val isScanMonitor: Boolean
    get() {
        return getGrayScaleValueStatus("debug_scan_camera")
    }

val isScanToOpenMiniprogramDeeplinkDisabled: Boolean
    get() {
        val s = getStringConfig("scan_to_open_MP_deeplink_disabled_switch")
        // Exact, case-sensitive comparison: only "ON" disables. "on", a missing key or a list of
        // users all leave the feature enabled, so this flag cannot target individual users.
        return TextUtils.equals(s, "ON")
    }

val isScanToOpenMiniprogramDisabled: Boolean
    get() {
        val s = getStringConfig("scan_to_open_MP_switch");
        return TextUtils.equals(s, "ON")
    }



val isSecOtpLoad: Boolean
    get() {
        return getGrayScaleValueStatus("system_load_secotp")
    }
/**
 * AMCS查询某个模块的开关是否打开
 */
fun isSectionEnable(tag: String, key: String): Boolean {
    // getBooleanValue reads the key as a primitive boolean. A missing section short-circuits to
    // false before it is called.
    val section = getSectionConfig(tag)
    return section != null && section.getBooleanValue(key)
}

/**
 * SecureTap beware scammers popup disable
 * @return true关闭弹窗，false保持打开弹窗
 */
val isSecureTapBewareScammersPopupDisabled: Boolean
    get() = getGrayScaleValueStatus("securetap_beware_scammers_popup_contingency")

val isSecureTapHomePageUpdateLinkedDeviceDisable: Boolean
    get() = getGrayScaleValueStatus("securetap_home_update_device_contingency")

val isSecureTapRegistrationLinkDeviceEnable: Boolean
    get() = getGrayScaleValueStatus("securetap_registration_linkdevice")

val isSecurityCheckEmergency: Boolean
    get() {
        // Passes null as the mobile number. Besides the global "ON"/"OFF", only the encode form of
        // the utdid and the raw utdid can match.
        return getGrayScaleValueStatus(null, "security_popu_grayscale_users")
    }

/**
 * 用户安全分数下拉刷新开关
 */
val isSecurityScoreRefreshSwitch: Boolean
    get() {
        return getGrayScaleValueStatus("security_score_refresh_switch")
    }

/**
 * 安全分开关，首次计算后缓存
 */
val isSecurityScoreSwitch: Boolean
    get() {
        // The first computed value is stored in the private map and returned on every later
        // access. Changes to security_score_switch or to DeviceBioAmcsCenter.isSecAuthMenuEnabled
        // after that have no effect until the process restarts. The && short-circuits, so the
        // second check runs only when the gray-scale hits.
        return map.getOrPut("security_score_switch"){ "security_score_switch".isGrayScaleOpen() && DeviceBioAmcsCenter.isSecAuthMenuEnabled }
    }

val isServerUnderMaintenanceFromAMCS: Boolean?
    get() {
        // The same is_under_maintenance string feeds three readers: this one,
        // maintenanceContentFromAMCS and maintenanceTitleFromAMCS. Each picks its parser with
        // isStartupMaintenanceImproveContingency, so all three use OldMaintenanceUtil when that
        // contingency hits and MaintenanceUtil otherwise.
        val context = getStringConfig("is_under_maintenance")
        return if (!isStartupMaintenanceImproveContingency) {
            MaintenanceUtil.checkIsMaintenance(context)
        } else {
            OldMaintenanceUtil.oldCheckIsMaintenance(context)
        }
    }

val isShowConsolidateParking:Boolean
    get(){
        return getGrayScaleValueStatus("in-app-services-consolidated-parking")
    }

val isShowESubsidyInHomeService: Boolean
    get() {
        // Shows the POC entry only when the full service key misses and the POC key hits. Full hit
        // gives false; full miss with POC hit gives true; both missing gives false.
        return !isESubsidyServiceEnabled && getGrayScaleValueStatus("e_subsidy_poc")
    }

/**
 * LPR parking switch
 */
val isShowLprParking:Boolean
    get(){
        return getGrayScaleValueStatus("lpr_parking")
    }

val isShowQrParking: Boolean
    get() {
        return isShowToUser("in-app-services-qr-parking")
    }

/**
 * 返回入参 key 是否灰度，通用的万能灰度检查方法
 */
fun isShowToUser(key: String): Boolean {
    return getGrayScaleValueStatus(key)
}

val isSignContractJsapiDisabled: Boolean
    get() {
        return getGrayScaleValueStatus("is_signcontract_jsapi_disabled")
    }

val isSkipWearBondVerifyContingency: Boolean
    get() = getGrayScaleValueStatus("skip_wear_bond_verify_contingency")

val isSmeDatetimeContingency: Boolean
    get() = getGrayScaleValueStatus("sme_datetime_contingency")

val isStandardizeDialogRecreateContingency: Boolean
    get() = getGrayScaleValueStatus("STANDARDIZE_DIALOG_RECREATE_CONTINGENCY")

val isStartupMaintenanceImproveContingency: Boolean
    get() = getGrayScaleValueStatus("startup_maintenance_improve_contingency")

val isStaticCheckOpen: Boolean
    get() {
        val s = getStringConfig("security_check_static")
        // Compared exactly: only "OFF" turns the check off, so a missing key or any other value
        // leaves it on.
        return "OFF" != s
    }

/**
 * 用户是否命中到当前开关
 */
fun String.isSwitchOn(): Boolean{
    // The receiver is the gray-scale value itself. It is matched against the mobile number read
    // straight from storage, without getMobileNumber's fallback or error tracking.
    return patternMatching(this, provideIMobileInfoStorage().queryMobileNumber())
}

fun isSwitchOpen(key: String?): Boolean {

    if (key == null) {
        return false
    }
    try {
        // Walks Monitor, then Performance, then key. A missing level, an empty value or any
        // exception returns false.
        val section = getSectionConfig("Monitor") ?: return false
        val child = section.getJSONObject("Performance") ?: return false
        val value: String = child.getString(key) ?: return false
        if (value.isEmpty()) {
            return false
        }
        // Uppercases and trims before comparing, so " on " counts as on. Unlike patternMatching, a
        // list of numbers or identifiers never turns this on.
        val result = (value.uppercase(Locale.getDefault()).trim() == "ON")
        return result
    } catch (e: Exception) {
    }
    return false
}

/**
 * WebView错误处理降级开关
 */
val isTngdWebViewErrorHandlingContingency: Boolean
    get() = getGrayScaleValueStatus("tngd_webview_error_handling_contingency")

val isTpaStopContingency: Boolean
    get() = getGrayScaleValueStatus("tpa_stop_payclient_contingency")

val isTransactionHistoryEntrySwitch: Boolean
    get() = getGrayScaleValueStatus("transaction_history_entry_switch")

val isTransportationOrderSuccessMigrationContingency: Boolean
    get() = getGrayScaleValueStatus("transportation_order_success_page_migration")

val isTransportationRfidDisableOrderTagEnabled: Boolean
    get() {
        return getGrayScaleValueStatus("transportation_rfid_disable_order_tag")
    }

/**
 * 是否使用JailBroken本地缓存
 */
val isUsedJailBrokenCache: Boolean
    get() = !getGrayScaleValueStatus("is_jailbroken_cache_used_contingency")

val isVisaBackBtnEnhanceContingency: Boolean
    get() = getGeneralGrayScaleStatus("is_visa_back_btn_enhance_contingency")

val isVisaCardOverseaSpendingEnable: Boolean
    get() {
        return "visa_overseas_spending_enhancement".isGrayScaleOpen()
    }

val isVisaCardReplaceContingency: Boolean
    get() {
        return "visa-overseas-spending-enhance-contingency".isGrayScaleOpen()
    }

val isVisaDashboardCoachMarkFixContingencyEnable: Boolean
    get() = "visa_dashboard_coachmark_fix_contingency".isGrayScaleOpen()

val isVisaEcommEnhancementEnable: Boolean
    get() = "visa_ecomm_enhancement_switch".isGrayScaleOpen()

val isWalletSafeBannerEnable: Boolean
    get() {
        return getGrayScaleValueStatus("wallet_safe_banner_switch")
    }

val isWalletSafeBannerLogicEnhancement: Boolean
    get() = getGrayScaleValueStatus("walletsafe_banner_logic_enhancement")

val isWebHandleIntentSchemeContingency: Boolean
    get() = getGrayScaleValueStatus("web_handle_intent_scheme_contingency")

val isWebsiteQrlSwitch: Boolean
    get() = getGrayScaleValueStatus("website_qrl_switch")

val isWebsiteQrlTypeContingency: Boolean
    get() = getGrayScaleValueStatus("website_qrl_type_contingency")

val isWhitelistEnabled: Boolean
    get() {
        return getGrayScaleValueStatus("outside_open_h5_url_whitelist_switch")
    }

val isWidgetPreventLocationPermissionRequestContingency: Boolean
    get() {
        return getGrayScaleValueStatus("widget_location_permission_contingency")
    }

fun isDrabelioAmcsCenterLogicFixContingency(): Boolean {
    return getGrayScaleValueStatus("drabelio_amcs_logic_fix_contingency")
}

/**
 * killswitch开关
 */
fun killSwtichEnable(): Boolean = getGeneralGrayScaleStatus("user_kill_switch")

fun lazadaReloadEmergency(): Boolean = getGrayScaleValueStatus("lazada_top_up_emergency")

fun lazadaWithdrawEmergency(): Boolean = getGrayScaleValueStatus("lazada_withdraw_emergency")

val linkSchemeUrl: List<Any?>?
    get() {
        return try {
            getJSONArrayConfig("app_link_scheme_rex")?.toList()
        } catch (ex: Exception) {
            null
        }
    }

/**
 * 是否开启优化登录定位弹窗
 */
val locationDialogEnhancement: Boolean
    get() = !getGrayScaleValueStatus("location_dialog_prompt")

/**
 * getNumberConfig defaults to 15 when the key is absent. toLong truncates, so a configured 15.9
 * becomes 15.
 */
val locationTimeoutValueInSeconds: Long
    get() = getNumberConfig("location_retrieval_time_out", 15).toLong()


val loyaltyPoint7007LoggerContingency: Boolean
    get() = getGrayScaleValueStatus("loyalty_point_7007_logger_contingency")

/**
 * utdid的MD5值，超过16位时取前16位并转大写
 */
fun getMD5Utdid(): String {
    val utdid = utdidForSDK
    if (utdid.isEmpty()) {
        return utdid
    }
    // The encode() output is normalised by toValidString. Only a result longer than 16 characters
    // is cut to its first 16 and uppercased, so a 32-character result becomes 16 uppercase
    // characters. A result of 16 or fewer keeps its case, which patternMatching ignores anyway.
    var value = utdid.encode().toValidString()
    if (value.length > 16) {
        value = value.substring(0, 16).uppercase(Locale.getDefault())
    }
    return value
}

/**
 * Mmf enhancement紧急降级
 */
val mMFEnhancementContingency: Boolean
    get() = getGrayScaleValueStatus("mmf_enhancement_emergency")

val mPApplinkWhitelistEnable: Boolean
    get() {
        return getGrayScaleValueStatus("mp_app_link_whitelist")
    }

/**
 * mw的session失效处理防御
 */
val mWSessionExceptionHandleEmergency: Boolean
    get() = getGrayScaleValueStatus("mw_session_exception_handle_emergency")

val maintenanceContentFromAMCS: String?
    get() {

       val config = getStringConfig("is_under_maintenance")
        return if (!isStartupMaintenanceImproveContingency){
            MaintenanceUtil.getMaintenanceContentInJsonString(config)
        } else{
           OldMaintenanceUtil.oldGetMaintenanceContentInJsonString(config)
        }
    }

val maintenanceTitleFromAMCS: String?
    get() {
        val config=  getStringConfig("is_under_maintenance")
        return if (!isStartupMaintenanceImproveContingency) {
            MaintenanceUtil.getMaintenanceTitleInJsonString(config)
        } else {
            OldMaintenanceUtil.oldGetMaintenanceTitleInJsonString(config)
        }
    }

val mandateKycSwitch: Boolean
    get() = getGrayScaleValueStatus("MANDATE_KYC_SWITCH")

/**
 * 商户服务评论后台配置
 */
val merchantServiceReviewConfig: JSONObject?
    get() {
        return try {
            getJSONObjectConfig("merchant_service_review_config")
        } catch (ex: Exception) {
            null
        }
    }

/**
 * 商户服务评论表情是否禁用
 */
fun merchantEmojiDisable():Boolean {
    return !getGrayScaleValueStatus("merchant_service_review_emoji_enable")
}

val minWaitTimeBetweenSyncInSeconds: Long
    get() = getIntervalConfig("ntp_sync_wait_time_second", 10).toLong()

/**
 * mmf时间降级开关
 */
val mmfContingencyTimeSwitch:Boolean
    get() = getGrayScaleValueStatus("mmf_contingency_time_switch")

/**
 * grayScaleValue is used only to tag the tracking event. When the storage lookup does not throw,
 * its result, including null, is returned directly.
 */
fun getMobileNumber(grayScaleValue: String): String? {
    try {
        return provideIMobileInfoStorage().queryMobileNumber()
    } catch (e: Exception) {
        // On failure, an exposure event records the key, the stack trace and whether Hummingbird
        // holds an IMobileInfoStorage. Execution then falls through to the stored "mobileNumber"
        // string from StorageHelper.
        EventTrack.spmExpose("AmcsConfigCenterUtils", "TNGAPP.SERVICE.QUERY.MOBILE.NUMBER", null) {
            it.put("grayscaleKey", grayScaleValue)
            it.put("errorMsg", e.stackTraceToString())
            it.put("StorageExits", Hummingbird.contains(IMobileInfoStorage::class.java).toString())
        }
        e.toString()
    }
    return StorageHelper.getString("mobileNumber")
}

val molpayGrayScaleStatus: Boolean
    get() = getGrayScaleValueStatus("molpay_whiltelist_percentage_api_key")

val moneyPacketNewParamSwitch:Boolean
    get() {
        return getGrayScaleValueStatus("moneypacket_new_param_switch")
    }

/**
 * 【NearMe】Brand Profile页面Voucher流程是否放开Pilotuser
 */
val nMBrandProfileVoucherPilotSwitch: Boolean
    get() = getGrayScaleValueStatus("brand_profile_voucher_whitelist")

private fun getNativeStatus(apiName: String): Boolean {
    // The built-in list is one comma-joined string and the check is a substring search. A fragment
    // such as "wallet/transfer" therefore also returns true, and repeated entries in the string
    // make no difference.
    val array = "ABL-API-NAME:2.0/wallet/changepin,ABL-API-NAME:2.0/wallet/resetpinconfirm," +
            "ABL-API-NAME:2.0/customer/updateinfo,ABL-API-NAME:2.0/customer/resetsecurityquestion," +
            "ABL-API-NAME:2.0/wallet/purchase,ABL-API-NAME:2.0/wallet/transfer,tng/tradeServer/Pay.oauth," +
            "routing,ABL-API-NAME:2.1/customer/resetsecurityquestion," +
            "com.abl.wallet.customer.updateinfo.two," +
            "com.abl.wallet.changepin.two,com.abl.wallet.resetpinconfirm.two," +
            "com.abl.wallet.customer.resetsecurityquestion.two,com.abl.wallet.customer.resetsecurityquestion.two.one," +
            "com.abl.wallet.transfer.two.one,ABL-API-NAME:2.1/wallet/transfer,com.abl.wallet.transfer.two.one," +
            "com.abl.wallet.purchase.two"
    return array.contains(apiName)
}

val nearMe2VersionSwitch: Boolean
    get() = getGrayScaleValueStatus("nearme_version_2_switch")

val netErrorCodeList: List<Any?>?
    /**
     * 远程网络错误码列表
     */
    get() = getJSONArrayConfig("remote_common_network_list")?.toList()

val netErrorCodeListSwitch: Boolean
    get() {
        return getGeneralGrayScaleStatus("remote_common_network_switch")
    }


val ntpServerList: List<String>?
    get() {
        try {
            val urlsJson = AMCSConfigCenter.getStringConfig("ntp_time_server_list")
            // A missing key returns null. A present value that fails to parse as a JSON string
            // array is logged and also returns null.
            return if (urlsJson != null) {
                return fromJsonArray<String>(urlsJson)
            } else {
                null
            }
        } catch (ex: Exception) {
            LogUtils.e(ex)
        }
        return null
    }

fun getNumberConfig(key: String, def: Number): Number {
    return AMCSConfigCenter.getNumberConfig(key, def)
}

val openAppLinkBlockDomain: String?
    get() {
        return getStringConfig("open_applink_host_blacklist")
    }

/**
 * toc简单模式转账跨境直接转remittance
 */
val overseasChangeToRemittanceSwitch: Boolean
    get() {
        return getGrayScaleValueStatus("overseas_change_to_remittance_switch")
    }

val p2PCNY2021Status: Boolean
    get() = getGrayScaleValueStatus("P2P_CNY_2021")

val passKeyDynamicMsgContingency: Boolean
    get() = getGrayScaleValueStatus("passkey_dynamic_msg_contingency")

val passkeyLoginTimeOut: Int
    get() = getIntervalConfig("passkey_on_login_timeout_seconds", 5)


val paySuccessStatusBarContingency: Boolean
    get() = getGrayScaleValueStatus("pay_success_page_status_bar_contingency")

/**
 * Profile页面TNT入口开关
 */
val profileTntEntrySwitch:Boolean
    get(){
        return getGrayScaleValueStatus("profile_tnt_entry_switch")
    }

/**
 * profile User Tier URL配置，配置内容为Json格式
 */
val profileUserTierUrlConfig:JSONObject?
    get(){
        return try {
            getJSONObjectConfig("profile_user_tier_url_config")
        } catch (e:Exception){
            null
        }
    }

val pushNotificationCacheContingency: Boolean
    get() = getGrayScaleValueStatus("push_notification_cache_contingency")
/**
 * 获取小程序ID对应的deeplink
 * @param mpId
 */
fun getRealDeeplinkForTheMpId(mpId : String):String?{
    return try {
        val c = getJSONObjectConfig("all_services_deeplink")
        val value : String? = c?.getString(mpId)
        // Only values prefixed with "d=" are deeplinks: "d=abc" becomes the fixed deeplink prefix
        // followed by "abc". Values starting "p=" or "u=", empty values and missing entries give
        // null here; the first two are handled by getRealPathForTheMpId.
        if (value.isNullOrEmpty() || !value.startsWith("d=")) return null
        "ewallet://client/dl/"+ value.removePrefix("d=")
    } catch (e : Exception){
        LogUtils.e(e)
        null
    }
}

fun getRealPathForTheMpId(mpId: String): String? {
    return try {
        val c = getJSONObjectConfig("all_services_deeplink")
        val value : String? = c?.getString(mpId)
        // Two prefixes are recognised. "p=path" is appended to the build config's baseUrl, and
        // "u=host/path" is given an https scheme. Any other or empty value returns null, and
        // exceptions are logged and return null.
        if (!value.isNullOrEmpty() && value.startsWith("p=")){
            return ClientHelper.getTngBuildConfig().baseUrl + value.removePrefix("p=")
        }
        if (!value.isNullOrEmpty() && value.startsWith("u=")){
            return "https://" + value.removePrefix("u=")
        }
        null
    } catch (e:Exception) {
        LogUtils.e(e)
        return null
    }
}

val recurringPaymentGrayscale: Boolean
    get() = getGrayScaleValueStatus("recurring_payment_grayscale")

/**
 * AMCS配置中心中regular_config_form的正则配置信息
 * @return RegexpAmcsBeanCenter
 */
fun getRegularConfigForm():RegexpAmcsBeanCenter?{
    return try {
        // Only JSONException is caught here; other exceptions from toJavaObject propagate to the
        // caller.
        val obj = getJSONObjectConfig("regular_config_form");
        obj?.toJavaObject(RegexpAmcsBeanCenter::class.java);
    }catch (e: JSONException){
        LogUtils.e(e, true)
        null;
    }
}

val removedPublicKeyList: Set<String>
    /**
     * 需要移除的证书pin公钥列表
     */
    get() {
        // Elements are stringified into a Set, so duplicate keys in the config collapse into one.
        // A missing key gives an empty set. There is no try/catch, so a failure while reading
        // propagates.
        return (getJSONArrayConfig("ssl_remove_pinned_public_keys") ?: emptyList<Any?>()).map { i->i.toString() }.toSet()
    }

val rewardLinkContingency: Boolean
    get() = getGrayScaleValueStatus("reward_link_contingency")

val rpcCode2004Blacklist: List<Any?>
    get() = (getJSONArrayConfig("RPC_CODE_2004_BLACKLIST") ?: emptyList<Any?>()).toList()

val sSLPublicKeyList: Set<String>
    /**
     * 新增的证书pin公钥列表
     */
    get() {
        return (getJSONArrayConfig("ssl_add_pinned_public_pin_keys") ?: emptyList<Any?>()).map { i->i.toString() }.toSet()
    }

/**
 * Declared inline with reified T so the element type reaches fromJsonArray at each call site. Null
 * input returns default, an empty string returns an empty list, and a parse failure returns
 * default.
 */
inline fun <reified T> getSafeList(str: String?, default: List<T> = emptyList()): List<T> {
    return try {
        str?.run {
            if (isEmpty()) listOf() else fromJsonArray<T>(str)
        } ?: default
    } catch (ex: Exception) {
        default
    }
}

val scanP2pTransferCloseScanContingency: Boolean
    get() = getGrayScaleValueStatus("scan_p2p_transfer_close_scan_contingency")

val scanRemoteViewStopEmergency: Boolean
    get() = getGrayScaleValueStatus("scan_remoteView_add_stop_emergency")

val scanViewCountriesUrl: String
    get() {
        val config = getJSONObjectConfig("app_common_url_config")
        val value = (config?.getString("scan_view_countries_url")).toValidString()
        // A missing config object, a missing field and an empty string all fall back to the
        // built-in URL.
        return if (value.isEmpty()) "https://h5-web.ewallet.example/consumer/overseas-travel/travel-scan-pay/#jurisdiction" else value
    }

fun getSectionConfig(key: String): JSONObject? {
    return AMCSConfigCenter.getSectionConfig(key)
}

val securityErrorScreenContingency: Boolean
    get() = getGrayScaleValueStatus("security_error_screen_contingency")


/**
 * op_need_sec_vi_api_list未配置时按内置API列表判断；为"OFF"时返回false；
 * 否则判断配置或内置API列表中是否包含该API
 */
fun getSecurityGrayScaleStatus(apiName: String?): Boolean {
    // Example: with op_need_sec_vi_api_list set to "foo/bar", apiName "routing" returns true
    // through the built-in list, and "foo" returns true by substring of the config string.
    if (apiName.isNullOrEmpty()) {
        return false
    }
    val switch = getStringConfig("op_need_sec_vi_api_list")
    if (TextUtils.isEmpty(switch)) {
        return getNativeStatus(apiName)
    }
    if (TextUtils.equals("OFF", switch)) {
        return false
    }
    return switch!!.contains(apiName) || getNativeStatus(apiName)
}

/**
 * 服务端错误提示配置
 */
val serverErrorMessageConfig: JSONObject?
    get() {
        try {
            val constants = getJSONObjectConfig("show_server_error_message_config")
            return constants
        } catch (e: Exception) {

        }
        return null
    }

val serviceCoroutinesSwitch: Boolean
    get(){
        return getGrayScaleValueStatus("service_coroutines_switch")
    }

/**
 * 获取首页展示服务的排序
 */
val serviceRanking: List<DynamicService>?
    get() {
        return try {
            val array = getJSONArrayConfig("HOMEPAGE_DOCKING_METACFG") ?: return null
            val list = ArrayList<DynamicService>()
            // 给没有配置的服务默认 order
            val allowDefaultOrder = isHomepageDockingRevampSwitch
            for (any in array) {
                // Each element is re-serialised and parsed again, then cast to JSONObject. An
                // element that does not parse to an object throws, and the catch returns null for
                // the whole list.
                val model = JSON.parse(any.toString()) as JSONObject
                val moduleId = model.getString("moduleId") ?: continue
                val dockingType = model.getString("dockingType") ?: "FLEXI"
                // A missing dockingOrder becomes 100000 when the docking revamp switch hits and 0
                // otherwise. A missing priority becomes 100000, a missing dockingType becomes
                // "FLEXI", and a missing moduleId skips the entry.
                val order = model.getInteger("dockingOrder") ?: if (allowDefaultOrder) 100000 else 0
                val priority = model.getInteger("priority") ?: 100000
                list.add(DynamicService(moduleId, dockingType, order, priority))
            }
            list
        } catch (e: Exception) {
            null
        }
    }

/**
 * 特殊处理的前缀列表
 */
val specialHandlePrefixList: List<String>
    get() {
        try {
            return (getJSONArrayConfig("special_handle_prefix_list") ?: emptyList<Any?>()).map { i -> i.toString() }.toList()
        } catch (ex: Exception) {
            LogUtils.e(ex)
            return emptyList()
        }
    }

/**
 * 支出追踪器开关
 */
val spendTrackerSwitch: Boolean
    get() = getGrayScaleValueStatus("SPEND_TRACKER_SWITCH")


fun getStringConfig(key: String): String? {
    return AMCSConfigCenter.getStringConfig(key)
}

/**
 * The def overload passes its fallback to AMCSConfigCenter; internationalReloadBottomLink uses it
 * with an empty string.
 */
fun getStringConfig(key: String, def: String?): String? {
    return AMCSConfigCenter.getStringConfig(key, def)
}

val tapSecureEnhancementSwitch: Boolean
    get() {
        return getGrayScaleValueStatus("tapsecure_enhancement_switch")
    }

val timezoneFailConfigStr: String?
    get() = getStringConfig("timezone_handling_config")

val tncUrl: String
    get() {
        val value = getJSONObjectConfig("app_common_url_config")?.getString("tc")
        return value.toValidString().ifEmpty {
            AppUrls.TC_URL
        }
    }


val tngConsentCommonDialogContingency: Boolean
    get() = getGrayScaleValueStatus("tng_consent_common_dialog_contingency")


val tngOpenVendorApplicationContingency : Boolean
    get(){
        return getGrayScaleValueStatus("reload_deep_link_contingency")
    }
/**
 * tngd_container_event_bus降级开关
 */
val tngdContainerEventBusContingency:Boolean
    get(){
        return getGrayScaleValueStatus("tngd_container_event_bus_contingency")
    }
/**
 * 容器URL拦截打点开关
 */
val tngdContainerUrlInterceptTrackerSwitch : Boolean
    get(){
        return getGrayScaleValueStatus("tngd_container_url_intercept_tracker_switch")
    }

/**
 * H5通知前缀配置项
 */
val tngdH5NotifyPrefix : String?
    get(){
        return getStringConfig("tngd_h5_notify_prefix")
    }

/**
 * 从远程配置获取服务URL，未配置时返回默认URL
 */
fun getTngdServiceConfigUrl(serviceId: String, defaultUrl: String): String {
    val tngdServicesConfigUri = tngdServicesConfigUri
    // Example: serviceId "PARKING" reads key "TNGD_PARKING_URI". A null config object, a missing
    // key or an empty string returns defaultUrl.
    val url = tngdServicesConfigUri?.getString("TNGD_" + serviceId + "_URI")
    if (url.isNullOrEmpty()) {
        return defaultUrl
    }
    return url
}
/**
 * 获取服务配置URI
 */
val tngdServicesConfigUri:JSONObject?
    get(){
        return try {
            getJSONObjectConfig("TNGD_SERVICES_CONFIG_URI")
        } catch (e:Exception){
            null
        }
    }

val transactionHistoryLink:String?
    get(){
        return getStringConfig("transaction_history_link")
    }

val transactionLimitUrl:String
    get(){
        return ClientHelper.getTngBuildConfig().baseUrl + "s/user-limit/index.html"
    }

val transactionSpendTrackLink: String?
    get() = getStringConfig("transaction_spend_tracker_link")
/**
 * 转账动画配置值
 * @param type:配置项
 */
fun getTransferAnimationCacheInterval(type:String):Int{

    try {
        val jsonObject = getJSONObjectConfig("transfer_animation_cache_interval")
        // A missing object, or a missing or non-integer entry for type, leaves interval null, and
        // the method returns 300. Exceptions are swallowed with the same result.
        val interval = jsonObject?.getInteger(type)
        if (interval != null){
            return interval
        }
    } catch (e: Exception){

    }
    return 300
}

val udidEmergencySwitch : Boolean
    get() {
        return getGrayScaleValueStatus("tngd_udid_emergency_switch")
    }


val uiUx0529ContingencySwitch : Boolean
    get() {
        return getGrayScaleValueStatus("uiux_standard_contingency_0529")
    }

/**
 * 设备ID tracking
 */
val userDeviceIDTrackingSwitch:Boolean
    get(){
        return getGrayScaleValueStatus("user_device_id_tracking_switch")
    }

val utdidForSDK: String
    get() {
        // Read from UTDevice with the client's context on every access. patternMatching and
        // getMD5Utdid each read it, so one match can query it more than once.
        val utdid = UTDevice.getUtdid(ClientHelper.getClient().context)
        return utdid
    }

/**
 * Visa card增强UI开关
 */
val visaCardEnhanceUiInitiativeSwitch:Boolean
    get() = getGrayScaleValueStatus("visa_card_enhancement_switch")

val visaCardLockEnable: Boolean
    get() {
        return getGrayScaleValueStatus("visa_card_lock_switch")
    }

/**
 * 是否支持多卡
 */
val visaCardMultipleSwitchEnable: Boolean
    get() {
        return getGrayScaleValueStatus("tngd_visacard_multiple_switch")
    }

val visaCardUpgradeBannerAlwaysShowContingency: Boolean
    get() = getGrayScaleValueStatus("visa_card_ces_tick_reduction_contingency")

val visaClickToPaySwitch:Boolean
    get() = getGrayScaleValueStatus("visa_click_to_pay_banner_switch")

/**
 * Web多语言组件降级开关
 */
val webMultilingualComponentEmergency:Boolean
    get() = getGrayScaleValueStatus("web_multilingual_component_contingency")

val webViewErrorPageRouterEmergency:Boolean
    get() = getGrayScaleValueStatus("webview_error_page_router_emergency")

/**
 * webview的jscache文件策略类的降级开关
 */
val webViewJSCacheEmergency: Boolean
    get() = getGrayScaleValueStatus("webview_js_cache_contingency")

val webViewResumeConfig: List<String>
    get() {
        val config = getStringConfig("webview_resume_event_config") ?: return emptyList()
        return try {
            // Missing key, empty string and unparsable value all give an empty list; only a valid
            // JSON string array yields entries.
            if (config.isEmpty()) listOf() else fromJsonArray<String>(config)
        } catch (ex: Exception) {
            emptyList()
        }
    }

/***
 * 支持WebView容器的项目列表
 */
fun getWebViewSupportProject(): List<String> {
    return try {
        // A missing key gives an empty list; parse failures are logged and also give an empty
        // list.
        getStringConfig("tng_webview_container_on")?.let { fromJsonArray<String>(it) } ?: emptyList()
    } catch (ex: Exception) {
        LogUtils.e(ex)
        emptyList()
    }

}

val webviewCheckHostEmergency: Boolean
    get() = getGrayScaleValueStatus("webview_js_ready_check_host_emergency")

val webviewOnReceivedErrorEmergency:Boolean
    get() = getGrayScaleValueStatus("webview_on_received_error_emergency")

/**
 * 跨境出行小部件扫码支付跳转逻辑优化
 */
val widgetScanPayRedirectionEnhancement:Boolean
    get() = getGrayScaleValueStatus("crossborder_scan_pay_redirection_enhancement")


/**
 * 是否启用goyang onelink功能
 */
fun goYangLinkEnable(): Boolean {
    val status = getGrayScaleValueStatus("goyang_onelink_contingency")
    return !status
}

fun goYangMapEnable(key: String): Boolean {
    // The key is built per caller: "abc" reads map-app-navigation-contingency-abc. The result is
    // negated, so a hit disables navigation for that key.
    val status = getGrayScaleValueStatus("map-app-navigation-contingency-$key")
    return !status
}

/**
 *  功能：通过开关判断是否显示Gold banner
 */
fun goldBannerSwitchEnable(): Boolean = getGrayScaleValueStatus("gold_banner_switch")

/**
 *  功能：通过开关判断是否显示Gold cta
 */
fun goldCtaSwitchEnable(): Boolean = getGrayScaleValueStatus("gold_cta_switch")

/**
 * goplus rate是否启用
 */
fun goplusRateEmergencySwitch(): Boolean {
    // Negated: a hit on goplus_rate_emergency_switch returns false, and a missing key returns
    // true.
    return !getGeneralGrayScaleStatus("goplus_rate_emergency_switch")
}

fun goremitEmergencySwitch(): Boolean {
    return getGrayScaleValueStatus("fund_oversea_emergency_switch")
}

/**
 * Web URL扫码改造紧急降级开关
 */
fun handleQrResultContingency(): Boolean = getGrayScaleValueStatus("handle_qr_result_contingency")

/**
 * DeveloperPanel权限开关
 */
fun hasDebugPermission(): Boolean {
    return getGrayScaleValueStatus("developer_authority_white_list")
}

/**
 * Go Protect分类抽屉降级开关
 * @return 是否降级
 */
fun homeGoProtectCategoriseDrawerContingency(): Boolean = getGrayScaleValueStatus("go_protect_categorization_drawer_contingency")

/**
 * 首页理财详情配置
 */
fun homeGrowMoneyDetail(): JSONArray? = getJSONArrayConfig("homepage_grow_money_detail")
/**
 * 首页服务mapping降级开关
 */
fun homeServiceMappingContingency(): Boolean = getGrayScaleValueStatus("home_service_mapping_contingency")

fun homeServiceShowFixContingency(): Boolean = getGrayScaleValueStatus("home_service_show_fix_contingency")

/**
 * 首页banner/金刚位轮播逻辑开关
 */
fun homepageCarouselSwitch(): Boolean = getGrayScaleValueStatus("homepage_carousel_switch")

/**
 *  首页浮窗组件开关，判定是否可以展示
 */
fun homepageFloatingWidgetSwitch(): Boolean = getGrayScaleValueStatus("homepage_floating_widget_switch")

/**
 *  功能：通过开关判断是否显示gofinance及其他模块重新布局
 */
fun homepageGofinanceRepositionSwitch(): Boolean = getGrayScaleValueStatus("homepage_gofinance_reposition_switch")

/**
 * 首页组件显示/隐藏开关
 */
fun homepageHideOrShowWidgetSwitch() : Boolean {
    return getGrayScaleValueStatus("homepage_hideOrShow_widget_switch")
}

/**
 * 华为Wearable开关
 */
fun huaweiWearableEnable(): Boolean {
    return getGrayScaleValueStatus("huawei_wearable_switch")
}

/**
 * 国际化deeplink开关
 */
fun internationalDeeplinkSwitch(): Boolean = getGrayScaleValueStatus("international_deeplink_switch")
/**
 * AC收银台支付修复降级开关
 */
val isAcCashierPaymentFixContingency: Boolean
    get() = getGrayScaleValueStatus("ac_cashier_payment_fix_contingency")

/**
 * 多语言修复降级开关
 */
fun hsFixMultilingualContingency(): Boolean = getGrayScaleValueStatus("hs_fix_multilingual_contingency")

/**
 * 乘车码RFID tag终止禁用开关
 */
fun transportationRfidTagTerminationDisableSwitch(): Boolean = getGrayScaleValueStatus("transportation_rfid_tag_termination_disable")

/**
 * 乘车码RFID tag终止开关
 */
fun transportationRfidTagTerminationSwitch(): Boolean = getGrayScaleValueStatus("transportation_rfid_tag_termination")

fun rpcCode2004Phase4Contingency():Boolean = getGeneralGrayScaleStatus("rpc2004_fix_legacy_contingency_phase4")

/**
 * 网络SPM打点增强开关
 */
fun networkSpmEnhancement(): Boolean = getGrayScaleValueStatus("network_spm_enhancement")
/**
 * 网络日志改版开关
 */
fun networkSpmEnhancementV2(): Boolean = getGrayScaleValueStatus("network_log_revamp_switch")

/**
 * 是否跳过外部存储权限申请
 */
fun skipExtStoragePermissionRequest(): Boolean = !getGeneralGrayScaleStatus("ext_storage_permission_request")

/**
 * TPA增强紧急降级开关
 */
fun tpaEnhancementContingency(): Boolean {
    return getGrayScaleValueStatus("tpa_enhancement_emergency")
}


fun visaCardEnable():Boolean{
    return getGrayScaleValueStatus("visa_card_function_switch")
}

fun visaCardContingencyEnable():Boolean{
    return getGrayScaleValueStatus("visa_card_contingency_function_switch")
}

fun visaCardGokBannerEnable():Boolean{
    return getGeneralGrayScaleStatus("visa_card_gokredit_tips_switch")
}

fun visaCardHighlightEnable():Boolean{
    val contingency = getGeneralGrayScaleStatus("visa_dashboard_highlight_contingency")
    return !contingency
}

fun visaCardLimitEnable(): Boolean {
    return getGeneralGrayScaleStatus("visa_card_limit_contingency")
}

fun visaSpMigrationEnable():Boolean{
    val status = getGrayScaleValueStatus("visa_sp_migration_contingency")
    return !status
}

fun merchantBusinessWalletConfig(): Long {
    return try {
        // Reads entry_token_duration as a Long. It falls back to 86400 when the object or field is
        // missing, or when reading throws, which is logged.
        getJSONObjectConfig("merchant_business_wallet_config")?.getLong("entry_token_duration") ?: 86400
    } catch (e: Exception) {
        LogUtils.e(e)
        86400
    }
}

fun mpAuthPageTncContingency(): Boolean = getGeneralGrayScaleStatus("mp_auth_page_tnc_contingency")

fun mpVerifyCancelContingency(): Boolean = getGrayScaleValueStatus("mp-verify-cancel-contingency")

fun myVecihleEnable(): Boolean = getGrayScaleValueStatus("auto_insurance_vehicles_switch")

fun nearMeGoYangContingency(): Boolean = getGrayScaleValueStatus("near_me_goyang_contingency")

fun openEditProfileFlowMigrationEnable(): Boolean = !getGeneralGrayScaleStatus("open_edit_profile_migration_contingency")

fun ossUploaderFileSizeConfig(): JSONObject? = getJSONObjectConfig("oss_uploader_filesize_config")

fun otpResendInterval(): Int = getIntervalConfig("otp_resend_interval_seconds", 60)

fun p2pSellerBannerConfig(): JSONObject? = getJSONObjectConfig("p2p_seller_web_config")

/**
 * 灰度值为"ON"/"OFF"时直接返回；否则判断灰度值中是否包含比较值、其编码值、utdid的MD5或utdid
 */
fun patternMatching(grayScaleValue: String?, compareValue: String?): Boolean {
    // Example: value "60111,60222" with mobile "60222" hits on the second entry. Matching is by
    // case-insensitive substring, not list membership, so a mobile of "6022" would also hit.
    if (grayScaleValue.isNullOrEmpty()) {
        return false
    }
    if ("ON" == grayScaleValue) {
        return true
    }
    if ("OFF" == grayScaleValue) {
        return false
    }
    // When compareValue is null or empty, both mobile-number checks are skipped, leaving only the
    // two device-identifier checks.
    if (!compareValue.isNullOrEmpty()) {
        if (grayScaleValue.contains(compareValue, true)) {
            return true
        }
        val encoded = compareValue.encodeD().toValidString()
        if (encoded.isNotEmpty() && grayScaleValue.contains(encoded, true)) {
            return true
        }
    }
    val md5Utdid = getMD5Utdid()
    // The empty check keeps an absent encode result from matching every value, since any string
    // contains the empty string.
    if (md5Utdid.isNotEmpty() && grayScaleValue.contains(md5Utdid, true)) {
        return true
    }
    return grayScaleValue.contains(utdidForSDK, true)
}

fun paymentWebviewLaunchParamsContingency(): Boolean = getGeneralGrayScaleStatus("payment_webview_launch_params_contingency")

fun paymentsForceChallengeEnable(): Boolean = getGeneralGrayScaleStatus("payments_force_challenge_switch")

fun profileMpChatBotContingency(): Boolean {
    val status = getGrayScaleValueStatus("profile_mp_chat_bot_contingency")
    return !status
}

fun queryCScanBRegionTimeZoneList(): String = (getStringConfig("c_scan_b_cb_region_list")).toValidString()

fun queryCrossBoraderLogoList(isScan: Boolean): String {
    // isScan selects the c_scan_b logo list; otherwise the b_scan_c list is read. A missing value
    // is normalised by toValidString.
    return (getStringConfig(if (isScan) "c_scan_b_cb_logo_list" else "b_scan_c_ac_logo_list")).toValidString()
}

fun queryMapEmergency(): Boolean = !getGrayScaleValueStatus("goyang_query_map_contingency")

fun registerDismissCallbackContingency(): Boolean = getGrayScaleValueStatus("register_dismiss_callback_contingency")

fun reloadPinNewFlowSwitch(): Boolean = getGrayScaleValueStatus("reload_pin_new_flow_switch")

fun reloadRedirectDnContingency(): Boolean = getGrayScaleValueStatus("reload_fail_redirect_dn_contingency")

fun routerFragmentErrorCbContingency(): Boolean = getGrayScaleValueStatus("router_fragment_error_cb_contingency")

fun scanExpiredDialogContingency(): Boolean = getGrayScaleValueStatus("scan_expired_dialog_contingency")

/**
 * Negated: tracking stays on unless the user hits scan_failed_track_contingency.
 */
fun scanFailedTrackEnable(): Boolean = !getGrayScaleValueStatus("scan_failed_track_contingency")

fun scanQrCodeCameraX(): Boolean = getGrayScaleValueStatus("scan_qrcode_camerax_switch")

fun scanQrDecodePatternConfig(): String? = getStringConfig("scan_qr_decode_pattern_config")

fun scanQrDecodePatternIsEnable(): Boolean = !getGrayScaleValueStatus("scan_qr_decode_pattern_contingency")

fun securityScoreCacheConfig(): JSONObject? = getJSONObjectConfig("security_score_cache_config")

fun transferSystemBusyContingency(): Boolean = getGrayScaleValueStatus("disable_transfer_system_busy_enhance")

fun uploadBridgeContingency(): Boolean = getGrayScaleValueStatus("upload_bridge_contingency")

fun userLimitSwitch(): Boolean = getGrayScaleValueStatus("user_limit_switch")

fun userNotificationSegmentationSwitch(): Boolean = getGrayScaleValueStatus("user_notification_segmentation")

fun webViewLaunchParamsContingency(): Boolean = getGeneralGrayScaleStatus("web_view_launch_params_contingency")
