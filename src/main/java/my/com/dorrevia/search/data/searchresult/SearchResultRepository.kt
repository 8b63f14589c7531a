/*
 * Turns search keywords into typed results for each screen by sending a request to the one
 * SearchResultTask endpoint, tagged with a scene ID that tells the server which screen it serves.
 * Each fetch method builds a SearchResultRequest from the keywords, a scene constant and the
 * caller's requestId, plus a paging cursor for list screens. It then copies only the fields that
 * screen uses from the shared SearchResultResp into a smaller data class. Any exception from the
 * call or the mapping is returned as CommonNetworkResultState.Failure instead of being thrown, so
 * callers branch on the state.
 */
package my.com.dorrevia.search.data.searchresult

import javax.inject.Inject
import javax.inject.Singleton
import my.com.dorrevia.common.internal.NetworkTaskProxy
import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.search.data.searchresult.model.GoRewardSearchData
import my.com.dorrevia.search.data.searchresult.model.HomeSearchData
import my.com.dorrevia.search.data.searchresult.model.RelatedResultListData
import my.com.dorrevia.search.data.searchresult.model.SearchResultRequest
import my.com.dorrevia.search.data.searchresult.model.SearchResultResp
import my.com.dorrevia.search.data.searchresult.model.VoucherListData

@Singleton
class SearchResultRepository @Inject constructor() {

    /**
     * Scene IDs sent in the request; each fetch method passes exactly one of these, and all of
     * them go to the same search endpoint.
     */
    companion object {
        const val SCENE_ID_HOME_SEARCH = "ewallet_home_page"
        const val SCENE_ID_RELATED_LIST = "ewallet_home_page_related_result"
        const val SCENE_ID_VOUCHER_LIST = "ewallet_voucher_list"
        const val SCENE_ID_GO_REWARD = "ewallet_go_reward"
    }

    private val task = NetworkTaskProxy.create(SearchResultTask::class.java)

    /**
     * Passes a request built by the caller through unchanged and returns the whole
     * SearchResultResp, so no scene ID is chosen here.
     */
    suspend fun searchResult(request: SearchResultRequest): CommonNetworkResultState<SearchResultResp> {
        return try {
            val result = task.getRecentSearch(request)

            CommonNetworkResultState.Success(result)
        } catch (e: Exception) {
            CommonNetworkResultState.Failure(e)
        }
    }

    suspend fun fetchHomeSearchResult(
        keywords: String,
        requestId: String
    ): CommonNetworkResultState<HomeSearchData> {
        return try {
            val result = task.getRecentSearch(
                SearchResultRequest(
                    keywords,
                    SCENE_ID_HOME_SEARCH,
                    requestId
                )
            )

            // If result.data is null, every field of HomeSearchData becomes null rather than
            // taking the class defaults, because the safe calls pass null explicitly.
            val resultData = HomeSearchData(
                topResult = result.data?.topResult,
                relatedResultsCount = result.data?.relatedResultsCount,
                relatedResults = result.data?.relatedResults,
                showVouchersViewAll = result.data?.showVouchersViewAll,
                vouchers = result.data?.vouchers
            )
            CommonNetworkResultState.Success(resultData)
        } catch (e: Exception) {
            CommonNetworkResultState.Failure(e)
        }
    }

    /**
     * Forwards the cursor as given, null included; the cursor and finalPage in the returned data
     * come straight from result.data, for the caller to use when loading the next page.
     */
    suspend fun fetchRelatedResultList(
        keywords: String,
        requestId: String,
        cursor: Map<String, String>?
    ): CommonNetworkResultState<RelatedResultListData> {
        return try {
            val result = task.getRecentSearch(
                SearchResultRequest(
                    keywords,
                    SCENE_ID_RELATED_LIST,
                    requestId,
                    cursor
                )
            )
            val resultData = RelatedResultListData(
                relatedResults = result.data?.relatedResults,
                cursor = result.data?.cursor,
                finalPage = result.data?.finalPage
            )
            CommonNetworkResultState.Success(resultData)
        } catch (e: Exception) {
            CommonNetworkResultState.Failure(e)
        }
    }

    suspend fun fetchGoRewardSearchResult(
        keywords: String,
        requestId: String
    ): CommonNetworkResultState<GoRewardSearchData> {
        return try {
            val result = task.getRecentSearch(
                SearchResultRequest(
                    keywords,
                    SCENE_ID_GO_REWARD,
                    requestId
                )
            )
            val resultData = GoRewardSearchData(
                showMyRewardViewAll = result.data?.showMyRewardViewAll,
                myRewardsVouchers = result.data?.myRewardsVouchers,
                showVouchersViewAll = result.data?.showVouchersViewAll,
                vouchers = result.data?.vouchers
            )
            CommonNetworkResultState.Success(resultData)
        } catch (e: Exception) {
            CommonNetworkResultState.Failure(e)
        }
    }

    /**
     * Uses the same paging shape as fetchRelatedResultList but with the voucher scene ID, and
     * keeps only the vouchers, cursor and finalPage.
     */
    suspend fun fetchVoucherList(
        keywords: String,
        requestId: String,
        cursor: Map<String, String>?
    ): CommonNetworkResultState<VoucherListData> {
        return try {
            val result = task.getRecentSearch(
                SearchResultRequest(
                    keywords,
                    SCENE_ID_VOUCHER_LIST,
                    requestId,
                    cursor
                )
            )
            val resultData = VoucherListData(
                vouchers = result.data?.vouchers,
                cursor = result.data?.cursor,
                finalPage = result.data?.finalPage
            )
            CommonNetworkResultState.Success(resultData)
        } catch (e: Exception) {
            CommonNetworkResultState.Failure(e)
        }
    }
}
