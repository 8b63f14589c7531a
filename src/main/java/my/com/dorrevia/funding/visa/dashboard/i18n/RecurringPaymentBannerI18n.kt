/*
 * Supplies recurring-payments banner text by calling translate with a banner.recurring.payments
 * key and a string resource default. Each property is lazy, so translation runs once on first read
 * and the instance keeps that text afterward.
 */
package my.com.dorrevia.funding.visa.dashboard.i18n

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

class RecurringPaymentBannerI18n() : IEnableSettingBannerI18n {

    override val bannerTitle by lazy {
        translate(
            key = "banner.recurring.payments_title",
            default = R.string.visa_recurring_payments_banner_title
        )
    }

    override val bannerContent by lazy {
        translate(
            key = "banner.recurring.payments_desc",
            default = R.string.visa_recurring_payments_banner_desc
        )
    }

    override val bannerButton by lazy {
        translate(
            key = "banner.recurring.payments_cta",
            default = R.string.visa_recurring_payments_banner_button
        )
    }
}
