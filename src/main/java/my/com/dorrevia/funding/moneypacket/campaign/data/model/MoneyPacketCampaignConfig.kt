/*
 * Holds campaign settings with a default for every field, so a partial config still gives default
 * assets and theme, no how-to-play steps and a 1000 ms timeout.
 */
package my.com.dorrevia.funding.moneypacket.campaign.data.model

data class MoneyPacketCampaignConfig(
    val moneyPacketAssets: MoneyPacketCampaignAssets = MoneyPacketCampaignAssets(),
    val drawerIcon: String? = null,
    val campaignSetup: MoneyPacketCampaignSetup? = null,
    val collectionPageTheme: CollectionPageTheme = CollectionPageTheme(),
    val tncUrl: String? = null,
    val collectionPageHowToPlay: List<CampaignCollectionStep> = emptyList(),
    val collectDesignClientTimeoutDurationMs: Long = 1000L,
)
