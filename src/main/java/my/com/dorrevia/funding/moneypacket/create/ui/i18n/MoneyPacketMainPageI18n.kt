/*
 * Supplies the money packet main page text. Most labels are translated again on every read. The
 * T&C, see-all and empty-state text are delegated to MoneyPacketCommonI18n.
 */
package my.com.dorrevia.funding.moneypacket.create.ui.i18n

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.moneypacket.common.ui.i18n.MoneyPacketCommonI18n

class MoneyPacketMainPageI18n {

    val title: String
        get() = translate(
            key = "money_packet.main.title",
            default = R.string.fund_money_packet_create_title_main,
        )

    /**
     * When the equal mode is enabled, the description comes from the v2 key. Otherwise it comes
     * from the original key, with a matching default resource in each case.
     */
    fun getDesc(equalEnabled: Boolean): String {
        return if (equalEnabled) {
            translate(
                key = "money_packet.main.desc_v2",
                default = R.string.fund_money_packet_create_desc_main_with_equal,
            )
        } else {
            translate(
                key = "money_packet.main.desc",
                default = R.string.fund_money_packet_create_desc_main_no_equal,
            )
        }
    }

    val createCta: String
        get() = translate(
            key = "money_packet.main.create.cta",
            default = R.string.fund_money_packet_create_cta_main,
        )

    val faq: String
        get() = translate(
            key = "money_packet.menu_list.faq",
            default = R.string.fund_FAQ,
        )

    val tnc: String
        get() = MoneyPacketCommonI18n.tnc

    val seeAllBtn: String
        get() = MoneyPacketCommonI18n.seeAll

    val historyLabel: String
        get() = translate(
            key = "money_packet.history.title",
            default = R.string.fund_money_packet_history,
        )

    /**
     * The isError flag is passed straight through, so the shared helper decides which empty-state
     * title is shown.
     */
    fun getEmptyTitle(isError: Boolean) =
        MoneyPacketCommonI18n.getEmptyTitle(isError)

    fun getEmptyContent(isError: Boolean) =
        MoneyPacketCommonI18n.getEmptyContent(isError)

}
