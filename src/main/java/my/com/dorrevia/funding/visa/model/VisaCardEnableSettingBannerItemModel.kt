package my.com.dorrevia.funding.visa.model

import androidx.annotation.DrawableRes
import my.com.dorrevia.funding.visa.dashboard.i18n.IEnableSettingBannerI18n

/**
 * One banner of the dashboard's enable-setting carousel (recurring payments, overseas spending):
 * which banner it is, its big icon and its texts.
 */
data class VisaCardEnableSettingBannerItemModel(
    val type: VisaDashboardBannerTrackingConfig,
    @DrawableRes val bannerBigIcon: Int,
    val i18n: IEnableSettingBannerI18n
)
