/*
 * Supplies localized labels for the transfer amount input and the confirm drawer by calling
 * translate with a multilingual key and a fallback string resource. Most labels are getters or
 * functions, so each access translates again. Only otherString is translated once, when the
 * instance is built. Remark presets pair a fixed code (FUNDS_TRANSFER, MEALS, GIFT, ENTERTAINMENT
 * or OTHERS) with a translated label. The codes and keys are file-private constants below the
 * class.
 */
package my.com.dorrevia.funding.transfers.p2p.input

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

/**
 *  多语言key
 *  greetingTitle      p2p.transfer.greeting.title  fund_greeting_title
 *  sendGiftBtn       p2p.transfer.cta.send_gift  fund_btn_send_gift
 *  cancelCta         p2p.transfer.drawer.cta.cancel  funding_transfer_cta_cancel

confirmAmount     p2p.transfer.drawer.amount  funding_confirm_transfer_amount
confirmTransferTo   p2p.transfer.drawer.transfer.to funding_confirm_transfer_to
confirmRemark       p2p.transfer.drawer.remark  funding_confirm_transfer_remark
confirmCta        p2p.transfer.drawer.cta.confirm funding_transfer_cta_confirm

remarkDefault   p2p.transfer.preset.pill1   fund_transfer_remark_fund_transfer
key: |
PRESET_CODE_1: |

FUNDS_TRANSFER
PRESET_CODE_2: |
MEALS
PRESET_CODE_3: |
GIFT
PRESET_CODE_4: |
ENTERTAINMENT
PRESET_CODE_OTHER: |
OTHERS
key: |
PRESET_1: |

fund_transfer_remark_fund_transfer
PRESET_2: |
fund_transfer_remark_meal
PRESET_3: |
fund_transfer_remark_gift
PRESET_4: |
fund_transfer_remark_entertainment
PRESET_OTHER: |
fund_transfer_remark_other


 */
class TransferWalletInputAmountI18n {

    /**
     * Computed once at construction, so it keeps the text from that moment, unlike presetList. It
     * uses the same key and resource as the OTHERS entry in presetList, and it backs the other
     * property.
     */
    private val otherString: String = translate("p2p.transfer.preset.others", R.string.fund_transfer_remark_other)

    fun sendGiftBtn() = translate("p2p.transfer.cta.send_gift", R.string.fund_btn_send_gift)

    fun greetingTitle() = translate("p2p.transfer.greeting.title", R.string.fund_greeting_title)

    val cancelCta get() = translate("p2p.transfer.drawer.cta.cancel", R.string.funding_transfer_cta_cancel)

    val confirmAmount get() = translate("p2p.transfer.drawer.amount", R.string.funding_confirm_transfer_amount)

    val confirmTransferTo get() = translate("p2p.transfer.drawer.transfer.to", R.string.funding_confirm_transfer_to)

    val confirmRemark get() = translate("p2p.transfer.drawer.remark", R.string.funding_confirm_transfer_remark)

    val confirmCta get() = translate("p2p.transfer.drawer.cta.confirm", R.string.funding_transfer_cta_confirm)

        /**
         * Builds a new list of five presets on each access, in a fixed order with FUNDS_TRANSFER
         * first and OTHERS last.
         */
        val presetList: List<PresetItem>
        get() = listOf(
            PresetItem(PRESET_CODE_1, translate(PRESET_1, R.string.fund_transfer_remark_fund_transfer)),
            PresetItem(PRESET_CODE_2, translate(PRESET_2, R.string.fund_transfer_remark_meal)),
            PresetItem(PRESET_CODE_3, translate(PRESET_3, R.string.fund_transfer_remark_gift)),
            PresetItem(PRESET_CODE_4, translate(PRESET_4, R.string.fund_transfer_remark_entertainment)),
            PresetItem(PRESET_CODE_OTHER, translate(PRESET_OTHER, R.string.fund_transfer_remark_other))
        )
    /**
     * Uses the same code and label as the first presetList entry. Since PresetItem is a data
     * class, the two compare equal whenever translate returns the same text.
     */
    val remarkDefault: PresetItem get() = PresetItem(PRESET_CODE_1, translate(PRESET_1, R.string.fund_transfer_remark_fund_transfer))

    val other: PresetItem
        get() {
            return PresetItem(
                PRESET_CODE_OTHER, otherString
            )
        }
}

/**
 * The codes identify a preset regardless of language, while the labels come from the key constants
 * below.
 */
private const val PRESET_CODE_1 = "FUNDS_TRANSFER"
private const val PRESET_CODE_2 = "MEALS"
private const val PRESET_CODE_3 = "GIFT"
private const val PRESET_CODE_4 = "ENTERTAINMENT"
private const val PRESET_CODE_OTHER = "OTHERS"

//text
private const val PRESET_1 = "p2p.transfer.preset.pill1"
private const val PRESET_2 = "p2p.transfer.preset.pill2"
private const val PRESET_3 = "p2p.transfer.preset.pill3"
private const val PRESET_4 = "p2p.transfer.preset.pill4"
private const val PRESET_OTHER = "p2p.transfer.preset.others"
