/*
 * Declares the single search POST call that SearchResultRepository uses for every scene; despite
 * its name, getRecentSearch posts to the search path, not the recent one.
 */
package my.com.dorrevia.search.data.searchresult

import com.torlador.networksdk.common.annotation.RequestBody
import com.torlador.networksdk.common.annotation.RestPost
import com.torlador.networksdk.common.model.NetworkTask
import my.com.dorrevia.search.data.searchresult.model.SearchResultRequest
import my.com.dorrevia.search.data.searchresult.model.SearchResultResp

interface SearchResultTask : NetworkTask {

    /**
     * 获取搜索结果列表
     */
    @RestPost(subUrl = "/universal-search/v1/search")
    fun getRecentSearch(@RequestBody request: SearchResultRequest): SearchResultResp


}
