/*
 * Supplies the cancel confirmation dialog text through ICommonImageTipsDialogI18n. Each getter
 * translates its key again on every read, with a string resource as the default.
 */
package my.com.dorrevia.funding.moneypacket.create.ui.i18n

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

class CancelDialogI18n : ICommonImageTipsDialogI18n {
    override val title: CharSequence
        get() = translate(
            key = "money_packet.create.cancel.dialog.confirmation_pop_up.title",
            default = R.string.fund_money_packet_continue,
        )
    override val content: CharSequence
        get() = translate(
            key = "money_packet.create.cancel.dialog.confirmation_pop_up.desc",
            default = R.string.fund_money_packet_cancel_desc,
        )
    /**
     * The primary button carries the "no" text and the secondary button carries the "yes" text, so
     * the main action keeps the user in the flow.
     */
    override val primaryBtnText: CharSequence
        get() = translate(
            key = "money_packet.create.cancel.dialog.confirmation_pop_up.cta.no",
            default = R.string.fund_money_packet_no,
        )
    override val secondaryBtnText: CharSequence
        get() = translate(
            key = "money_packet.create.cancel.dialog.confirmation_pop_up.yes",
            default = R.string.fund_yes,
        )
}
