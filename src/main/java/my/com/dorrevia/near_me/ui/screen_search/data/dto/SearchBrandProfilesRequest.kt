/*
 * Holds a brand-profile search's location, keyword, filters and paging state as a network SDK
 * request.
 */
package my.com.dorrevia.near_me.ui.screen_search.data.dto

import androidx.annotation.Keep
import com.alibaba.fastjson.JSONObject
import com.torlador.networksdk.common.model.rest.NetworkRestRequest
import my.com.dorrevia.near_me.data.dto.Coordinates

/**
 * Unset fields default to coordinates "0.0","0.0", an empty keyword and null paging and filters.
 */
@Keep
data class SearchBrandProfilesRequest(
    val coordinates: Coordinates = Coordinates("0.0", "0.0"),
    val pageFlags: PageFlag? = null,
    val filters: JSONObject? = null,
    val cursor: CursorInfo? = null,
    val keyword: String = "",
) : NetworkRestRequest()
