/*
 * Fills in the equal-mode text for the base form: the per-packet amount label and the send-up
 * guide. Both go through the base class's per-key cache.
 */
package my.com.dorrevia.funding.moneypacket.create.ui.i18n

import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.funding.R

class EqualsFragmentI18n : RandomAndEqualsBaseFragmentI18n() {

    override val amount: String
        get() =
            translateWithCache(
                "money_packet.create.equal.quantity.input.total_amount",
                R.string.fund_money_packet_each_packet_amount,
            )

    override val transferUp: String
        get() =
            translateWithCache(
                "money_packet.equal.total_amount.guide",
                R.string.fund_money_packet_send_up_equal,
            )

    /**
     * Only the template is cached. The minClaimAmount value is filled in on every call, so
     * different amounts never share a result.
     */
    fun amountLessThanMinClaim(minClaimAmount: String) =
        TNGLangPlaceHolderBuilder(minClaimAmount).build(
            translateWithCache(
                key = "money_packet.create.equal.each_amt_less_than_min",
                stringId = R.string.fund_money_packet_each_packet_amount_less_than_min
            )
        )
}
