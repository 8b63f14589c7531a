/*
 * Holds one page of found brand profiles with the page flags and cursor returned with it.
 */
package my.com.dorrevia.near_me.ui.screen_search.data.dto

import androidx.annotation.Keep
import com.torlador.networksdk.common.model.rest.NetworkRestResponse

@Keep
data class SearchBrandProfilesResponse(
    val brandProfiles: List<BrandProfileItemInfo>? = null,
    val pageFlags: PageFlag? = null,
    val cursor: CursorInfo? = null,
) : NetworkRestResponse()
