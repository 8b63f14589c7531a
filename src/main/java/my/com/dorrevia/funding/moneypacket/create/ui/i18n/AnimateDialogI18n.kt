/*
 * Supplies text for the share animation dialog. The title is translated once, when the object is
 * built. The message fills the equal or random amount template with the packet count.
 */
package my.com.dorrevia.funding.moneypacket.create.ui.i18n

import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.moneypacket.create.data.args.From

class AnimateDialogI18n {

    val shareBy: String =
        translate(
            key = "money_packet.create.random.drawer.title",
            default = R.string.fund_money_packet_share_by,
        )

    /**
     * Only a type equal to From.EQUAL.toString() picks the equal template. A null or any other
     * value falls through to the random one. Each call creates a new SendMoneyPacketFragmentI18n.
     */
    fun message(count: Int, type: String?): String {
        val i18n = SendMoneyPacketFragmentI18n()
        return TNGLangPlaceHolderBuilder(count.toString()).build(
            if (type == From.EQUAL.toString()) {
                i18n.equalsAmount()
            } else {
                i18n.randomAmount()
            }
        )
    }
}
