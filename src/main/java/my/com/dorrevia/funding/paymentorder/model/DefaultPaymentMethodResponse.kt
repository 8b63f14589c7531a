package my.com.dorrevia.funding.paymentorder.model

import my.com.dorrevia.ewallet.alipay.mmf.responses.PaymentMethodProfile
import my.com.dorrevia.funding.paymentorder.rpc.PaymentMethodResponse
import my.com.dorrevia.funding.paymentorder.rpc.ProfileViewBean

/**
 * The order shown before the server's answer arrives: the wallet balance first and on, GO+ after
 * it and off, and no cards.
 */
object DefaultPaymentMethodResponse : PaymentMethodResponse() {
    init {
        success = true
        mobileProfileView = ProfileViewBean().apply {
            profileDocInfos = listOf(
                PaymentMethodProfile().apply {
                    payOption = PaymentMethodProfile.BALANCE
                    seq = 0
                    status = true
                },
                PaymentMethodProfile().apply {
                    payOption = PaymentMethodProfile.MMF
                    seq = 1
                    status = false
                }
            )
        }
        cards = emptyList()
    }
}
