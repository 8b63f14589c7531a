/*
 * Supplies the Visa FX rate dashboard texts through IVisaFxRateDashboardI18n, pairing each
 * translation key with a string resource id in a call to translate. Each text sits in its own lazy
 * holder. translate runs only on the first read of that getter, and later reads return the cached
 * string for the life of the instance. A text picked up once does not change while this object is
 * kept, so new wording needs a new instance.
 */
package my.com.dorrevia.funding.visa.dashboard.fxrates

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

class VisaFxRateDashboardI18n : IVisaFxRateDashboardI18n {
    /**
     * Default lazy is synchronized, so concurrent first reads still call translate once.
     */
    private val pageTitle = lazy {
        translate("fxcalculator.page.title", R.string.fund_visa_fxrate_page_title)
    }
    override fun getPageTitle(): String = pageTitle.value
    private val pageHint = lazy {
        translate("fxcalculator.page.hint", R.string.fund_visa_fxrate_page_hint)
    }
    override fun getPageHint(): String = pageHint.value
    private val calculatorTitle = lazy {
        translate("fxcalculator.calculator.title", R.string.fund_visa_fxrate_calculator_title)
    }
    override fun getCalculatorTitle(): String = calculatorTitle.value
    private val editButton = lazy {
        // Shares the general fund_edit resource rather than an FX-specific one.
        translate("fxcalculator.button.edit", R.string.fund_edit)
    }
    override fun getEditButton(): String = editButton.value
    private val switchCurrency = lazy {
        translate("fxcalculator.button.switch_currency", R.string.fund_fx_calculator_switch_currency)
    }
    override fun getSwitchCurrency(): String = switchCurrency.value
    private val bookmarkTitle = lazy {
        translate("fxcalculator.bookmark.title", R.string.fund_visa_fxrate_bookmark_title)
    }
    override fun getBookmarkTitle(): String = bookmarkTitle.value
    /**
     * The key and resource name refer to a ten-digit limit. This class only supplies the message
     * text and does not enforce that limit.
     */
    private val calculatorExceedMaxDigitError = lazy {
        translate("fxcalculator.calculator.error.exceed10digit", R.string.fund_visa_fxrate_calculator_error_exceed10digit)
    }
    override fun getCalculatorExceedMaxDigitError(): String = calculatorExceedMaxDigitError.value
    private val bookmarkErrorUnableToLoad = lazy {
        translate("fxcalculator.bookmark.error.unabletoload", R.string.fund_visa_fxrate_bookmark_section_error_unable_to_load)
    }
    override fun getBookmarkErrorUnableToLoad(): String = bookmarkErrorUnableToLoad.value
    private val calculatorInputCta = lazy {
        // Shares the general fund_OK resource for the calculator input button.
        translate("fxcalculator.button.ok", R.string.fund_OK)
    }
    override fun getCalculatorInputCta(): String = calculatorInputCta.value
}
