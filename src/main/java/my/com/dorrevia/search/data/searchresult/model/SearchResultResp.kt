/*
 * Wraps SearchResultData in the network library's REST response type, with data defaulting to
 * null.
 */
package my.com.dorrevia.search.data.searchresult.model

import androidx.annotation.Keep
import com.torlador.networksdk.common.model.rest.NetworkRestResponse

@Keep
data class SearchResultResp(
    val data: SearchResultData? = null
) : NetworkRestResponse()
