/*
 * Holds the text, image and optional expiry shown when claiming a campaign reward, with a primary
 * and a secondary call-to-action label.
 */
package my.com.dorrevia.funding.moneypacket.campaign.data.model

import my.com.dorrevia.funding.R

/**
 * The image defaults to a placeholder drawable, and the expiry is null when none is given.
 */
data class MoneyPacketCampaignRewardClaimData(
    val rewardHeaderTitle: String,
    val rewardTitle: String,
    val rewardType: String,
    val rewardImage: CampaignImage = CampaignImage(
        defaultRes = R.drawable.fund_money_packet_merchant_image_placeholder,
    ),
    val redirectCTALabel: String,
    val secondaryCtaLabel: String,
    val rewardExpiry: String? = null,
)
