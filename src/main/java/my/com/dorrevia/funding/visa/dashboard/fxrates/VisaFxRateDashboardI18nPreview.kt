/*
 * Implements IVisaFxRateDashboardI18n with plain Context.getString calls on the same resource ids
 * that VisaFxRateDashboardI18n passes to translate. It uses no translation keys. Each text is
 * loaded lazily on its first read and cached for the instance's lifetime. Strings therefore keep
 * the configuration that was in effect when they were first read.
 */
package my.com.dorrevia.funding.visa.dashboard.fxrates

import android.content.Context
import my.com.dorrevia.funding.R

/**
 * context is not stored as a property. The lazy lambdas capture it, so it stays reachable as long
 * as this instance is.
 */
class VisaFxRateDashboardI18nPreview(context: Context): IVisaFxRateDashboardI18n {
    private val pageTitle = lazy {
        context.getString(R.string.fund_visa_fxrate_page_title)
    }
    override fun getPageTitle(): String = pageTitle.value
    private val pageHint = lazy {
        context.getString(R.string.fund_visa_fxrate_page_hint)
    }
    override fun getPageHint(): String = pageHint.value
    private val calculatorTitle = lazy {
        context.getString(R.string.fund_visa_fxrate_calculator_title)
    }
    override fun getCalculatorTitle(): String = calculatorTitle.value
    private val editButton = lazy {
        // Same shared fund_edit resource as the translated implementation.
        context.getString(R.string.fund_edit)
    }
    override fun getEditButton(): String = editButton.value
    private val switchCurrency = lazy {
        context.getString(R.string.fund_fx_calculator_switch_currency)
    }
    override fun getSwitchCurrency(): String = switchCurrency.value
    private val bookmarkTitle = lazy {
        context.getString(R.string.fund_visa_fxrate_bookmark_title)
    }
    override fun getBookmarkTitle(): String = bookmarkTitle.value
    private val calculatorExceedMaxDigitError = lazy {
        context.getString(R.string.fund_visa_fxrate_calculator_error_exceed10digit)
    }
    override fun getCalculatorExceedMaxDigitError(): String = calculatorExceedMaxDigitError.value
    private val bookmarkErrorUnableToLoad = lazy {
        context.getString(R.string.fund_visa_fxrate_bookmark_section_error_unable_to_load)
    }
    override fun getBookmarkErrorUnableToLoad(): String = bookmarkErrorUnableToLoad.value
    private val calculatorInputCta = lazy {
        // Same shared fund_OK resource as the translated implementation.
        context.getString(R.string.fund_OK)
    }
    override fun getCalculatorInputCta(): String = calculatorInputCta.value
}
