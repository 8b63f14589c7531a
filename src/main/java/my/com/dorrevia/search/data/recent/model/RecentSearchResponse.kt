/*
 * Wraps RecentSearchData in the SDK's REST response type; data defaults to null, so callers must
 * handle its absence.
 */
package my.com.dorrevia.search.data.recent.model

import androidx.annotation.Keep
import com.torlador.networksdk.common.model.rest.NetworkRestResponse

@Keep
data class RecentSearchResponse(
    val data: RecentSearchData? = null
) : NetworkRestResponse()
