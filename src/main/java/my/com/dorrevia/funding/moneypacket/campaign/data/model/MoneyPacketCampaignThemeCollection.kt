/*
 * Wraps a list of collection designs that is empty by default rather than null.
 */
package my.com.dorrevia.funding.moneypacket.campaign.data.model

data class MoneyPacketCampaignThemeCollection(
    val collectionDesignList: List<CollectionDesign> = emptyList(),
)
