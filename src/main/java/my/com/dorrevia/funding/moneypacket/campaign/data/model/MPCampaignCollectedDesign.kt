/*
 * Wraps a CollectionDesignsInfo, defaulting to its no-argument instance.
 */
package my.com.dorrevia.funding.moneypacket.campaign.data.model

data class MPCampaignCollectedDesign(
    val collectionDesignsInfo: CollectionDesignsInfo = CollectionDesignsInfo()
)
