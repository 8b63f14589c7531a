/*
 * Provides the same IDialogI18nProvider texts as the recurring-payment provider, but reads the
 * resources straight from the supplied Context, with no multilingual key lookup.
 */
package my.com.dorrevia.funding.visa.dashboard.i18n

import android.content.Context
import my.com.dorrevia.funding.R

/**
 * It uses the same four resources that the key-based provider pairs with its keys, so its texts
 * match those resource strings, and each getter reads its string again on every access.
 */
class VisaCardEnableRecurringPaymentDialogI18nProviderPreview(private val context: Context) :
    IDialogI18nProvider {

    override val title: String get() {
        return context.getString(R.string.fund_visa_card_recurring_payment_title)
    }

    override val description: String get() {
        return context.getString(R.string.fund_visa_card_recurring_payment_description)
    }

    override val positiveButtonText: String get() {
        return context.getString(R.string.fund_visa_card_recurring_payment_enable_now)
    }

    override val negativeButtonText: String get() {
        return context.getString(my.com.dorrevia.ewallet.library.ui.R.string.Cancel)
    }
}
