package my.com.dorrevia.funding.moneypacket.thene

/**
 * Platform-fixed campaign theme.
 */
data class CampaignFixedTheme(
    val landingBannerUrl: String,
    val createFormBgUrl: String,
    val packetSealedUrl: String,
    val creatorDetailBannerUrl: String,
    val receiverDetailBannerUrl: String,
    val packetBackgroundUrl: String,
)
