/*
 * Error codes from the campaign reward claim call; CampaignClaimRewardProcessor treats exactly
 * these five codes as errors it handles itself.
 */
package my.com.dorrevia.funding.moneypacket.campaign.data.rpc

/**
 * API Error codes
 */
const val CAMPAIGN_REWARD_ERROR_FULLY_CLAIMED = "ME001039"
const val CAMPAIGN_REWARD_ERROR_EXCEED_CLAIM_LIMIT = "ME001040"
const val CAMPAIGN_REWARD_ERROR_CAMPAIGN_ENDED = "ME001041"
const val CAMPAIGN_REWARD_ERROR_IN_PROGRESS = "ME001042"
const val CAMPAIGN_REWARD_ERROR_STORE_CLOSED = "ME001043"
