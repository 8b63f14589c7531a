/*
 * Holds a campaign's code, default design id and start and end instants; every field is optional
 * and defaults to null.
 */
package my.com.dorrevia.funding.moneypacket.campaign.data.model

import java.time.Instant

data class MoneyPacketCampaignSetup(
    val campaignCode: String? = null,
    val campaignDefaultDesignId: String? = null,
    val campaignGmtStartDatetime: Instant? = null,
    val campaignGmtEndDatetime: Instant? = null,
)
