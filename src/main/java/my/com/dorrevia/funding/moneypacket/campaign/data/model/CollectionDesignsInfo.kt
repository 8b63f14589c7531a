/*
 * Every field defaults, so a no-argument instance holds an empty list, blank strings, zero and
 * false.
 */
package my.com.dorrevia.funding.moneypacket.campaign.data.model

data class CollectionDesignsInfo(
    val designs: List<CollectionDesigns> = listOf(),
    val campaignCode: String = "",
    val totalDesignsCollected: Int = 0,
    val status: String = "",
    val isClaimRewardCompleted: Boolean = false
)
