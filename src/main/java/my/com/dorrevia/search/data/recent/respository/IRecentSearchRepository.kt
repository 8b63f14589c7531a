/*
 * Declares recent-search access in three styles: callback-driven through HttpState, suspending
 * calls returning CommonNetworkResultState, and a Flow keyed by a tag, plus local cache saving and
 * reading by scene id.
 */
package my.com.dorrevia.search.data.recent.respository

import com.torlador.networksdk.common.model.rest.NetworkRestResponse
import kotlinx.coroutines.flow.Flow
import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.search.data.recent.model.RecentSearchData
import my.com.dorrevia.search.data.recent.model.RecentSearchRequest

interface IRecentSearchRepository {
    suspend fun getRecentSearchOnceAndCache(request: RecentSearchRequest): HttpState<RecentSearchData?>?
    suspend fun requestRecentSearch(request: RecentSearchRequest): CommonNetworkResultState<RecentSearchData>?

    suspend fun getRecentSearchOnceAdapter(
        tag: String,
        request: RecentSearchRequest
    ): Flow<CommonNetworkResultState<RecentSearchData>>

    fun saveCache(sceneId: String, searchTxt: String?)
    fun clearDataChannel(tag: String)
    suspend fun getRecentCache(sceneId:String): RecentSearchData?
    suspend fun clearRecentSearch(request: RecentSearchRequest): CommonNetworkResultState<NetworkRestResponse>?
}
