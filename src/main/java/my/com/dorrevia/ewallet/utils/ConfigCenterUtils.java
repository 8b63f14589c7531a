/*
 * Wraps the ConfigCenter remote configuration library in static feature-flag and config readers
 * keyed by the string constants below. Most boolean readers share one rule in
 * matchesGrayscaleConfig: an empty value is off, "ON" and "OFF" apply to everyone, and any other
 * value is a whitelist searched for the MD5 hash of the user. For most switches the user is the
 * mobile number read from TngSecurityStorage. Other readers pull nested JSON from the OP_MPaaS_API
 * section and return it as text, as a name list, or as "" or null when it is absent. The class
 * holds nothing but constants and caches nothing, so results follow whatever configuration
 * ConfigCenter returns at call time.
 */
package my.com.dorrevia.ewallet.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.android.config.sdk.ConfigCenter;
import com.alipay.plus.android.config.sdk.ConfigGetter;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;

/**
 * Mpaas配置中心工具类
 *
 */
public class ConfigCenterUtils {

    /**
     * Name of the ConfigCenter section whose JSON object holds the op-to-mpaas lists and the
     * sensitive path and key entries read by the getOpToMpaas* methods and sectionNames.
     */
    public static final String OP_MPAAS_SECTION = "OP_MPaaS_API"; // 预埋mpaas

    /**
     * 活动标签角标-灰度开关 key
     */
    public static final String RAYA_CASHBACK_SWITCH = "raya_cashback";
    /**
     * KYU绑卡
     */
    public static final String ADD_CARD_KYU_KEY = "Add_Card_KYU";
    /**
     * 绑卡web
     */
    public static final String ADD_CARD_URL_KEY = "Add_Card_URL";

    /**
     * 绑卡环境检测
     */
    public static final String ADD_CARD_ENV_CHECK_URL_KEY = "Add_Card_Env_Check_URL";
    /**
     * KYUT开通检测标志
     */
    public static final String KYU_URL_CONFIG_KEY = "KYU_Url_Config";
    /**
     * outside open h5 native url whitelist switch key
     */
    public static final String OUTSIDE_H5_URL_WHITELIST_SWITCH = "outside_open_h5_url_whitelist_switch";

    /**
     * 拍照绑卡灰度 key
     */
    public static final String OCR_BANKCARD_SWITCH = "ocr_bankcard_switch";
    /**
     * 预付费二期灰度 key
     */
    public static final String PREPAID_SECOND_PHASE_GRAYSCALE_SWITCH = "prepaid_secondphase_grayscale_switch";

    /**
     * molpay白名单 key
     */
    public static final String MOLPAY_WHITELIST_PERCENTAGE_KEY = "molpay_whiltelist_percentage_api_key";

    /**
     * toll cashback灰度 key
     */
    public static final String TNGCARD_TOLL_CASHBACK_GRAYSWITCH = "Tngcard_grayswitch_toll_cashback";
    /**
     * login 3ds key
     */
    public static final String LOGIN_3DS_KEY = "login3ds";

    /**
     * ant 验证码 key
     */
    public static final String ANT_CAPTCHA_SWITCH = "antCaptcha_switch";
    
   /**
     * p2p1113悬浮背景 key
     */
    public static final String P2P_1113_BG_CONFIG_KEY = "p2p_1113_bg_config_key";

    /**
     * p2p增强2.0 key
     */
    public static final String P2P_ENHANCEMENT2_WHITELIST_PERCENTAGE_KEY = "p2p_enhancement2_z_whiltelist_percentage_api_key";

    /**
     * inbox增强 key
     */
    public static final String INBOX_ENHANCEMENT_SWITCH = "Inbox_enhancement_switch";

    /**
     * CDP公告banner key
     */
    public static final String CDP_ANNOUNCEMENT_BANNER_SWITCH = "cdp_announcement_banner_switch";

    /**
     * New Priority Homescreen Reminder key
     */
    public static final String NEW_PRIORITY_HOMESCREEN_REMINDER_KEY = "new_priority_homescreen_reminder";

    /**
     * New Priority Homescreen Reminder Display Config key
     */
    public static final String HOME_SCREEN_REMINDER_DISPLAY_CONFIG_KEY = "home_screen_reminder_display_config";

    /**
     * 重磅推荐 低余额提醒 type
     */
    public static final String LOW_BALANCE_TYPE = "LOWBALANCE";
    /**
     * 重磅推荐 支付加速 type
     */
    public static final String PAY_DIRECT_TYPE = "PAYDIRECT";
    /**
     * 重磅推荐 自动充值提醒 type
     */
    public static final String AUTO_RELOAD_TYPE = "AUTORELOAD";
    /**
     * 重磅推荐 快捷支付 type
     */
    public static final String QUICK_PAYMENT_TYPE = "QUICKPAYMENT";

    /**
     * 重磅推荐 延迟支付 type
     */
    public static final String PENDING_PAYMENT_TYPE = "PENDINGPAYMENT";

    /**
     * 重磅推荐 退款保障 type Money Back Guarantee-intl
     */
    public static final String MONEY_BACK_GUARANTEE_TYPE = "MONEYBACKGUARANTEE";

    /**
     * ekyc new type
     */
    public static final String EKYC_TYPE = "EKYC";

    /**
     * ekyc new 灰度 key
     */
    public static final String EKYC_NEW_GRAYSCALE_SWITCH = "ekyc_new_grayscale_switch";

    /**
     * 首页的营销卡位 推荐是空的情况 取推荐的第一个服务
     */
    public static final String EMPTY_TYPE = "EMPTY";

    /**
     * GN一期B Scan C 灰度 key
     */
    public static final String GN_PHASE1_BSCANC_SWITCH = "GN_Phase1_BScanC_Switch";

    /**
     * GN 区域灰度 key
     */
    public static final String GN_REGION_GREYSCALE_KEY = "GN_REGION_GREYSCALE_KEY";

    /**
     * GN 区域联调 key
     */
    public static final String GN_REGION_PILOT_KEY = "GN_REGION_PILOT_KEY";
    
    /**
     * SG 区域灰度 key
     */
    public static final String SG_GRAYSCALE_SWITCH = "SG_GrayScale_Switch";

    /**
     * FirebaseAnalytics开关灰度
     */
    public static final String FIR_ANALYTICS_APP_OPEN_EVENT = "FIR_Analytics_Event_AppOpen";

    /**
     * FirebaseAnalytics NEW_RPC_BROKEN_DETECT
     */
    public static final String NEW_RPC_BROKEN_DETECT_SWITCH = "new_rpc_broken_detect_switch";
    /**
     * P2P_CNY key
     */
    public static final String P2P_CNY_KEY = "P2P_CNY";
    /**
     * 活动标签角标 key
     */
    public static final String ACTIVITY_CELL_CONFIGURATION_KEY = "activity_cell_configuration";
    /**
     * 我的码 灰度 key
     */
    public static final String EDIT_PROFILE_GRAYSCALE_SWITCH = "edit_profile_grayscale_switch";
    /**
     * 我的码最新图案字段key
     */
    public static final String P2P_QR_RECEIVE_CONFIG_KEY = "p2p_qrReceive_config";
    /**
     * 行数位置字段 key
     */
    public static final String P2P_WISH_WORDS_CONFIG_KEY = "p2p_wishWords_config";
    /**
     * Exclusive Offer switch key
     */
    public static final String MINI_LZD_KEY = "Mini_LZD";

    /**
     * Flexi-Toll switch key
     */
    public static final String FLEXI_TOLL_KEY = "flexi_toll";
    /**
     * ekyc grayscale users key
     */
    public static final String EKYC_GRAYSCALE_USERS_KEY = "ekyc_grayscale_users";
    /**
     * P0Grayscale key
     */
    public static final String P0_GRAYSCALE_KEY = "p0_grayscale";
    /**
     * dynamic api white list key
     */
    public static final String DYNAMIC_API_WHITE_LIST_KEY = "dynamic_api_white_list";
    /**
     * lbs cache interval key
     */
    public static final String LBS_CACHE_INTERVAL_KEY = "lbs_cache_interval";
    /**
     * multilingual switch
     */
    public static final String MULTILINGUAL_KEY = "multilingual";
    /**
     * op to mpaas switch
     */
    public static final String OP_TO_MPAAS_SWITCH_KEY = "op_to_mpaas_switch";

    /**
     * op to mpaas v2 switch
     */
    public static final String OP_TO_MPAAS_SWITCH_V2_KEY = "op_to_mpaas_switch_v2";

    /**
     * op to mpaas v3 switch
     */
    public static final String OP_TO_MPAAS_SWITCH_V3_KEY = "op_to_mpaas_switch_v3";
    /**
     * pre Santa 代金券雨 --- 寒冬涨薪计划
     */
    public static final String PRE_SANTA_KEY = "pre_santa";

    /**
     * op need sec vi api list key
     */
    public static final String OP_NEED_SEC_VI_API_LIST_KEY = "op_need_sec_vi_api_list";
    /**
     * Santa 代金券雨 --- 圣诞节活动
     */
    public static final String SANTA_KEY = "santa";
    /**
     * tngplus 开通界面 同意勾选区域动态化配置 key
     */
    public static final String TNG_PLUS_CONSENT_KEY = "tng_plus_consent";
    /**
     * tpa cashback CNY switch
     */
    public static final String TPA_CASHBACK_CNY_KEY = "tpa_cashback_cny";
    /**
     * phase 1 switch
     */
    public static final String TM_PHASE1_SWITCH = "TM_phase1_switch";
    /**
     * user segment key
     */
    public static final String USER_SEGMENT_KEY = "user_segment";
    /**
     * user tips view grayscale key
     */
    public static final String USER_TIPS_VIEW_GRAYSCALE_KEY = "user_tips_view_grayscale";
    /**
     * another App Open H5 url whitelist key
     */
    public static final String FROM_UNIVERSALLINK_HOST_WHITELIST_KEY = "from_universallink_url_host_whitelist";


    /**
     * Several readers below compare against the same "ON"/"OFF" text written inline, so changing
     * these constants alone does not change how those readers decide.
     */
    public static final String ON_VALUE = "ON";
    public static final String OFF_VALUE = "OFF";
    /**
     * These keys are looked up inside the OP_MPaaS_API section object, not as top-level config
     * keys.
     */
    public static final String OP_TO_MPAAS_LIST_KEY = "op_to_mpaas_list";
    public static final String OP_TO_MPAAS_LIST_V2_KEY = "op_to_mpaas_list_v2";
    public static final String OP_TO_MPAAS_LIST_V3_KEY = "op_to_mpaas_list_v3";
    public static final String OP_TO_MPAAS_LIST_SENSITIVE_PATH_KEY = "op_to_mpaas_list_sensitive_path";
    public static final String OP_TO_MPAAS_LIST_SENSITIVE_KEY_KEY = "op_to_mpaas_list_sensitive_key";

    /**
     * A global switch with no user check. Only the exact text "ON" yields true, compared
     * case-sensitively through TextUtils.equals. Empty, "OFF", or any other value such as "on" or
     * a whitelist gives false. The raw value is logged before the check.
     */
    public static boolean isConfigSwitchOn(String configKey) {
        String configValue = ConfigCenter.getInstance().getStringConfig(configKey);
        LogUtils.info("ConfigCenterUtils v3 " + configValue);
        if (TextUtils.isEmpty(configValue)) {
            return false;
        }
        if (TextUtils.equals("ON", configValue)) {
            return true;
        }
        if (TextUtils.equals("OFF", configValue)) {
            return false;
        }
        return false;
    }

    /**
     * Returns the raw string with no parsing; whatever ConfigCenter gives for an unset key is
     * passed straight to the caller.
     */
    public static String getP2p1113BgConfig() {
        return ConfigCenter.getInstance().getStringConfig(P2P_1113_BG_CONFIG_KEY);
    }
    
    /**
     * Reads the value for configKey and applies the per-user grayscale rule; most of the is*On
     * helpers below funnel through here with the stored mobile number.
     */
    public static boolean isUserInConfigGrayscale(String user, String configKey) {
        String configValue = ConfigCenter.getInstance().getStringConfig(configKey);
        return matchesGrayscaleConfig(user, configValue);
    }

    /**
     * Decides in a fixed order: an empty value means off, "ON" means everyone and "OFF" means no
     * one, and any other value is a whitelist of hashed users. Because the global values are
     * checked before the user, an empty user still passes when the value is "ON".
     */
    private static boolean matchesGrayscaleConfig(String user, String configValue) {
        if (TextUtils.isEmpty(configValue)) {
            return false;
        }
        if (TextUtils.equals("ON", configValue)) {
            return true;
        }
        if (TextUtils.equals("OFF", configValue)) {
            return false;
        }
        // 判断白名单
        if (TextUtils.isEmpty(user)) {
            return false;
        }
        // The user is hashed with MD5Util.md5 and searched for as a substring, with both sides
        // upper-cased so hex case does not matter. Example: for the value "A1B2,C3D4" and a hash
        // "c3d4", the search text becomes "C3D4", which is contained, so the result is true.
        // Separators in the value are never parsed.
        String md5User = MD5Util.md5(user);
        if (TextUtils.isEmpty(md5User)) {
            return false;
        }
        if (configValue.toUpperCase().contains(md5User.toUpperCase())) {
            return true;
        }
        return false;
    }

    /**
     * 15 is the default argument handed to getIntConfig for this key.
     */
    public static int getLbsCacheInterval() {
        return ConfigCenter.getInstance().getIntConfig(LBS_CACHE_INTERVAL_KEY, 15);
    }

    /**
     * 免验证码动态接口
     */
    public static boolean isDynamicApiWhitelisted(String api) {
        // "OFF" is passed as the lookup default, so an unset key lands in the OFF branch. "ON"
        // allows every api. Any other value is a list matched by substring with contains: api
        // "pay" matches a value "querypay,transfer". There is no user hashing here, unlike
        // matchesGrayscaleConfig.
        String whitelist = ConfigCenter.getInstance().getStringConfig(DYNAMIC_API_WHITE_LIST_KEY, "OFF");
        if (TextUtils.isEmpty(whitelist)) {
            return false;
        }
        if (TextUtils.equals("ON", whitelist)) {
            return true;
        }
        if (TextUtils.equals("OFF", whitelist)) {
            return false;
        }
        if (whitelist.contains(api)) {
            return true;
        }
        return false;
    }

    /**
     * 使用 op to mpaas 特定接口
     */
    public static boolean isOpToMpaasSwitchOn(String user) {
        // Per-user grayscale that uses the caller-supplied user string rather than the stored
        // mobile number.
        return isUserInConfigGrayscale(user, OP_TO_MPAAS_SWITCH_KEY);
    }

    /**
     * 使用 op to mpaas 特定接口
     */
    public static boolean isOpToMpaasSwitchV2On(String user) {
        // Same rule as isOpToMpaasSwitchOn, read from the v2 key; each version has its own
        // independent switch value.
        return isUserInConfigGrayscale(user, OP_TO_MPAAS_SWITCH_V2_KEY);

    }

    public static boolean isOpToMpaasSwitchV3On() {
        // The v3 switch is global only. It goes through isConfigSwitchOn, so a whitelist value
        // reads as off instead of being matched against a user.
        return isConfigSwitchOn(OP_TO_MPAAS_SWITCH_V3_KEY);
    }

    /**
     * TPA cashback CNY switch
     */
    public static boolean isTpaCashbackCnyOn() {
        // Same decision as isConfigSwitchOn, written with the ON_VALUE/OFF_VALUE constants and
        // without logging; any value other than exactly "ON" gives false.
        String value = ConfigCenter.getInstance().getStringConfig(TPA_CASHBACK_CNY_KEY);
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        if (TextUtils.equals(ON_VALUE, value)) {
            return true;
        }
        if (TextUtils.equals(OFF_VALUE, value)) {
            return false;
        }
        return false;
    }

    /**
     * user segment switch
     */
    public static boolean isUserSegmentOn() {
        // The user identity is the mobile number stored in TngSecurityStorage under
        // "mobileNumber". If that lookup returns null or an empty string, only an "ON" value can
        // make this true.
        return isUserInConfigGrayscale(TngSecurityStorage.getString(App.getInstance(), "mobileNumber"), USER_SEGMENT_KEY);

    }

    /**
     * phase1 switch
     */
    public static boolean isTmPhase1SwitchOn() {
        return isUserInConfigGrayscale(TngSecurityStorage.getString(App.getInstance(), "mobileNumber"), TM_PHASE1_SWITCH);
    }

    public static boolean isP2pEnhancement2On() {
        return isUserInConfigGrayscale(TngSecurityStorage.getString(App.getInstance(), "mobileNumber"), P2P_ENHANCEMENT2_WHITELIST_PERCENTAGE_KEY);
    }

    public static boolean isInboxEnhancementOn() {
        return isUserInConfigGrayscale(TngSecurityStorage.getString(App.getInstance(), "mobileNumber"), INBOX_ENHANCEMENT_SWITCH);
    }

    /**
     * 是否需要走风控拦截器
     */
    public static boolean isNeedSecViApi(String path) {
        // An empty path is rejected before config is read. There is no "ON" branch here, so every
        // non-empty value other than "OFF" is treated as the list and searched for path as a
        // substring.
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        String value = ConfigCenter.getInstance().getStringConfig(OP_NEED_SEC_VI_API_LIST_KEY);
        LogUtils.info("是否需要走风控拦截器 " + value);
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        if (TextUtils.equals(OFF_VALUE, value)) {
            return false;
        }
        if (value.contains(path)) {
            return true;
        }
        return false;
    }

    /**
     * 获取 op to mpaas 特定接口列表
     */
    public static String getOpToMpaasList() {
        // Reads the whole OP_MPaaS_API section, then the nested object under the v1 list key, and
        // returns its JSON text. A missing section and a missing entry both give "", so callers
        // cannot tell the two apart.
        JSONObject object = ConfigCenter.getInstance().getSectionConfig(OP_MPAAS_SECTION);
        if (object != null) {
            JSONObject jsonObject = object.getJSONObject(OP_TO_MPAAS_LIST_KEY);
            if (jsonObject != null) {
                return jsonObject.toString();
            }
        }
        return "";
    }

    /**
     * 获取 op to mpaas 特定接口列表V2
     */
    public static String getOpToMpaasListV2() {
        // Same two-level lookup as getOpToMpaasList, applied to the v2 entry.
        JSONObject object = ConfigCenter.getInstance().getSectionConfig(OP_MPAAS_SECTION);
        if (object != null) {
            JSONObject jsonObject = object.getJSONObject(OP_TO_MPAAS_LIST_V2_KEY);
            if (jsonObject != null) {
                return jsonObject.toString();
            }
        }
        return "";
    }


    /**
     * 根据json串获取String配置
     *
     * @param section json串key
     * @param key     配置key
     */
    public static String getJsonObjectConfigString(String section, String key) {
        // Treats the config value named by section as a JSON object and reads key from it as a
        // string. A missing getter and a missing key both give "".
        ConfigGetter configGetter = ConfigCenter.getInstance().getJSONObjectGetter(section);
        if (configGetter == null) {
            return "";
        }
        return configGetter.getStringConfig(key, "");
    }


    /**
     * 获取 op to mpaas 特定接口列表V3
     */
    public static String getOpToMpaasListV3() {
        // Same two-level lookup as getOpToMpaasList, applied to the v3 entry.
        JSONObject object = ConfigCenter.getInstance().getSectionConfig(OP_MPAAS_SECTION);
        if (object != null) {
            JSONObject jsonObject = object.getJSONObject(OP_TO_MPAAS_LIST_V3_KEY);
            if (jsonObject != null) {
                return jsonObject.toString();
            }
        }
        return "";
    }


    /**
     * 获取 op to mpaas 特定接口List Sensitive Path
     */
    public static String getOpToMpaasListSensitivePath() {
        // The entry may be a JSON array or an object. The array case is checked first and returned
        // as its own JSON text; otherwise the object form is tried, and "" is returned when
        // neither yields a value.
        JSONObject object = ConfigCenter.getInstance().getSectionConfig(OP_MPAAS_SECTION);
        if (object != null) {
            Object value = object.get(OP_TO_MPAAS_LIST_SENSITIVE_PATH_KEY);
            if (value instanceof JSONArray) {
                return value.toString();
            }
            JSONObject jsonObject = object.getJSONObject(OP_TO_MPAAS_LIST_SENSITIVE_PATH_KEY);
            if (jsonObject != null) {
                return jsonObject.toString();
            }
        }
        return "";
    }


    /**
     * The extra services whose requests carry sensitive fields, from the OP_MPaaS_API section's
     * sensitive path entry (a list, or a map keyed by service name); null when none is set.
     */
    public static List<String> getSensitivePathList() {
        return sectionNames(OP_TO_MPAAS_LIST_SENSITIVE_PATH_KEY);
    }

    /** The extra request keys to seal, from the section's sensitive key entry; null when none. */
    public static List<String> getSensitiveKeyList() {
        return sectionNames(OP_TO_MPAAS_LIST_SENSITIVE_KEY_KEY);
    }

    /**
     * Shared by the two list getters. A missing section or entry gives null rather than an empty
     * list, so callers must null-check. An array is converted element by element to strings. An
     * object yields only its keys, copied into a new ArrayList so callers can change the list
     * without touching the config object. Example: {"svcA":1,"svcB":2} gives svcA and svcB in the
     * order keySet returns them. Any other type, such as a plain string, gives null.
     */
    private static List<String> sectionNames(String key) {
        JSONObject object = ConfigCenter.getInstance().getSectionConfig(OP_MPAAS_SECTION);
        Object value = object == null ? null : object.get(key);
        if (value instanceof JSONArray) {
            return ((JSONArray) value).toJavaList(String.class);
        }
        if (value instanceof JSONObject) {
            return new ArrayList<>(((JSONObject) value).keySet());
        }
        return null;
    }

    /**
     * 获取 op to mpaas 特定接口List Sensitive Key
     */
    public static String getOpToMpaasListSensitiveKey() {
        // Mirrors getOpToMpaasListSensitivePath for the sensitive key entry, returning JSON text
        // rather than the name list that getSensitiveKeyList builds.
        JSONObject object = ConfigCenter.getInstance().getSectionConfig(OP_MPAAS_SECTION);
        if (object != null) {
            Object value = object.get(OP_TO_MPAAS_LIST_SENSITIVE_KEY_KEY);
            if (value instanceof JSONArray) {
                return value.toString();
            }
            JSONObject jsonObject = object.getJSONObject(OP_TO_MPAAS_LIST_SENSITIVE_KEY_KEY);
            if (jsonObject != null) {
                return jsonObject.toString();
            }
        }
        return "";
    }

    /**
     * The reminder defaults to shown: result starts true and changes only when the section exists.
     * A missing type key gives a null value, which is not "OFF", so the reminder stays displayed;
     * only the exact text "OFF" hides it. If any exception is thrown while reading, it is logged
     * and true is returned.
     */
    public static boolean isHomeScreenReminderDisplayed(String type) {
        boolean result = true;
        try {
            JSONObject object = ConfigCenter.getInstance().getSectionConfig(HOME_SCREEN_REMINDER_DISPLAY_CONFIG_KEY);
            LogUtils.debug("home_screen_reminder_display_config=" + object);
            if (object != null) {
                String value = object.getString(type);
                result = !TextUtils.equals("OFF", value);
            }
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
        return result;
    }

    /**
     * multilingual
     */
    public static boolean isMultilingualOn() {
        // Goes through isConfigKeyOn, so a whitelist of hashed mobile numbers applies, not just
        // the ON/OFF values.
        return isConfigKeyOn(MULTILINGUAL_KEY);
    }

    /**
     * <pre>
     * pre Santa 寒冬涨薪雨
     * </pre>
     *
     * @return JSONObject {
     * "strEndTime": "",
     * "strEverydayTimes": "",
     * "strShakeDistance": "",
     * "strSwitch": "ON",
     * "strMessage_pin": "",
     * "strRangeValue": ""
     * }
     */
    public static JSONObject getPreSantaConfig(String userId) {
        // The JSON object carries its own gate in strSwitch, which gets the same
        // ON/OFF/hashed-whitelist rule as the plain switches, checked against the userId passed
        // in. The whole object is returned when the gate passes, and null when the config is
        // absent or the user is excluded.
        JSONObject preSantaJson = ConfigCenter.getInstance().getJSONObjectConfig(PRE_SANTA_KEY);
        LogUtils.debug("pre_santa=" + preSantaJson);
        if (preSantaJson != null && matchesGrayscaleConfig(userId, preSantaJson.getString("strSwitch"))) {
            return preSantaJson;
        }
        return null;
    }

    /**
     * <pre>
     * Santa 代金券雨
     * </pre>
     *
     * @return JSONObject {
     * "strEndTime": "",
     * "strEverydayTimes": "",
     * "strShakeDistance": "",
     * "strSwitch": "ON",
     * "strMessage_pin": "",
     * "strRangeValue": ""
     * }
     */
    public static JSONObject getSantaConfig() {
        // Fills in the stored mobile number as the user for getSantaConfigForUser.
        return getSantaConfigForUser(TngSecurityStorage.getString(App.getInstance(), "mobileNumber"));
    }


    public static JSONObject getSantaConfigForUser(String userId) {
        // Applies the strSwitch gate of getPreSantaConfig to the object stored under SANTA_KEY,
        // returning the object or null.
        JSONObject preSantaJson = ConfigCenter.getInstance().getJSONObjectConfig(SANTA_KEY);
        LogUtils.debug("santa=" + preSantaJson);
        if (preSantaJson != null && matchesGrayscaleConfig(userId, preSantaJson.getString("strSwitch"))) {
            return preSantaJson;
        }
        return null;
    }

    /**
     * TngPlus Consent config
     */
    public static boolean isTngPlusConsentOn() {
        return isConfigKeyOn(TNG_PLUS_CONSENT_KEY);
    }

    public static boolean isOutsideOpenH5UrlWhitelistOn() {
        return isUserInConfigGrayscale(TngSecurityStorage.getString(App.getInstance(), "mobileNumber"), OUTSIDE_H5_URL_WHITELIST_SWITCH);

    }

    public static boolean isOcrBankcardOn() {
        return isUserInConfigGrayscale(TngSecurityStorage.getString(App.getInstance(), "mobileNumber"), OCR_BANKCARD_SWITCH);

    }

    public static boolean isPrepaidSecondPhaseOn() {
        return isUserInConfigGrayscale(TngSecurityStorage.getString(App.getInstance(), "mobileNumber"), PREPAID_SECOND_PHASE_GRAYSCALE_SWITCH);
    }

    public static boolean isMolpayWhitelisted() {
        // Delegates to UserIdGrayscaleHelper.isGrayscaleMultiRule instead of the hashed mobile
        // number rule used by the neighbouring switches.
        return UserIdGrayscaleHelper.isGrayscaleMultiRule(MOLPAY_WHITELIST_PERCENTAGE_KEY);
    }

    public static boolean isTngcardTollCashbackOn() {
        return isUserInConfigGrayscale(TngSecurityStorage.getString(App.getInstance(), "mobileNumber"), TNGCARD_TOLL_CASHBACK_GRAYSWITCH);
    }

    public static boolean isCdpAnnouncementBannerOn() {
        return isUserInConfigGrayscale(TngSecurityStorage.getString(App.getInstance(), "mobileNumber"), CDP_ANNOUNCEMENT_BANNER_SWITCH);
    }

    /**
     * check config key
     */
    public static boolean isConfigKeyOn(String key) {
        // Generic per-user check that applies the grayscale rule to any key with the stored mobile
        // number; the named switch helpers around it do the same for fixed keys.
        return isUserInConfigGrayscale(TngSecurityStorage.getString(App.getInstance(), "mobileNumber"), key);
    }

    public static boolean isNewRpcBrokenDetectOn() {
        return isUserInConfigGrayscale(TngSecurityStorage.getString(App.getInstance(), "mobileNumber"), NEW_RPC_BROKEN_DETECT_SWITCH);
    }


    /**
     * p2p switch
     */
    public static boolean isP2pCnyOn() {
        return isConfigKeyOn(P2P_CNY_KEY);
    }

    /**
     * 活动标签角标
     */
    public static String getActivityCellConfiguration() {
        // Returned raw without parsing, like the P2P config getters below; callers interpret the
        // format themselves.
        return ConfigCenter.getInstance().getStringConfig(ACTIVITY_CELL_CONFIGURATION_KEY);
    }

    /**
     * 我的码最新图案
     */
    public static String getP2pQrReceiveConfig() {
        return ConfigCenter.getInstance().getStringConfig(P2P_QR_RECEIVE_CONFIG_KEY);
    }

    /**
     * 行数位置
     */
    public static String getP2pWishWordsConfig() {
        return ConfigCenter.getInstance().getStringConfig(P2P_WISH_WORDS_CONFIG_KEY);
    }

}
