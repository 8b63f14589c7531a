/*
 * Describes one packet design with an optional id, display order, weightage and after-open URL;
 * both packet images default to bundled drawables with a null URL.
 */
package my.com.dorrevia.funding.moneypacket.campaign.data.model

import my.com.dorrevia.funding.R

data class CollectionDesign(
    val id: String? = null,
    val packetShadow: CampaignImage = CampaignImage(
        defaultRes = R.drawable.fund_money_packet_campaign_design_shadow
    ),
    val packetBeforeOpen: CampaignImage = CampaignImage(
        defaultRes = R.drawable.fund_money_packet_campaign_design_before_open
    ),
    val packetAfterOpenUrl: String? = null,
    val dispSeqNo: Int? = null,
    val weightage:Int? = null
)
