/*
 * Builds the share text for a created money packet from the translated title and description.
 */
package my.com.dorrevia.funding.moneypacket.create.ui.i18n

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

class SendMoneyPacketActivityI18n {

    fun shareContent(
        url: String,
    ): String {
        // The result has three lines: the join title, then the join description, then the url,
        // joined with "\n".
        return translate(
            key = "money_packet.share.title",
            default = R.string.fund_money_packet_join_title,
        ) +
                "\n" +
                translate(
                    key = "money_packet.share.desc",
                    default = R.string.fund_money_packet_join_desc,
                ) +
                "\n" +
                url
    }

}
