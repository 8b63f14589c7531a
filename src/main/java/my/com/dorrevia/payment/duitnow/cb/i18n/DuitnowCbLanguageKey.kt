/*
 * Holds the dot-separated keys that the i18n objects pass to translate, grouped by prefix into
 * pay-page, loading, dynamic-payment and error keys. Each constant's value is the exact lookup
 * key, so editing a value changes which translation is fetched while every call site still
 * compiles.
 */
package my.com.dorrevia.payment.duitnow.cb.i18n

object DuitnowCbLanguageKey {

    const val DUITNOW_CB_PAY_TITLE = "duitnow.cb.pay.title"
    const val DUITNOW_CB_PAY_AMOUNT = "duitnow.cb.pay.amount"
    const val DUITNOW_CB_PAY_TOTAL_AMOUNT = "duitnow.cb.pay.total.amount"
    const val DUITNOW_CB_PAY_CTA = "duitnow.cb.pay.cta"
    const val DUITNOW_CB_PAY_PAYMENT_DETAILS = "duitnow.cb.pay.payment.details"
    const val DUITNOW_CB_PAY_TRY_AGAIN = "duitnow.cb.pay.try.again"
    const val DUITNOW_CB_PAY_CONVERSION_FAILED = "duitnow.cb.pay.conversion.failed"
    const val DUITNOW_CB_PAY_BELOW_MIN_AMOUNT = "duitnow.cb.pay.below.min.amount"
    /**
     * Neither DncbStaticI18n nor DncbDynamicI18n reads the three loading-text keys.
     */
    const val DUITNOW_CB_LOADING_TEXT_1 = "duitnow.cb.loading.text1"
    const val DUITNOW_CB_LOADING_TEXT_2 = "duitnow.cb.loading.text2"
    const val DUITNOW_CB_LOADING_TEXT_3 = "duitnow.cb.loading.text3"
    /**
     * Both success labels look up this loading-result key.
     */
    const val DUITNOW_CB_LOADING_RESULT = "duitnow.cb.loading.result"
    const val DUITNOW_CB_DYNAMIC_PAYMENT_TITLE = "duitnow.cb.dynamic.payment.title"
    const val DUITNOW_CB_DYNAMIC_PAYMENT_MERCHANT = "duitnow.cb.dynamic.payment.merchant"
    const val DUITNOW_CB_DYNAMIC_PAYMENT_FOREIGN_AMOUNT = "duitnow.cb.dynamic.payment.foreign.amount"
    const val DUITNOW_CB_DYNAMIC_PAYMENT_EXCHANGE_RATE = "duitnow.cb.dynamic.payment.exchange.rate"
    /**
     * The constant name abbreviates the term, but the value spells out transaction.type, so the
     * value must match the full spelling.
     */
    const val DUITNOW_CB_DYNAMIC_PAYMENT_TXN_TYPE = "duitnow.cb.dynamic.payment.transaction.type"
    const val DUITNOW_CB_DYNAMIC_PAYMENT_NOTES = "duitnow.cb.dynamic.payment.notes"
    const val DUITNOW_CB_DYNAMIC_PAYMENT_CTA = "duitnow.cb.dynamic.payment.cta"
    /**
     * The error title, content and CTA keys are also not read by either i18n object in this
     * package.
     */
    const val DUITNOW_CB_ERROR_TITLE_1 = "duitnow.cb.error.title.1"
    const val DUITNOW_CB_ERROR_TITLE_2 = "duitnow.cb.error.title.2"
    const val DUITNOW_CB_ERROR_CONTENT_1 = "duitnow.cb.error.content.1"
    const val DUITNOW_CB_ERROR_CONTENT_2 = "duitnow.cb.error.content.2"
    const val DUITNOW_CB_ERROR_CTA = "duitnow.cb.error.cta"
    const val DUITNOW_CB_ERROR_CTA_CLOSE = "duitnow.cb.error.cta.close"

}
