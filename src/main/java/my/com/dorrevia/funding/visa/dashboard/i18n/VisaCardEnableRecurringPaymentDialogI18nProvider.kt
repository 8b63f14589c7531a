/*
 * Provides the recurring-payment drawer texts through IDialogI18nProvider, pairing each
 * multilingual key with a funding string resource.
 */
package my.com.dorrevia.funding.visa.dashboard.i18n

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

/**
 * Every property has a custom getter, so each read calls translate again and no value is stored in
 * the object.
 */
class VisaCardEnableRecurringPaymentDialogI18nProvider : IDialogI18nProvider {

    override val title: String get() {
        return translate("drawer.recurring.payments_title", R.string.fund_visa_card_recurring_payment_title)
    }

    override val description: String get() {
        return translate("drawer.recurring.payments_desc", R.string.fund_visa_card_recurring_payment_description)
    }

    override val positiveButtonText: String get() {
        return translate("drawer.recurring.payments_enablecta", R.string.fund_visa_card_recurring_payment_enable_now)
    }

    override val negativeButtonText: String get() {
        return translate("drawer.recurring.payments_closecta", my.com.dorrevia.ewallet.library.ui.R.string.Cancel)
    }
}
