/*
 * Gathers shared literal values in one object: mostly string keys and flag words, plus a few Int
 * codes and limits. Every member is a const val, so the compiler copies each value into the code
 * that reads it, and a changed value reaches only callers that are recompiled. The object holds no
 * state and has no methods, so there is no call order to keep. Some constants differ only in
 * letter case or share one value, and an exact string comparison treats them accordingly.
 */
package my.com.dorrevia.common.util

/**
 * 常量类
 **/
object ConstantUtils {
    /**
     * Unlike the keys around it this is an Int, and being const, each reader has the 11 built in
     * rather than reading it from this object at runtime.
     */
    const val CONDITIONS_BOUND = 11  //手机规则

    /**
     * Lookups use this exact text, spelling included, so editing the value would stop it matching
     * anything keyed with the current string.
     */
    const val BOOTPAGE = "isbootfrist"

    //注册引导页面
    const val REGISTRATION_GUIDE = "registration_guide"

    const val PROGRAMCODE = "programCode"//  贷款必须参数
    const val SCENE_TYPE = "sceneType"//  贷款必须参数
    const val URL_TC = "tcUrl"// openwebe时 URL需要的参数
    const val BIZ_TYPE = "bizType"// SDK 初始化时 必要的参数
    const val ENCODE_PUBLICKEY = "publicKey"// 短息验证码验证密钥
    const val ENCODE_NOUNCE = "nounce"
    /**
     * The five OCR codes take the consecutive values 1 to 5, so each is distinct and a when over
     * them can tell every case apart; a new code needs a value outside 1..5 to stay distinct.
     */
    const val OCR_DECODE_SUCCEEDED = 1
    const val OCR_DECODE_FAILED = 2
    const val OCR_DECODE_PREVIEW = 3
    const val OCR_DECODE = 4
    const val OCR_QUIT = 5
    /**
     * The two request codes are 1 and 2, distinct from each other, though the same numbers are
     * also used by the OCR codes above.
     */
    const val INTENT_FLAG = 1 //请求权限 code
    const val INTENT_FLAG_CARD_LIST_LOADING = 2


    const val BIZ_SECURITY_ID = "bizSecurityId"// 获取认证唯一的id
    const val CERTTYPE = "certType"
    const val IDTYPE = "idType"

    const val DATEOFBIRTH = "dateOfBirth"
    const val AGE = "age"
    const val OCCUPATION = "occupationType"// 职业code
    const val MOBILECOUNTRYCODE = "mobileCountryCode"// 国家编码
    const val MOBILENUMBER = "mobileNumber"// 手机号码
    const val NATIONALITY = "nationality"// 国籍
    const val IDNUMBER = "idNumber"// ID号码
    const val NAME = "name"//姓名
    const val SESSIONID = "sessionId"// SDK获取秘钥生成的 key

    const val SPM_APPSFLYER_ATTR_DATA = "appsflyer_attribution_data" //cleverTap Appsflyer

    const val HOME_PAGE_SCAN_AND_PAY_FLAG = "home_page_scan_and_pay_flag"

    /**
     * Here the stored text equals the constant name, so renaming the constant in code leaves the
     * key text unchanged.
     */
    const val VISA_MONTHLY_DEAL_BADGE_USER_HAS_CLICKED = "VISA_MONTHLY_DEAL_BADGE_USER_HAS_CLICKED"
    const val VISA_MONTHLY_DEAL_BADGE_LAST_SHOWED_DATETIME = "VISA_MONTHLY_DEAL_BADGE_LAST_SHOWED_DATETIME"

    const val AVATAR_IMAGE = "avatar_image"// 保存用户 头像

    const val FACE2D_STATUS = "face2dStatus"// 保存用户 小视频认证的code
    const val MARKETING_CONSENT = "MARKETING_CONSENT"
    const val PDPA_CONSENT = "PDPA_CONSENT"
    const val DUITNOW_SEEDS = "p2p_duitnow_static_seeds"
    const val DUITNOW_TRANSFER_SUCCESS = "duitnow_transfer_success"

    const val KYC = "kyc"
    const val KYC_CDD = "EKYC_CDD"
    const val MID = "mid"
    const val PPU_ISSET = "isSetPPU"// 保存用户是否 设置了PPU的值
    const val VERIFYPIN = "verifyPin"
    const val VERIFICATION = "VERIFICATION"
    const val CONTENT_VERSION = "contentVersion"
    const val MANDATORY_VERSION = "mandatoryVersion"
    const val OPTIONAL_VERSION = "optionalVersion"

    const val ISTRANSFER = "istransfer"

    const val HAS_MYS_BALANCE = "mys_balance"
    const val HAS_CB_BALANCE = "cb_balance"
    const val TRANSFERABLE_BALANCE = "transferable_balance"

    const val FROM_WEAR_BIND = "WearBind"
    /**
     * Unlike the string markers FROM_WEAR_BIND and FROM_VISA_CARD_ACTIVE, these two are Ints, scan
     * 101 and transfer 102, so they never equal any of the string markers.
     */
    const val FROM_TRANSFER = 102
    const val FROM_SCAN = 101
    /**
     * MASTERCARD near the end is a separate, longer value, so an equality check against MASTER
     * does not match it.
     */
    const val MASTER = "MASTER"
    /**
     * Upper case here; VISA_APP_MODULE further down holds the lower-case form, and a
     * case-sensitive check treats the two as different.
     */
    const val VISA = "VISA"
    const val AMEX = "AMEX"
    const val FROM_VISA_CARD_ACTIVE = "VisaCardActive"

    const val LOGIN_INFO = "loginInfo"
    const val IS_AUTO_LOGIN = "isAutoLogin"
    /**
     * loginId
     * */
    const val LOGIN_ID = "loginId"
    /**
     * balance
     * */
    const val BALANCE = "balance"
    const val BALANCE_CENT = "balance_cent"
    const val SAVE_BALANCE_CENT = "save_asset_balance_cent"
    const val INVEST_BALANCE_CENT = "invest_asset_balance_cent"
    const val CCY = "ccy"
    const val ALLOW_NFC_FAST_PAYMENT = "allowNFCFastPayment"
    const val ENABLE_NFC_FAST_PAYMENT = "enableNFCFastPayment"
    const val NFC_TAP_MODE = "nfcTapMode"
    const val NON_TRANSFERABLE_BALANCE = "non_transferable_balance"
    const val TOTAL_BALANCE = "total_balance"
    const val DUITNOW_CBR_FIRST_LOAD = "duitnow_cbr_first_load"
    const val WALLETLIMIT = "walletLimit"
    const val PASSWORDFALG = "password"
    const val H5_HAS_COMPLETED_CDD_KEY = "H5_HAS_COMPLETED_CDD_KEY"
    const val SP_FUEL_SUBSIDY_ELIGIBILITY = "cdb_fuel_subsidy_check"
    const val SP_FUEL_SUBSIDY_PRICING = "cdb_fuel_price_query"

    /**
     * START_HOME_TYPE is a key whose text is also the prefix of the three START_HOME_TYPE_ values
     * below, so a startsWith check on it matches all four strings, the key itself included.
     */
    const val START_HOME_TYPE = "START_HOME_TYPE"
    const val START_HOME_TYPE_PURPOSE = "START_HOME_TYPE_PURPOSE"
    const val START_HOME_TYPE_CB = "START_HOME_TYPE_CB"
    const val START_HOME_TYPE_NEAR_ME = "START_HOME_TYPE_NEAR_ME"
    const val START_HOME_DATA = "START_HOME_DATA"
    const val MEMBER_INFO = "memberInfo"
    const val AIA_USER_PRODUCTS = "aia_user_products"
    const val PERSONAL_INFO = "personal_info"
    const val IMAGE_DIR_NAME = "images"//图片文件夹名称
    const val USER_ID = "userId" //用户cd标识
    const val BIND_USER_ID = "BindUserId"
    const val POST_LOGIN_ACTION = "postLoginAction"
    const val ACCOUNTID = "accountId"
    const val TNG_PLUS_CONSENT = "tngPlusConsent"
    const val BOOT_CROSS_BORD_COACH_MARK = "is_show_cross_bord_coach"
    const val BOOT_TNGD_CARD_COACH_MARK = "is_show_tng_card_coach"
    const val BOOT_GO_INVEST_COACH_MARK = "is_show_go_invest_coach"
    const val BOOT_VISA_CARD_COACH_MARK = "is_show_visa_card_coach"
    const val FOREVER_SEEDS = "foreverseeds"
    /**
     * Lower- and upper-case forms are separate constants because equality on strings is
     * case-sensitive: SUCCESS does not equal SUCCESS_UPCASE, and the same holds for the FAIL pair.
     */
    const val SUCCESS = "success"
    const val SUCCESS_UPCASE = "SUCCESS"
    const val PENDING = "pending"
    const val FAIL = "fail"
    const val FAIL_UPCASE = "FAIL"
    const val CANCEL_UPCASE = "CANCEL"
    const val ERROR_CODE = "errorCode"
    const val RISK_REJECT = "AE15112168003027"
    const val SECURITY_RISK_REJECT = "SECURITY_RISK_REJECT"
    const val SECURITY_ID = "securityId"
    const val CLOSECODE = "closecode"

    /**
     * Upper-case values; any other text, lower case included, matches neither under an exact
     * check.
     */
    const val REGION_ENABLE = "ENABLED"
    const val REGION_DISABLE = "DISABLED"
    const val REGION_AC_DETECT_PUSH = "REGION_AC_DETECT_PUSH"

    const val IS_OPENED_GN = "is_opened_gn" // 是否已经打开gn
    const val IS_FIRST_GN = "is_first_enter_gn"

    /**
     * Holds the bare scheme name, with no "://" separator.
     */
    const val DEEPLINK_SCHEME = "tngdwallet"
    const val EXTRA_SCHEME = "scheme" // for deeplink, second hot start
    const val EXTRA_DATA = "data"  // for wechat callback, second hot start

    const val EXTRA_IS_DEEPLINK = "isDeeplink"//判断是否deeplink
    const val EXTRA_IS_HOT_START = "is_hot_start"

    const val API_ABL_WHITE_LIST = "com.abl.wallet.module.whitelist.check"

    //consolidated scan and pay
    const val CONSOLID_SCAN_TYPE_SCAN = "SCAN"
    /**
     * Like SCAN, the PAY and RECEIVE types and the HOME origin are upper-case words, while
     * CONSOLID_SCAN_FLAG is a lower-case snake_case name.
     */
    const val CONSOLID_SCAN_TYPE_PAY = "PAY"
    const val CONSOLID_SCAN_TYPE_RECEIVE = "RECEIVE"
    const val CONSOLID_SCAN_FLAG = "from_consolidated_scan"
    const val CONSOLID_SCAN_FROM_HOME = "HOME"
    const val CONSOLID_TYPE_BLUE_TAP_PAY = "BLUE_TAP"

    //cleverTap
    const val INBOX_CT_CAMPAIGN_ID = "campaignId"
    const val INBOX_MESSAGE_ID = "messageId"
    const val INBOX_TYPE_CT = "CLEVER_TAP"

    /**
     * Country tags are three-letter upper-case codes, and the mobile country codes are digit
     * strings with no leading plus sign.
     */
    const val MALAYSIA_TAG = "MYS"
    const val SINGAPORE_TAG = "SGP"
    const val MOBILE_COUNTRY_CODE_MY = "60"
    const val MOBILE_COUNTRY_CODE_SG = "65"
    const val SUBSCRIBED_NEWS = "SUBSCRIBED_NEWS"
    const val GN_DEFAULT_REGION = "gn_default_region" // 进入gn时保存 的region

    const val CACHED_TOKEN = "CachedToken"
    const val CACHE_AUTH_SCOPE = "cache_auth_scopes"
    const val EXPIRESIN_SECONDS = "expiresInSeconds"

    const val STORE_GN_TIME_ZONE = "STORE_GN_TIME_ZONE"
    const val REGISTER_SETTING_LANG = "REGISTER_SETTING_LANG"

    const val TRANSFER_TITLE = "TRANSFER_TITLE"
    const val TRANSFER_TIME = "transfertime"
    const val TRANSFER_MONEY = "transfermoney"
    const val TRANSFER_MSG = "transfermsg"
    const val CONTACTBEAN = "contactbean"
    const val MARKETING_BLACK_LIST = "marketingBlacklist"
    const val LATIUDE = "latitude"
    const val LONGITUDE = "longitude"
    const val LAST_AMCS_LOCATION_CONFIG = "LAST_AMCS_LOCATION_CONFIG"
    const val LOCATION_SYNC_WAITING_LIST = "LOCATION_SYNC_WAITING_LIST"
    const val GO_CREDIT_BALANCE = "go_kredit_balance"
    const val GO_CREDIT_BALANCE_VISIBILE = "gokredit_balance_visible"
    const val EWALLET_BALANCE_VISIBILE = "ewallet_balance_visible"

    /**
     * for biz type to TPA
     * */
    const val VISA_APP_MODULE = "visa"

    //family wallet
    const val HOMEPAGE_FAMILY_WALLET_LINK_STATUS = "homepage_family_wallet_link_status"
    const val HOMEPAGE_FAMILY_WALLET_EXPIRY_DATE = "homepage_family_wallet_expiry_date"
    const val HOMEPAGE_FAMILY_WALLET_ENFORCE_EKYC = "homepage_family_wallet_enforce_ekyc"
    /**
     * Its value is camelCase and lacks the homepage_family_wallet_ prefix the three keys above
     * share, so a prefix filter on that text skips it.
     */
    const val HOMEPAGE_FAMILY_WALLET_POPUP_SHOWED = "fwSuccessPageShowed"

    // 更新头像使用
    const val PARAM_REMARK = "remark"
    const val PARAM_FROM = "from"
    const val PARAM_IS_FROM_WIDGET = "widget"

    const val IS_GOPLUS_DASHBOARD_FIRST_TIME = "is_goplus_dashboard_first_time"
    const val IS_WALLET_SAFE_PAGE = "is_wallet_safe_page"

    // go plus page
    const val GOPLUS_TUTORIAL_IS_SHOW = "p2p_goplus_tutorial_shown"
    const val GOPLUS_ACTIVATED = "goplus_activated"
    const val GOPLUS_AUTO_SWEEP = "goplus_auto_sweep"
    const val GOPLUS_BALANCE = "goplus_balance"
    const val GOPLUS_DAILY_RETURN = "goplus_daily_return"
    const val GOPLUS_RETURN_BONUS = "goplus_daily_bonus_return"
    const val GOPLUS_YIELD = "goplus_yield"
    const val GOPLUS_BALANCE_CENT  = "goplus_balance_cent"
    const val GOPLUS_BALANCE_VISIBLE = "goplus_balance_visible"

    const val GOPLUS_STATUS = "goplus_status"
    const val GOPLUS_STATUS_TIME = "goplus_status_time"

    const val PARTNER_CREDIT_FP = "partner_credit_fp"
    const val PARTNER_CREDIT_FP_ENROLL_FLAG = "partner_credit_fp_enroll_flag"

    const val CDD_RFI_FLAG = "cddRfiFlag"

    const val CURRENT_CAMPAIGN_INTEREST_RATE = "currentCampaignInterestRate"

    // Advertise Banner type
    const val BANNER = "BANNER"
    // inbox differentiate red dot
    const val INBOX_UNREAD = "inbox_unread"

    // inbox differentiate red dot
    const val INBOX_TYPE_TNGD = "TNGD"
    /**
     * Same text as SUCCESS, so the two constants match the same value, but they are separate
     * declarations and changing one leaves the other as it is.
     */
    const val INBOX_SUCCESS = "success"
    const val INBOX_MESSAGE_COUNT = "ap.mobileprod.inbox.messagecount"
    const val INBOX_TAG = "Inboxtng"

    const val EXTERNAL_TYPE = "EXTERNAL"

    // duitnow_ac profile edit
    const val PROFILE_DUITNOW_GUIDE_SHOWN = "ProfileDuitNowGuidePageShown"

    // ekyc, request id
    const val EKYC_REQUEST_ACTION_TYPE = "ekyc_request_action_type"
    /**
     * Each value from here through EKYC_REQUEST_TYPE, plus EKYC_REQUEST_SKIP_COUNT, starts with
     * ekyc_request_; EKYC_CANCEL_ACTION does not.
     */
    const val EKYC_REQUEST_ID  = "ekyc_request_id"
    const val EKYC_REQUEST_STATUS  = "ekyc_request_status"
    const val EKYC_REQUEST_SUB_STATUS  = "ekyc_request_sub_status"
    const val EKYC_REQUEST_AML_DECISION  = "ekyc_request_aml_decision"
    const val EKYC_REQUEST_AML_EDD_DECISION  = "ekyc_request_aml_edd_decision"
    const val EKYC_REQUEST_EDD_NEEDED  = "ekyc_request_need_edd"
    const val EKYC_REQUEST_ERROR_CODE  = "ekyc_request_error_code"
    const val EKYC_REQUEST_TYPE  = "ekyc_request_type"
    /**
     * A status value, not a key: the upper-case word COMPLETED, so under an exact check a
     * lower-case form would not match.
     */
    const val EKYC_COMPLETE = "COMPLETED"
    const val EKYC_REQUEST_SKIP_COUNT = "ekyc_request_skip_count"
    const val EKYC_CANCEL_ACTION = "ekyc_cancel_action"

    //visa card
    const val IS_AUTO_PAYMENT_PAGE = "is_auto_payment_page"

    //ekyc第一次去ekyc还是重新验证
    const val EKYC_STATUS = "ekyc_status"
    const val VISA_CARD_STATUS = "visaCardStatus"

    const val VISA_CARD_ACTIVATION_CODE = "activationCode"

    // visa card onboarding sales collateral
    const val VISA_QUERY_FX_RATE_CACHE = "VISA_QUERY_FX_RATE_CACHE"
    const val VISA_USER_LAST_SELECTED_CURRENCY = "VISA_USER_LAST_SELECTED_CURRENCY"
    const val VISA_CARD_TRACKING_ID = "trackingId"

    //diTnow  ac ekyc
    const val EKYC_REFRESH_TIME_KEY  = "ekyc_refresh_time"

    // Visa Card
    const val VISA_CARD_ACTIVATED_ENHANCE = "VISA_CARD_ACTIVATED_ENHANCE"
    const val VISA_CARD_ACTIVATED = "VISA_CARD_ACTIVATED"
    const val VISA_CARD_PURCHASED = "VISA_CARD_PURCHASED"

    // Visa Card Go Deals
    const val VISA_GOK_CLOED = "visaGoKreditCloseCount"
    /**
     * An Int limit paired by name with the close-count key above it; the 5 is compiled into each
     * caller.
     */
    const val VISA_GOK_CLOED_MAX_COUNT = 5

    // Base visa card information
    const val MASTERCARD = "MASTERCARD"
    const val VISA_CARD_UPDATE_IN_REMOVE_MARK_HAS_SHOWED = "VISA_CARD_UPDATE_IN_REMOVE_MARK_HAS_SHOWED"

    const val MONTHLY_RELOAD_QUOTA_LIMIT = "monthlyReloadQuotaLimit"
    const val REMAINING_MONTHLY_RELOAD_QUOTA_AMOUNT = "remainingMonthlyReloadQuotaAmount"
    const val REMAINING_PAYMENT_AMOUNT = "remainingPaymentAmount"
    const val REMAINING_TOPUP_AMOUNT = "remainingTopupAmount"
    const val REMAINING_TRANSFER_AMOUNT = "remainingTransferAmount"

    /**
     * Lower-case counterpart of CANCEL_UPCASE; the two strings are not equal under a
     * case-sensitive check.
     */
    const val CANCEL = "cancel"
    const val PAY_TYPE = "payType"
    const val STATUS = "status"
    const val REMARKS = "remarks"
    const val ACCEPT = "ACCEPT"
    const val BUSINESS_NO = "businessNo"
    const val BUSINESS_TYPE = "businessType"
    const val SOURCE = "source"

    /**
     * The two mode values are upper-case words; text in any other case matches neither.
     */
    const val BASIC_MODE = "BASIC"
    const val FULL_MODE = "FULL"

    //Duitnow wording report
    const val REGION = "regionCode"
    const val EMAIL = "email"
    const val TYPE = "type"
    /**
     * A complete absolute address held as a constant, unlike EDIT_PROFILE_URL_END below, which is
     * only a path suffix.
     */
    const val CARELINE_WEBFORM_URL = "https://careline.example/webform"

    // edit profile 外链的url后缀
    const val EDIT_PROFILE_URL_END = "s/profile/index.html#/edit"
    const val TPA_OPEN = "TPA_OPEN"

    const val RESULT_QRCODE = "resultqrcode"
}
