/*
 * Claims the campaign reward for the manager's campaign code, optionally re-running the reward
 * query first and returning its failure unchanged. The reward-claimed flag is cached only after
 * the repository claim returns. RPC errors are wrapped in CampaignClaimFailedException with a
 * mapped error state, and other exceptions are logged and returned as a plain failure.
 */
package my.com.dorrevia.funding.moneypacket.campaign.domain.usecase

import java.util.UUID
import javax.inject.Inject
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.funding.moneypacket.campaign.MoneyPacketCampaignManager
import my.com.dorrevia.funding.moneypacket.campaign.data.repo.IMoneyPacketCampaignRepository
import my.com.dorrevia.funding.moneypacket.campaign.data.rpc.CampaignClaimRequestDto
import my.com.dorrevia.funding.moneypacket.campaign.data.rpc.CampaignClaimResultDto
import my.com.dorrevia.funding.moneypacket.campaign.ui.CAMPAIGN_REWARD_ERROR_CODE_MAP

/**
 * A Use Case responsible for claiming the campaign reward
 */
class ClaimCampaignRewardUseCase @Inject constructor(
    private val repository: IMoneyPacketCampaignRepository,
    private val manager: MoneyPacketCampaignManager,
    private val queryRewardUseCase: QueryCampaignRewardUseCase
) {

    suspend fun execute(
        needRetryQuery: Boolean
    ): CommonState<CampaignClaimResultDto?> {
        if (needRetryQuery) {
            val result = queryRewardUseCase.execute()
            if (result is CommonState.Failure) {
                return result
            }
        }

        // A new random requestId is generated on every call, so each retry sends a distinct id.
        val request = CampaignClaimRequestDto(
            requestId = UUID.randomUUID().toString(),
            campaignCode = manager.campaignCode
        )
        try {
            val result = repository.claimCampaignReward(request)
            // Reached only if the claim did not throw.
            manager.updateRewardClaimedFlagToCache(true)
            return CommonState.Success(result)
        } catch (e: RpcApiException) {
            // An unmapped error code yields a null errorState, which InitializeCampaignUseCase
            // does not count as a query failure.
            val errorState = CAMPAIGN_REWARD_ERROR_CODE_MAP[e.errorCode]
            return CommonState.Failure(
                CampaignClaimFailedException(
                    errorState = errorState,
                    cause = e
                )
            )
        } catch (e: Exception) {
            LogUtils.e(e, true)
            return CommonState.Failure(throwable = e)
        }
    }
}
