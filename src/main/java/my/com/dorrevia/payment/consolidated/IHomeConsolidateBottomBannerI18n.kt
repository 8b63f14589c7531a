package my.com.dorrevia.payment.consolidated

/**
 * Texts of the consolidated bottom banner.
 */
interface IHomeConsolidateBottomBannerI18n {
    fun scanPayDescription(): String
    fun tapHereToPayOverseas(): String
    fun viewAllCountries(): String
}
