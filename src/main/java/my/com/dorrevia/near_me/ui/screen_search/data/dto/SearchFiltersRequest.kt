/*
 * Asks for search filters of one type, which defaults to an empty string.
 */
package my.com.dorrevia.near_me.ui.screen_search.data.dto

import androidx.annotation.Keep
import com.torlador.networksdk.common.model.rest.NetworkRestRequest

@Keep
data class SearchFiltersRequest(
    val type: String = ""
) : NetworkRestRequest()
