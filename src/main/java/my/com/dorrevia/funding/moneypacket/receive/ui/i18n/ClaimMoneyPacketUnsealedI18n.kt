/*
 * Supplies the labels for the unsealed-claim screen. Each function looks up a translation key with
 * a bundled string resource as fallback. The one exception is from, which returns the shared
 * MoneyPacketCommonI18n value.
 */
package my.com.dorrevia.funding.moneypacket.receive.ui.i18n

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.moneypacket.common.ui.i18n.MoneyPacketCommonI18n

class ClaimMoneyPacketUnsealedI18n {
    fun from() = MoneyPacketCommonI18n.from

    fun close() = translate(
        key = "money_packet.cta.close",
        default = R.string.fund_close
    )

    fun viewDetails() = translate(
        key = "money_packet.receive.holding.cta.view_more_details",
        default = R.string.fund_money_packet_view_more_details
    )
}
