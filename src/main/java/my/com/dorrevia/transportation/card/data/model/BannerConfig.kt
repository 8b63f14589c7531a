/*
 * Holds a banner's nullable image URL, link, and string width and height.
 */
package my.com.dorrevia.transportation.card.data.model

data class BannerConfig(
    val bannerImageUrl: String?,
    val bannerLink: String,
    val bannerWidth: String,
    val bannerHeight: String
)
