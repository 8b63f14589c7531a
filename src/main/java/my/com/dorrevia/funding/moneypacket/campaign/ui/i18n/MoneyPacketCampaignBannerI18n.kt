package my.com.dorrevia.funding.moneypacket.campaign.ui.i18n

/**
 * Resolved banner texts for a campaign collection state.
 *
 * @property campaignStatusCornerMark Optional corner mark text; null when no corner mark applies.
 */
data class MoneyPacketCampaignBannerI18n(
    val campaignStatusTitle: String,
    val campaignStatusDesc: String,
    val ctaButtonText: String,
    val bannerHeaderTitle: String,
    val campaignStatusToolTip: String? = null,
    val campaignStatusCornerMark: String? = null
)
