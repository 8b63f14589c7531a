/*
 * Reads DuitNow feature switches and settings from remote config by key. Switches come from
 * isGrayScaleOpen, from getGrayScaleValueStatus, or from isGrayscaleOpenUnique, which keeps the
 * first answer per key in map. Settings come from getStringConfig or getJSONObjectConfig, and the
 * bank block lists are parsed from JSON arrays. Each contingency check combines the app-wide flag
 * with one flag for its scenario.
 */
package my.com.dorrevia.common.aliservice.amcs

import android.util.ArrayMap
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.common.util.fromJsonArray

/**
 * amcs center for duitnow
 *
 * Contingency rules:
 * 1. if duitnow_contingency is true, then block duitnow across the app.
 * 2. if scenario specific(i.e. duitnow_contingency_pta) is true, only block that scenario.
 */
object DuitnowAmcsCenter {

    /**
     * Cache for isGrayscaleOpenUnique, never cleared here. Once a key is stored, later remote
     * changes to it are not seen while this object lives.
     */
    private val map = ArrayMap<String, Boolean>()

    /**
     * checking if the transfer type are allowed
     */
    const val DUITNOW_TRANSFER_TYPE = "transfer_duitnow_pta_transfer_types"

    /**
     *  enable duitnow options in tngd selector
     */
    const val DUITNOW_TRANSFER_TNGD_OPTION = "duitnow_transfer_tngd_option"
    const val DUITNOW_TRANSFER_TO_CONFIG = "duitnow_transfer_selector_config"

    const val DUITNOW_CONTINGENCY = "duitnow_contingency"
    const val DUITNOW_CONTINGENCY_PTA = "duitnow_contingency_pta"
    const val DUITNOW_CONTINGENCY_PTP = "duitnow_contingency_ptp"
    const val DUITNOW_CONTINGENCY_RECEIVE = "duitnow_contingency_receive"
    const val DUITNOW_OFFUS_BLOCK_SWITCH = "duitnow_offus_block_switch"
    const val DUITNOW_OFFUS_BLOCK_BANK_CONFIG = "duitnow_offus_block_bank_config"
    const val DUITNOW_OFFUS_BLOCK_ALL_CONFIG = "duitnow_offus_block_all_config"
    const val DUITNOW_OFFUS_REMARK_RULE = "duitnow_offus_remark_rule"
    const val DUITNOW_ID_COMPONENT_BALANCE_DRAWER = "duitnow_id_component_balance_drawer"
    const val DUITNOW_CCRD_ADD_SWITCH = "duitnow_ccrd_add_switch"
    const val FUND_BANK_ICON_CONFIG = "duitnow_bank_config"

    const val DUITNOW_UI_TRANSFER_SWITCH = "uiux-transfer-switch"
    const val DUITNOW_BANK_ID_NAME_MAP = "duitnow_bank_id_name_map"
    const val TRANSFER_DUITNOW_BANK_SWITCH = "transfer_duitnow_bank_switch"

    /**
     * scan qr decode switch
     */
    const val SCAN_QR_DECODE_PATTERN_SWITCH = "scan_qr_decode_pattern_switch"

    /**
     * Gray scale status cached per key after the first lookup.
     */
    private fun isGrayscaleOpenUnique(key: String): Boolean {
        var result = map[key]
        // A key not yet in the map yields null, so only the first lookup per key queries the
        // remote flag. A false result is stored too, so it is not queried again.
        if (result == null) {
            result = key.isGrayScaleOpen()
            map[key] = result
        }
        return result
    }

    val duitnowTransferType: String?
        get() = getStringConfig(DUITNOW_TRANSFER_TYPE)

    /**
     * Cached after the first read, as are the balance drawer, CCRD add and bank switches.
     */
    val isDuitNowTransferTngdOptionEnabled: Boolean
        get() = isGrayscaleOpenUnique(DUITNOW_TRANSFER_TNGD_OPTION)

    val duitnowTransferToRule: String?
        get() = getStringConfig(DUITNOW_TRANSFER_TO_CONFIG)

    /**
     * Uses getGrayScaleValueStatus and is read again on every access, with no caching.
     */
    val duitNowOffUsBlockSwitch: Boolean
        get() = getGrayScaleValueStatus(DUITNOW_OFFUS_BLOCK_SWITCH)

    val duitNowOffUsBlockBankConfig: List<String>
        get() {
            // A missing config, an empty string or malformed JSON each give an empty list. For
            // example, ["A","B"] parses to [A, B].
            val offusBlockBank = getStringConfig(DUITNOW_OFFUS_BLOCK_BANK_CONFIG)
                ?: return emptyList()
            return try {
                if (offusBlockBank.isEmpty()) {
                    emptyList()
                } else {
                    fromJsonArray(offusBlockBank, String::class.java)
                }
            } catch (e: Exception) {
                emptyList()
            }
        }

    /**
     * Parsed the same way as duitNowOffUsBlockBankConfig, but from the block-all key.
     */
    val duitNowOffUsBlockAllConfig: List<String>
        get() {
            val offusBlockBank = getStringConfig(DUITNOW_OFFUS_BLOCK_ALL_CONFIG)
                ?: return emptyList()
            return try {
                if (offusBlockBank.isEmpty()) {
                    emptyList()
                } else {
                    fromJsonArray(offusBlockBank, String::class.java)
                }
            } catch (e: Exception) {
                emptyList()
            }
        }

    val duitnowOffusRemarkRule: String?
        get() = getStringConfig(DUITNOW_OFFUS_REMARK_RULE)

    val isDuitnowContingency: Boolean
        get() = DUITNOW_CONTINGENCY.isGrayScaleOpen()

    /**
     * Open when either the app-wide contingency or the PTP flag is open. Receive and PTA below
     * follow the same rule with their own flags.
     */
    val isDuitNowProxyContingency: Boolean
        get() = isDuitnowContingency || DUITNOW_CONTINGENCY_PTP.isGrayScaleOpen()

    val isDuitNowReceiveContingency: Boolean
        get() = isDuitnowContingency || DUITNOW_CONTINGENCY_RECEIVE.isGrayScaleOpen()

    val isDuitNowAccountContingency: Boolean
        get() = isDuitnowContingency || DUITNOW_CONTINGENCY_PTA.isGrayScaleOpen()

    val isDuitNowIdComponentBalanceDrawerEnabled: Boolean
        get() = isGrayscaleOpenUnique(DUITNOW_ID_COMPONENT_BALANCE_DRAWER)

    val isDuitNowCCRDSwitch: Boolean
        get() = isGrayscaleOpenUnique(DUITNOW_CCRD_ADD_SWITCH)

    val duitNowBankIdNameMap: JSONObject?
        get() = getJSONObjectConfig(DUITNOW_BANK_ID_NAME_MAP)

    /**
     * Queried on every access and not kept in map.
     */
    val uiTransferSwitch: Boolean
        get() = DUITNOW_UI_TRANSFER_SWITCH.isGrayScaleOpen()

    val remoteBankConfig: String?
        get() {
            return getStringConfig(FUND_BANK_ICON_CONFIG)
        }

    fun transferDuitnowBankSwitch(): Boolean = isGrayscaleOpenUnique(TRANSFER_DUITNOW_BANK_SWITCH)

    fun scanQrDecodePatternSwitch(): Boolean = getGrayScaleValueStatus(SCAN_QR_DECODE_PATTERN_SWITCH)
}
