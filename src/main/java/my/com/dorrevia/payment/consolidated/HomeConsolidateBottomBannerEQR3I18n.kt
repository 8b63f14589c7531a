/*
 * Bottom banner text source that gets each string by handing translate a key and a string
 * resource. Unlike HomeConsolidateBottomBannerI18n, it uses scan drawer keys, and its
 * tapHereToPayOverseas does not call translate.
 */
package my.com.dorrevia.payment.consolidated

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.payment.R

object HomeConsolidateBottomBannerEQR3I18n: IHomeConsolidateBottomBannerI18n {
    override fun scanPayDescription(): String {
        return translate("scan.drawer.body.toptitle", R.string.home_scan_banner_title)
    }

    override fun tapHereToPayOverseas(): String {
       return ""
    }

    override fun viewAllCountries(): String {
        return translate("scan.drawer.body.link", R.string.home_scan_banner_view_all)
    }
}
