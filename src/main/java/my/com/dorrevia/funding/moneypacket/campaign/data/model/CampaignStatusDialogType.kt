/*
 * Enumerates three status kinds: fully claimed, campaign ended and in progress.
 */
package my.com.dorrevia.funding.moneypacket.campaign.data.model

enum class CampaignStatusDialogType {
    FULLY_CLAIMED,
    CAMPAIGN_ENDED,
    IN_PROGRESS
}
