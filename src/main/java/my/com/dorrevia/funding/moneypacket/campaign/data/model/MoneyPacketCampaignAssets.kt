/*
 * Groups six optional string asset references for the campaign's packet and screen artwork, each
 * null unless supplied.
 */
package my.com.dorrevia.funding.moneypacket.campaign.data.model

data class MoneyPacketCampaignAssets(
    val packetBackground: String? = null,
    val sealedPacketDesign: String? = null,
    val landingHeroBanner: String? = null,
    val createFormBackground: String? = null,
    val creatorDetailBanner: String? = null,
    val receiverDetailBanner: String? = null
)
