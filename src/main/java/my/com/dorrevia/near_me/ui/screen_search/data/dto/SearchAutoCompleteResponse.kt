/*
 * A response extending NetworkRestResponse whose dictionary defaults to an empty list but may
 * still be null.
 */
package my.com.dorrevia.near_me.ui.screen_search.data.dto

import androidx.annotation.Keep
import com.torlador.networksdk.common.model.rest.NetworkRestResponse

@Keep
data class SearchAutoCompleteResponse(
    val dictionary: List<Item>? = emptyList(),
): NetworkRestResponse()
