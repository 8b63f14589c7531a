package my.com.dorrevia.funding.moneypacket.campaign.data.model

/**
 * One collection step: its image plus an optional sequence number that defaults to null.
 */
data class CampaignCollectionStep(
    val stepImage: CampaignImage,
    val stepSequence: Int? = null,
)
