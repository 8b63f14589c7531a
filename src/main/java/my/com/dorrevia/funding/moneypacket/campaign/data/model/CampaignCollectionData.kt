/*
 * Bundles a campaign's collection state, campaign and banner config, available designs and
 * collected design ids, with defaults that give an empty collection and an unclaimed reward.
 */
package my.com.dorrevia.funding.moneypacket.campaign.data.model

data class CampaignCollectionData(
    val state: MoneyPacketCampaignCollectionState = MoneyPacketCampaignCollectionState.EmptyCollection,
    val campaignConfig: MoneyPacketCampaignConfig = MoneyPacketCampaignConfig(),
    val bannerConfig: MoneyPacketCampaignBannerConfig = MoneyPacketCampaignBannerConfig(),
    val collectionDesign: List<CollectionDesign> = emptyList(),
    val collectedDesignId: List<String> = emptyList(),
    val isRewardClaimed: Boolean = false,
)
