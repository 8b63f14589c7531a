/*
 * Contract for a settings banner's title, content and button text strings.
 */
package my.com.dorrevia.funding.visa.dashboard.i18n

interface IEnableSettingBannerI18n {

    val bannerTitle: String
    val bannerContent: String
    val bannerButton: String
}
