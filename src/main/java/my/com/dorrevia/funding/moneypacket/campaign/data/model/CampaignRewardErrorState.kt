/*
 * Enumerates five reward states: fully claimed, limit exceeded, ended, claim in progress, store
 * closed.
 */
package my.com.dorrevia.funding.moneypacket.campaign.data.model

enum class CampaignRewardErrorState {
    REWARD_FULLY_CLAIMED,
    REWARD_EXCEED_CLAIM_LIMIT,
    CAMPAIGN_ENDED,
    CLAIM_IN_PROGRESS,
    STORE_CLOSED
}
