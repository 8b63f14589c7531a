/*
 * Gathers string constants that the rest of the app refers to by name. Most are identifier-like
 * values ending in words such as switch, contingency, emergency, config, list or url, and a few
 * are plain value words, one Int and one built-in comma-separated list. Everything sits in the
 * companion object, so callers write AMCSConfig.NAME without creating an instance. The only
 * runtime state is a cached nationality string: getNationality fills it from StorageHelper under
 * the key "nationality" on first use and afterwards returns the cached copy, while
 * clearNationality empties it so the next read goes back to storage. When the stored nationality
 * changes, clearNationality has to run before the next getNationality, or the earlier value keeps
 * coming back.
 */
package my.com.dorrevia.common.aliservice.amcs

import my.com.dorrevia.common.aliservice.storage.StorageHelper

/**
 * The class body holds only its companion object, so an AMCSConfig instance carries no fields of
 * its own and every member is reached through the class name.
 */
class AMCSConfig {
    /**
     * Each const val here becomes a static field of AMCSConfig for Java callers, so Java code can
     * write AMCSConfig.USER_KILL_SWITCH just as Kotlin does. The private national field is
     * reachable only through the two functions at the bottom. A companion object exists once per
     * loaded class, so that cache is shared by every caller in the process.
     */
    companion object {
        /**
         * Because these are const val, the compiler copies each literal into the bytecode of every
         * call site. A changed value reaches only modules rebuilt against this file, and a
         * prebuilt module keeps the old text. The values are plain String literals, so a change of
         * case, separator or spelling produces a different string, and any lookup made with it
         * selects a different entry.
         */
        const val USER_KILL_SWITCH = "user_kill_switch"

        const val USER_LIMIT_SWITCH = "user_limit_switch"

        /**
         * The name and the value differ here: the constant has an underscore between GO and
         * FINANCE while the value does not. Many constants below also differ from their values, so
         * when tracing an entry through logs or stored settings, search for the quoted value
         * rather than the constant name.
         */
        const val GO_FINANCE_3_2_SWITCH = "GOFINANCE_3_2_SWITCH"

        const val MMF_AUTO_SWEEP_SWITCH = "MMF_AUTO_SWEEP_SWITCH"

        const val EKYC_100PERCENT_SWITCH = "EKYC_100PERCENT_SWITCH"

        const val GENERAL_TNC_SWITCH = "GENERAL_TNC_SWITCH"

        /**
         * Upper-case and lower-case values sit side by side (compare EKYC_100PERCENT_SWITCH above
         * with this one). Only the value counts, so keep each string exactly as written when
         * adding or moving a constant.
         */
        const val EKYC_EMERGENCY_SWITCH = "ekyc_emergency_switch"

        const val MANDATE_KYC_SWITCH = "MANDATE_KYC_SWITCH"

        /**
         * These three values share a prefix but are independent strings. Nothing in this object
         * links them, so each one is read and changed on its own.
         */
        const val DUITNOW_CROSS_BORDER_REMITTANCE = "duitnow_cross_border_remittance"

        const val DUITNOW_CBR_ADDITIONAL_CONTROL = "duitnow_cbr_additional_control"

        const val DUITNOW_CBR_COUNTRY_LIST_CONTROL = "duitnow_cbr_country_list_control"

        const val MP_TAGGING_JSAPI_DISABLED_SWITCH = "mp_tagging_jsapi_disabled_switch"

        /**
         * The value joins securetap and linkdevice into single words, while
         * SECURE_TAP_MANDATORY_LINKED_DEVICE below writes linked_device with a separator. Because
         * spellings are not uniform across related entries, copy the value through the constant
         * instead of retyping it.
         */
        const val SECURE_TAP_REGISTRATION_LINK_DEVICE = "securetap_registration_linkdevice"

        const val EKYC_LINK_DEVICE_CONTINGENCY = "ekyc_link_device_contingency"

        const val SECURE_TAP_MANDATORY_LINKED_DEVICE = "securetap_mandatory_linked_device"

        const val OSS_UPLOADER_FILE_SIZE_CONFIG = "oss_uploader_filesize_config"

        const val IS_SWITCH_LOCATION_SP_CONTINGENCY = "is_switch_location_sp_contingency"

        const val MP_AUTH_PAGE_TNC_CONTINGENCY = "mp_auth_page_tnc_contingency"

        const val USER_DRABELIO_CONNECT = "user_drabelio_connect"

        const val APP_LINK_SCHEME_REX = "app_link_scheme_rex"

        /**
         * The pilot and greyscale constants are two separate upper-case values, each repeating its
         * constant name letter for letter.
         */
        const val GN_REGION_PILOT_KEY = "GN_REGION_PILOT_KEY"
        const val GN_REGION_GREYSCALE_KEY = "GN_REGION_GREYSCALE_KEY"


        /**
         * SECURITY_SCORE_SWITCH and SECURITY_SCORE_CACHE_CONFIG are separate values.
         * SECURITY_SCORE_REFRESH_SWITCH, in the sorted block further down, is a third distinct
         * string with the same security_score prefix.
         */
        const val SECURITY_SCORE_SWITCH = "security_score_switch"
        const val SECURITY_SCORE_CACHE_CONFIG = "security_score_cache_config"
        const val SECURITY_POPU_GRAYSCALE_USERS = "security_popu_grayscale_users"
        const val APLUS_CENTER_MINIPROGRAM_CONFIG = "aplus_center_miniprogram_config"
        /**
         * The constant name uses mixed case, and its value repeats it exactly, including the
         * capital S in Switch.
         */
        const val AC_SCAN_Switch = "AC_SCAN_Switch"
        /**
         * The constant name and its value do not match word for word; the value is
         * dynamic_ac_payment_api_white_list. It is also a different string from
         * DYNAMIC_API_WHITE_LIST further down, even though both end in api_white_list.
         */
        const val ACPAYMENT_LOCALQR_INTERCEPTOR_LIST = "dynamic_ac_payment_api_white_list"
        const val DEVELOPER_AUTHORITY_WHITE_LIST = "developer_authority_white_list"
        /**
         * The value is just is_under_maintenance, without the switch suffix that the constant name
         * carries.
         */
        const val IS_UNDER_MAINTENANCE_SWITCH = "is_under_maintenance"
        /**
         * The value is one camel-case word, needACCallBack, not a snake-case identifier, so any
         * lookup must match its capitals exactly.
         */
        const val AC_NEED_CALLBACK = "needACCallBack"
        const val MP_APP_LINK_WHITELIST = "mp_app_link_whitelist"
        /**
         * The b_scan_c and c_scan_b values form one family. CSANEB_INAPP_REGIONS_CONTINGENCY,
         * declared later, differs from C_SCAN_B_CB_REGIONCODE_LIST only in its last word.
         * BSANEC_INAPP_REGIONS_CONTINGENCY mirrors it with b_scan_c at the front.
         */
        const val B_SCAN_C_AC_LOGO_LIST = "b_scan_c_ac_logo_list"
        const val C_SCAN_B_CB_BANNER = "c_scan_b_cb_banner"
        const val C_SCAN_B_CB_LOGO_LIST = "c_scan_b_cb_logo_list"
        /**
         * C_SCAN_B_CB_REGION_LIST and C_SCAN_B_CB_REGIONCODE_LIST differ only by the word code in
         * their values, so swapping one for the other selects a different entry while still
         * compiling.
         */
        const val C_SCAN_B_CB_REGION_LIST = "c_scan_b_cb_region_list"
        const val C_SCAN_B_CB_REGIONCODE_LIST = "c_scan_b_cb_regioncode_list"

        /**
         * The switch and the blacklist are two independent upper-case strings. RPC2004_PHASE4
         * further down is a third value, written in lower case, and it does not share their
         * RPC_CODE_2004 prefix.
         */
        const val RPC_CODE_2004_SWITCH = "RPC_CODE_2004_SWITCH"
        const val RPC_CODE_2004_BLACKLIST = "RPC_CODE_2004_BLACKLIST"

        const val GOPLUS_REDIRECT_CONTINGENCY = "GOPLUS_REDIRECT_CONTINGENCY"

        /**
         * WIFI_SECURITY_SWITCH and WIFI_SECURITY_CONTINGENCY at the end of the sorted block are
         * separate values that share the wifi_security prefix.
         */
        const val WIFI_SECURITY_SWITCH = "wifi_security_switch"

        /**
         * The value reads nm_myvoucher_myrewards_switch. It has no word for banner, and it joins
         * my with voucher and rewards, so the constant name is no guide to its spelling.
         */
        const val NM_MY_VOUCHER_BANNER_SWITCH = "nm_myvoucher_myrewards_switch"

        /**
         * These three values use hyphens instead of underscores. As strings,
         * mp_business_challenge_enable and mp-business-challenge-enable are different, so the
         * separators must stay as written.
         */
        const val MP_BUSINESS_CHALLENGE_ENABLE = "mp-business-challenge-enable"
        const val MP_BUSINESS_CHALLENGE_MAP = "mp-business-challenge-map"
        const val MP_VERIFY_CANCEL_CONTINGENCY = "mp-verify-cancel-contingency"

        /**
         * The constant name and the value share no words. Code refers to FUSED_LOCATION while the
         * string reads background_location_info, so a text search for one will not find the other.
         */
        const val FUSED_LOCATION = "background_location_info"

        const val IS_CLEVERTAP_SDK_CHANGE_DISABLED = "is_clevertap_sdk_change_disabled"
        const val RELOAD_HOME_QCI_BANNER_EMERGENCY = "RELOAD_HOME_QCI_BANNER_EMERGENCY"

        const val CHANGE_MOBILE_NUMBER_CONTINGENCY_0806 = "change_mobile_number_contingency_0806"

        const val HMS_ENHANCEMENT_SWITCH = "huawei_scan_kit_enhancement_switch"
        const val HMS_ERROR_LAUNCH_BAU_CONTINGENCY = "hms_error_launch_bau_scan_contingency"
        const val HMS_ERROR_SHOW_DIALOG_CONTINGENCY = "hms_error_show_dialog_contingency"

        /**
         * The name and value diverge in both spelling and suffix: the value reads
         * edd_enchancement_switch, ending in switch rather than config. Referring to it through
         * the constant keeps that exact spelling.
         */
        const val EDD_ENHANCEMENT_CONFIG = "edd_enchancement_switch"

        const val HANDLE_QR_RESULT_CONTINGENCY = "handle_qr_result_contingency"
        const val ENTER_INTERNATIONAL_OPTIONS_SWITCH = "enter_international_options_switch"

        /**
         * The value is android_notification_init_contingency, without the word push that appears
         * in the constant name.
         */
        const val ANDROID_PUSH_NOTIFICATION_INIT_CONTINGENCY = "android_notification_init_contingency"

        const val INSETS_SYSTEM_BAR_CONTINGENCY = "insets_system_bar_contingency"

        const val HUAWEI_WEARABLE_SWITCH = "huawei_wearable_switch"
        const val DEBUG_SCAN_CAMERA = "debug_scan_camera"

        const val WALLETSAFE_BANNER_LOGIC_ENHANCEMENT = "walletsafe_banner_logic_enhancement"

        const val DNW_QR_OPEN_SWITCH = "duitnowqr_fave_enable"

        const val MW_SESSION_EXCEPTION_HANDLE_EMERGENCY = "mw_session_exception_handle_emergency"

        const val MMF_ENHANCEMENT_EMERGENCY = "mmf_enhancement_emergency"
        const val UNUSE_H5_RPC_HEADER = "unuse_h5_rpc_header"
        const val BRANCH_MP_TAGGING_SWITCH = "mp_branch_tagging_switch"
        const val PAYMENTS_FORCE_CHALLENGE_SWITCH = "payments_force_challenge_switch"

        /**
         * This value is distinct from ACPAYMENT_LOCALQR_INTERCEPTOR_LIST above, whose value
         * inserts ac_payment between dynamic and api.
         */
        const val DYNAMIC_API_WHITE_LIST = "dynamic_api_white_list"

        /**
         * The deep-link and universal-link host whitelists are two separate values with different
         * spellings (deep_url versus universallink_url). FROM_DEEP_LINK_URL_HOST_REGX is a third
         * value ending in regx.
         */
        const val FROM_DEEP_LINK_URL_HOST_WHITELIST = "from_deep_url_host_whitelist"
        const val FROM_UNIVERSAL_LINK_URL_HOST_WHITELIST = "from_universallink_url_host_whitelist"
        const val FROM_DEEP_LINK_URL_HOST_REGX = "from_deep_url_host_regx"
        /**
         * This is the only value in the object that ends with a hyphen, and its name calls it a
         * prefix. The hyphen is part of the string, so any text appended to it follows directly
         * after that hyphen; for example, appending abc yields map-app-navigation-contingency-abc.
         */
        const val GOYANG_MAP_PREFIX_CONTINGENCY = "map-app-navigation-contingency-"
        const val DYNAMIC_RATE_LIMIT_RESPONSE_SWITCH = "dynamic_ratelimit_response_switch"
        const val BUNDLE_SIZE_LOG = "bundle_size_log"

        /**
         * The title and color version values both start with account_register, not
         * account_registration as the constant names suggest.
         */
        const val ACCOUNT_REGISTRATION_TITLE_VERSION = "account_register_title_version"
        const val ACCOUNT_REGISTRATION_COLOR_VERSION = "account_register_color_version"
        const val HOMEPAGE_CAROUSEL_SWITCH = "homepage_carousel_switch"

        /**
         * The two transfer animation switches are independent values.
         * TRANSFER_ANIMATION_CACHE_INTERVAL further down is yet another separate string, not a
         * sub-setting of either.
         */
        const val P2P_TRANSFER_ANIMATION_SWITCH = "p2p_transfer_animation_switch"
        const val DUITNOW_TRANSFER_ANIMATION_SWITCH =
            "duitnow_transfer_animation_switch"
        /**
         * The value separates ew_to_mw with underscores, while the constant name runs EWTOMW
         * together.
         */
        const val DUITNOW_TRANSFER_EWTOMW_SWITCH = "duitnow_transfer_ew_to_mw"

        const val DEEPLINK_EXTRA_ARIVER_PARAM_DISABLED = "deeplink_extra_ariver_param_disabled"
        const val DEEPLINK_EXTRA_ENCODE_DISABLED = "deeplink_extra_encode_disabled"

        /**
         * EKYC_REFRESH_SWITCH and EKYC_REFRESH_2_SWITCH are distinct upper-case values.
         * EKYC_REFRESH_POPUP_CONFIG below does not share their prefix at all.
         */
        const val EKYC_REFRESH_SWITCH = "EKYC_REFRESH_SWITCH"
        const val EKYC_REFRESH_2_SWITCH = "EKYC_REFRESH_2_SWITCH"

        const val GOOGLE_ADS_SWITCH = "google_ads_switch"
        const val GOOGLE_ADS_DUITNOW_SUCCESS_SWITCH = "google_ads_duitnow_success_switch"
        const val GOOGLE_ADS_P2P_SUCCESS_SWITCH = "google_ads_p2p_success_switch"

        /**
         * The value overall_new_error_popup shares only error and popup with the constant name
         * ERROR_POPUP_STANDARDIZE, so search by value when locating where it is set.
         */
        const val ERROR_POPUP_STANDARDIZE = "overall_new_error_popup"

        const val GOPLUS_RATE_EMERGENCY_SWITCH = "goplus_rate_emergency_switch"

        /**
         * Both values are plain identifier strings; neither holds any key or pin data itself.
         */
        const val SSL_REMOVE_PINNED_PUBLIC_KEYS = "ssl_remove_pinned_public_keys"
        const val SSL_ADD_PINNED_PUBLIC_PIN_KEYS = "ssl_add_pinned_public_pin_keys"

        const val SHOW_SERVER_ERROR_MESSAGE_CONFIG = "show_server_error_message_config"

        const val MONEYPACKET_NEW_PARAM_SWITCH = "moneypacket_new_param_switch"

        /**
         * Values spell cross border both as crossborder, as here, and as cross_border, as in the
         * next constant. A search for one spelling misses the other.
         */
        const val CROSS_BORDER_PAYMENT_PAGE_ENHANCE = "crossborder_payment_success_page_enhancement"

        const val CROSS_BORDER_NETWORK_PROXY_CONTINGENCY = "cross_border_network_proxy_contingency"

        const val AMOUNT_STANDARD_CONTINGENCY = "amount_standard_contingency"

        const val GENERIC_ERROR_LOGGER_SWITCH = "generic_error_logger_switch"

        /**
         * Nothing in this object fixes the unit of this interval; the code that reads it decides
         * how it is interpreted.
         */
        const val TRANSFER_ANIMATION_CACHE_INTERVAL = "transfer_animation_cache_interval"
        const val NM_BRAND_PROFILE_VOUCHER_WHITELIST = "brand_profile_voucher_whitelist"

        const val INTERNATIONAL_RELOAD_NEW_FLOW = "international_reload_new_flow"
        /**
         * The constant name is spelled INTERNATIONAN while the value reads
         * international_reload_bottom_link. A search for INTERNATIONAL_RELOAD among constant names
         * finds INTERNATIONAL_RELOAD_NEW_FLOW above but not this one.
         */
        const val INTERNATIONAN_RELOAD_BOTTOM_LINK = "international_reload_bottom_link"

        const val RELOAD_PIN_NEW_FLOW_SWITCH = "reload_pin_new_flow_switch"

        const val TNGD_H5_NOTIFY_PREFIX = "tngd_h5_notify_prefix"

        /**
         * TRANSACTION_HISTORY_ENTRY_SWITCH and TRANSACTION_HISTORY_LINK in the sorted block are
         * separate values that share the transaction_history prefix.
         */
        const val TRANSACTION_HISTORY_ENTRY_SWITCH = "transaction_history_entry_switch"


        const val AVOID_LOGOUT_TWICE_CONTINGENCY = "avoid_logout_twice_contingency"
        const val BOTTOM_BAR_DEEPLINK_BLOCK_CONTINGENCY = "bottombar_deeplink_block_contingency"

        const val PROFILE_PAYMENT_ORDER_NETWORK_CONTINGENCY =
            "profile_payment_order_network_contingency"

        const val INPUT_VIEW_SAVE_STATE_CONTINGENCY = "input_view_save_state_contingency"


        const val ASSISTANCE_NO_NET_STYLE_CONTINGENCY = "assistance_no_net_style_contingency"

        const val RPC2004_PHASE4 = "rpc2004_fix_legacy_contingency_phase4"


        const val LAZADA_WITHDRAW_EMERGENCY = "lazada_withdraw_emergency"
        const val LAZADA_RELOAD_EMERGENCY = "lazada_top_up_emergency"

        const val MINI_RELOAD_AMOUNT = "mini_reload_amount"

        const val REWARD_LINK_CONTINGENCY = "reward_link_contingency"
        /**
         * The value is mixed case, eStore_deeplink_url. APLUS_REWARD_URL next to it resolves to
         * aplus_deeplink_url, which contains no reward wording.
         */
        const val ESTORE_DEEPLINK_URL = "eStore_deeplink_url"
        const val APLUS_REWARD_URL = "aplus_deeplink_url"

        const val DRABELIO_AMCS_LOGIC_FIX_CONTINGENCY = "drabelio_amcs_logic_fix_contingency"

        const val PAY_SUCCESS_PAGE_STATUS_BAR_CONTINGENCY = "pay_success_page_status_bar_contingency"


        /**
         * The value spells the Android version as a word, android_fifteen, while the constant name
         * uses the digits 15, so a search for the digits among values will not find it.
         */
        const val ANDROID_15_VIRTUAL_STATUS_BAR_CONTINGENCY =
            "android_fifteen_virtual_status_bar_contingency"

        /**
         * The constant name ends in CONTAINER, but the value ends in contingency.
         */
        const val FIX_WEBVIEW_STATUSBAR_TEXTCOLOR_CONTAINER =
            "fix_webview_statusbar_textcolor_contingency"

        /**
         * The webview and H5 whitelist switches are two independent values that differ only in the
         * word webview versus h5.
         */
        const val OUTSIDE_OPEN_WEBVIEW_URL_WHITELIST_SWITCH =
            "outside_open_webview_url_whitelist_switch"

        const val OUTSIDE_OPEN_H5_URL_WHITELIST_SWITCH = "outside_open_h5_url_whitelist_switch"

        /**
         * The value keyboard_scrolling_disabled lacks the word block from the constant name.
         */
        const val KEYBOARD_BLOCK_SCROLLING_DISABLED = "keyboard_scrolling_disabled"

        const val ROUTER_FRAGMENT_ERROR_CB_CONTINGENCY = "router_fragment_error_cb_contingency"

        /**
         * CROSS_BORDER_REGION_ENHANCEMENT and CROSS_BORDER_REGION_MAPPING below are separate
         * strings with the same cross_border_region prefix.
         */
        const val CROSS_BORDER_REGION_ENHANCEMENT = "cross_border_region_enhancement"

        /**
         * Despite the V2 in the name, the value is network_log_revamp_switch. It shares no wording
         * with NETWORK_SPM_ENHANCEMENT in the sorted block, whose value is
         * network_spm_enhancement.
         */
        const val NETWORK_SPM_ENHANCEMENT_V2 = "network_log_revamp_switch"

        const val HOMEPAGE_LOCATION_ANDROID_ENABLE = "homepage_location_android_enable"

        const val CROSS_BORDER_PUSH_NOTIFICATION_ENHANCEMENT =
            "cross_border_push_notification_enhancement"

        const val CROSS_BORDER_REGION_MAPPING = "cross_border_region_mapping"

        const val USER_DEVICE_ID_TRACKING_SWITCH = "user_device_id_tracking_switch"


        const val TNGD_WEBVIEW_CONTEIANER = "tng_webview_container_on"
        const val APP_COMMON_URL_CONFIG = "app_common_url_config"

        const val EXT_STORAGE_PERMISSION_REQUEST = "ext_storage_permission_request"

        const val FIX_BAD_PARCELABLE_ERROR_CONTINGENCY = "fix_bad_parcelable_error_contingency"

        /**
         * The name speaks of a homelist coachmark contingency, while the value is
         * coach_mark_view_emergency_switch, so trace it by value.
         */
        const val FIX_HOMELIST_COACHMARK_CONTINGENCY = "coach_mark_view_emergency_switch"


        const val INPUT_AMOUNT_REGEX_CONTINGENCY = "input_amount_regex_contingency"

        const val HOMEPAGE_DROPDOWN_CAPSULE_SWITCH = "homepage_dropdown_capsule_switch"

        /**
         * The value is HOMEPAGE_DYNAMICBANNER_SWITCH, with no underscore between DYNAMIC and
         * BANNER. The neighbouring upper-case homepage constants repeat their names exactly.
         */
        const val HOMEPAGE_DYNAMIC_BANNER_SWITCH = "HOMEPAGE_DYNAMICBANNER_SWITCH"
        const val HOMEPAGE_DOCKING_REVAMP_SWITCH = "HOMEPAGE_DOCKING_REVAMP_SWITCH"
        const val HOMEPAGE_DISMISSIBLE_PRIORITY = "HOMEPAGE_DISMISSIBLE_PRIORITY"
        /**
         * This is the only Int constant in the object; every other const here is a String. Like
         * the strings, it is copied into each caller at compile time, so a new number takes effect
         * only where callers are rebuilt.
         */
        const val DEFAULT_DOCKING_ORDER_AND_PRIORITY_VALUE = 100000
        const val HOMEPAGE_FLOATING_WIDGET_SWITCH = "homepage_floating_widget_switch"
        const val HOMEPAGE_HIDE_OR_SHOW_WIDGET_SWITCH = "homepage_hideOrShow_widget_switch"
        const val HOMEPAGE_DYNAMIC_TILES_CTA_CONTINGENCY = "homepage_dynamic_tiles_cta_contingency"


        /**
         * The value EKYC_REQUEST_CONFIG does not match the constant name, and it is a separate
         * string from EKYC_REFRESH_SWITCH and EKYC_REFRESH_2_SWITCH declared earlier.
         */
        const val EKYC_REFRESH_POPUP_CONFIG = "EKYC_REQUEST_CONFIG"
        const val TRANSPORT_SUBSIDY_POC = "e_subsidy_poc"

        const val UIUX_STANDARD_0529_CONTINGENCY = "uiux_standard_contingency_0529"

        const val TNGD_UDID_EMERGENCY_SWITCH = "tngd_udid_emergency_switch"

        const val CLEAN_COOKIES_SWITCH = "clean_cookies_switch"

        const val RELOAD_FAIL_REDIRECT_DN_CONTINGENCY = "reload_fail_redirect_dn_contingency"

        /**
         * LPR_PLATE_VALIDATION holds the text lpr_parking_plate_regex, not a pattern. Passed
         * straight to Regex, it would only match that literal text; the same holds for EMOJI_REGEX
         * and INPUT_AMOUNT_REGEX_CONTINGENCY. Also, lpr_parking on the next line is a prefix of
         * lpr_parking_plate_regex and lpr_parking_colour_options, so a startsWith test for it
         * would match all three.
         */
        const val LPR_PLATE_VALIDATION = "lpr_parking_plate_regex"
        const val LPR_PARKING = "lpr_parking"
        const val CSANEB_INAPP_REGIONS_CONTINGENCY = "c_scan_b_cb_regioncode_contingency"

        const val LPR_PARKING_COLOUR = "lpr_parking_colour_options"

        /**
         * This is not the same string as HOMEPAGE_CAROUSEL_SWITCH near the top; its value adds
         * dynamic and ends in banner_config.
         */
        const val HOMEPAGE_CAROUSEL_BANNER_CONFIG = "homepage_dynamic_carousel_banner_config"

        const val CAMERA_INIT_TIME_SWITCH = "camera_init_time_switch"

        const val CDP_ANNOUNCEMENT_BANNER_SWITCH = "cdp_announcement_banner_switch"

        const val HIGH_RISK_TRANSACTION_CONFIG = "high_risk_transaction_config"

        const val SPEND_TRACKER_SWITCH = "SPEND_TRACKER_SWITCH"

        const val ACL_DEEPLINK_SCHEME_WHITELIST = "acl_deeplink_scheme_whitelist"

        /**
         * This value and the one for WIDGET_SCAN_PAY_REDIRECTION_ENHANCEMENT at the end of the
         * sorted block share the crossborder_scan_pay prefix but are different strings.
         */
        const val CROSSBORDER_SCAN_PAY_EDUCATION_BANNER_SWITCH =
            "crossborder_scan_pay_education_banner_switch"

        const val EMOJI_REGEX = "emoji_regex"

        const val TNGD_AIA_WALLETSAFE_SHIELDICON_SWITCH = "TNGD_AIA_WALLETSAFE_SHIELDICON_SWITCH"
        const val TNGD_SERVICES_CONFIG_URI = "TNGD_SERVICES_CONFIG_URI"
        const val TNGD_AIA_INSURANCE_URI = "TNGD_AIA_INSURANCE_URI"

        /**
         * PRE_SANTA and SANTA in the sorted block hold pre_santa and santa. The shorter value is a
         * suffix of the longer, so an endsWith test for santa matches both.
         */
        const val PRE_SANTA = "pre_santa"
        const val GOYANG_QUERY_MAP_CONTINGENCY = "goyang_query_map_contingency"

        const val CROSS_BORDER_DYNAMIC_HOMEPAGE_COUNTRY_LIST = "cross_border_dynamic_homepage_country_list"

        const val CASHBACK_PACKET_HUNT_ENHANCEMENT_SWITCH = "cashback_packet_hunt_enhancement_switch"

        const val DIALOG_FRAGMENT_CONTINGENCY = "dialog_fragment_contingency"

        const val WEB_HANDLE_INTENT_SCHEME_CONTINGENCY = "web_handle_intent_scheme_contingency"

        const val WEB_MULTILINGUAL_COMPONENT_CONTINGENCY = "web_multilingual_component_contingency"

        /**
         * The value widget_location_permission_contingency drops the words prevent and request
         * that the constant name carries.
         */
        const val WIDGET_PREVENT_LOCATION_PERMISSION_REQUEST_CONTINGENCY = "widget_location_permission_contingency"

        const val SECURITY_CHECK_STATIC = "security_check_static"

        const val PROFILE_TNT_ENTRY_SWITCH = "profile_tnt_entry_switch"
        const val DUITNOW_P2P_SWITCH = "duitnow_p2p_switch"

        const val WEBVIEW_RESUME_EVENT_CONFIG = "webview_resume_event_config"

        const val GOPLUS_DEEPLINK_STANDARDIZE_CONTINGENCY = "goplus_deeplink_standardize_contingency"

        const val HOMEPAGE_DOCKING_SWITCH = "HOMEPAGE_DOCKING_SWITCH"

        /**
         * The value mixes cases, Account_amendment_Switch, with capitals only at the start and on
         * Switch.
         */
        const val ACCOUNT_AMENDMENT_SWITCH = "Account_amendment_Switch"

        const val WEBSITE_QRL_TYPE_CONTINGENCY = "website_qrl_type_contingency"

        /**
         * The value begins with camel-case deviceId, while the rest of it is snake case.
         */
        const val DEVICEID_API6_REQUEST_HEADER_CONTINGENCY = "deviceId_api6_request_header_contingency"

        const val DECODE_ONE_LINK_CONFIG = "decode_one_link_config"

        const val HOMEPAGE_TRANSACTION_CONFIG = "homepage_transaction_config"

        const val UPLOAD_BRIDGE_CONTINGENCY = "upload_bridge_contingency"

        const val MERCHANT_SERVICE_REVIEW_CONFIG = "merchant_service_review_config"

        const val ANDROID_DECOM_CONFIG = "android_decom_config"

        const val PROFILE_MP_CHAT_BOT_CONTINGENCY = "profile_mp_chat_bot_contingency"

        const val APP_UPDATE_POPUP_CONTINGENCY = "app_update_popup_contingency"

        const val IS_CLOSE_BIOMETRIC_CONTINGENCY = "is_close_biometric_contingency"

        const val IS_GOOGLE_TOPUP_SWITCH = "topup_googleplay_switch"

        const val APLUS_CROSS_BORDER_BSCANC_CONTINGENCY = "aplus_cross_border_bscanc_contingency"

        const val WEBVIEW_JS_CACHE_CONTINGENCY = "webview_js_cache_contingency"

        /**
         * The value writes biztrader as one word, while P2P_BIZ_TRADER in the sorted block
         * resolves to biz_trader_enable with an underscore.
         */
        const val BIZ_TRADER_ADDRESS_CONTINGENCY = "biztrader_address_contingency"


        /**
         * NTP_TIME_SERVER_LIST and NTP_SYNC_WAIT_TIME_SECOND in the sorted block are two separate
         * values; only the latter's name and value mention seconds.
         */
        const val NTP_TIME_SERVER_LIST = "ntp_time_server_list"

        const val TNGD_VISACARD_MULTIPLE_SWITCH = "tngd_visacard_multiple_switch"

        const val CDP_API_LIMITATION = "cdp_api_limitation"

        const val HS_FIX_MULTILINGUAL_CONTINGENCY = "hs_fix_multilingual_contingency"

        const val TNGD_INTERNATIONAL_RELOAD_ADMINFEE = "tngd_international_reload_adminfee"

        const val VISA_SP_MIGRATION_CONTINGENCY = "visa_sp_migration_contingency"

        const val VISA_CARD_ENHANCEMENT_UI_INIT_SWITCH = "visa_card_enhancement_switch"

        const val VISA_ECOMM_ENHANCEMENT_SWITCH = "visa_ecomm_enhancement_switch"

        const val WEBVIEW_ON_RECEIVED_ERROR_EMERGENCY = "webview_on_received_error_emergency"

        const val DUITNOW_QR_P2P_CONTINGENCY = "duitnow_qr_p2p_contingency"

        const val HOMEPAGE_TNB_LINK = "homepage_tnb_link"
        const val HOMEPAGE_BILLS_LINK = "homepage_bills_link"

        const val WIDGET_REDIRECTION_CONTINGENCY = "widget_redirection_contingency"

        const val VISA_CARD_HIGHLIGHT_EMERGENCY = "visa_dashboard_highlight_contingency"

        /**
         * This blacklist value is separate from the host whitelists declared near the top; nothing
         * in this object combines them.
         */
        const val OPEN_APPLINK_HOST_BLACKLIST = "open_applink_host_blacklist"

        const val VISA_CARD_FUNCTION_SWITCH = "visa_card_function_switch"

        const val VISA_DASHBOARD_COACHMARK_FIX_CONTINGENCY = "visa_dashboard_coachmark_fix_contingency"

        const val VISA_CARD_LIMIT_EMERGENCY = "visa_card_limit_contingency"

        const val VISA_CARD_REPLACE_CONTINGENCY = "visa-overseas-spending-enhance-contingency"

        const val TNG_CONSENT_COMMON_DIALOG_CONTINGENCY = "tng_consent_common_dialog_contingency"

        const val APP_SHIELD_CALLBACK_CONTINGENCY = "app_shield_callback_contingency"

        const val DEVICE_BIO_CRASH_FIX_CONTINGENCY = "device_bio_crash_fix_contingency"

        const val CHANGE_STATUSBAR_COLOR_CONTINGENCY = "change_statusbar_color_contingency"

        /**
         * The dynamic, santa and promotion banner cache emergency switches are three separate
         * values. PROMOTION_CACHE_CONTINGENCY and BANNERS_CACHE_SIZE in the sorted block are
         * further distinct strings.
         */
        const val DYNAMIC_BANNER_CACHE_EMERGENCY_SWITCH =
            "dynamic_banner_cache_emergency_switch"

        const val SANTA_BANNER_CACHE_EMERGENCY_SWITCH = "santa_banner_cache_emergency_switch"

        const val PROMOTION_BANNER_CACHE_EMERGENCY_SWITCH =
            "promotion_banner_cache_emergency_switch"

        const val BRANCH_INTEGRATION_CONTINGENCY = "branch_integration_contingency"

        const val SPECIAL_HANDLE_PREFIX_LIST = "special_handle_prefix_list"

        /**
         * The constant says EKYC_MISS_CDD, while the value begins with rfi_, so search by value.
         */
        const val EKYC_MISS_CDD_SWITCH = "rfi_miss_cdd_switch"

        const val VISA_CARD_DYNAMIC_DELIVERY_MSG = "visa_card_dynamic_delivery_msg"

        const val VISA_CARD_LOCK_SWITCH = "visa_card_lock_switch"

        const val ESUB_REDIRECT_CONTINGENCY = "esub_redirect_contingency"

        const val TNGD_WEBVIEW_ERROR_HANDLING_CONTINGENCY = "tngd_webview_error_handling_contingency"

        const val DRAW_UI_CANVAS_CONTINGENCY = "draw_ui_canvas_contingency"

        const val ABL_KICKOUT_STATUS_CODE = "abl_kickout_status_code"

        const val ZWSP_URL_CONTINGENCY = "zero_width_space_contingency"

        const val HOMEPAGE_GOFINANCE_REPOSITION_SWITCH = "homepage_gofinance_reposition_switch"

        const val LOTTIE_RENDER_MODE_CONTINGENCY = "lottie_render_mode_contingency"

        const val IS_HOMEPAGE_TAPSECURE_SWITCH = "homepage_tapsecure_switch"

        const val HOME_HIGH_LIGHT_LAZY_LOAD_EMERGENCY = "home_high_light_lazyload_emergency"

        const val GOLD_BANNER_SWITCH = "gold_banner_switch"

        const val GOLD_CTA_SWITCH = "gold_cta_switch"

        /**
         * From here to WIFI_SECURITY_CONTINGENCY, the constants are in ASCII order of their names,
         * where the underscore sorts after letters and digits, so ACTIVITY_CELL comes before
         * AC_CASHIER. Adding a constant at its sorted place keeps that order intact.
         */
        const val ACTIVITY_CELL_CONFIGURATION = "activity_cell_configuration"
        const val AC_CASHIER_PAYMENT_FIX_CONTINGENCY = "ac_cashier_payment_fix_contingency"
        const val ALL_SERVICES_DEEPLINK_CONFIG = "all_services_deeplink"
        const val ANDROID_SYSTEM_PROMOTION_ITEM_MORE = "ANDROID_SYSTEM_PROMOTION_ITEM_MORE"
        const val APP_ADAPTER_Q_MODLE_LIST = "app_adapter_q_modle_list"
        /**
         * APP_AMCS_CONFIG_CLEAR_CACHE_SWITCH and APP_SETTING_CLEAR_CACHE_SWITCH are separate
         * values that differ only in amcs_config versus setting.
         */
        const val APP_AMCS_CONFIG_CLEAR_CACHE_SWITCH = "app_amcs_config_clear_cache_switch"
        const val APP_DISABLE_LOAD_CUSTOMER_ICON_SWITCH = "app_disable_load_customer_icon_switch"
        const val APP_OPEN_NETWORK_CACHE_SWITCH = "app_open_network_cache_switch"
        const val APP_PROTECTION_SWITCH = "APP_PROTECTION_SWITCH"
        const val APP_SETTING_CLEAR_CACHE_SWITCH = "app_setting_clear_cache_switch"
        /**
         * The constant name says EXPIRY_TIME, while the value is ASAP_CACHE_TTL. ASAP_SWITCH
         * beside it is a separate upper-case value with the same ASAP_ prefix.
         */
        const val ASAP_CACHE_EXPIRY_TIME = "ASAP_CACHE_TTL"
        const val ASAP_SWITCH = "ASAP_SWITCH"
        /**
         * The value reorders the words, auto_opt_in_apply_voucher_contingency.
         * AUTO_APPLY_VOUCHER_SWITCH below starts with loyalty_, so the two share no common prefix.
         */
        const val AUTO_APPLY_VOUCHER_AUTO_OPT_IN_CONTINGENCY = "auto_opt_in_apply_voucher_contingency"
        const val AUTO_APPLY_VOUCHER_SWITCH = "loyalty_auto_apply_voucher_switch"
        const val AUTO_DEBIT_URL = "auto_debit_unbinding_url"
        const val BANNERS_CACHE_SIZE = "banners_cache_size"
        const val BAR_SCANNER_THREAD_SELECTION_CONTINGENCY = "bar_scanner_thread_selection_contingency"
        const val BATTERY_OPTIMIZATION_CONTINGENCY = "battery_optimization_contingency"
        const val BLOCK_REDIRECT_LIST = "block_redirect_list"
        const val BLUETOOTH_AUTO_MODE_CONTINGENCY = "bluetooth_auto_mode_contingency"
        const val BRANCH_LINK_OLD_VERSION_CONTINGENCY = "branch_link_old_version_contingency"
        const val BRANCH_LINK_TAGGING_SWITCH = "branch_link_tagging_switch"
        const val BRANCH_MATCH_GUARANTEED_CONTINGENCY = "branch_match_guaranteed_contingency"
        const val BRANCH_SCAN_SWITCH = "branch_url_scan_switch"
        const val BSANEC_INAPP_REGIONS_CONTINGENCY = "b_scan_c_cb_regioncode_contingency"
        const val CAPTCHA_SWITCH = "captcha_switch"
        const val CAPTCHA_URL = "captcha_url"
        const val CLEVERTAP_NEW_PROFILE_EMERGENCY = "clevertap_unusenew_userprofile_emergency"
        const val CLIENT_IP_ADDRESS_CONTINGENCY = "client_ip_address_contingency"
        const val CLOSE_KEY_BOARD_CONTINGENCY = "close_key_board_contingency"
        /**
         * CONFIG_OFF and CONFIG_ON are upper-case value words rather than identifiers. String ==
         * in Kotlin is case-sensitive, so "on" does not equal CONFIG_ON unless a caller compares
         * with ignoreCase or normalises the case first.
         */
        const val CONFIG_OFF = "OFF"
        const val CONFIG_ON = "ON"
        const val CONSOLIDATE_PAY_CHECK_OPEN_CACHE_CONTINGENCY = "consolidate_pay_check_open_cache_contingency"
        const val CONSULT_ORDER_CACHE_HOME = "consult_order_cache_home"
        /**
         * The value cross_border_bypass_local_enhancement has no words in common with
         * AC_AUTO_SWIPE in the constant name.
         */
        const val CROSS_BORDER_AC_AUTO_SWIPE = "cross_border_bypass_local_enhancement"
        const val CROSS_BORDER_BALANCE_ENHANCEMENT = "cross_border_balance_enhancement"
        const val DEVICEBIO_OPTIN_DIALOG_UIUX_SYNC_CONTINGENCY = "dbv_optin_dialog_uiux_sync_contingency"
        const val DISABLE_DUITNOW_TRANSFER_SYSTEM_BUSY_ENHANCE = "disable_duitnow_transfer_system_busy_enhance"
        const val DISABLE_TRANSFER_SYSTEM_BUSY_ENHANCE = "disable_transfer_system_busy_enhance"
        const val DUITNOW_BG_CONFIG_KEY = "duitnow_bg_config_key"
        const val DUITNOW_HOW_TO_VIDEO_LINK = "duitnow_how_to_video_link"
        const val DUITNOW_PROMO_WISH_CONFIG = "duitnow_wishwords_config"
        const val EKYC_EHHANCEMENT_EMERGENCY = "ekyc_transfer_emergency"
        const val EKYC_POPUP_LINK_BLOCK_ENHANCE_CONTINGENCY = "EKYC_POPUP_LINK_BLOCK_ENHANCE_CONTINGENCY"
        /**
         * The value is mixed case, EKYC_Webview_Deeplink_Block_Whitelist, unlike the all-upper
         * EKYC_POPUP_LINK_BLOCK_ENHANCE_CONTINGENCY just above it.
         */
        const val EKYC_WEBVIEW_DEEPLINK_BLOCK_WHITELIST = "EKYC_Webview_Deeplink_Block_Whitelist"
        const val EKYC_YOUTH_CONSENT_CONTIGENCY = "ekyc_youth_consent_contigency"
        const val EMAIL_ACCOUNT_RECOVERY_SWITCH = "email_account_recovery_switch"
        const val ENABLE_DEVICEBIO_POPUP_FIX_CONTINGENCY = "enable_devicebio_popup_fix_contingency"
        const val FAMILY_WALLET_DASHBOARD_SWITCH = "family_wallet_dashboard_switch"
        const val FAMILY_WALLET_POPUP_SWITCH = "family_wallet_popup_switch"
        const val FAVE_OVERLAY_DISMISS_CONTROL = "fave_overlay_dismiss_control"
        const val FIX_DUITNOW_COACHMARK_CONTINGENCY = "fix_duitnow_coachmark_contingency"
        const val FIX_NETWORK_ACCESS_STATE_PERMISSION = "network_access_state_permission"
        const val FIX_OSS_IMG_ROTATION_CONTINGENCY = "fix_oss_img_rotation_contingency"
        const val FIX_RELOAD_UPDATE_EYE_STATUS_CONTINGENCY = "fix_reload_update_eye_status_contingency"
        const val FUND_OVERSEA_EMERGENCY_SWITCH = "fund_oversea_emergency_switch"
        const val FUND_OVERSEA_SWITCH = "fund_oversea_switch"
        const val GENERAL_MODULE_FIX_CONTINGENCY = "general_module_fix_contingency"
        const val GEN_AI_CHATBOT_LINK = "genai_chatbot_link"
        const val GEO_MAP_ENHANCEMETN_SWITCH = "geo_enhancement_switch"
        const val GOOGLE_ADS_CONFIG = "google_ads_config"
        const val GOPLUS_CONTIGENCY = "mmf_contingency_time_switch"
        const val GOYANG_ONELINK_CONTINGENCY = "goyang_onelink_contingency"
        const val GO_INVEST_COACH_MARK_CONTINGENCY = "go_invest_coach_mark_contingency"
        const val GO_PROTECT_CATEGORISE_DRAWER_CONFIGURATION = "go_protect_categorization_drawer_configure_list"
        const val GO_PROTECT_CATEGORISE_DRAWER_CONTINGENCY = "go_protect_categorization_drawer_contingency"
        const val GO_REWARD_PAST_COLLECTION_PAGE_URL = "go_reward_past_collection_page_url"
        const val HIDE_BALANCE_LOADING_CONTINGENCY = "hide_balance_loading_contingency"
        const val HOMEPAGE_API_QUERY_DISABLE_LIST = "homepage_api_query_disable_list"
        const val HOMEPAGE_BLOCK_DEEPLINK_STATE_CONTINGENCY = "homepage_block_deeplink_state_contingency"
        /**
         * The value CARDMATCH_DYNAMIC_URL omits the HOMEPAGE prefix and runs CARD and MATCH
         * together.
         */
        const val HOMEPAGE_CARD_MATCH_DYNAMIC_URL = "CARDMATCH_DYNAMIC_URL"
        const val HOMEPAGE_GRADIENT_CONTINGENCY = "homepage_gradient_contingency"
        const val HOMEPAGE_GROW_MONEY_DETAIL = "homepage_grow_money_detail"
        const val HOME_AUTO_DEBIT_BANNER = "home_auto_debit_banner"
        const val HOME_BANNER_RATIO_CONFIG = "home_banner_ratio_config"
        const val HOME_BANNER_RATIO_CONTINGENCY = "home_banner_ratio_contingency"
        const val HOME_GAMECREDIT_URL = "HOME_GAMECREDIT_URL"
        const val HOME_ICONS_RANKING = "HOME_ICONS_RANKING"
        const val HOME_NEED_ASSISTANCE_SWITCH = "HOME_NEED_ASSISTANCE_SWITCH"
        const val HOME_PAGE_HIGH_LIGHTS_BG_COLOR = "home_page_high_lights_bg_color"
        const val HOME_SERVICE_MAPPING_CONTINGENCY = "home_service_mapping_contingency"
        /**
         * HOME_SERVICE_RANKING resolves to HOMEPAGE_DOCKING_METACFG. That value has nothing in
         * common with the constant name and is close in spelling to HOMEPAGE_DOCKING_SWITCH
         * declared earlier, but the two are different strings.
         */
        const val HOME_SERVICE_RANKING = "HOMEPAGE_DOCKING_METACFG"
        const val HOME_SERVICE_SHOW_FIX_CONTINGENCY = "home_service_show_fix_contingency"
        /**
         * The value is transfer_option_switch; neither home nor drawer appears in it.
         */
        const val HOME_TRANSFER_DRAWER_SWITCH = "transfer_option_switch"
        const val INPUT_PASTE_FIX_CONTINGENCY = "input_paste_fix_contingency"
        const val INTERNATIONAL_DEEPLINK_SWITCH = "international_deeplink_switch"
        const val INTOVERSEAS_CHANGE_TO_REMITTANCE = "overseas_change_to_remittance_switch"
        const val IN_APP_RATING_CONFIG = "inapp_rating_config"
        /**
         * From here the in-app service values use a hyphenated in-app-services- prefix.
         * TRANSPORT_SUBSIDY further down uses the same prefix under a different constant name, so
         * listing constants named IN_APP_SERVICES misses it, while a search for the prefix among
         * values finds it.
         */
        const val IN_APP_SERVICES_APP_STORE = "in-app-services-more-appstore"
        const val IN_APP_SERVICES_APP_STORE_HOME = "in-app-services-home-appstore"
        const val IN_APP_SERVICES_BATERIKU = "in-app-services-bateriku"
        const val IN_APP_SERVICES_BEEP = "in-app-services-beep"
        const val IN_APP_SERVICES_BPHEALTHCARE = "in-app-services-bphealthcare"
        /**
         * The consolidated-config value sits beside the four consolidated category values, but it
         * is its own entry, not a parent that contains them.
         */
        const val IN_APP_SERVICES_CONSOLIDATED_CONFIG = "in-app-services-consolidated-config"
        const val IN_APP_SERVICES_CONSOLIDATED_INVEST = "in-app-services-consolidated-invest"
        const val IN_APP_SERVICES_CONSOLIDATED_MERCHANT = "in-app-services-consolidated-merchant"
        const val IN_APP_SERVICES_CONSOLIDATED_PARKING = "in-app-services-consolidated-parking"
        const val IN_APP_SERVICES_CONSOLIDATED_PREPAID = "in-app-services-consolidated-prepaid"
        const val IN_APP_SERVICES_CTOS = "in-app-services-ctos"
        const val IN_APP_SERVICES_DELIVEREAT = "in-app-services-delivereat"
        const val IN_APP_SERVICES_DONATION = "in-app-services-donation"
        const val IN_APP_SERVICES_EASI = "in-app-services-easi"
        const val IN_APP_SERVICES_EASYBOOK = "in-app-services-easybook"
        const val IN_APP_SERVICES_FAMILYMART = "in-app-services-familymart"
        const val IN_APP_SERVICES_FIREFLY = "in-app-services-firefly"
        const val IN_APP_SERVICES_GOAMA = "in-app-services-goama"
        const val IN_APP_SERVICES_GOCAR = "in-app-services-gocar"
        const val IN_APP_SERVICES_GO_CREDIT = "in-app-services-gokredit"
        const val IN_APP_SERVICES_HELLOGOLD = "in-app-services-hellogold"
        const val IN_APP_SERVICES_KLIAEKSPRES = "in-app-services-kliaekspres"
        const val IN_APP_SERVICES_KLOOK = "in-app-services-klook"
        const val IN_APP_SERVICES_MATCHROOM = "in-app-services-matchroom"
        const val IN_APP_SERVICES_MAXIS = "in-app-services-maxis"
        const val IN_APP_SERVICES_MRDIY = "in-app-services-mrdiy"
        const val IN_APP_SERVICES_MYCASHBACK = "in-app-services-mycashback"
        const val IN_APP_SERVICES_MYTUKAR = "in-app-services-mytukar"
        const val IN_APP_SERVICES_QR_PARKING = "in-app-services-qr-parking"
        const val IN_APP_SERVICES_REDBUS = "in-app-services-redbus"
        const val IN_APP_SERVICES_SETEL = "in-app-services-setel"
        const val IN_APP_SERVICES_TEALIVE = "in-app-services-tealive"
        const val IN_APP_SERVICES_THELORRY = "in-app-services-thelorry"
        const val IN_APP_SERVICES_TNB = "in-app-services-tnb"
        const val IN_APP_SERVICES_TREVO = "in-app-services-trevo"
        const val IS_JAILBROKEN_CACHE_USED_CONTINGENCY = "is_jailbroken_cache_used_contingency"
        const val IS_SIGNCONTRACT_JSAPI_DISABLED = "is_signcontract_jsapi_disabled"
        const val IS_VISA_BACK_BTN_ENHANCE_CONTINGENCY = "is_visa_back_btn_enhance_contingency"
        /**
         * These three hold the single bare words default, module and switch, unlike the long
         * prefixed values around them. Many other values end in switch, so a contains or endsWith
         * test against KEY_SWITCH would also match those.
         */
        const val KEY_DEFAULT = "default"
        const val KEY_MODULE = "module"
        const val KEY_SWITCH = "switch"
        const val KTMB_SCAN_IN_SCAN_OUT_SWITCH = "ktmb_scan_in_scan_out_config"
        const val LBS_CACHE_INTERVAL = "lbs_cache_interval"
        const val LINK_APP_GALLERY = "link_app_gallery"
        const val LITE_TIER_ENABLE_WALLET_LIMIT = "lite_tier_enable_wallet_limit"
        const val LOCATION_DIALOG_PROMPT = "location_dialog_prompt"
        const val LOCATION_RETRIEVAL_TIME_OUT = "location_retrieval_time_out"
        const val LOYALTY_POINT_7007_LOGGER_CONTINGENCY = "loyalty_point_7007_logger_contingency"
        const val MERCHANT_BUSINESS_WALLET_CONFIG = "merchant_business_wallet_config"
        const val MERCHANT_NEAR_ME = "merchant_near_me"
        const val MERCHANT_SERVICE_REVIEW_EMOJI_ENABLE = "merchant_service_review_emoji_enable"
        const val MINILAZADA_URL = "MiniLazada_URL"
        const val MINI_LAZADA = "Mini_LZD"
        const val MOLPAY_GRAY_SWITCH = "molpay_whiltelist_percentage_api_key"
        /**
         * The value is auto_insurance_vehicles_switch, spelled independently of the constant name.
         */
        const val MY_VECIHLE_SWITCH = "auto_insurance_vehicles_switch"
        /**
         * The value writes nearme as one word and moves the 2 after version, while
         * MERCHANT_NEAR_ME resolves to merchant_near_me with an underscore.
         */
        const val NEAR_ME2_VERSION_SWITCH = "nearme_version_2_switch"
        const val NEAR_ME_GOYANG_CONTINGENCY = "near_me_goyang_contingency"
        const val NEAR_ME_SCAN_QR_CONTINGENCY = "near_me_scan_qr_contingency"
        const val NETWORK_SPM_ENHANCEMENT = "network_spm_enhancement"
        const val NTP_SYNC_WAIT_TIME_SECOND = "ntp_sync_wait_time_second"
        const val OPEN_EDIT_PROFILE_MIGRATION_CONTINGENCY = "open_edit_profile_migration_contingency"
        const val OP_NEED_SEC_VI_API_LIST = "op_need_sec_vi_api_list"
        const val OTP_RESEND_INTERVAL_SECONDS = "otp_resend_interval_seconds"
        const val OTP_VERIFICATION_LOGIC_SYNC_CONTINGENCY = "OTP_VERIFICATION_LOGIC_SYNC_CONTINGENCY"
        const val P2P_BIZ_TRADER = "biz_trader_enable"
        const val P2P_CNY_2021 = "P2P_CNY_2021"
        const val P2P_SCAN_QR_FLAG_CONTINGENCY = "p2p_scan_qr_flag_contingency"
        const val P2P_SELLER_WEB_CONFIG = "p2p_seller_web_config"
        const val PASSKEY_DYNAMIC_MSG_CONTINGENCY = "passkey_dynamic_msg_contingency"
        const val PASSKEY_ON_LOGIN_TIMEOUT_SECONDS = "passkey_on_login_timeout_seconds"
        const val PAYMENT_DEEPLINK_REGEX_CONTINGENCY = "payment_deeplink_regex_contingency"
        const val PAYMENT_MODULE_ENHANCE_CONTINGENCY = "payment_module_enhance_contingency"
        const val PAYMENT_WEBVIEW_LAUNCH_PARAMS_CONTINGENCY = "payment_webview_launch_params_contingency"
        /**
         * PAY_QUERY_3DS_CONTINGENCY resolves to cashier_3ds_contingency. The next value uses
         * camel-case payQuery, so the two share no prefix even though their constant names do.
         */
        const val PAY_QUERY_3DS_CONTINGENCY = "cashier_3ds_contingency"
        const val PAY_QUERY_RATE_LIMIT_PENDING_ENHANCEMENT_CONTINGENCY = "payQuery_pending_contingency"
        const val PROFILE_AUTO_DEBIT_BANNER = "profile_auto_debit_banner"
        const val PROFILE_USER_TIER_URL_CONFIG = "profile_user_tier_url_config"
        const val PROMOTION_CACHE_CONTINGENCY = "promotion_cache_contingency"
        const val PUSH_NOTIFICATION_CACHE_CONTINGENCY = "push_notification_cache_contingency"
        const val RECEIVE_MERCHANT = "receive_merchant"
        const val RECENT_TRANSFER_CACHE_CONFIG = "recent_transfer_cache_config"
        const val RECENT_TRANSFER_CACHE_SWITCH = "recent_transfer_cache_switch"
        /**
         * The value is recurring_payment_grayscale, not a _switch string as the constant name
         * suggests.
         */
        const val RECURRING_PAYMENT_SWITCH = "recurring_payment_grayscale"
        const val RECURRING_PAYMENT_URL = "recurring_payment_url"
        const val REGISTER_DISMISS_CALLBACK_CONTINGENCY = "register_dismiss_callback_contingency"
        const val REGULAR_CONFIG_FORM = "regular_config_form"
        const val RELOAD_DEEPLINK_CONTINGENCY = "reload_deep_link_contingency"
        /**
         * Both values include the word common, which the constant names leave out.
         */
        const val REMOTE_NETWORK_LIST = "remote_common_network_list"
        const val REMOTE_NETWORK_SWITCH = "remote_common_network_switch"
        const val SANTA = "santa"
        const val SCAN_APLUS_QR_DECODE = "scan_aplus_qr_decode"
        const val SCAN_EXPIRED_DIALOG_CONTINGENCY = "scan_expired_dialog_contingency"
        const val SCAN_FAILED_TRACK_CONTINGENCY = "scan_failed_track_contingency"
        const val SCAN_P2P_TRANSFER_CLOSE_SCAN_CONTINGENCY = "scan_p2p_transfer_close_scan_contingency"
        const val SCAN_PAY_COACH_MARK_SWITCH = "scan_pay_coachmark_switch"
        const val SCAN_QRCODE_CAMERAX_SWITCH = "scan_qrcode_camerax_switch"
        const val SCAN_QR_DECODE_PATTERN_CONFIG = "scan_qr_decode_pattern_config"
        const val SCAN_QR_DECODE_PATTERN_CONTINGENCY = "scan_qr_decode_pattern_contingency"
        const val SCAN_REMOTE_VIEW_ADD_STOP_EMERGENCY = "scan_remoteView_add_stop_emergency"
        /**
         * The value carries the word disabled and an upper-case MP that the constant name does not
         * show. SCAN_TO_OPEN_MP_SWITCH below resolves to scan_to_open_MP_switch with the same
         * upper-case MP.
         */
        const val SCAN_TO_OPEN_MP_DEEPLINK_SWITCH = "scan_to_open_MP_deeplink_disabled_switch"
        const val SCAN_TO_OPEN_MP_SWITCH = "scan_to_open_MP_switch"
        const val SECURE_TAP_BEWARE_SCAMMERS_POPUP = "securetap_beware_scammers_popup_contingency"
        const val SECURE_TAP_HOMEPAGE_UPDATE_DEVICE_CONTINGENCY = "securetap_home_update_device_contingency"
        /**
         * This holds the same string as OP_NEED_SEC_VI_API_LIST above, so both constants name one
         * entry. If the value of only one of them is edited, the two will name different entries.
         */
        const val SECURITY_API_WHITE_LIST = "op_need_sec_vi_api_list"
        const val SECURITY_ERROR_SCREEN_CONTINGENCY = "security_error_screen_contingency"
        const val SECURITY_SCORE_REFRESH_SWITCH = "security_score_refresh_switch"
        const val SERVICE_COROUTINES_SWITCH = "service_coroutines_switch"
        /**
         * Like CONFIG_ON and CONFIG_OFF, these are upper-case value words rather than identifiers,
         * and equality with them is case-sensitive.
         */
        const val SERVICE_DOCKING_TYPE_FIXED = "FIXED"
        const val SERVICE_DOCKING_TYPE_FLEXI = "FLEXI"
        const val SHARE_LINK = "share_link_enable"
        const val SKIP_WEAR_BOND_VERIFY = "skip_wear_bond_verify_contingency"
        const val SME_DATE_TIME_CONTINGENCY = "sme_datetime_contingency"
        const val STANDARDIZE_DIALOG_RECREATE_CONTINGENCY = "STANDARDIZE_DIALOG_RECREATE_CONTINGENCY"
        const val STARTUP_MAINTENANCE_IMPROVE_CONTINGENCY = "startup_maintenance_improve_contingency"
        const val SWITCH_ABL_NETWORK = "ABLNetwork"
        const val SYSTEM_LOAD_SECOTP = "system_load_secotp"
        const val TAPSECURE_ENHANCEMENT_SWITCH = "tapsecure_enhancement_switch"
        const val TIMEZONE_HANDLING_CONFIG = "timezone_handling_config"
        const val TNGD_BLUE_TAP_CONTINGENCY = "blue_tap_contingency"
        const val TNGD_BLUE_TAP_SWITCH = "blue_tap_switch"
        const val TNGD_CONTAINER_EVENT_BUS_CONTINGENCY = "tngd_container_event_bus_contingency"
        const val TNGD_CONTAINER_URL_INTERCEPT_TRACKER_SWITCH = "tngd_container_url_intercept_tracker_switch"
        const val TNGD_INTERNATIONAL_AUTORELOAD_BANKCARD_CONTINGENCY = "tngd_international_autoreload_bankcard_contingency"
        const val TPA_ENHANCEMENT_CONTINGENCY = "tpa_enhancement_emergency"
        const val TPA_STOP_PAYCLIENT_CONTINGENCY = "tpa_stop_payclient_contingency"
        const val TRANSACTION_HISTORY_LINK = "transaction_history_link"
        const val TRANSACTION_SPEND_TRACK_LINK = "transaction_spend_tracker_link"
        const val TRANSPORTATION_ORDER_SUCCESS_PAGE_MIGRATION = "transportation_order_success_page_migration"
        const val TRANSPORTATION_RFID_DISABLE_ORDER_TAG = "transportation_rfid_disable_order_tag"
        const val TRANSPORTATION_RFID_TAG_TERMINATION_DISABLE_SWITCH = "transportation_rfid_tag_termination_disable"
        const val TRANSPORTATION_RFID_TAG_TERMINATION_SWITCH = "transportation_rfid_tag_termination"
        /**
         * This constant breaks the IN_APP_SERVICES naming but its value uses the same
         * in-app-services- prefix. It is a different string from TRANSPORT_SUBSIDY_POC, whose
         * value is e_subsidy_poc.
         */
        const val TRANSPORT_SUBSIDY = "in-app-services-esubsidy"
        const val UNIVERSAL_SEARCH_HOME_SWITCH = "universal_search_home_switch"
        const val USER_GOPLUS_STATUS_CACHE_CLEAR_CONFIG = "user_goplus_status_cache_clear_config"
        const val USER_NOTIFICATION_EMERGENCY = "user_notification_emergency"
        const val USER_NOTIFICATION_SEGMENTATION = "user_notification_segmentation"
        const val VISA_CARD_CONTINGENCY_SWITCH = "visa_card_contingency_function_switch"
        const val VISA_CARD_DYNAMIC_URL = "visa_card_dynamic_url"
        const val VISA_CARD_FX_CALCULATOR_CONFIG = "visa_card_enhancement_config"
        /**
         * These two subkey values are camel-case field names, fXRateCacheExpirySeconds with a
         * lower-case f before a capital X, and mockRegionCode. The configuration value declared
         * just above them is snake case, so the casing has to be kept per string.
         */
        const val VISA_CARD_FX_CALCULATOR_CONFIG_SUBKEY_FX_EXPIRY_SECONDS = "fXRateCacheExpirySeconds"
        const val VISA_CARD_FX_CALCULATOR_CONFIG_SUBKEY_MOCK_REGION_CODE = "mockRegionCode"
        const val VISA_CARD_GOK_BANNER_SWITCH = "visa_card_gokredit_tips_switch"
        const val VISA_CARD_OVERSEA_SPENDING_SWITCH = "visa_overseas_spending_enhancement"
        const val VISA_CARD_UPGRADE_BANNER_ALWAYS_SHOW_CONTINGENCY = "visa_card_ces_tick_reduction_contingency"
        const val VISA_CLICK_TO_PAY_SWITCH = "visa_click_to_pay_banner_switch"
        const val WALLET_SAFE_BANNER_PRODUCT_CODE = "wallet_safe_banner_product_code"
        const val WALLET_SAFE_BANNER_SERVICE_PROVIDER_CODE = "wallet_safe_banner_service_provider_code"
        const val WALLET_SAFE_BANNER_SWITCH = "wallet_safe_banner_switch"
        const val WEBSITE_QRL_SWTICH = "website_qrl_switch"
        /**
         * The value adds js_ready between webview and check_host, which the constant name leaves
         * out.
         */
        const val WEBVIEW_CHECK_HOST_EMERGENCY = "webview_js_ready_check_host_emergency"
        const val WEBVIEW_ERROR_PAGE_ROUTER_EMERGENCY = "webview_error_page_router_emergency"
        const val WEB_VIEW_LAUNCH_PARAMS_CONTINGENCY = "web_view_launch_params_contingency"
        const val WIDGET_ACTIVITY_FINISH_CHECK_CONTINGENCY = "widget_activity_finish_check_contingency"
        const val WIDGET_SCAN_PAY_REDIRECTION_ENHANCEMENT = "crossborder_scan_pay_redirection_enhancement"
        const val WIFI_SECURITY_CONTINGENCY = "wifi_security_contingency"

        /**
         * Unlike the identifier-like values above, this constant holds list content: 18 entries
         * joined by commas with no spaces. The entries mix colon-prefixed path forms such as
         * ABL-API-NAME:2.0/wallet/changepin with dotted names such as
         * com.abl.wallet.changepin.two, plus a few bare words like routing. The comma is the only
         * character that separates entries, since colons, slashes and dots occur inside them;
         * splitting on a comma, the first item is ABL-API-NAME:2.0/wallet/changepin. Its lower
         * camel-case name also differs from the upper-snake names of the other constants.
         */
        const val nativeWhiteList = "ABL-API-NAME:2.0/wallet/changepin,ABL-API-NAME:2.0/wallet/resetpinconfirm,ABL-API-NAME:2.0/customer/updateinfo,ABL-API-NAME:2.0/customer/resetsecurityquestion,ABL-API-NAME:2.0/wallet/purchase,ABL-API-NAME:2.0/wallet/transfer,tng/tradeServer/Pay.oauth,routing,ABL-API-NAME:2.1/customer/resetsecurityquestion,com.abl.wallet.customer.updateinfo.two,com.abl.wallet.changepin.two,com.abl.wallet.resetpinconfirm.two,com.abl.wallet.customer.resetsecurityquestion.two,com.abl.wallet.customer.resetsecurityquestion.two.one,com.abl.wallet.transfer.two.one,ABL-API-NAME:2.1/wallet/transfer,com.abl.wallet.transfer.two.one,com.abl.wallet.purchase.two"

        // Cached nationality; empty means it has not been loaded yet
        private var national = ""

        /**
         * Resets only the in-memory cache and leaves the stored "nationality" entry untouched, so
         * the next getNationality call reads it back from StorageHelper. Call this after the
         * stored nationality is written or removed; otherwise getNationality keeps returning the
         * value it cached earlier.
         */
        fun clearNationality() {
            national = ""
        }

        /**
         * Loads the nationality from StorageHelper on the first call and after each
         * clearNationality, and returns the cached copy otherwise. Example: with an empty cache
         * and a stored value, the first call reads storage, stores the result in national and
         * returns it, and a second call returns the same string without touching storage.
         */
        fun getNationality(): String {
            // An empty string doubles as the not-loaded marker. If storage also yields an empty
            // string, the cache stays empty and every call reaches StorageHelper.getString again.
            if (national.isEmpty()) {
                national = StorageHelper.getString("nationality")
            }
            // The same String instance is returned on each call until clearNationality runs or a
            // later load replaces it.
            return national
        }
    }
}
