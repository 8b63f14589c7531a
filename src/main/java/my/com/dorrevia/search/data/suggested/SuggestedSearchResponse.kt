/*
 * Response envelope whose nullable data field holds the suggestion lists that the repository
 * unwraps.
 */
package my.com.dorrevia.search.data.suggested

import androidx.annotation.Keep

import com.torlador.networksdk.common.model.rest.NetworkRestResponse

@Keep
data class SuggestedSearchResponse(
    val data: SuggestedSearchData? = null
) : NetworkRestResponse()
