/*
 * Supplies the pre-payment enrol banner's message and join button text to
 * BaseLoyaltyEnrollBannerView through its I18n interface, translating each time a function is
 * called.
 */
package my.com.dorrevia.promo.ui.i18n

import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.promo.ui.view.BaseLoyaltyEnrollBannerView

class PrePaymentLoyaltyEnrollBannerI18n : BaseLoyaltyEnrollBannerView.I18n {

    override fun bannerMsg(): String {
        return translate("loyalty.prepay.banner.msg", R.string.promo_loyalty_enroll_banner_text)
    }

    override fun joinNow(): String {
        return translate("loyalty.prepay.banner.cta", R.string.promo_loyalty_enroll_banner_cta)
    }

}
