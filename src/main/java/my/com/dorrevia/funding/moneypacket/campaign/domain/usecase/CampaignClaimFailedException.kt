package my.com.dorrevia.funding.moneypacket.campaign.domain.usecase

import my.com.dorrevia.funding.moneypacket.campaign.data.model.CampaignRewardErrorState

/**
 * Exception describing a failed rewards request. It contains the error state extracted from [RpcApiException].
 */
class CampaignClaimFailedException(
    val errorState: CampaignRewardErrorState?,
    cause: Throwable? = null
) : RuntimeException(cause)
