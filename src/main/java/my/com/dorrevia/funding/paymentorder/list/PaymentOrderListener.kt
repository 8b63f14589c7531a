/*
 * Callbacks the payment order list raises for header info taps, upgrades, card taps and reorders.
 */
package my.com.dorrevia.funding.paymentorder.list

import my.com.dorrevia.ewallet.alipay.mmf.responses.PaymentMethodProfile

interface PaymentOrderListener {
    fun onTitleInfoClick()
    fun onPaymentMethodOrderChanged()
    fun onUpgradePaymentMethodClick(row: PaymentMethodProfile)
    fun onAddCreditCardClick()
    fun onCreditCardExpiredClick()
}
