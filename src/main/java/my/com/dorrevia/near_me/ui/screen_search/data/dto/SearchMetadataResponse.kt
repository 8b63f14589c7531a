/*
 * Holds recent, trending and popular search lists.
 */
package my.com.dorrevia.near_me.ui.screen_search.data.dto

import androidx.annotation.Keep
import com.torlador.networksdk.common.model.rest.NetworkRestResponse

/**
 * Each list defaults to empty yet is typed nullable, so readers must still handle null.
 */
@Keep
data class SearchMetadataResponse(
    val recentSearchList: List<RecentSearchInfo>? = listOf(),
    val trendingPlacesList: List<TrendingPlacesInfo>? = listOf(),
    val popularSearchList: List<PopularSearchInfo>? = listOf()
) : NetworkRestResponse()
