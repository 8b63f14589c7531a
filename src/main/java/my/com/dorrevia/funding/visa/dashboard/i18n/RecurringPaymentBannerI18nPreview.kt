/*
 * Preview counterpart that reads the same recurring-payments banner strings straight from Android
 * resources through the given Context, with no translate lookup; each string loads lazily on first
 * read.
 */
package my.com.dorrevia.funding.visa.dashboard.i18n

import android.content.Context

import my.com.dorrevia.funding.R

class RecurringPaymentBannerI18nPreview(context: Context) : IEnableSettingBannerI18n {

    override val bannerTitle by lazy {
        context.getString(R.string.visa_recurring_payments_banner_title)
    }

    override val bannerContent by lazy {
        context.getString(R.string.visa_recurring_payments_banner_desc)
    }

    override val bannerButton by lazy {
        context.getString(R.string.visa_recurring_payments_banner_button)
    }
}
