/*
 * Strings the FX rate dashboard shows: titles for the page, bookmark and calculator sections,
 * button and call-to-action labels, a hint and error messages.
 */
package my.com.dorrevia.funding.visa.dashboard.fxrates

interface IVisaFxRateDashboardI18n {

    fun getPageTitle(): String
    fun getBookmarkTitle(): String
    fun getCalculatorTitle(): String
    fun getSwitchCurrency(): String
    fun getPageHint(): String
    fun getBookmarkErrorUnableToLoad(): String
    fun getEditButton(): String
    fun getCalculatorExceedMaxDigitError(): String
    fun getCalculatorInputCta(): String
}
