/*
 * Fetches suggested searches through a SearchTask proxy made by NetworkTaskProxy and returns a
 * result state, so thrown exceptions come back as Failure values instead of propagating.
 */
package my.com.dorrevia.search.data.suggested

import javax.inject.Inject
import javax.inject.Singleton

import my.com.dorrevia.common.internal.NetworkTaskProxy
import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.search.data.SearchTask

@Singleton
class SuggestedSearchRepository @Inject constructor() {
    private val task: SearchTask = NetworkTaskProxy.create(SearchTask::class.java)

    /**
     * 推荐搜索
     */
    suspend fun fetchSuggestedSearch(request: SuggestedSearchRequest): CommonNetworkResultState<SuggestedSearchData> {
        return try {
            // A response whose data is null still counts as Success, carrying an empty
            // SuggestedSearchData whose lists are both null.
            val response = task.fetchSuggestedSearch(request).data ?: SuggestedSearchData()
            CommonNetworkResultState.Success(response)
        } catch (e: Exception) {
            CommonNetworkResultState.Failure(e)
        }
    }
}
