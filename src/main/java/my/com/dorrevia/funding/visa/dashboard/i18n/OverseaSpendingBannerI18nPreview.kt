/*
 * Preview counterpart that reads the same overseas-spending banner strings straight from Android
 * resources through the given Context, with no translate lookup; each string loads lazily on first
 * read.
 */
package my.com.dorrevia.funding.visa.dashboard.i18n

import android.content.Context

import my.com.dorrevia.funding.R

class OverseaSpendingBannerI18nPreview(context: Context) : IEnableSettingBannerI18n {

    override val bannerTitle by lazy {
        context.getString(R.string.visa_oversea_spending_banner_title)
    }

    override val bannerContent by lazy {
        context.getString(R.string.visa_oversea_spending_banner_desc)
    }

    override val bannerButton by lazy {
        context.getString(R.string.visa_oversea_spending_banner_button)
    }
}
