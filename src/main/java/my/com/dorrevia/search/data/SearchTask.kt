/*
 * Declares the suggestion lookup as a POST to the auto-complete path, which sends a
 * SuggestedSearchRequest body and returns the parsed SuggestedSearchResponse.
 */
package my.com.dorrevia.search.data

import com.torlador.networksdk.common.annotation.RequestBody
import com.torlador.networksdk.common.annotation.RestPost
import com.torlador.networksdk.common.model.NetworkTask
import my.com.dorrevia.search.data.suggested.SuggestedSearchRequest
import my.com.dorrevia.search.data.suggested.SuggestedSearchResponse

interface SearchTask : NetworkTask {

    /**
     * 获取联想搜索
     */
    @RestPost(subUrl = "/universal-search/v1/auto-complete")
    fun fetchSuggestedSearch(@RequestBody request: SuggestedSearchRequest): SuggestedSearchResponse
}
