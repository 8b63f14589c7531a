/*
 * Supplies the three bottom banner texts, each by handing translate a key and a matching string
 * resource. This object and the EQR3 one implement the same interface, so callers can use either
 * text set in the same place.
 */
package my.com.dorrevia.payment.consolidated

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.payment.R

object HomeConsolidateBottomBannerI18n: IHomeConsolidateBottomBannerI18n {
    override fun scanPayDescription(): String {
        return translate("scan.bottom.banner.title", R.string.bottom_banner_scan_pay_description)
    }

    override fun tapHereToPayOverseas(): String {
        return translate("pay.bottom.banner.title", R.string.bottom_banner_tap_pay_overseas)
    }

    override fun viewAllCountries(): String {
        return translate("scan.bottom.banner.link.cta", R.string.bottom_banner_view_all_countries)
    }
}
