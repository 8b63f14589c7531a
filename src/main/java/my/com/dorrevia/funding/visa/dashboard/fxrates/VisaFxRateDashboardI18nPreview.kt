package my.com.dorrevia.funding.visa.dashboard.fxrates

import android.content.Context
import my.com.dorrevia.funding.R

/**
 * Reads the same resources straight from the Context without the translation lookup, so previews
 * need no multilingual setup; each value is cached on first access.
 */
class VisaFxRateDashboardI18nPreview(context: Context): IVisaFxRateDashboardI18n {
    override val pageTitle: String by lazy {
        context.getString(R.string.fund_visa_fxrate_page_title)
    }
    override val pageHint: String by lazy {
        context.getString(R.string.fund_visa_fxrate_page_hint)
    }
    override val calculatorTitle: String by lazy {
        context.getString(R.string.fund_visa_fxrate_calculator_title)
    }
    override val editButton: String by lazy {
        context.getString(R.string.fund_edit)
    }
    override val switchCurrency: String by lazy {
        context.getString(R.string.fund_fx_calculator_switch_currency)
    }
    override val bookmarkTitle: String by lazy {
        context.getString(R.string.fund_visa_fxrate_bookmark_title)
    }
    override val calculatorExceedMaxDigitError: String by lazy {
        context.getString(R.string.fund_visa_fxrate_calculator_error_exceed10digit)
    }
    override val bookmarkErrorUnableToLoad by lazy {
        context.getString(R.string.fund_visa_fxrate_bookmark_section_error_unable_to_load)
    }
    override val calculatorInputCta by lazy {
        context.getString(R.string.fund_OK)
    }
}
