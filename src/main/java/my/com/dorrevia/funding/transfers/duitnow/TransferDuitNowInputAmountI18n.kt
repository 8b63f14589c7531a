/*
 * Builds remark presets for the DuitNow amount input, each pairing a fixed code with text that
 * translate resolves from a key and a string resource.
 */
package my.com.dorrevia.funding.transfers.duitnow

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.transfers.p2p.input.PresetItem

/**
 * Codes and keys are used in pairs; changing one pair alters every preset built from it, including
 * the default and Other items.
 */
private const val PRESET_CODE_1 = "FUNDS_TRANSFER"
private const val PRESET_1 = "transfer.preset.pill1"
private const val PRESET_CODE_2 = "MEALS"
private const val PRESET_2 = "transfer.preset.pill2"
private const val PRESET_CODE_3 = "GIFT"
private const val PRESET_3 = "transfer.preset.pill3"
private const val PRESET_CODE_4 = "ENTERTAINMENT"
private const val PRESET_4 = "transfer.preset.pill4"
private const val PRESET_CODE_OTHER = "OTHERS"
private const val PRESET_OTHER = "transfer.preset.others"

/**
 * I18n class for Duit Now input amount screen
 */
class TransferDuitNowInputAmountI18n {

    /**
     * Returns five items in display order, calling translate anew on each call rather than caching
     * the text.
     */
    fun getPresetList() = listOf(
        PresetItem(PRESET_CODE_1, translate(PRESET_1, R.string.fund_transfer_remark_fund_transfer)),
        PresetItem(PRESET_CODE_2, translate(PRESET_2, R.string.fund_transfer_remark_meal)),
        PresetItem(PRESET_CODE_3, translate(PRESET_3, R.string.fund_transfer_remark_gift)),
        PresetItem(PRESET_CODE_4, translate(PRESET_4, R.string.fund_transfer_remark_entertainment)),
        PresetItem(PRESET_CODE_OTHER, translate(PRESET_OTHER, R.string.fund_transfer_remark_other))
    )

    /**
     * Built from the same code and key as the list's first entry.
     */
    fun getRemarkDefault() =
        PresetItem(PRESET_CODE_1, translate(PRESET_1, R.string.fund_transfer_remark_fund_transfer))

    /**
     * Built from the same code and key as the list's last entry.
     */
    fun getOther() =
        PresetItem(PRESET_CODE_OTHER, translate(PRESET_OTHER, R.string.fund_transfer_remark_other))
}//end of the class
