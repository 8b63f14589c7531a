/*
 * Fills in the random-mode text for the base form: the total amount label and the send-up guide.
 * Both are cached per key by the base class.
 */
package my.com.dorrevia.funding.moneypacket.create.ui.i18n

import my.com.dorrevia.funding.R

class RandomFragmentI18n : RandomAndEqualsBaseFragmentI18n() {
    override val amount: String
        get() = translateWithCache(
            key = "money_packet.create.random.quantity.input.total_amount",
            stringId = R.string.fund_money_packet_total_amount
        )

    /**
     * This is the template that amountExceedWalletBalance fills with the wallet balance in random
     * mode.
     */
    override val transferUp: String
        get() =
            translateWithCache(
                key = "money_packet.create.quantity.total_amount.user_guide",
                stringId = R.string.fund_money_packet_send_up_random
            )
}
