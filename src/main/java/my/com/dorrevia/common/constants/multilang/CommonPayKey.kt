/*
 * Holds text keys for payment results and transaction-limit errors as compile-time constants in a
 * companion object. Pay-method labels come in two shapes: dotted payment.result and
 * tpa_ppu_.pay_result keys, and flat tpa_ppu_paymethod_ keys with the method appended.
 */
package my.com.dorrevia.common.constants.multilang

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

@ExcludeFromGeneratedJacocoReport
class CommonPayKey {
    companion object{

        const val ERROR_TRANSACTION_MESSAGE_MONTHLY_LIMIT = "error.transaction.message_monthlylimit"

        const val PAYMENT_RESULT_PAY_METHOD_AMEX = "payment.result.paymethod.amex"

        const val TPA_RESULT_PAY_TYPE = "tpa_ppu_.pay_result.type"
        const val TPA_RESULT_PAY_METHOD_BALANCE = "tpa_ppu_paymethod_balance"
        const val TPA_RESULT_PAY_METHOD_VISACARD = "tpa_ppu_paymethod_visacard"
        const val TPA_RESULT_PAY_METHOD_MASTERCARD = "tpa_ppu_paymethod_mastercard"
        const val TPA_RESULT_PAY_METHOD_MMF = "tpa_ppu_paymethod_mmf"

        //daily limit
        const val PAYMENT_DAILY_LIMIT_TITLE = "userlimit.error.page.daily.title"
        const val PAYMENT_DAILY_LIMIT_CONTENT = "userlimit.error.page.daily.body"

        //pre-limit
        const val PAYMENT_PRE_LIMIT_TITLE = "userlimit.error.page.per.title"
        const val PAYMENT_PRE_LIMIT_CONTENT = "userlimit.error.page.per.body"
        const val PAYMENT_PRE_LIMIT_CTA = "userlimit.error.page.button.adjust"
        const val PAYMENT_PRE_LIMIT_CLOSE_CTA = "userlimit.error.page.button.close"

    }
}
