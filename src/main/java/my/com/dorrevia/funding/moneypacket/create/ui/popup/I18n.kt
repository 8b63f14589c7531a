/*
 * Supplies the title, content and primary button text for an image tip dialog. Each getter builds
 * its text again on every read.
 */
package my.com.dorrevia.funding.moneypacket.create.ui.popup

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.moneypacket.common.ui.i18n.MoneyPacketCommonI18n

internal class I18n: ICommonImageTipsDialogI18n {
    /**
     * Looks up the text by its key, passing the bundled string resource along with the key.
     */
    override val title: CharSequence
        get() = translate("money_packet.create.error.exceed_max_activity_count.title",
            R.string.fund_money_packet_exceed_max_creation_title)
    override val content: CharSequence
        get() = translate("money_packet.create.error.exceed_max_activity_count.desc",
            R.string.fund_money_packet_exceed_max_creation_desc)
    /**
     * Reuses the shared OK label instead of a key of its own.
     */
    override val primaryBtnText: CharSequence
        get() = MoneyPacketCommonI18n.ok

}
