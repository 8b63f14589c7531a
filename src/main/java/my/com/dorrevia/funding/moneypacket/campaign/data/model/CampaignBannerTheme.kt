package my.com.dorrevia.funding.moneypacket.campaign.data.model

import my.com.dorrevia.funding.R

/**
 * Holds the banner's background and hero images, each defaulting to a CampaignImage backed by a
 * bundled drawable resource.
 */
data class CampaignBannerTheme(
    val backgroundImage: CampaignImage = CampaignImage(
        defaultRes = R.drawable.fund_money_packet_banner_bg,
    ),
    val heroImage: CampaignImage = CampaignImage(
        defaultRes = R.drawable.fund_money_packet_banner_hero,
    ),
)
