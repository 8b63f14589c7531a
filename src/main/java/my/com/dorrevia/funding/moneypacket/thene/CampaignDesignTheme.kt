package my.com.dorrevia.funding.moneypacket.thene

/**
 * Design-specific campaign theme.
 */
data class CampaignDesignTheme(
    val packetUnsealedUrl: String,
)
