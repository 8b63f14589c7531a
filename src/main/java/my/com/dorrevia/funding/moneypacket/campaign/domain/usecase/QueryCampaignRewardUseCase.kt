/*
 * Gets the reward link for the current money packet campaign. It first checks the campaign state
 * and cached claim status held by the manager, and makes a repository call only if both pass.
 * Every outcome is returned as a CommonState.
 */
package my.com.dorrevia.funding.moneypacket.campaign.domain.usecase

import javax.inject.Inject

import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.funding.moneypacket.campaign.MoneyPacketCampaignManager
import my.com.dorrevia.funding.moneypacket.campaign.data.model.CampaignRewardErrorState
import my.com.dorrevia.funding.moneypacket.campaign.data.repo.IMoneyPacketCampaignRepository
import my.com.dorrevia.funding.moneypacket.campaign.data.rpc.CampaignQueryClaimRequestDto
import my.com.dorrevia.funding.moneypacket.campaign.data.rpc.CampaignQueryClaimResultDto
import my.com.dorrevia.funding.moneypacket.campaign.ui.CampaignState
import my.com.dorrevia.funding.moneypacket.campaign.ui.CAMPAIGN_REWARD_ERROR_CODE_MAP

class QueryCampaignRewardUseCase @Inject constructor(
    private val repository: IMoneyPacketCampaignRepository,
    private val manager: MoneyPacketCampaignManager
) {
    private fun isClaimRewardCompleted(): Boolean {
        // When there is no cached collection data, the claim counts as not completed, so the query
        // goes ahead.
        return manager.collectionDataFromCache?.isClaimRewardCompleted ?: false
    }

    suspend fun execute(): CommonState<CampaignQueryClaimResultDto> {
        // Any state other than ACTIVE returns a failure with CAMPAIGN_ENDED and makes no network
        // call.
        if (manager.campaignState != CampaignState.ACTIVE) {
            return CommonState.Failure(
                CampaignClaimFailedException(CampaignRewardErrorState.CAMPAIGN_ENDED)
            )
        }

        if (isClaimRewardCompleted()) {
            // An already claimed reward fails with a null error state, unlike the CAMPAIGN_ENDED
            // case above.
            return CommonState.Failure(CampaignClaimFailedException(null))
        }

        val dto = CampaignQueryClaimRequestDto(manager.campaignCode)
        return try {
            val result = repository.queryCampaignRewardLink(dto)
            CommonState.Success(result)
        } catch (e: RpcApiException) {
            // An error code missing from the map gives a null state, but the original exception is
            // still attached as the cause.
            val state = CAMPAIGN_REWARD_ERROR_CODE_MAP[e.errorCode]
            CommonState.Failure(CampaignClaimFailedException(state, e))
        } catch (e: Exception) {
            // Other exceptions are logged and returned unwrapped, so callers see them as they are,
            // not as CampaignClaimFailedException.
            LogUtils.e(e)
            CommonState.Failure(e)
        }
    }
}
