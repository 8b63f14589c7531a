package my.com.dorrevia.near_me.ui.screen_search.data.source.remote

import com.torlador.networksdk.common.annotation.RequestBody
import com.torlador.networksdk.common.annotation.RestPost
import com.torlador.networksdk.common.model.NetworkTask
import my.com.dorrevia.near_me.ui.screen_search.data.dto.SearchAutoCompleteRequest
import my.com.dorrevia.near_me.ui.screen_search.data.dto.SearchAutoCompleteResponse
import my.com.dorrevia.near_me.ui.screen_search.data.dto.SearchBrandProfilesRequest
import my.com.dorrevia.near_me.ui.screen_search.data.dto.SearchBrandProfilesResponse
import my.com.dorrevia.near_me.ui.screen_search.data.dto.SearchFiltersRequest
import my.com.dorrevia.near_me.ui.screen_search.data.dto.SearchFiltersResponse
import my.com.dorrevia.near_me.ui.screen_search.data.dto.SearchMetadataRequest
import my.com.dorrevia.near_me.ui.screen_search.data.dto.SearchMetadataResponse

/**
 * 搜索: SearchTask
 */
interface SearchTask: NetworkTask {

    /***************************************************************************************************
     *                                                  全局搜索
     ***************************************************************************************************/

    /**
     * @AutoComplete
     * @POST("nm/v1/search/autocomplete")
     */
    @RestPost(subUrl = "/nm/v1/search/autocomplete")
    fun fetchSearchAutoComplete(@RequestBody searchAutoCompleteRequest: SearchAutoCompleteRequest): SearchAutoCompleteResponse

    /**
     * @Filters
     * POST("nm/v1/search/filters")
     */
    @RestPost(subUrl = "/nm/v1/search/filters")
    fun getSearchFilters(@RequestBody searchFiltersRequest: SearchFiltersRequest): SearchFiltersResponse

    /**
     * @Metadata
     * POST("nm/v1/search/metadata")
     */
    @RestPost(subUrl = "/nm/v1/search/metadata")
    fun getSearchMetadata(@RequestBody searchMetadataRequest: SearchMetadataRequest): SearchMetadataResponse

    /**
     * @BrandProfiles
     * POST("nm/v1/search/brand-profiles")
     */
    @RestPost(subUrl = "/nm/v1/search/brand-profiles")
    fun getSearchBrandProfiles(@RequestBody searchBrandProfilesRequest: SearchBrandProfilesRequest): SearchBrandProfilesResponse
}
