/*
 * Maps a PaymentMethodProfile's payOption code to the icon and translated title shown for it. Both
 * methods switch on the same three codes, BALANCE, MMF_PRINCIPAL and GOKREDIT, so a new option
 * must be added to both.
 */
package my.com.dorrevia.funding.paymentorder.list

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.paymentorder.i18n.EWALLET_BALANCE
import my.com.dorrevia.funding.paymentorder.i18n.GOPLUS_BALANCE
import my.com.dorrevia.funding.paymentorder.i18n.GO_CREDIT_BALANCE
import my.com.dorrevia.ewallet.alipay.mmf.responses.PaymentMethodProfile

class PaymentMethodDataProcessor {

    /**
     * Any other payOption gives 0. Android never uses 0 as a resource id, so 0 means there is no
     * icon.
     */
    fun getIcon(profile: PaymentMethodProfile): Int =
        when (profile.payOption) {
            "BALANCE" ->
                R.drawable.fund_ewallet
            "MMF_PRINCIPAL" ->
                R.drawable.fund_goplus
            "GOKREDIT" ->
                R.drawable.fund_gokredit
            else -> 0
        }

    /**
     * Any unmatched payOption gives an empty title. For example, "GOKREDIT" resolves
     * GO_CREDIT_BALANCE with the common credit balance string as its default.
     */
    fun getTitle(profile: PaymentMethodProfile): String =
        when (profile.payOption) {
            "BALANCE" ->
                translate(EWALLET_BALANCE, my.com.dorrevia.common.R.string.common_ewallet_balance)
            "MMF_PRINCIPAL" ->
                translate(GOPLUS_BALANCE, my.com.dorrevia.common.R.string.common_go_plus_balance)
            "GOKREDIT" ->
                translate(GO_CREDIT_BALANCE, my.com.dorrevia.common.R.string.common_go_credit_balance)
            else -> ""
        }
}
