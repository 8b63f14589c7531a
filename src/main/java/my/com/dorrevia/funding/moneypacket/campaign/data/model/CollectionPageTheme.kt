/*
 * Groups background and hero images; with no arguments each uses its bundled drawable and a null
 * URL.
 */
package my.com.dorrevia.funding.moneypacket.campaign.data.model

import my.com.dorrevia.funding.R

data class CollectionPageTheme(
    val backgroundImage: CampaignImage = CampaignImage(
        defaultRes = R.drawable.fund_money_packet_campaign_bg
    ),
    val heroImage: CampaignImage = CampaignImage(
        defaultRes = R.drawable.fund_money_packet_campaign_hero
    )
)
