/*
 * Reads feature switches and remote settings for the transportation screens through the amcs
 * helpers. Boolean switches come from isGrayScaleOpen on a key string, plain strings from
 * getStringConfig, and JSON objects or arrays from getJSONObjectConfig and getJSONArrayConfig. The
 * object keeps no state beyond constants, so every call fetches its configuration again. Per-user
 * rules in JSON configs are resolved by finding a key that matches a type word and passing that
 * key's value, together with the mobile number from provideIMobileInfoStorage, to patternMatching.
 * The @VisibleForTesting overloads take the JSON as a parameter, separate from the fetch.
 */
package my.com.dorrevia.transportation.common

import android.net.Uri

import androidx.annotation.VisibleForTesting

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

import my.com.dorrevia.common.aliservice.amcs.getJSONArrayConfig
import my.com.dorrevia.common.aliservice.amcs.getJSONObjectConfig
import my.com.dorrevia.common.aliservice.amcs.getStringConfig
import my.com.dorrevia.common.aliservice.amcs.isGrayScaleOpen
import my.com.dorrevia.common.aliservice.amcs.patternMatching
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.TypeConversionUtils
import my.com.dorrevia.member.provideIMobileInfoStorage
import my.com.dorrevia.transportation.card.data.model.Ev2LandingBannerConfig
import my.com.dorrevia.transportation.common.data.model.CustomerMasterData

object TransportationAmcsCenter {

    /**
     * RFID灰度判断 START
     */
    fun isRfidPurchaseMgmOpen() = "transportation_RFID_purchase_referral_code".isGrayScaleOpen()

    private const val RFID_ACTIVATION_UAP_CHALLENGE = "rfid_activation_uap_challenge"
     /**
     * 灰度是否开启RFID激活UAP挑战
     */
    fun isRfidActivationUapChallengeEnabled() =
        RFID_ACTIVATION_UAP_CHALLENGE.isGrayScaleOpen()

    /**
     * 灰度读取AMCS RFID订单状态的Disable配置
     */
    private const val TRANSPORTATION_RFID_DISABLE_ORDER_DELIVERY_STATES =
        "transportation_rfid_disable_order_delivery_states"

    /**
     * Fetches the object and delegates to the overload below, so the result is the delivery_states
     * text or null.
     */
    fun getRfidOrderDeliveryStatesDisabled() =
        getRfidOrderDeliveryStatesDisabled(
            getJSONObjectConfig(
                key = TRANSPORTATION_RFID_DISABLE_ORDER_DELIVERY_STATES
            )
        )

    @VisibleForTesting
    fun getRfidOrderDeliveryStatesDisabled(jsonObject: JSONObject?): String? {
        LogUtils.d("$TRANSPORTATION_RFID_DISABLE_ORDER_DELIVERY_STATES="+jsonObject)
        // A null config, or a switch value that patternMatching rejects for the current mobile
        // number, gives null.
        return if (jsonObject != null && patternMatching(jsonObject.getString("switch"), provideIMobileInfoStorage().queryMobileNumber())) {
            // Returns the delivery_states value as raw text, unparsed.
            jsonObject.getString(TYPE_DELIVERY_STATES)
        } else null
    }

    private const val DELAYED_TRANSACTION_CONTINGENCY = "delayed_transaction_contingency"

    /**
     * 灰度判断延迟交易是否禁用
     * 开关：delayed_transaction_contingency
     */
    fun isDelayedTransactionDisabled() = DELAYED_TRANSACTION_CONTINGENCY.isGrayScaleOpen()


    private const val TRANSPORTATION_RFID_MGM_ENTRY = "transportation_RFID_MGM_entry"

    private const val TRANSPORTATION_RFID_MGM_REWARD_ENTRY = "transportation_RFID_MGM_reward_entry"

    /**
     * 灰度开关： transportation_RFID_MGM_entry
     */
    fun isRfidMgmCampaign() = TRANSPORTATION_RFID_MGM_ENTRY.isGrayScaleOpen()


    //灰度开关： transportation_RFID_MGM_reward_entry
    fun isRfidMgmAfterCampaign() = TRANSPORTATION_RFID_MGM_REWARD_ENTRY.isGrayScaleOpen()

    /**
     * 灰度开关判断  是否在活动后
     * 灰度开关： transportation_RFID_MGM_reward_entry
     * 判断条件：transportation_RFID_MGM_reward_entry 为true 且 transportation_RFID_MGM_entry 为false
     *
     */
    fun isAfterRfidMgmCampaign():Boolean{
        // True only when the reward switch is on and the campaign switch is off. With both
        // switches on, this is false while isDuringRfidMgmCampaign is true.
        return isRfidMgmAfterCampaign() && !isRfidMgmCampaign()
    }

    /**
     * 灰度开关判断  是否在活动期间
     * 灰度开关： transportation_RFID_MGM_entry
     * 判断条件：transportation_RFID_MGM_entry 为true
     */
    fun isDuringRfidMgmCampaign():Boolean {
        // The branches reduce to isRfidMgmCampaign(): both on gives true, campaign only gives
        // true, reward only gives false, and neither gives false. Because each branch calls the
        // switches again, one call can make up to three lookups.
        return when {
            isRfidMgmCampaign() && isRfidMgmAfterCampaign() -> true
            isRfidMgmCampaign() -> true
            isRfidMgmAfterCampaign() -> false
            else -> false
        }
    }

    /**
     * RFID灰度判断 ATMCS功能开关 END
     */



    /**
     * 判断购卡灰度开关
     */
    fun isShowPayDirect(): Boolean {
        // This switch is independent of the one read by isPayDirectDisabled; the two keys differ
        // and neither checks the other.
        return TRANSPORTATION_CARD_PAYDIRECT.isGrayScaleOpen()
    }

    /**
     * 灰度获取LPR RFID自动注册弹框上限
     */
    fun getLprRfidPopUpMaxLimit(): String? {
        // The limit comes back as raw text, so converting it to a number and handling null is left
        // to the caller.
        return getStringConfig(key = "lpr_rfid_auto_enroll_popup_limit")
    }


    //判断RFID换领灰度开关
    fun isMyTukarDisabled(): Boolean {
        // The key is written as a literal with the same text as
        // TRANSPORTATION_RFID_MYTUKAR_CONTINGENCY.
        return "rfid_mytukar_contingency".isGrayScaleOpen()
    }

    //RFID换领CTA跳转链接
    fun getMyTukarCtaLink() = getStringConfig(key = "rfid_mytukar_cta_link")

    private const val TRANSPORTATION_CARD_PAYDIRECT_DISABLE = "transportation_card_paydirect_disable"

    /**
     * 动态获取PayDirect是否禁用
     */
    fun isPayDirectDisabled(): Boolean {
        return TRANSPORTATION_CARD_PAYDIRECT_DISABLE.isGrayScaleOpen()
    }

    /**
     * 判断Add Card是否可用 灰度开关
     */
    fun isCardAddDisabled() = isCardDisabled(TYPE_ADD, getJSONObjectConfig(key = TRANSPORTATION_CARD_DISABLE))

    /**
     * Reload 按钮是否可用  灰度开关
     */
    fun isCardReloadDisabled() = isCardDisabled(TYPE_RELOAD, getJSONObjectConfig(key = TRANSPORTATION_CARD_DISABLE))

    /**
     * Purchase 按钮是否可用 灰度开关
     */
    fun isCardPurchaseDisabled() = isCardDisabled(TYPE_PURCHASE, getJSONObjectConfig(key = TRANSPORTATION_CARD_DISABLE))


    /**
     * Order按钮是否可用
     */
    fun isCardOrderDisabled() = isCardDisabled(TYPE_ORDER, getJSONObjectConfig(key = TRANSPORTATION_CARD_DISABLE))

    /**
     * Balance 是否对这些用户可用
     */
    fun isCardBalanceDisabled() = isCardDisabled(TYPE_BALANCE, getJSONObjectConfig(key = TRANSPORTATION_CARD_DISABLE))

    /**
     * Finds the first key, in the config's key iteration order, whose name contains type as a
     * substring. It returns patternMatching of that key's value against the user's mobile number.
     * For example, type "reload" with {"reload_users": "..."} checks that value. An empty or null
     * type, a null config or no matching key gives false, and matching keys after the first are
     * never checked.
     */
    @VisibleForTesting
    fun isCardDisabled(type:String?=null,jsonObject: JSONObject?=null): Boolean {
        LogUtils.d("transportation_card_disable="+jsonObject)
        return if (type?.isNotEmpty() == true && jsonObject != null) {
            // The mobile number is fetched once, and only when both inputs are usable.
            val mobilePhone = provideIMobileInfoStorage().queryMobileNumber()
            jsonObject.keys.forEach {
                if (it.contains(type)) {
                    // forEach takes an inline lambda, so this return leaves isCardDisabled itself,
                    // not just the loop step.
                    return patternMatching(jsonObject.getString(it), mobilePhone)
                }
            }
            return false
        } else false
    }

    /**
     * 判断是否需要版本升级
     */
    fun isCardBalanceVersionUpdateNeeded() = isCardVersionUpdateNeeded(TYPE_BALANCE_LOWEST_VERSION, getJSONObjectConfig(
        key = TRANSPORTATION_CARD_VERSION_UPDATES
    ))

    /**
     * 判断是否需要版本升级
     */
    fun isCardReloadVersionUpdateNeeded() = isCardVersionUpdateNeeded(TYPE_RELOAD_LOWEST_VERSION, getJSONObjectConfig(
        key = TRANSPORTATION_CARD_VERSION_UPDATES
    ))

    /**
     * Uses the same substring key search as isCardDisabled, but converts the matching value with
     * TypeConversionUtils.stringToInt and compares it with 279. The value "280" gives true, while
     * "279" or "100" gives false, because the comparison is strict.
     */
    @VisibleForTesting
    fun isCardVersionUpdateNeeded(type: String?=null,jsonObject: JSONObject?=null): Boolean {
        LogUtils.d("transportation_card_version_updates="+jsonObject)
        if (type?.isNotEmpty() == true && jsonObject != null) {
            jsonObject.keys.forEach {
                if (it.contains(type)) {
                    //获取最低版本号 然后与当前版本号(279)比较
                    jsonObject.getString(it)?.run {
                        if (isNotEmpty()) {
                            return 279 < TypeConversionUtils.stringToInt(this)
                        }
                    }
                }
            }
            // Reached when no key holds a usable version, so an absent rule means no update is
            // needed.
            return false
        } else return false
    }

    fun isEv2TransactionIndicatorDisabled(): Boolean {
        // The literal has the same text as EV2_TRANSACTION_INDICATOR_CONTINGENCY.
        return "ev2_transaction_indicator_contingency".isGrayScaleOpen()
    }

    //获取ev2链接卡片限额
    fun getEv2LinkCardLimit(): String? {
        // The literal has the same text as EV2_LINK_CARD_LIMIT, and the limit is returned as raw
        // text.
        return getStringConfig("ev2_link_card_limit")
    }

    private const val TRANSPORTATION_CARD_EV2_ESHOP = "transportation_card_ev2_estore"

    //判断Electronic Wallet 2 Shop灰度开关

    fun isEv2EshopOpen(): Boolean {
        return TRANSPORTATION_CARD_EV2_ESHOP.isGrayScaleOpen()
    }

    //Electronic Wallet 2 Shop 跳转链接
    fun getEv2PurchaseEshopUrl(): String {
        // A null or empty config falls back to EV2_PURCHASE_ESHOP_URL_DEFAULT. Otherwise the text
        // is parsed with Uri and rebuilt to a string. Either way the caller never receives null.
        return getStringConfig("ev2_purchase_eshop_url")?.run {
            if (this.isEmpty()) {
                EV2_PURCHASE_ESHOP_URL_DEFAULT
            } else {
                Uri.parse(this).buildUpon().build().toString()
            }
        } ?: EV2_PURCHASE_ESHOP_URL_DEFAULT
    }

    //获取Card product 订单跟踪的合作商物流地址
    fun getEv2OrderTrackingUrl(): String? {
        // Returns null when the ev2_order_url_config object is absent; the key has the same text
        // as EV2_ORDER_URL_CONFIG.
        return getJSONObjectConfig("ev2_order_url_config")?.getString("trackingUrl")
    }

    //获取Card product 订单跟踪的合作商物流地址（Global）
    fun getEv2OrderTrackingUrlGlobal(): String? {
        // Reads the trackingUrlGlobal field of the same object, which is fetched again on this
        // call.
        return getJSONObjectConfig("ev2_order_url_config")?.getString("trackingUrlGlobal")
    }

    //获取Card product 订单预览图
    fun getEv2CardVisualUrl(): String? {
        // Unlike the tracking URLs, an empty visualUrl is turned into null, so callers get either
        // null or non-empty text.
        return getJSONObjectConfig("ev2_order_url_config")?.getString("visualUrl")?.run {
            if (this.isEmpty()) {
                null
            } else {
                this
            }
        }

    }

    //Quick Win 活动灰度开关
    fun isEv2PurchaseQuickWinEnabled(): Boolean {
        return EV2_PURCHASE_QUICK_WIN.isGrayScaleOpen()
    }

    /**
     *  lpr startParking灰度开关
     */
    fun isLprParkingOn(): Boolean{
        return "lpr_parking".isGrayScaleOpen()
    }

    /**
     * lpr contingency灰度开关
     */
    fun isLprContingencyOn(): Boolean{
        return "lpr_parking_contingency".isGrayScaleOpen()
    }

    /**
     * ev2 首页 banner 配置
     */
    fun getEv2LandingBannerConfig(): Ev2LandingBannerConfig {
       // Converts the object with fastjson's toJavaObject. A missing config gives a
       // default-constructed Ev2LandingBannerConfig, so the result is never null. The key matches
       // EV2_LANDING_BANNER_CONFIG.
       return getJSONObjectConfig("ev2_main_page_mid_banner_config")?.toJavaObject(Ev2LandingBannerConfig::class.java)?: Ev2LandingBannerConfig()
    }

    //RFID cashback 灰度开关
    fun isRfidCashbackNoteEnabled(): Boolean {
        return RFID_PURCHASE_CASHBACK_CAMPAIGN_NOTE.isGrayScaleOpen()
    }
    //RFID cashback 沟通窗口color
    fun getRfidCashbackNoteColor(): String? {
        return getStringConfig(key = RFID_PURCHASE_CASHBACK_CAMPAIGN_NOTE_COLOR)
    }
    /**
     * 获取EV2手机号码前缀
     */
    fun getEv2PurchaseMobileCountryCode(): List<CustomerMasterData> {
        // Used only when the config array is absent; it returns Malaysia +60 first, then Singapore
        // +65.
        fun getDefaultCountryCodeList(): List<CustomerMasterData> {
            val maPhoneBean = CustomerMasterData()
            maPhoneBean.name = "Malaysia"
            maPhoneBean.code = "+60"
            val sgPhoneBean = CustomerMasterData()
            sgPhoneBean.name = "Singapore"
            sgPhoneBean.code = "+65"

            return listOf(maPhoneBean, sgPhoneBean)
        }

        // An array that is present but empty produces an empty list, not the default pair.
        return getJSONArrayConfig(EV2_PURCHASE_COUNTRY_CODE)?.run {
            val list = mutableListOf<CustomerMasterData>()
            for (jsonObject in this) {
                // Each element is written back to JSON text and parsed into CustomerMasterData.
                val data = JSON.parseObject(jsonObject.toString(), CustomerMasterData::class.java)
                // Only name and code are copied into a fresh object, so any other parsed fields
                // stay at the fresh object's defaults.
                val customerData = CustomerMasterData()
                customerData.name = data.name
                customerData.code = data.code
                list.add(customerData)
            }
            list
        }?: getDefaultCountryCodeList()
    }

    //Electronic Wallet 2 Shop 跳转渠道默认链接
    const val EV2_PURCHASE_ESHOP_URL_DEFAULT = "https://eshop.transit-wallet.example/shop/card-store/?path=index.htm"

    //是否开启充值购卡类型灰度开关
    private const val TRANSPORTATION_CARD_PAYDIRECT = "transportation_card_paydirect"

    //禁用充值的最新版本号
    private const val TRANSPORTATION_CARD_VERSION_UPDATES = "transportation_card_version_updates"

    //黑名单用户名单列表
    private const val TRANSPORTATION_CARD_DISABLE = "transportation_card_disable"

    //版本号key
    private const val TYPE_BALANCE_LOWEST_VERSION = "balanceLowestVersion"

    //版本号key
    private const val TYPE_RELOAD_LOWEST_VERSION = "reloadLowestVersion"

    /**
     * Type words that isCardDisabled matches by substring against the keys of the
     * transportation_card_disable object.
     */
    private const val TYPE_ADD = "add"

    private const val TYPE_RELOAD = "reload"

    private const val TYPE_PURCHASE = "purchase"

    private const val TYPE_ORDER = "order"

    private const val TYPE_BALANCE = "balance"


    /**
     * The key read from the RFID delivery config, and the prefix of
     * TYPE_DELIVERY_STATES_PRODUCT_CODE.
     */
    private const val TYPE_DELIVERY_STATES = "delivery_states"

    /**
     * A format pattern: product code "P1" gives "delivery_states_P1".
     */
    private const val TYPE_DELIVERY_STATES_PRODUCT_CODE = "$TYPE_DELIVERY_STATES" + "_%s"

    //rfid mytukar enabled configuration
    private const val TRANSPORTATION_RFID_MYTUKAR_CONTINGENCY = "rfid_mytukar_contingency"

    //rfid mytukar cta link configuration
    private const val  TRANSPORTATION_RFID_MYTUKAR_CTA_LINK = "rfid_mytukar_cta_link"

    //RFID MGM启动和方法开关
    private const val TRANSPORTATION_RFID_PURCHASE_REFERRAL_CODE = "transportation_RFID_purchase_referral_code"

    //ev2链接卡片资格判断限额
    private const val EV2_LINK_CARD_LIMIT = "ev2_link_card_limit"

    //订单灰度配置
    private const val TRANSPORTATION_ORDER_DISABLE = "transportation_order_disable"

    /**
     * 获取订单灰度配置
     */
    fun getOrderDeliveryStatesDisabled(productCode: String) = getOrderDisabled(String.format(TYPE_DELIVERY_STATES_PRODUCT_CODE,productCode), getJSONObjectConfig(key = TRANSPORTATION_ORDER_DISABLE))

    /**
     * Returns the text under the first key whose name contains type. A null or empty type, a null
     * config or no match gives null. getOrderDeliveryStatesDisabled passes the type as
     * delivery_states_ followed by the product code.
     */
    @VisibleForTesting
    fun getOrderDisabled(type: String?=null, jsonObject: JSONObject?=null): String? {
        LogUtils.d("$TRANSPORTATION_ORDER_DISABLE="+jsonObject)
        return if (type.isNullOrEmpty() || jsonObject == null) null else
            jsonObject.keys.find {
                it.contains(type)
            }?.run {
                jsonObject.getString(this)
            }
    }

    /**
     *
     * 订单延时超时灰度开关
     * 开关：ev2_transaction_indicator_contingency
     */
    private const val EV2_TRANSACTION_INDICATOR_CONTINGENCY = "ev2_transaction_indicator_contingency"

    /**
     * EV2订单地址配置
     */
    private const val EV2_ORDER_URL_CONFIG = "ev2_order_url_config"

    //quick win 开关
    private const val EV2_PURCHASE_QUICK_WIN = "ev2_purchase_quick_win"

    //新版 rfid cashback 沟通窗口开关
    private const val RFID_PURCHASE_CASHBACK_CAMPAIGN_NOTE = "rfid_purchase_cashback_campaign_note"

    //新版 rfid cashback 沟通窗口 配置
    private const val RFID_PURCHASE_CASHBACK_CAMPAIGN_NOTE_COLOR = "rfid_purchase_cashback_campaign_note_color"

    //ev2 手机号国家码
    private const val EV2_PURCHASE_COUNTRY_CODE = "ev2_purchase_country_code"

    //Electronic Wallet 2 Shop 跳转链接
    private const val EV2_PURCHASE_ESHOP_URL = "ev2_purchase_eshop_url"

    /**
     * gam banner 灰度开关
     */
    private const val TNG_CARD_GAM_BANNER = "tng_card_gam_banner"

    /**
     * TNG Card gam banner 是否开启
     */
    fun isTngCardGamBannerEnabled(): Boolean {
        // Reads the tng_card_gam_banner switch on every call, with no caching.
        return TNG_CARD_GAM_BANNER.isGrayScaleOpen()
    }

    /**
     * ev2 首页 mid section banne配置
     */
    private const val EV2_LANDING_BANNER_CONFIG = "ev2_main_page_mid_banner_config"




}
