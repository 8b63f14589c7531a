/*
 * Supplies overseas-spending banner text by calling translate with a banner.overseas.spending key
 * and a string resource default. Each property is lazy, so translation runs once on first read and
 * the instance keeps that text afterward.
 */
package my.com.dorrevia.funding.visa.dashboard.i18n

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

class OverseaSpendingBannerI18n() : IEnableSettingBannerI18n {

    override val bannerTitle by lazy {
        translate(
            key = "banner.overseas.spending_title",
            default = R.string.visa_oversea_spending_banner_title
        )
    }

    override val bannerContent by lazy {
        translate(
            key = "banner.overseas.spending_desc",
            default = R.string.visa_oversea_spending_banner_desc
        )
    }

    override val bannerButton by lazy {
        translate(
            key = "banner.overseas.spending_cta",
            default = R.string.visa_oversea_spending_banner_button
        )
    }
}
