package my.com.dorrevia.funding.visa.dashboard.fxrates

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

/**
 * Each label is looked up once, on first read, by its translation key, with the bundled string
 * resource as the second argument; later reads reuse the cached value even if the language
 * changes.
 */
class VisaFxRateDashboardI18n : IVisaFxRateDashboardI18n {
    override val pageTitle by lazy {
        translate("fxcalculator.page.title", R.string.fund_visa_fxrate_page_title)
    }
    override val pageHint by lazy {
        translate("fxcalculator.page.hint", R.string.fund_visa_fxrate_page_hint)
    }
    override val calculatorTitle by lazy {
        translate("fxcalculator.calculator.title", R.string.fund_visa_fxrate_calculator_title)
    }
    override val editButton by lazy {
        translate("fxcalculator.button.edit", R.string.fund_edit)
    }
    override val switchCurrency by lazy {
        translate("fxcalculator.button.switch_currency", R.string.fund_fx_calculator_switch_currency)
    }
    override val bookmarkTitle by lazy {
        translate("fxcalculator.bookmark.title", R.string.fund_visa_fxrate_bookmark_title)
    }
    /**
     * The key and resource name speak of ten digits; the limit itself is not set in this class.
     */
    override val calculatorExceedMaxDigitError by lazy {
        translate("fxcalculator.calculator.error.exceed10digit", R.string.fund_visa_fxrate_calculator_error_exceed10digit)
    }
    override val bookmarkErrorUnableToLoad by lazy {
        translate("fxcalculator.bookmark.error.unabletoload", R.string.fund_visa_fxrate_bookmark_section_error_unable_to_load)
    }
    override val calculatorInputCta by lazy {
        translate("fxcalculator.button.ok", R.string.fund_OK)
    }
}
