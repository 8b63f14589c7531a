package my.com.dorrevia.funding.moneypacket.campaign.data.model

/**
 * Time remaining split into days, hours, minutes and seconds, each held as a string.
 */
data class CampaignCollectionDataTimeRemaining(
    val days: String,
    val hours: String,
    val minutes: String,
    val seconds: String,
)
