package my.com.dorrevia.funding.moneypacket.campaign.domain.usecase

import androidx.annotation.VisibleForTesting
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.funding.moneypacket.campaign.MoneyPacketCampaignManager
import my.com.dorrevia.funding.moneypacket.campaign.data.model.CollectionDesignsInfo
import my.com.dorrevia.funding.moneypacket.campaign.data.repo.IMoneyPacketCampaignRepository
import my.com.dorrevia.funding.moneypacket.campaign.data.rpc.CampaignRetrieveCollectionRequestDto
import my.com.dorrevia.funding.moneypacket.campaign.ui.CampaignState

/**
 * Loads the campaign collection data and, when the conditions allow, queries the reward state.
 */
class InitializeCampaignUseCase @Inject constructor(
    private val repository: IMoneyPacketCampaignRepository,
    private val manager: MoneyPacketCampaignManager,
    private val queryRewardUseCase: QueryCampaignRewardUseCase
) {

    /**
     * This function specifies ways to fetch the materials to be displayed after the campaign is initialized
     *
     * @param forceRefresh Optional flag to force fetch data from remote. Default to true.
     * @param shouldQueryReward Optional flag to query or not query rewards. Default to true.
     */
    suspend fun execute(
        forceRefresh: Boolean = true,
        shouldQueryReward: Boolean = true
    ): CampaignInitResult = coroutineScope {
        // With forceRefresh false, only the cache is read, and a cache miss yields an empty
        // CollectionDesignsInfo.
        val collectionCallInfo = if (!forceRefresh) {
            loadCollectionStateFromCache()
        } else {
            retrieveCollectionListFromRemote()
        }

        // The reward is queried only on a forced refresh of an active campaign whose reward is not
        // yet claimed; a cached load never triggers a query.
        val rewardQueryResult = if (shouldQueryReward
            && forceRefresh
            && manager.campaignState == CampaignState.ACTIVE
            && !collectionCallInfo.isClaimRewardCompleted
        ) {
            queryRewardUseCase.execute()
        } else {
            null
        }

        // isQueryRewardFailed is true only for a failure carrying a CampaignClaimFailedException
        // with a mapped errorState; any other failure leaves it false but is still kept in
        // rewardQueryResult.
        CampaignInitResult(
            collectionData = collectionCallInfo,
            isQueryRewardFailed = rewardQueryResult is CommonState.Failure
                    && (rewardQueryResult.throwable as? CampaignClaimFailedException)?.errorState != null,
            rewardQueryResult = rewardQueryResult,
        )
    }

    /**
     * This function is specifically for loading collection details from the cache.
     * In the event of a cache miss, an empty value is returned.
     */
    @VisibleForTesting
    fun loadCollectionStateFromCache(): CollectionDesignsInfo {
        return manager.collectionDataFromCache ?: CollectionDesignsInfo()
    }

    /**
     * This function is specifically for fetching the details of the collection from remote.
     * On a successful response, the data is written to the cache.
     * On an unsuccessful response or an error, such as no internet, the cached value is returned instead.
     *
     * @return Represents the collection state, please refer to [CollectionDesignsInfo] data class for more information.
     */
    @VisibleForTesting
    suspend fun retrieveCollectionListFromRemote(): CollectionDesignsInfo {
        val request = CampaignRetrieveCollectionRequestDto(
            campaignCode = manager.campaignCode
        )
        try {
            val result = repository.retrieveCollectionList(request)
            // Errors while converting the response are caught separately, so a malformed success
            // also falls back to the cache.
            try {
                if (result.success) {
                    val collectionUiModel = result.toModel()
                    manager.saveCollectionDataToCache(
                        collectionUiModel.collectionDesignsInfo
                    )
                    return collectionUiModel.collectionDesignsInfo
                }
                // An unsuccessful response leaves the cache untouched and returns the cached
                // value, or an empty one on a miss.
                return loadCollectionStateFromCache()
            } catch (e: Exception) {
                LogUtils.w(e.message.toValidString())
                return loadCollectionStateFromCache()
            }
        } catch (e: Exception) {
            // Errors thrown by the request itself are logged and fall back to the cache as well,
            // so this method does not rethrow them.
            LogUtils.w(e.message.toValidString())
            return loadCollectionStateFromCache()
        }
    }
}
