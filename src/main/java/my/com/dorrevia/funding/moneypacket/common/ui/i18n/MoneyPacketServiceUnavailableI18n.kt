/*
 * Provides the service-unavailable title, content and button texts, each translated anew on every
 * read. The primary button reuses the shared close label from MoneyPacketCommonI18n.
 */
package my.com.dorrevia.funding.moneypacket.common.ui.i18n

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

class MoneyPacketServiceUnavailableI18n : ICommonImageTipsDialogI18n {
    override val title: CharSequence
        get() = translate("money_packet.common_error.contingency_plan_activated.title", R.string.fund_money_packet_service_unavailable_title)

    override val content: CharSequence
        get() = translate("money_packet.common_error.contingency_plan_activated.desc", R.string.fund_money_packet_service_unavailable_desc)

    override val primaryBtnText: CharSequence
        get() = MoneyPacketCommonI18n.close
}
