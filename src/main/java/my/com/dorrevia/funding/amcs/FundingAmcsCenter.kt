/*
 * Reads remote feature switches and values for funding screens, mostly as getters that query the
 * remote config on every access. A few switches go through isGrayscaleOpenUnique, which stores the
 * first answer in the map so later reads skip the lookup. Some switches are contingency flags
 * whose status is inverted, so the feature is on while the flag is off. Several checks match a
 * configured pattern against the user's mobile number from mobileInfoStorage. The bank list parser
 * turns a JSON array into DuitNowBankListModel objects.
 */
package my.com.dorrevia.funding.amcs

import android.util.ArrayMap

import com.alibaba.fastjson.JSON

import kotlin.jvm.JvmStatic

import my.com.dorrevia.common.aliservice.amcs.getGrayScaleValueStatus
import my.com.dorrevia.common.aliservice.amcs.getIntervalConfig
import my.com.dorrevia.common.aliservice.amcs.getJSONArrayConfig
import my.com.dorrevia.common.aliservice.amcs.getJSONObjectConfig
import my.com.dorrevia.common.aliservice.amcs.getStringConfig
import my.com.dorrevia.common.aliservice.amcs.isGrayScaleOpen
import my.com.dorrevia.common.aliservice.amcs.patternMatching
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.optString
import my.com.dorrevia.funding.reload.homeentry.bank.model.DuitNowBankListModel
import my.com.dorrevia.member.IMobileInfoStorage

object FundingAmcsCenter {
    /**
     * Resolved when the object is first initialised and used to get the mobile number for
     * pattern-matched switches.
     */
    private val mobileInfoStorage = provider(
        IMobileInfoStorage::class.java
    )

    // cached switch values, looked up once per key
    private val map = ArrayMap<String, Boolean>()

    //share.receipt
    private const val SHARE_RECEIPT_SWITCH = "share_receipt_switch"
    private const val SHARE_RECEIPT_CACHE = "share_receipt_cache_time"
    private const val AMCS_KEY_HIDE_DUITNOW_RELOAD_TOP_BANNER = "HIDE_DUITNOW_RELOAD_TOP_BANNER"
    private const val AMCS_KEY_DUITNOW_RELOAD_SWITCH = "DUITNOW_RELOAD_SWITCH"
    private const val AMCS_KEY_DUITNOW_RELOAD_WHITELIST_SWITCH =
        "DUITNOW_RELOAD_WHITELIST_SWITCH"
    private const val AMCS_KEY_DUITNOW_RELOAD_CTA_CONTINGENCY = "DUITNOW_RELOAD_CTA_CONTINGENCY"
    private const val AMCS_KEY_AMEX_ON = "AMEX_ON"
    private const val AMCS_KEY_INTL_RELOAD_ADMIN_PHASE2 = "intl_reload_adminfee_p2"
    private const val AMCS_KEY_INTL_RELOAD_BREAK_DOWN_CONTINGENCY =
        "reload_adminfee_breakdown_contingency"
    private const val AMCS_KEY_NT_TO_P2P_TRADER_TRANSFERABLE = "nt_to_p2p_trader_transferable"
    private const val AMCS_KEY_PPU_AR_ADMIN_FEE = "ppu_ar_admin_fee"
    private const val AMCS_KEY_RELOAD_MORE_THAN_10K = "reload_input_amount_morethan_10k"
    private const val AMCS_KEY_HIDE_PPU_BANNER: String = "app_ppu_hidden_config"
    private const val MONEY_PACKET_TOGGLE_EMERGENCY: String = "money_packet_toggle_emergency_switch"
    private const val MONEY_PACKET_SOUND_SWITCH: String = "money_packet_sound_switch"
    /**
     * Public module keys that callers pass to isPpuBannerDisabled to pick an entry in the hidden
     * banner config.
     */
    const val PPU_MODULE_RELOAD_HOME: String = "reload_home"
    const val PPU_MODULE_RELOAD_RESULT: String = "reload_result"
    const val PPU_MODULE_QUICK_PAYMENT: String = "quickpayment"
    private const val AMCS_KEY_DUITNOW_RELOAD_BANKLIST = "DUITNOW_RELOAD_BANKLIST"
    private const val RELOAD_SUSPENSION_CC_SWITCH = "reload_suspension_cc_switch"
    private const val WALLET_TRANSFER_PRESET_CONTINGENCY = "p2p_transfer_preset_contingency"
    private const val DUITNOW_TRANSFER_PRESET_CONTINGENCY = "duitnow_transfer_preset_contingency"
    private const val AMCS_KEY_TNT_ADMIN_FEE_RATE = "tnt_admin_fee_rate"
    /**
     * Returned by adminFeeRateForDisplay when the rate config is null.
     */
    private const val TNT_ADMIN_FEE_RATE_DEFAULT = "1"
    private const val TNT_CONVERSION_MONEY_PACKET = "tnt_conversion_moneyPacket"
    private const val TNT_CONVERSION_DUITNOW_TRANSFER = "tnt_conversion_duitnowTransfer"
    private const val TNT_CONVERSION_P2P_TRANSFER = "tnt_conversion_p2pTransfer"

    private const val FUND_FRAGMENT_ADD_CONTINGENCY = "fund_fragment_add_contingency"

    @JvmStatic
    fun fundFragmentAddContingency(): Boolean {
        // Inverted: returns true while the contingency switch is off, and false once it is turned
        // on.
        return !FUND_FRAGMENT_ADD_CONTINGENCY.isGrayScaleOpen()
    }


    private fun isGrayscaleOpenUnique(key: String): Boolean {
        // On a cache miss the run block reads the switch, stores it and returns from the function
        // directly. The stored value then stays fixed for the life of the process, so remote
        // changes to these keys are not seen until a restart.
        return map[key] ?: run {
            val result = key.isGrayScaleOpen()
            map[key] = result
            return result
        }
    }

    val isDuitNowReloadBannerDisable: Boolean
        get() = AMCS_KEY_HIDE_DUITNOW_RELOAD_TOP_BANNER.isGrayScaleOpen()

    val isDuitNowReloadEnable: Boolean
        get() {
            val stringConfig = getStringConfig(AMCS_KEY_DUITNOW_RELOAD_SWITCH)
            // A missing or empty config means enabled for everyone; otherwise the mobile number
            // must match the configured pattern.
            if (stringConfig.isNullOrEmpty()) {
                return true
            }
            return patternMatching(stringConfig, mobileInfoStorage.queryMobileNumber())
        }

    val isPPuArAdminFeeEnabled: Boolean
        get() = isGrayscaleOpenUnique(AMCS_KEY_PPU_AR_ADMIN_FEE)


    val isMoneyPacketToggleEmergency: Boolean
        get() = getGrayScaleValueStatus(MONEY_PACKET_TOGGLE_EMERGENCY)

    val isMoneyPacketSoundSwitch: Boolean
        get() = getGrayScaleValueStatus(MONEY_PACKET_SOUND_SWITCH)

    val isDuitNowReloadWhitelistEnable: Boolean
        get() = AMCS_KEY_DUITNOW_RELOAD_WHITELIST_SWITCH.isGrayScaleOpen()

    val isAmexOn: Boolean
        get() = AMCS_KEY_AMEX_ON.isGrayScaleOpen()

    val isIntlReloadAdminPhase2On: Boolean
        get() = AMCS_KEY_INTL_RELOAD_ADMIN_PHASE2.isGrayScaleOpen()

    val isIntlReloadBreakDownContingencyOn: Boolean
        get() = AMCS_KEY_INTL_RELOAD_BREAK_DOWN_CONTINGENCY.isGrayScaleOpen()

    val isNtToP2pTraderTransferable: Boolean
        get() = AMCS_KEY_NT_TO_P2P_TRADER_TRANSFERABLE.isGrayScaleOpen()

    val isReloadMoreThan10KEnabled: Boolean
        get() = AMCS_KEY_RELOAD_MORE_THAN_10K.isGrayScaleOpen()

    val minReloadAmount: Int
        get() = getIntervalConfig("mini_reload_amount", 20)

    fun isPpuBannerDisabled(module: String): Boolean {
        val jsonObjectConfig = getJSONObjectConfig(AMCS_KEY_HIDE_PPU_BANNER)
        // Returns false when the config object is absent or the module entry is empty. For
        // example, asking for reload_home with no reload_home key gives false; with a pattern
        // present, the answer depends on the mobile number matching it.
        return jsonObjectConfig?.let {
            val modules = jsonObjectConfig.optString(module)
            if (modules.isNotEmpty()) {
                patternMatching(modules, mobileInfoStorage.queryMobileNumber())
            } else {
                false
            }
        } ?: false
    }

    /**
     * @return status of sharing receipt
     */
    fun shareReceiptEnable(): Boolean {
        return isGrayscaleOpenUnique(SHARE_RECEIPT_SWITCH)
    }

    /**
     * @return cache time of sharing receipt
     */
    fun shareReceiptCacheTime(): Long {
        // 60 is the fallback passed to getIntervalConfig, and the Int result is widened to Long.
        return getIntervalConfig(SHARE_RECEIPT_CACHE, 60).toLong()
    }

    fun getDuitNowReloadBankList(): List<DuitNowBankListModel> {
        // Any exception while reading or parsing logs the error and returns an empty list, so one
        // malformed entry empties the whole result.
        try {
            val jsonArrayConfig = getJSONArrayConfig(AMCS_KEY_DUITNOW_RELOAD_BANKLIST)
                ?: return listOf()

            val list = mutableListOf<DuitNowBankListModel>()
            jsonArrayConfig.forEach {
                // Each element is serialised back to a string and parsed again so it maps onto the
                // model class.
                val model = JSON.parseObject(it.toString(), DuitNowBankListModel::class.java)
                // Entries with a null or blank id are dropped, and kept ones are copied into a
                // fresh model carrying only the listed fields.
                val bankModel = model.takeIf { !it.id.isNullOrBlank() }?.run {
                        DuitNowBankListModel().apply {
                            id = model.id
                            priority = model.priority
                            name = model.name
                            iconUrl = model.iconUrl
                            bankUrl = model.bankUrl
                            status = model.status
                            appUrl = model.appUrl
                            androidStoreUrl = model.androidStoreUrl
                        }
                    }

                bankModel?.let { list.add(bankModel) }
            }
            return list
        } catch (e: Exception) {
            LogUtils.e(e, true)
            return listOf()
        }
    }

    val youtubeUrl: String?
        get() = getStringConfig("duitnow_how_to_video_link", "https://youtu.be/h6Ulh-H28BI")

    val isDuitNowReloadCtaDisable: Boolean
        get() = AMCS_KEY_DUITNOW_RELOAD_CTA_CONTINGENCY.isGrayScaleOpen()

    val adminFeeRateForDisplay: String
        get() = getStringConfig(AMCS_KEY_TNT_ADMIN_FEE_RATE) ?: TNT_ADMIN_FEE_RATE_DEFAULT


    val isTNTConversionMoneyPacketEnable: Boolean
        get() = TNT_CONVERSION_MONEY_PACKET.isGrayScaleOpen()

    val isTNTConversionDuitnowTransferEnable: Boolean
        get() = TNT_CONVERSION_DUITNOW_TRANSFER.isGrayScaleOpen()

    val isTNTConversionP2pTransferEnable: Boolean
        get() = TNT_CONVERSION_P2P_TRANSFER.isGrayScaleOpen()


    val isDuitNowTransferPreset: Boolean
        get() = !getGrayScaleValueStatus(
            DUITNOW_TRANSFER_PRESET_CONTINGENCY
        )


    val isWalletTransferPreset: Boolean
        get() = !getGrayScaleValueStatus(
            WALLET_TRANSFER_PRESET_CONTINGENCY
        )

    fun reloadSuspensionCcEnable(): Boolean {
        return RELOAD_SUSPENSION_CC_SWITCH.isGrayScaleOpen()
    }


}
