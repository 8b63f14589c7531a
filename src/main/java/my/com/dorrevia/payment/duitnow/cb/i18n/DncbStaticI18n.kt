/*
 * Supplies localized labels for the static cross-border pay page. Each getter calls translate with
 * a key and a fallback resource on every access.
 */
package my.com.dorrevia.payment.duitnow.cb.i18n

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.payment.R

object DncbStaticI18n {
    val confirm: String
        get() = translate(DuitnowCbLanguageKey.DUITNOW_CB_PAY_CTA, R.string.duitnow_cb_cta)

    val totalAmount: String
        get() = translate(DuitnowCbLanguageKey.DUITNOW_CB_PAY_TOTAL_AMOUNT, R.string.duitnow_cb_total_amount)

    val tryAgain: String
        get() = translate(DuitnowCbLanguageKey.DUITNOW_CB_PAY_TRY_AGAIN, R.string.duitnow_cb_try_again)

    /**
     * Its key and resource are identical to DncbDynamicI18n.successText.
     */
    val success: String
        get() = translate(DuitnowCbLanguageKey.DUITNOW_CB_LOADING_RESULT, R.string.duitnow_cb_success_text)

    val amountText: String
        get() = translate(DuitnowCbLanguageKey.DUITNOW_CB_PAY_AMOUNT, R.string.duitnow_cb_amount)

    val paymentDetails: String
        get() = translate(DuitnowCbLanguageKey.DUITNOW_CB_PAY_PAYMENT_DETAILS, R.string.duitnow_cb_payment_details)

    /**
     * This key is a literal rather than a DuitnowCbLanguageKey constant, and its fallback resource
     * sits outside the duitnow_cb set.
     */
    val invalid: String
        get() = translate("sme_pay_hint_details_error", R.string.payment_details_error)

    val conversionFail: String
        get() = translate(DuitnowCbLanguageKey.DUITNOW_CB_PAY_CONVERSION_FAILED, R.string.duitnow_cb_conversion_fail)

    val pageTitle: String
        get() = translate(DuitnowCbLanguageKey.DUITNOW_CB_PAY_TITLE, R.string.duitnow_cb_pay_page_title)


}
