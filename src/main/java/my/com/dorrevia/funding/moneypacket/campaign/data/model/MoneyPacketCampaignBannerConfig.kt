/*
 * Pairs campaign banner and progress bar themes, each default-constructed when not given.
 */
package my.com.dorrevia.funding.moneypacket.campaign.data.model

data class MoneyPacketCampaignBannerConfig(
    val campaignTheme: CampaignBannerTheme = CampaignBannerTheme(),
    val progressBarTheme: ProgressBarTheme = ProgressBarTheme()
)
