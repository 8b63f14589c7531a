/*
 * Supplies localized labels for the dynamic cross-border payment screen. Each property pairs a
 * DuitnowCbLanguageKey constant with a fallback string resource and passes both to translate. The
 * getters run translate again on every read, so nothing is cached when the object is first loaded.
 */
package my.com.dorrevia.payment.duitnow.cb.i18n

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.payment.R

object DncbDynamicI18n {
    /**
     * Uses the same key and resource as DncbStaticI18n.success, so changing either one changes
     * both labels.
     */
    val successText: String
        get() = translate(DuitnowCbLanguageKey.DUITNOW_CB_LOADING_RESULT, R.string.duitnow_cb_success_text)

    val exchangeRates: String
        get() = translate(DuitnowCbLanguageKey.DUITNOW_CB_DYNAMIC_PAYMENT_EXCHANGE_RATE, R.string.duitnow_cb_dynamic_payment_exchange_rates)

    val foreignAmount: String
        get() = translate(DuitnowCbLanguageKey.DUITNOW_CB_DYNAMIC_PAYMENT_FOREIGN_AMOUNT, R.string.duitnow_cb_dynamic_payment_foreign_amount)

    val transactionType: String
        get() = translate(DuitnowCbLanguageKey.DUITNOW_CB_DYNAMIC_PAYMENT_TXN_TYPE, R.string.duitnow_cb_dynamic_payment_transaction_type)

    val merchantName: String
        get() = translate(DuitnowCbLanguageKey.DUITNOW_CB_DYNAMIC_PAYMENT_MERCHANT, R.string.duitnow_cb_dynamic_payment_merchant_name)

    val confirmPayment: String
        get() = translate(DuitnowCbLanguageKey.DUITNOW_CB_DYNAMIC_PAYMENT_TITLE, R.string.duitnow_cb_dynamic_payment_title)

    val dynamicPaymentNotes: String
        get() = translate(DuitnowCbLanguageKey.DUITNOW_CB_DYNAMIC_PAYMENT_NOTES, R.string.duitnow_cb_dynamic_payment_notes)

    val cta: String
        get() = translate(DuitnowCbLanguageKey.DUITNOW_CB_DYNAMIC_PAYMENT_CTA, R.string.duitnow_cb_dynamic_payment_cta)

    /**
     * Unlike the other properties here, this one uses a pay-page key rather than a dynamic-payment
     * key.
     */
    val minAmountText: String
        get() = translate(DuitnowCbLanguageKey.DUITNOW_CB_PAY_BELOW_MIN_AMOUNT, R.string.duitnow_cb_min_amount_error)


}
