/*
 * Returns fixed English literals for the three banner texts instead of looking them up through
 * translate. Its annotation leaves it out of Jacoco coverage reports.
 */
package my.com.dorrevia.payment.consolidated

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

@ExcludeFromGeneratedJacocoReport
class HomeConsolidateBottomBannerI18nPreview: IHomeConsolidateBottomBannerI18n {
    override fun scanPayDescription(): String {
        return "Scan QR code to pay at merchants in 10+ countries"
    }

    override fun tapHereToPayOverseas(): String {
        return "Tap here to pay overseas"
    }

    override fun viewAllCountries(): String {
        return "View all countries"
    }
}
