package my.com.dorrevia.funding.visa.dashboard.i18n

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

/**
 * Recurring-payment banner text resolved by translation key, falling back to bundled resources.
 */
class RecurringPaymentBannerI18n() : IEnableSettingBannerI18n {

    /**
     * Resolved lazily once per instance; create a new instance to reflect a changed language.
     */
    override val bannerTitle by lazy {
        translate(
            i18key = "banner.recurring.payments_title",
            defaultRes = R.string.visa_recurring_payments_banner_title
        )
    }

    override val bannerContent by lazy {
        translate(
            i18key = "banner.recurring.payments_desc",
            defaultRes = R.string.visa_recurring_payments_banner_desc
        )
    }

    override val bannerButton by lazy {
        translate(
            i18key = "banner.recurring.payments_cta",
            defaultRes = R.string.visa_recurring_payments_banner_button
        )
    }
}
