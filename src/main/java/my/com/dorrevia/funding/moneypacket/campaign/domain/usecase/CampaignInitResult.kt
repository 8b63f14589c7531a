package my.com.dorrevia.funding.moneypacket.campaign.domain.usecase

import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.funding.moneypacket.campaign.data.model.CollectionDesignsInfo
import my.com.dorrevia.funding.moneypacket.campaign.data.rpc.CampaignQueryClaimResultDto

/**
 * Represent the result of a campaign initialize request.
 */
data class CampaignInitResult(
    /**
     * Holds the retrieved campaign collection data.
     */
    val collectionData: CollectionDesignsInfo,

    /**
     * Flag indicating whether the query campaign rewards request failed
     */
    val isQueryRewardFailed: Boolean,

    /**
     * Holds the query rewards result if it's not null
     */
    val rewardQueryResult: CommonState<CampaignQueryClaimResultDto?>?,
)
