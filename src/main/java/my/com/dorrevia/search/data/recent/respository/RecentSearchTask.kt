/*
 * Declares two POST calls under the universal-search recent path, both taking the same
 * RecentSearchRequest body; the query call returns a RecentSearchResponse, while the clear call
 * returns only a generic NetworkRestResponse.
 */
package my.com.dorrevia.search.data.recent.respository

import com.torlador.networksdk.common.annotation.RequestBody
import com.torlador.networksdk.common.annotation.RestPost
import com.torlador.networksdk.common.model.NetworkTask
import com.torlador.networksdk.common.model.rest.NetworkRestResponse
import my.com.dorrevia.search.data.recent.model.RecentSearchRequest
import my.com.dorrevia.search.data.recent.model.RecentSearchResponse

interface RecentSearchTask : NetworkTask {

    @RestPost(subUrl = "/universal-search/v1/recent/query")
    fun getRecentSearch(@RequestBody request: RecentSearchRequest): RecentSearchResponse

    @RestPost(subUrl = "/universal-search/v1/recent/clear")
    fun clearRecentSearch(@RequestBody request: RecentSearchRequest): NetworkRestResponse
}
