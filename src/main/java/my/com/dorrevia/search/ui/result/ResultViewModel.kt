/*
 * Runs a keyword search for the result screen and turns the response into UI state through an
 * event loop. OnInit and RefreshData events start fetchSearchResults, which calls the search
 * repository on a background dispatcher and maps the response into result sections. Those sections
 * come back into the reducer as a LoadResultData event. The cached keyword and timestamp decide
 * whether an OnInit starts a new search, and each launch cancels the previous one and gets a new
 * request id.
 */
package my.com.dorrevia.search.ui.result

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.search.SearchType
import my.com.dorrevia.search.common.error.DefaultErrorStateHolder
import my.com.dorrevia.search.common.error.ErrorStateHolder
import my.com.dorrevia.search.common.mvi.SimpleMviViewModel
import my.com.dorrevia.search.data.recent.respository.IRecentSearchRepository
import my.com.dorrevia.search.data.searchresult.SearchResultRepository
import my.com.dorrevia.search.ui.result.domain.MyRewardsResultData
import my.com.dorrevia.search.ui.result.domain.MyRewardsVoucherType
import my.com.dorrevia.search.ui.result.domain.SuggestedResultData
import my.com.dorrevia.search.ui.result.domain.VouchersResultData
import my.com.dorrevia.search.ui.result.domain.filter
import my.com.dorrevia.search.ui.result.domain.toMyRewardsItemData
import my.com.dorrevia.search.ui.result.domain.toSuggestedResultItemData
import my.com.dorrevia.search.ui.result.domain.toTopResultBean
import my.com.dorrevia.search.ui.result.domain.toVoucherItemData

@HiltViewModel
class ResultViewModel @Inject constructor(
    val recentSearchRepository: IRecentSearchRepository,
    val searchResultRepository: SearchResultRepository,
    private val dispatchers: CoroutineDispatcher = Dispatchers.IO,
) : SimpleMviViewModel<ResultUiState, ResultUiEvent>(ResultUiState(isLoading = true)), ErrorStateHolder by DefaultErrorStateHolder() {
    companion object {
        const val TAG = "ResultViewModel"
    }

    /**
     * Job of the latest search; it is cancelled before each new launch, so only the newest search
     * can post a result.
     */
    private var debounceJob: Job? = null
    /**
     * Keyword and timestamp of the last OnInit that started a search; a repeat with both unchanged
     * is ignored.
     */
    private var cacheTimestamp: Long = 0L
    private var cacheKeyword: String? = null
    /**
     * New random id for each launch, passed to the repository with the keyword; it is written from
     * inside the background coroutine.
     */
    var cacheRequestId: String = ""

    /**
     * The keyword is trimmed for the request but saved to recent searches as given; failures go to
     * the delegated error holder.
     */
    private fun fetchSearchResults(keyword: String, searchType: SearchType) {
        debounceJob?.cancel()
        debounceJob = viewModelScope.launch(dispatchers) {
            cacheRequestId = UUID.randomUUID().toString()
            when (searchType) {
                SearchType.MAIN -> {
                    val networkResult = searchResultRepository.fetchHomeSearchResult(
                        keyword.trim(),
                        cacheRequestId
                    ).also {
                        // A result that arrives after this job was cancelled is dropped, so a slow
                        // earlier search cannot overwrite a newer one.
                        if (!this@launch.isActive) {
                            return@launch
                        }
                    }
                    when (networkResult) {
                        is CommonNetworkResultState.Success -> {
                            // The keyword is saved to recent searches only on success, under the
                            // search type's scene id.
                            recentSearchRepository.saveCache(searchType.sceneId, keyword)

                            val data = networkResult.data
                            val topResult = data.topResult?.toTopResultBean()
                            val suggestedItems =
                                data.relatedResults?.map { it.toSuggestedResultItemData() }
                                    ?: emptyList()
                            val total = data.relatedResultsCount ?: 0L
                            // The top result is also counted in relatedResultsCount, so it is
                            // subtracted before comparing. Example: total 10, top result present,
                            // 5 items gives 9 > 5, so hasMore is true. Total 1 with a top result
                            // and no items gives 0 > 0, so it is false.
                            val inList = if (topResult != null) 1L else 0L
                            val inListTotal = total - inList
                            val hasMore = inListTotal > suggestedItems.size
                            val suggestedResultData = SuggestedResultData(
                                suggestedItems,
                                total,
                                hasMore
                            )
                            // Only vouchers passing their filter() check are kept; a null list
                            // becomes empty. showViewAll is true only when the flag is exactly
                            // true, so null counts as false.
                            val vouchersResultData = VouchersResultData(
                                items = data.vouchers?.filter { it.filter() }
                                    ?.map { it.toVoucherItemData() }
                                    ?: emptyList(),
                                showViewAll = data.showVouchersViewAll == true
                            )

                            sendEvent(
                                ResultUiEvent.LoadResultData(
                                    topResult = topResult,
                                    suggestedResultData = suggestedResultData,
                                    vouchersResultData = vouchersResultData
                                )
                            )
                        }
                        is CommonNetworkResultState.Failure -> {
                            handleError(networkResult)
                        }
                    }
                }
                else -> {
                    // Go Reward Here
                    val networkResult = searchResultRepository.fetchGoRewardSearchResult(
                        keyword.trim(),
                        cacheRequestId
                    )
                    // As in the main branch, a result that arrives after the job was cancelled is
                    // dropped.
                    if (!this@launch.isActive) {
                        return@launch
                    }
                    when (networkResult) {
                        is CommonNetworkResultState.Success -> {
                            recentSearchRepository.saveCache(searchType.sceneId, keyword)

                            val data = networkResult.data
                            // A missing voucher type is checked as an empty string, and
                            // unsupported types are left out of the list.
                            val myRewardsList = data.myRewardsVouchers?.filter {
                                MyRewardsVoucherType.isSupportedType(it.voucherType.orEmpty())
                            }?.map { it.toMyRewardsItemData() } ?: emptyList()
                            val myRewardsResultData = MyRewardsResultData(
                                items = myRewardsList,
                                showViewAll = data.showMyRewardViewAll == true
                            )
                            val voucherResultData = VouchersResultData(
                                items = data.vouchers?.filter { it.filter() }?.map { it.toVoucherItemData() } ?: emptyList(),
                                showViewAll = data.showVouchersViewAll == true
                            )

                            // Top and suggested results are not passed, so the event's defaults
                            // for them replace any earlier values in state when the reducer copies
                            // them.
                            sendEvent(
                                ResultUiEvent.LoadResultData(
                                    vouchersResultData = voucherResultData,
                                    myRewardsResultData = myRewardsResultData
                                )
                            )
                        }
                        is CommonNetworkResultState.Failure -> {
                            handleError(networkResult)
                        }
                    }
                }
            }
        }
    }

    /**
     * Reducer; it returns the next state and may start a search as a side effect.
     */
    override fun handleEvent(currentState: ResultUiState, event: ResultUiEvent): ResultUiState {
        return when (event) {
            is ResultUiEvent.OnInit -> {
                val keyword = event.keyword
                // A blank keyword or a zero timestamp leaves the state unchanged and starts no
                // search.
                if (keyword.trim().isEmpty()) {
                    currentState
                } else {
                    if (event.timestamp == 0L) {
                        currentState
                    } else {
                        LogUtils.d("ResultViewModel cacheKeyword: $cacheKeyword, event.keyword: ${event.keyword}")
                        LogUtils.d("ResultViewModel cacheTimestamp: $cacheTimestamp, event.timestamp: ${event.timestamp}")
                        // Example: "shoes" at 100 fetches, the same pair again does nothing, and
                        // "shoes" at 101 fetches again.
                        if (cacheKeyword != event.keyword || cacheTimestamp != event.timestamp) {
                            cacheTimestamp = event.timestamp
                            cacheKeyword = event.keyword
                            // A previous error is cleared before the new search, and loading is
                            // shown until LoadResultData arrives.
                            resetError()
                            fetchSearchResults(keyword, event.searchType)
                            currentState.copy(isLoading = true)
                        } else {
                            currentState
                        }
                    }
                }
            }
            is ResultUiEvent.RefreshData -> {
                // Reuses the last accepted keyword, or an empty string if none was accepted yet.
                // It neither clears the error nor sets loading.
                fetchSearchResults(cacheKeyword.orEmpty(), event.searchType)
                currentState
            }
            is ResultUiEvent.LoadResultData -> {
                // All four sections are replaced together and loading ends.
                currentState.copy(
                    isLoading = false,
                    topResult = event.topResult,
                    suggestedResultData = event.suggestedResultData,
                    vouchersResultData = event.vouchersResultData,
                    myRewardsResultData = event.myRewardsResultData
                )
            }
        }
    }

}
