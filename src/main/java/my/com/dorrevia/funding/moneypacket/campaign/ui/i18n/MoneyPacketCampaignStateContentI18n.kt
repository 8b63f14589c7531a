/*
 * Holds the four resolved strings for one collection card state.
 */
package my.com.dorrevia.funding.moneypacket.campaign.ui.i18n

data class MoneyPacketCampaignStateContentI18n(
    val descriptorText: String,
    val descriptorStatus: String? = "",
    val textAboveCTA: String,
    val ctaButton: String,
)
